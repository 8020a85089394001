/*
 * Binds favourite meditations to rows of a drag-capable list, with an edit mode that shows delete
 * and drag icons. Each bind stores the row's index in view tags. The shared click listeners prefer
 * the live adapter position and fall back to that tag. Deletion and playback are handed to the two
 * callbacks supplied by the owner. A tap on a meditation marked not free, by a user without an
 * active subscription, opens the subscription screen instead.
 */
package app.favorite.meditation

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.drag.recycler.DragRecyclerAdapter
import app.drag.recycler.DragViewHolder
import app.resources.ViewIds
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImageWithOptions
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.MeditationFavouriteModel
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity
import com.makeramen.roundedimageview.RoundedImageView

class MeditationFavouriteAdapter(
    var mySharedPref: MySharedPref, context: Context, val meditations: List<MeditationFavouriteModel>,
    val deleteListener: (meditation: MeditationFavouriteModel, position: Int) -> Unit,
    val navigationListener: (meditation: MeditationFavouriteModel, position: Int) -> Unit
) : DragRecyclerAdapter(
    context, meditations
) {
    /**
     * Read during every bind and by the row click listener.
     */
    private var inEditMode = false
    fun setEditMode(isEdit: Boolean) {
        inEditMode = isEdit
        // Every row is rebound so the icons appear or disappear at once.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(hol: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(hol, position)
        // The position indexes the constructor's list directly, so that list and the adapter's
        // count must stay in step.
        val item = meditations!![position]
        val holder = hol as MeditationViewHolder
        holder.bind(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_favorite, parent, false)
        return MeditationViewHolder(rootView)
    }

    inner class MeditationViewHolder(private val rootView: View) : DragViewHolder(rootView) {
        fun bind(
            meditation: MeditationFavouriteModel, position: Int
        ) {
            val image = rootView.findViewById<RoundedImageView>(ViewIds.ivImage)
            loadImageWithOptions(
                image,
                meditation.meditation.imageFullUrl,
                getDefaultPlaceholderResId(),
                getPlaceholderResId(),
                ImageView.ScaleType.CENTER_CROP,
                R.color.light_pink,
                false
            )
            val name = meditation.meditation.name
            // A null name leaves whatever text a recycled view showed for its previous item.
            if (name != null) {
                rootView.findViewById<TextView>(ViewIds.tvName).text = name
            }
            rootView.findViewById<ImageView>(ViewIds.ivDelete).visibility =
                if (inEditMode) View.VISIBLE else View.GONE
            rootView.findViewById<ImageView>(ViewIds.ivDrag).visibility =
                if (inEditMode) View.VISIBLE else View.GONE

            rootView.findViewById<ImageView>(ViewIds.ivDelete).setOnClickListener(deleteClickListener)
            // This tag is the fallback index when the live adapter position cannot be found.
            rootView.findViewById<ImageView>(ViewIds.ivDelete).tag = position
            // The divider is hidden only under the last row. With 4 items, position 3 has no line
            // and positions 0 to 2 show one.
            if (position == itemCount - 1) {
                rootView.findViewById<View>(ViewIds.vLine1).visibility = View.GONE
            } else {
                rootView.findViewById<View>(ViewIds.vLine1).visibility = View.VISIBLE
            }
            rootView.tag = position
            rootView.setOnClickListener(itemClickListener)
        }
    }

    /**
     * The icon's parent is taken as the row root, which must be a direct child of the RecyclerView
     * for the live lookup to work. The same position selects the item and is passed on to the
     * callback.
     */
    val deleteClickListener = View.OnClickListener { v ->
        // The live position of the icon's row, else the index stored in the tag during bind.
        val position = ((v.parent as View).parent as? RecyclerView)?.getChildAdapterPosition(v.parent as View)
            ?.takeIf { it != RecyclerView.NO_POSITION } ?: v.tag as Int
        deleteListener!!.invoke(meditations!![position], position)
    }

    /**
     * In edit mode a tap does nothing here, so rows can't open the player while they are being
     * edited.
     */
    val itemClickListener = View.OnClickListener { v: View ->
        if (!inEditMode) {
            val position = (v.parent as? RecyclerView)?.getChildAdapterPosition(v)
                ?.takeIf { it != RecyclerView.NO_POSITION } ?: v.tag as Int
            // non-subscribers are sent to the subscription screen for meditations marked as not free
            if (!mySharedPref.isMySubscriptionActive) {
                val isFree = meditations!![position].meditation.isFree
                // A null isFree counts as free, so only an explicit false sends non-subscribers to
                // the subscription screen.
                if (isFree != null && !isFree) {
                    v.context.startActivity(
                        Intent(v.context, NewSubscriptionActivity::class.java).putExtra(
                            "coming_from",
                            "Favorites"
                        )
                    )
                    // This return skips the navigation callback, so the player is never opened for
                    // a locked meditation.
                    return@OnClickListener
                }
            }
            //--------- intent to meditation player ---------------
            navigationListener!!.invoke(meditations!![position], position)

        }
    }
}
