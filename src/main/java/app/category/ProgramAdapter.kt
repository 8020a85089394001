/*
 * Binds a list of meditation programs into RecyclerView rows. Each row shows an image, a name, a
 * description and a lock icon. Images load through Glide; when an item has no image, the row is
 * cleared and a dummy placeholder view is shown instead. Lock visibility depends on three things:
 * the subscription flag in MySharedPref, the hosting activity's custom package state and the
 * item's own flags. A row click reports the row's position, and whether its lock is shown, to the
 * listener callback.
 */
package app.category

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
import co.prirovex.mobile.data.model.MeditationsItem
import co.prirovex.mobile.view.category_listing.CategoryListingActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.makeramen.roundedimageview.RoundedImageView

/**
 * listener receives the adapter position, plus true when that row's lock icon is visible.
 */
class ProgramAdapter(
    val activity: Activity,
    private val dataList: List<MeditationsItem>,
    val mySharedPref: MySharedPref,
    val listener: (Int, Boolean) -> Unit
) : RecyclerView.Adapter<ProgramAdapter.ProgramViewHolder>() {

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        holder.bind(dataList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_listing_category, parent, false)
        return ProgramViewHolder(view)
    }

    inner class ProgramViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The image is reset to centred-inside with the rounded ash background first, because a
         * recycled row may still hold the previous item's crop and drawable.
         */
        fun bind(item: MeditationsItem, position: Int) = with(itemView) {
            itemView.findViewById<RoundedImageView>(ViewIds.ivImage)!!.scaleType =
                ImageView.ScaleType.CENTER_INSIDE
            itemView.findViewById<RoundedImageView>(ViewIds.ivImage)!!
                .setBackground(
                    ContextCompat.getDrawable(
                        itemView.findViewById<RoundedImageView>(ViewIds.ivImage)!!.context,
                        R.drawable.round_corner_ash_background
                    )
                )

            // A null image skips loading; the image is cleared and the dummy placeholder is shown
            // over the reset background.
            item.image?.let { path ->
                val requestManager = Glide.with(itemView.findViewById<RoundedImageView>(ViewIds.ivImage)!!)
                // The default placeholder shows while loading, and the other placeholder is used
                // on error.
                val options = RequestOptions()
                    .placeholder(getDefaultPlaceholderResId())
                    .error(getPlaceholderResId())

                val requestBuilder: RequestBuilder<Drawable> = requestManager.load(path).apply(options)
                requestBuilder.listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        itemView.findViewById<RoundedImageView>(ViewIds.ivImage)!!.scaleType =
                            ImageView.ScaleType.CENTER_INSIDE
                        // Returning true marks the failure as handled, so Glide does not pass it
                        // on to the target; only the scale type is changed here.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable?, model: Any?, target: Target<Drawable>?,
                        dataSource: DataSource?, isFirstResource: Boolean
                    ): Boolean {
                        itemView.findViewById<RoundedImageView>(ViewIds.ivImage)!!.setImageDrawable(resource)
                        itemView.findViewById<RoundedImageView>(ViewIds.ivImage)!!.scaleType =
                            ImageView.ScaleType.CENTER_CROP
                        itemView.findViewById<ImageView>(ViewIds.ivImageDummy)!!.visibility = View.GONE

                        // Returning true means Glide does not set the drawable itself, which is
                        // why it is set on the image view just above, together with the crop and
                        // the hidden dummy.
                        return true
                    }
                })
                requestBuilder.into(itemView.findViewById<RoundedImageView>(ViewIds.ivImage)!!)
            } ?: run {
                // Clearing cancels any load still pending from a previous item in this recycled
                // row, so that load cannot overwrite the empty image.
                Glide.with(itemView.findViewById<RoundedImageView>(ViewIds.ivImage)!!)
                    .clear(itemView.findViewById<RoundedImageView>(ViewIds.ivImage)!!)
                itemView.findViewById<RoundedImageView>(ViewIds.ivImage)!!.setImageDrawable(null)
                itemView.findViewById<ImageView>(ViewIds.ivImageDummy)!!.visibility = View.VISIBLE
            }

            itemView.findViewById<TextView>(ViewIds.tvHeader)!!.text = item.name
            itemView.findViewById<TextView>(ViewIds.tvDescription)!!.text = item.description
            // With an active subscription the lock is hidden by default. It is shown only for an
            // item explicitly outside the active custom package, and only when the host is a
            // CategoryListingActivity that has such a package.
            if (mySharedPref.isMySubscriptionActive) {
                itemView.findViewById<ImageView>(ViewIds.ivLock)!!.visibility = View.GONE

                if (activity is CategoryListingActivity) {
                    if (activity.hasActiveCustomPackage()) {
                        // A null isInActiveCustomPackage leaves the lock as it was set above; only
                        // an explicit false shows it.
                        if (item.isInActiveCustomPackage != null) {
                            if (!item.isInActiveCustomPackage) {
                                itemView.findViewById<ImageView>(ViewIds.ivLock)!!.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            } else {
                // Without a subscription the activity is cast unconditionally, so this branch
                // requires a CategoryListingActivity host; when a custom package is active, only
                // items explicitly outside it get the lock.
                if ((activity as CategoryListingActivity).hasActiveCustomPackage()) {
                    if (item.isInActiveCustomPackage != null) {
                        if (!item.isInActiveCustomPackage) {
                            itemView.findViewById<ImageView>(ViewIds.ivLock)!!.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // Otherwise the lock follows isFree: free items are unlocked and all others
                    // locked. isFree must be non-null or the bind throws.
                    if (item.isFree!!) {
                        itemView.findViewById<ImageView>(ViewIds.ivLock)!!.visibility = View.GONE
                    } else {
                        itemView.findViewById<ImageView>(ViewIds.ivLock)!!.visibility = View.VISIBLE
                    }
                }
            }
            // The lock visibility is read when the click happens, so the listener sees the state
            // this bind left.
            itemView.setOnClickListener {
                listener.invoke(
                    position,
                    itemView.findViewById<ImageView>(ViewIds.ivLock)!!.visibility == View.VISIBLE
                )
            }
        }
    }
}
