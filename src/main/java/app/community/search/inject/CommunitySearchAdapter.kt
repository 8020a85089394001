/*
 * Shows search results as a list in which some rows are section headers that stay pinned at the
 * top while scrolling. getItemViewType picks the header type from each row's headerValue, and
 * onCreateViewHolder inflates the matching layout. isStickyHeader reuses that same check, so the
 * sticky-header library and a staggered grid both treat those rows as headers. onBindViewHolder
 * fills in the name and image, and only non-header rows report taps, passing the row's _id and
 * position to itemClickListener.
 */
package app.community.search.inject

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util.loadImage
import co.prirovex.mobile.R
import co.prirovex.mobile.data.SearchDataListPrograms
import co.prirovex.mobile.data.model.ItemType
import com.jay.widget.StickyHeaders

class CommunitySearchAdapter(
    datas: List<SearchDataListPrograms>,
    var itemClickListener: (String, Int) -> Unit
) : RecyclerView.Adapter<CommunitySearchViewHolder>(), StickyHeaders,
    StickyHeaders.ViewSetup {
    /**
     * Every lookup by position below reads this field, and its size is what getItemCount reports.
     */
    var programs = datas
    override fun getItemCount(): Int {
        return programs.size
    }

    /**
     * Rows whose headerValue equals 2 get ItemType.Header. All other rows keep the default type
     * from super, which is 0 for a plain RecyclerView.Adapter.
     */
    override fun getItemViewType(position: Int): Int {
        var type = super.getItemViewType(position)
        if (programs[position].headerValue == 2) {
            type = ItemType.Header
        }
        return type
    }

    override fun onBindViewHolder(holder: CommunitySearchViewHolder, position: Int) {
        val item = programs[position]
        val tvName = holder.itemView.findViewById<TextView>(R.id.tvName)
        val ivImage = holder.itemView.findViewById<ImageView>(R.id.ivImage)
        val lineOne = holder.itemView.findViewById<View>(R.id.vLine1)

        // This runs for header and item rows alike, so both layouts must contain ivImage, tvName
        // and vLine1, or the calls below fail on a null view.
        loadImage(
            ivImage,
            item.image,
            R.drawable.ic_place_holder,
            R.drawable.ic_place_holder,
            ImageView.ScaleType.CENTER_CROP
        )

        if (programs[position].headerValue == 2) {
            // The divider above a header is hidden only for the first row. For rows [header, item,
            // header, item], position 0 hides vLine1 and position 2 shows it.
            if (position == 0) {
                lineOne.visibility = View.GONE
            } else {
                lineOne.visibility = View.VISIBLE
            }
            tvName.text = item.name
        } else {
            // Only item rows get a listener. The lambda captures position at bind time and reads
            // programs again when tapped, and a row without _id ignores the tap.
            holder.itemView.setOnClickListener {
                programs[position]._id?.let { it1 -> itemClickListener(it1, position) }
            }
            // When name is null, tvName is not assigned here.
            item.name?.let {
                tvName.text = it
            }
        }

    }

    /**
     * This uses the same test as getItemViewType, so the sticky-header library and
     * onViewAttachedToWindow agree with the layout that was inflated.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return getItemViewType(position) == ItemType.Header
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunitySearchViewHolder {
        val itemView: View
        itemView = if (viewType == ItemType.Header) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_community_search_header, parent, false)
        } else {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_community_programs, parent, false)
        }
        return CommunitySearchViewHolder(itemView)
    }

    override fun teardownStickyHeaderView(headerView: View) {
        ViewCompat.setElevation(headerView, 0f)
    }

    /**
     * A pinned header is raised to 10f elevation so it casts a shadow over the rows scrolling
     * beneath it, and teardownStickyHeaderView resets it to 0f when it unpins.
     */
    override fun setupStickyHeaderView(headerView: View) {
        ViewCompat.setElevation(headerView, 10f)
    }

    override fun onViewAttachedToWindow(holder: CommunitySearchViewHolder) {
        super.onViewAttachedToWindow(holder)

        val lp = holder.itemView.layoutParams
        // This applies only under a StaggeredGridLayoutManager, where header rows are set to span
        // every column so a header never sits beside an item. In a linear list the check is
        // skipped.
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            if (isStickyHeader(holder.layoutPosition)) {
                lp.isFullSpan = true
            }
        }
    }
}
