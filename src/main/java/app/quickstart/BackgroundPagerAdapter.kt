/*
 * Builds ViewPager pages that each show one image from a list of strings, loaded by Glide as a
 * bitmap into the page's ImageView. instantiateItem inflates a page, starts the image load, adds
 * the page to the container and returns the page view itself as the page key. isViewFromObject and
 * destroyItem both cast that key to ConstraintLayout, so the root of item_background must be one.
 * The load listener returns false from both callbacks, so Glide keeps its default handling.
 */
package app.quickstart

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import co.prirovex.mobile.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener

class BackgroundPagerAdapter(private val context: Context, private val arrayList: List<String>) :
    PagerAdapter() {

    private var views: MutableList<View> = arrayListOf()
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
            LayoutInflater

    /**
     * One page per string in the list.
     */
    override fun getCount() = arrayList.size

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key is the view returned by instantiateItem, so removing it takes the page out of
        // the pager.
        container.removeView(`object` as ConstraintLayout)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = inflater.inflate(R.layout.item_background, container, false)
        val ivBackground = itemView.findViewById<View>(R.id.ivBackground) as ImageView

        // Loads the image at this position as a bitmap into the background view
        val request = Glide.with(context).asBitmap().override(25) as RequestBuilder<Bitmap>
        // into() starts the request, so the model and listener are set on the builder before it.
        request.load(arrayList[position])
        request.listener(BackgroundLoadListener())
        request.into(ivBackground)

        container.addView(itemView)
        return itemView
    }

    /**
     * Pages match their key only by identity; a key that is not a ConstraintLayout makes the cast
     * throw.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view == `object` as
    ConstraintLayout

    /**
     * Returning false from both callbacks means Glide still puts the bitmap, or its error
     * drawable, into the ImageView itself.
     */
    private class BackgroundLoadListener : RequestListener<Bitmap> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>?,
            isFirstResource: Boolean
        ) = false

        override fun onResourceReady(
            resource: Bitmap?,
            model: Any?,
            target: Target<Bitmap>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ) = false
    }
}
