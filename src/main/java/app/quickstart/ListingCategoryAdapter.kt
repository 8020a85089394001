/*
 * Binds quick-start meditation items into cards with an image, title, description and lock icon,
 * and reports each click as the row position plus whether the lock is showing. Images load through
 * Glide with placeholders. The first successful load in the adapter's life posts an
 * ImageLoadingStateEvent carrying that image URL to the default EventBus, and imageLoadingNotified
 * guards it. Subscription state comes from MySharedPref and, when the host is a
 * QuickStartNewActivity, from that activity.
 */
package app.quickstart

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.event.ImageLoadingStateEvent
import co.prirovex.mobile.data.model.MeditationsItem
import co.prirovex.mobile.view.quick_start.QuickStartNewActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.makeramen.roundedimageview.RoundedImageView
import org.greenrobot.eventbus.EventBus

class ListingCategoryAdapter(
    var activity: Activity,
    var dataList: List<MeditationsItem>,
    var mySharedPref: MySharedPref,
    val listener: (Int, Boolean) -> Unit
) : RecyclerView.Adapter<ListingCategoryAdapter.CategoryViewHolder>() {

    /**
     * Set when the first image loads, and nothing in this adapter clears it, so at most one event
     * is posted per adapter instance.
     */
    var imageLoadingNotified = false

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(dataList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_listing_category, parent, false)
        return CategoryViewHolder(view)
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: MeditationsItem, position: Int) {
            // Scale type and background are reset on each bind because holders are recycled, so
            // the previous item's CENTER_CROP does not show while the new image loads.
            itemView.findViewById<RoundedImageView>(ViewIds.ivImage)
                .scaleType = ImageView.ScaleType.CENTER_INSIDE
            itemView.findViewById<RoundedImageView>(ViewIds.ivImage).background =
                ContextCompat.getDrawable(itemView.findViewById<ImageView>(ViewIds.ivImage).context, R.drawable.round_corner_ash_background)
            // With a null image nothing is loaded; the image is cleared and the dummy placeholder is
            // shown over the reset background and scale type.
            item.image?.let { image ->
                Glide.with(itemView.findViewById<RoundedImageView>(ViewIds.ivImage))
                    .load(image)
                    .apply(
                        RequestOptions()
                            .placeholder(
                                getDefaultPlaceholderResId()
                            )
                            .error(
                                getPlaceholderResId()
                            )
                    )
                    .listener(object : RequestListener<Drawable> {
                        // Returning true marks the failure as handled, so Glide does not pass it
                        // on to the target and only the scale type is set here.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            itemView.findViewById<RoundedImageView>(ViewIds.ivImage).scaleType = ImageView.ScaleType.CENTER_INSIDE
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning true below also stops Glide from setting the drawable on
                            // the target, so the drawable and CENTER_CROP are set here by hand.
                            itemView.findViewById<RoundedImageView>(ViewIds.ivImage).setImageDrawable(resource)
                            itemView.findViewById<RoundedImageView>(ViewIds.ivImage).scaleType = ImageView.ScaleType.CENTER_CROP
                            // The dummy image is hidden only after a successful load.
                            itemView.findViewById<ImageView>(ViewIds.ivImageDummy).visibility = View.GONE
                            if (!imageLoadingNotified) {
                                imageLoadingNotified = true
                                // The event carries the URL of whichever image finished loading
                                // first, which need not be row 0.
                                val imageUrl = dataList[position].image
                                EventBus.getDefault().post(imageUrl?.let {
                                    ImageLoadingStateEvent(true, it)
                                })
                            }
                            return true
                        }
                    })
                    .into(itemView.findViewById<RoundedImageView>(ViewIds.ivImage))
            } ?: run {
                // This branch runs only for a null image, because into() returns a non-null
                // target. clear() cancels any pending request for the recycled view, so an earlier
                // item's image cannot arrive later.
                Glide.with(itemView.findViewById<RoundedImageView>(ViewIds.ivImage))
                    .clear(itemView.findViewById<RoundedImageView>(ViewIds.ivImage))
                itemView.findViewById<RoundedImageView>(ViewIds.ivImage).setImageDrawable(null)
                itemView.findViewById<ImageView>(ViewIds.ivImageDummy).visibility = View.VISIBLE
            }
            itemView.findViewById<TextView>(ViewIds.tvHeader).text = item.name
            itemView.findViewById<TextView>(ViewIds.tvDescription).text = item.description
            if (mySharedPref.isMySubscriptionActive) {
                itemView.findViewById<ImageView>(ViewIds.ivLock).visibility = View.GONE
                if (activity is QuickStartNewActivity) {
                    if ((activity as QuickStartNewActivity).getSubscriptionActive()) {
                        // Lock items that are not in the active custom package
                        val purchased = item.isInActiveCustomPackage
                        if (purchased != null) {
                            if (!purchased) {
                                itemView.findViewById<ImageView>(ViewIds.ivLock).visibility = View.VISIBLE
                            }
                        }
                    }
                }
            } else {
                if ((activity as QuickStartNewActivity).getSubscriptionActive()) {
                    // Lock items that are not in the active custom package
                    val purchased = item.isInActiveCustomPackage
                    if (purchased != null) {
                        if (!purchased) {
                            itemView.findViewById<ImageView>(ViewIds.ivLock).visibility = View.VISIBLE
                        }
                    }
                } else {
                    itemView.findViewById<ImageView>(ViewIds.ivLock).visibility = View.VISIBLE
                }
            }
            itemView.findViewById<ImageView>(ViewIds.ivLock).visibility = View.GONE
            // The lock state is read when the row is clicked, not when it is bound, and the
            // position is the one captured at bind time.
            itemView.setOnClickListener {
                listener(
                    position,
                    itemView.findViewById<ImageView>(ViewIds.ivLock).visibility == View.VISIBLE
                )
            }
        }

    }
}
