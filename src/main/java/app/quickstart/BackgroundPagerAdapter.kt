package app.quickstart

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import c.c.a.j_2
import c.c.a.o.a_2
import c.c.a.o.n.q
import c.c.a.s.j.i_2
import co.prirovex.mobile.R

class BackgroundPagerAdapter(private val context: Context, private val arrayList: List<String>) :
    PagerAdapter() {

    /**
     * Never read or filled; pages are tracked only through the container.
     */
    private var views: MutableList<View> = arrayListOf()
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
            LayoutInflater

    override fun getCount() = arrayList.size

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast requires item_background's root to be a ConstraintLayout, or page removal
        // throws.
        container.removeView(`object` as ConstraintLayout)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = inflater.inflate(R.layout.item_background, container, false)
        val ivBackground = itemView.findViewById<View>(R.id.ivBackground) as ImageView

        // Loads the image at this position as a bitmap into the background view
        val request = c.c.a.c_2.e(context).b().c(25) as j_2<Bitmap>
        request.b(arrayList[position])
        request.a(BackgroundLoadListener())
        // Passing the ImageView last starts the load into it, after the source and listener are
        // set.
        request.a(ivBackground)

        container.addView(itemView)
        return itemView
    }

    /**
     * Pages are matched by identity, and the cast throws if the object is not a ConstraintLayout.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view == `object` as
    ConstraintLayout

    /**
     * Both callbacks return false, so the loader still applies its default handling for failure
     * and success.
     */
    private class BackgroundLoadListener : c.c.a.s.e_2<Bitmap> {
        override fun a(
            e: q?,
            model: Any?,
            target: i_2<Bitmap>?,
            isFirstResource: Boolean
        ) = false

        override fun a(
            resource: Bitmap?,
            model: Any?,
            target: i_2<Bitmap>?,
            dataSource: a_2?,
            isFirstResource: Boolean
        ) = false
    }
}
