/*
 * Shows a category's program pages in a swipeable pager with a dots indicator and an "n of total"
 * counter, under a blurred background and an optional title from the "title" argument. The pager
 * gets an empty ProgramPagerAdapter here, and the counter reads whatever adapter the pager holds
 * at the moment it runs. Tapping back posts a ChangeFragmentEvent naming CategoriesFragment on the
 * default EventBus, and the event's subscriber does the screen switch.
 */
package app.category.details

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.injection.base.BaseFragment
import app.injection.home.childa.CategoriesFragment
import app.resources.ViewIds
import app.util.BlurHelper
import co.prirovex.mobile.R
import co.prirovex.mobile.data.event.ChangeFragmentEvent
import co.prirovex.mobile.utils.NonSwipeableViewPager
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * Acts as its own click listener; only the back arrow is registered, so onClick does not check
 * which view was tapped.
 */
class CategoryDetailsFragment : BaseFragment(), View.OnClickListener{

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_base_category_details, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns swiping on for the NonSwipeableViewPager; each step looks the pager up again by
        // id.
        requireView().findViewById<NonSwipeableViewPager>(ViewIds.vpPager).setPagingEnabled(true)
        requireView().findViewById<NonSwipeableViewPager>(ViewIds.vpPager).adapter =
            ProgramPagerAdapter(childFragmentManager, emptyList())
        // Bound after the adapter is set, so the indicator attaches to a pager that already has
        // one.
        requireView().findViewById<DotsIndicator>(ViewIds.dotsIndicator).setViewPager(
            requireView().findViewById<NonSwipeableViewPager>(ViewIds.vpPager)
        )
        requireView().findViewById<NonSwipeableViewPager>(ViewIds.vpPager).addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                // Reports the new page as a 1-based position, e.g. position 2 of 5 pages reads
                // "3 of 5". The total is the adapter's item count.
                override fun onPageSelected(position: Int) {
                    requireView().findViewById<TextView>(ViewIds.tvCount).text =
                        String.format(
                            Locale.getDefault(),
                            "%d of %d",
                            position + 1,
                            requireView().findViewById<NonSwipeableViewPager>(ViewIds.vpPager).adapter?.count ?: 0)

                }

            })

        // The title is optional: with no arguments or no "title" key, the layout's own text stays.
        val title = arguments?.getString("title")
        title?.let {
            requireView().findViewById<TextView>(ViewIds.tvTitle).text = it
        }
        // Skipped when the fragment has no activity, which also skips the initial counter text
        // below.
        activity?.let { currentActivity ->
            requireView().findViewById<ImageView>(ViewIds.ivBackground).let {
                // Requires the background ImageView to already hold a BitmapDrawable from the
                // layout; its blurred copy then replaces it.
                val bitmap = (it.drawable as BitmapDrawable).bitmap
                requireView().findViewById<ImageView>(ViewIds.ivBackground).setImageBitmap(BlurHelper.blurBitmap(currentActivity, bitmap))
            }

            // Posted so the count is read after the pager has been set up.
            requireView().findViewById<NonSwipeableViewPager>(ViewIds.vpPager).post{
                // Sets the first-page text, e.g. "1 of 5" for five pages, or "1 of 0" when the
                // adapter is empty or absent.
                requireView().findViewById<TextView>(ViewIds.tvCount).text =
                    String.format(
                        Locale.getDefault(),
                        "%d of %d",
                        1,
                        requireView().findViewById<NonSwipeableViewPager>(ViewIds.vpPager).adapter?.count ?: 0
                    )
            }
        }

        requireView().findViewById<ImageView>(ViewIds.ivBack).setOnClickListener(this)
    }

    /**
     * Any click, whatever v is, asks to return to the categories screen.
     */
    override fun onClick(v: View?) {
        EventBus.getDefault().post(ChangeFragmentEvent(CategoriesFragment::class.java.simpleName))
    }
}
