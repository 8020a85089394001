/*
 * Builds one pager page per MeditationsItem, showing its image, name and description, and forwards
 * taps on the start text to a callback. instantiateItem stores the page position in the start
 * view's tag and gives the image the item's id as its transition name. One shared tapListener
 * reads that tag back and finds the image in the tapped view's parent, so the start view must sit
 * directly in a ConstraintLayout that also holds the image. The page root is itself the key that
 * isViewFromObject checks and destroyItem removes.
 */
package app.quickstart.home.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.PagerAdapter
import app.resources.ViewIds
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImage
import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.MeditationsItem
import com.makeramen.roundedimageview.RoundedImageView

class QuickStartPagerAdapter(
    private val programsItem: List<MeditationsItem>,
    val clickListener: ((Int, RoundedImageView) -> Unit)
) : PagerAdapter() {

    /**
     * Shared by every page; the position comes from the tapped view's tag, not from a closure, and
     * a view with no tag is ignored.
     */
    private val tapListener = View.OnClickListener { view ->
        val position = view.tag as Int?
        if (position != null) {
            // The parent cast throws if the start view is not a direct child of a
            // ConstraintLayout.
            val parent = view.parent as ConstraintLayout
            val ivItemImage: RoundedImageView = parent.findViewById<RoundedImageView>(ViewIds.ivItemImage)
            clickListener.invoke(position, ivItemImage)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount() = programsItem.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(
            R.layout.item_quick_start, container, false
        )

        // Throws for a position past the end of the list.
        val program = programsItem[position]

        val ivItemImage = view.findViewById<RoundedImageView>(ViewIds.ivItemImage)
        ivItemImage.loadImage(
            program.image, getDefaultPlaceholderResId(), getPlaceholderResId(),
            ImageView.ScaleType.CENTER_CROP
        )

        val tvTitle = view.findViewById<TextView>(ViewIds.tvHeading)
        tvTitle.text = program.name

        val tvDescription = view.findViewById<TextView>(ViewIds.tvDescription)
        tvDescription.text = program.description

        val tvStart = view.findViewById<TextView>(ViewIds.tvStart)
        // This tag is how tapListener learns which item was tapped.
        tvStart.tag = position

        view.findViewById<TextView>(ViewIds.tvStart).setOnClickListener(
            tapListener
        )

        // Uses the item id as the transition name, which the fragment reads back with
        // getTransitionName when it opens the detail screen.
        ViewCompat.setTransitionName(view.findViewById(ViewIds.ivItemImage), program.id)

        container.addView(view)
        return view
    }

    /**
     * Pages match their key only by identity.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj
}
