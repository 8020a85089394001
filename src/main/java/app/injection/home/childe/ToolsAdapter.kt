/*
 * Shows a RecyclerView list that mixes section headings with tool cards, all drawn from one shared
 * ArrayList of ToolsList entries. Entries with a non-empty heading become heading rows, and all
 * other entries become cards whose layout depends on whether the host is a ToolsListingActivity.
 * Binding a card does several things: it animates the card in, loads the image with a fallback
 * URL, fills in the texts, and sets the lock icon from the free flag, the subscription state in
 * mySharedPref and the custom-package flags. It then attaches a throttled click that passes the
 * details, the image view and the lock visibility to clickListener.
 */
package app.injection.home.childe

import android.app.Activity
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImageWithOptions
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.ToolsDetails
import co.prirovex.mobile.data.model.ToolsList
import co.prirovex.mobile.view.tools_listing.ToolsListingActivity
import kotlinx.android.synthetic.main.item_big_card_layout_tools.view.*
import kotlinx.android.synthetic.main.item_tools_heading.view.*

class ToolsAdapter(
    var activity: Activity,
    val mySharedPref: MySharedPref,
    private val toolsList: ArrayList<ToolsList>,
    val clickListener: (ToolsDetails, ImageView, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // These view-type codes are produced by getItemViewType and consumed by both
    // onCreateViewHolder and onBindViewHolder.
    private companion object {
        private const val VIEW_TOOLS_ITEM = 1
        private const val VIEW_TOOLS_HEADING_ITEM = 0
    }

    override fun getItemCount(): Int = toolsList.size

    // A null or empty heading, for example "", makes the entry a tool card.
    override fun getItemViewType(position: Int): Int {
        return if (!toolsList[position].heading.isNullOrEmpty()) {
            VIEW_TOOLS_HEADING_ITEM
        } else {
            VIEW_TOOLS_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the same rule that chose the holder, so each cast matches
        // the holder class created for that type.
        when(getItemViewType(position)){
            VIEW_TOOLS_HEADING_ITEM ->{
                (holder as HeadingViewHolder).bindHeading(position)
            }
            VIEW_TOOLS_ITEM ->{
                (holder as ToolViewHolder).bind(toolsList[position], position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TOOLS_HEADING_ITEM -> {
                HeadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tools_heading, parent, false))
            }
            else -> {
                // The else branch catches every type other than the heading code. A
                // ToolsListingActivity host gets the listing card layout, and any other host gets
                // the plain card layout.
                val view = if (activity is ToolsListingActivity) {
                    LayoutInflater.from(parent.context).inflate(R.layout.item_big_card_layout_tools_listing, parent, false)
                } else {
                    LayoutInflater.from(parent.context).inflate(R.layout.item_big_card_layout_tools, parent, false)
                }
                ToolViewHolder(view)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // This stops a card's entry animation, started in bind, once the card leaves the window.
        holder.itemView.clearAnimation()
    }

    inner class HeadingViewHolder(private val view: View) :
        RecyclerView.ViewHolder(view) {
        fun bindHeading(position: Int) {
            itemView.tvHeading.text = toolsList[position].heading
        }
    }

    inner class ToolViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(item: ToolsList, position: Int) {
            // Because this runs on every bind, a recycled holder replays the animation each time
            // it is rebound.
            val animation =  AnimationUtils.loadAnimation(itemView.context, R.anim.item_animation_from_bottom)
            itemView.startAnimation(animation)
            // A null isActiveCustomPackage counts as false.
            val hasCustomPackage = if (item.details?.isActiveCustomPackage != null) item.details?.isActiveCustomPackage!! else false
            // The fallback CDN image is used when imageFullUrl is null or empty. All three loads
            // use the same placeholders, center crop and light pink colour.
            if (item.details?.imageFullUrl != null) {
                if (item.details?.imageFullUrl!!.isEmpty()) {
                    itemView.ivImage.loadImageWithOptions(
                        "https://cdn.example/default-tool-image.png",
                        getDefaultPlaceholderResId(),
                        getPlaceholderResId(),
                        ImageView.ScaleType.CENTER_CROP,
                        R.color.light_pink
                    )
                } else {
                    itemView.ivImage.loadImageWithOptions(
                        item.details?.imageFullUrl ?: "",
                        getDefaultPlaceholderResId(),
                        getPlaceholderResId(),
                        ImageView.ScaleType.CENTER_CROP,
                        R.color.light_pink
                    )
                }
            }else{
                itemView.ivImage.loadImageWithOptions(
                    "https://cdn.example/default-tool-image.png",
                    getDefaultPlaceholderResId(),
                    getPlaceholderResId(),
                    ImageView.ScaleType.CENTER_CROP,
                    R.color.light_pink
                )
            }
            // The name and description are set only when non-null. Otherwise the view keeps
            // whatever text it already shows.
            item.details?.name?.let {
                itemView.tvHeader.text = it
            }

            item.details?.description?.let {
                itemView.tvDescription.text = it
            }
            // The image gets the tool id as its transition name, and the same ImageView is passed
            // to clickListener.
            ViewCompat.setTransitionName(itemView.ivImage, item.details?.id)
            // Null details skip the lock logic entirely. Free tools hide the lock. For paid tools,
            // the lock is shown only inside a ToolsListingActivity, and only in two cases: a
            // custom package is active and the tool is not in it (isInActiveCustomPackage false),
            // or there is no subscription and no custom package. For example, with an active
            // subscription, an active custom package and isInActiveCustomPackage false, the lock
            // is first hidden and then shown again.
            if (item.details != null) {
                if (item.details!!.isFree) {
                    itemView.ivLock.visibility = View.GONE
                    view.setOnClickListener {
                        clickListener(toolsList[position].details!!, this.itemView.ivImage, this.itemView.ivLock.isVisible)
                    }
                } else {
                    if (mySharedPref.isMySubscriptionActive) {
                        itemView.ivLock.visibility = View.GONE
                        if (hasCustomPackage) {
                            if (item.details?.isInActiveCustomPackage != null) {
                                if (item.details?.isInActiveCustomPackage!!) {
                                    itemView.ivLock.visibility = View.GONE
                                } else {
                                    if (activity is ToolsListingActivity) {
                                        itemView.ivLock.visibility = View.VISIBLE
                                    }
                                }
                            }
                        } else {
                                itemView.ivLock.visibility = View.GONE
                        }
                    } else {
                        if (hasCustomPackage) {
                            if (item.details?.isInActiveCustomPackage != null) {
                                if (!item.details?.isInActiveCustomPackage!!) {
                                    if (activity is ToolsListingActivity) {
                                        itemView.ivLock.visibility = View.VISIBLE
                                    }
                                }
                            }
                        } else {
                            if (activity is ToolsListingActivity) {
                                itemView.ivLock.visibility = View.VISIBLE
                            } else {
                                itemView.ivLock.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            // The details are read from toolsList at the bound position with !!. The lock
            // visibility is taken at tap time.
            view.setOnClickListener {
                // Disable the item for a moment so a double tap opens it only once
                if (view.isEnabled){
                    view.isEnabled=false
                    clickListener(toolsList[position].details!!, this.itemView.ivImage, this.itemView.ivLock.isVisible)
                    // Handler() binds to the looper of the thread handling the click. Taps in the
                    // next 1500 ms are ignored because the view is disabled.
                    Handler().postDelayed({ view.isEnabled = true}, 1500)

                }
            }
        }
    }

    // The list passed to the constructor is mutated in place, so the caller's ArrayList changes
    // too. Every row is then rebound.
    fun setToolsList(toolsList: List<ToolsList>) {
        this.toolsList.clear()
        this.toolsList.addAll(toolsList)
        notifyDataSetChanged()
    }

}
