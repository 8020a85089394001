/*
 * Shows a country code list that mixes header rows and selectable country rows in a RecyclerView
 * with sticky headers. Item type 2 marks a header: getItemViewType reports it as ItemType.Header,
 * onCreateViewHolder inflates the header layout for it, and isStickyHeader pins it. Tapping a
 * country row passes its code to the listener. While pinned, a header gets raised elevation, and
 * under a staggered grid it spans all columns.
 */
package app.countrycode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jay.widget.StickyHeaders
import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.CountryCodeModel
import co.prirovex.mobile.data.model.ItemType

class CountryCodeAdapter(datas: MutableList<CountryCodeModel>, private val listener: (String) -> Unit)
    : RecyclerView.Adapter<CountryCodeViewHolder>(),
        StickyHeaders,
        StickyHeaders.ViewSetup {

    /**
     * Holds the caller's list itself, so later changes to that list show up after a notify call.
     */
    private val items: MutableList<CountryCodeModel> = datas

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any type other than 2 falls back to the default view type and is built from the country
        // row layout.
        return if (items[position].type == 2) ItemType.Header
        else super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: CountryCodeViewHolder, position: Int) {
        val model = items[position]
        val tvHeaderName = holder.itemView.findViewById<TextView>(R.id.tvHeaderName)
        val tvCountryCode = holder.itemView.findViewById<TextView>(R.id.tvCountryCode)
        // Only type 1 rows get a click listener and a country code; any other type shows only
        // model.header in tvHeaderName.
        if (items[position].type == 1) {
            // A null countryCode makes the tap do nothing.
            holder.itemView.setOnClickListener { items[position].countryCode?.let { listener(it) } }
            tvHeaderName.text = model.countryName
            tvCountryCode.text = model.countryCode
        } else
            tvHeaderName.text = model.header
    }

    // Header rows are the ones kept pinned at the top while scrolling
    override fun isStickyHeader(itemPosition: Int): Boolean {
        // Derived from the view type, so it marks the same rows that onCreateViewHolder builds
        // from the header layout.
        return getItemViewType(itemPosition) == ItemType.Header
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryCodeViewHolder {
        return if (viewType != ItemType.Header)
            CountryCodeViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_country_code, parent, false))
        else
            CountryCodeViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_country_code_header, parent, false))
    }

    // Drops the elevation again once a header is no longer pinned
    override fun teardownStickyHeaderView(stickyHeader: View) {
        ViewCompat.setElevation(stickyHeader, 0f)
    }

    // Lifts the pinned header above the list content
    override fun setupStickyHeaderView(stickyHeader: View) {
        ViewCompat.setElevation(stickyHeader, 10f)
    }

    override fun onViewAttachedToWindow(holder: CountryCodeViewHolder) {
        super.onViewAttachedToWindow(holder)
        val lp = holder.itemView.layoutParams
        // Only staggered grid layout params carry a span, so under other layout managers this does
        // nothing.
        if (lp != null && lp is StaggeredGridLayoutManager.LayoutParams) {
            val isHeader = isStickyHeader(holder.layoutPosition)
            if (isHeader)
                lp.setFullSpan(true)
        }
    }
}
