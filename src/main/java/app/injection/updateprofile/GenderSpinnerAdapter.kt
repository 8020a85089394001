/*
 * Binds a list of GenderModel entries to a spinner, using one layout for both the closed field and
 * the drop-down rows. getCount hides the list's last entry. bindView shows each entry's type,
 * graying the row at position 3 and coloring the rest black.
 */
package app.injection.updateprofile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.GenderModel

class GenderSpinnerAdapter(
        context: Context, @LayoutRes private val layoutResId: Int, private val hotels: List<GenderModel>) :
    ArrayAdapter<GenderModel>(context, layoutResId, hotels) {
    fun bindView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is cast directly, so both recycled and newly inflated views must be
        // TextViews or a ClassCastException follows.
        val view = convertView as TextView?
            ?: LayoutInflater.from(context).inflate(layoutResId, parent, false) as TextView
        view.text = hotels[position].type
        if (position == 3) {
            //Set the text color gray
            view.setTextColor(ContextCompat.getColor(view.context, R.color.slate_50))
        } else {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.black))
        }
        return view
    }

    /**
     * With five entries the spinner shows positions 0 to 3, so index 4 is never displayed.
     */
    override fun getCount() = hotels.size-1

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup) =
        bindView(position, convertView, parent)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup) =
        bindView(position, convertView, parent)
}
