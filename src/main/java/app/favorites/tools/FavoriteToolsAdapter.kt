/*
 * Binds each ToolsFavouriteModel to an item_favorite row in a draggable list, and passes row taps
 * and delete taps out through the two constructor callbacks. Every row shares the inEditMode flag,
 * so changing it rebinds all rows and their delete and drag icons appear or vanish together. All
 * row taps go through one shared listener, which checks the subscription state and the tool's
 * isFree flag before it hands the row to clickListener.
 */
package app.favorites.tools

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
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.ToolsFavouriteModel
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity
import com.makeramen.roundedimageview.RoundedImageView

class FavoriteToolsAdapter(
    val mySharedPref: MySharedPref,
    context: Context,
    val list: List<ToolsFavouriteModel>,
    val deleteListener: ((ToolsFavouriteModel, position: Int) -> Unit), val clickListener: ((ToolsFavouriteModel, position: Int) -> Unit)
) :
    DragRecyclerAdapter(context, list) {
    /**
     * Setting this refreshes the whole list rather than single rows, because the icon visibility
     * of every bound row depends on it.
     */
    var inEditMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The cast holds because onCreateViewHolder returns only FavoriteToolViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as FavoriteToolViewHolder).bind(list[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_favorite, parent, false)
        return FavoriteToolViewHolder(view)
    }

    inner class FavoriteToolViewHolder(view: View) : DragViewHolder(view) {
        val rootView: View = view
        fun bind(toolsFavouriteModel: ToolsFavouriteModel, position: Int) {
            // The bind-time position is stored for itemClickListener, which falls back to it when
            // the live position is unavailable; it goes stale if rows move without a rebind.
            itemView.tag = position
            itemView.setOnClickListener(itemClickListener)
            // With no URL (or no name below) nothing is set, so a recycled row keeps the image or
            // text it showed before.
            toolsFavouriteModel.tool.imageFullUrl?.let {
                rootView.findViewById<RoundedImageView>(ViewIds.ivImage).loadImageWithOptions(
                    it,
                    getDefaultPlaceholderResId(),
                    getPlaceholderResId(),
                    ImageView.ScaleType.CENTER_CROP,
                    R.color.light_pink,
                    false
                )
            }
            toolsFavouriteModel.tool.name?.let {
                rootView.findViewById<TextView>(ViewIds.tvName).text = it
            }

            val visibilty = if (inEditMode) View.VISIBLE else View.GONE
            rootView.findViewById<ImageView>(ViewIds.ivDelete).visibility = visibilty
            rootView.findViewById<ImageView>(ViewIds.ivDrag).visibility = visibilty

            rootView.findViewById<ImageView>(ViewIds.ivDelete).setOnClickListener {
                // The live adapter position is passed on (a drag moves rows without rebinding them),
                // else the bind-time one; the fragment later removes that index when deletion succeeds.
                deleteListener(
                    toolsFavouriteModel,
                    adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: position
                )
            }

            // Only the last row hides its divider: with itemCount 5, position 4 hides vLine1 and
            // positions 0 to 3 show it. The visible branch is needed too, because a recycled view
            // still has its earlier row's state.
            if (position==itemCount-1){
                rootView.findViewById<View>(ViewIds.vLine1).visibility=View.GONE
            }else{
                rootView.findViewById<View>(ViewIds.vLine1).visibility=View.VISIBLE
            }
         }
    }

    private val itemClickListener = View.OnClickListener {
        // The live position, else the index stored in the tag during bind.
        val position = (it.parent as? RecyclerView)?.getChildAdapterPosition(it)
            ?.takeIf { pos -> pos != RecyclerView.NO_POSITION } ?: it.tag.toString().toInt()
        // The paywall applies only when the subscription is inactive and isFree is exactly false;
        // a null isFree counts as free and passes through.
        if (!mySharedPref.isMySubscriptionActive && list.get(position).tool.isFree == false) {
            it.context.startActivity(
                Intent(
                    it.context,
                    NewSubscriptionActivity::class.java
                ).putExtra("coming_from", "Favorites")
            )
        } else {
            MySOSApplication.playbackRate = "3"
            // A tool with a null id is not handed to clickListener, so the tap does nothing beyond
            // setting playbackRate.
            list[position].tool.id?.let { id ->
                clickListener(list[position], position)
            }
        }

    }
}
