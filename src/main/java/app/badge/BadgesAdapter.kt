/*
 * Shows badges in a RecyclerView, loading each badge's image and dimming the ones the user has not
 * earned. onCreateViewHolder inflates a row and onBindViewHolder passes the item and its position
 * to the holder's bind, which sets the image, its opacity and the row's click behaviour. Only
 * earned badges respond to taps, and they report their adapter position to the listener given by
 * the caller.
 */
package app.badge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImageWithOptions
import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.BadgesResponse

class BadgesAdapter(val arrayList: List<BadgesResponse>, val listener: (Int) -> Unit) :
    RecyclerView.Adapter<BadgesAdapter.BadgeViewHolder>() {
    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
        holder.bind(arrayList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder {
        val childViewHolder: View =
            LayoutInflater.from(parent.context).inflate(R.layout.child_badges, parent, false)
        return BadgeViewHolder(childViewHolder)
    }

    /**
     * Inner so that bind can reach the adapter's listener.
     */
    inner class BadgeViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(items: BadgesResponse,pos:Int) {
            view.findViewById<ImageView>(ViewIds.ivBadge).setTag(R.id.tag1, view.context.getString(R.string.transparent))
            view.findViewById<ImageView>(ViewIds.ivBadge).loadImageWithOptions(items.image,
                placeholderResId = getDefaultPlaceholderResId(), errorImageResource = getPlaceholderResId(),
                scaleType = ImageView.ScaleType.CENTER_INSIDE, backgroundResId = R.color.light_pink
            )
            // Earned badges are shown fully opaque and clickable, while other badges are drawn at
            // 20% opacity and have no click handler.
            if(items.isMeEarned) {
                view.findViewById<ImageView>(ViewIds.ivBadge).alpha = 1F
                view.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(clickedView: View?) {
                            // Sends the position captured when this row was last bound.
                            listener.invoke(pos)
                        }
                    })
            }else{
                view.findViewById<ImageView>(ViewIds.ivBadge).alpha = 0.2F
                // A recycled view may still hold the listener of an earned badge
                view.setOnClickListener(null)
            }
        }
    }

}
