/*
 * Builds one tab view per page of a ViewPager's adapter inside tabStrip and keeps the strip in
 * step with the pager. setViewPager reads what setCustomTabView and setDistributeEvenly stored
 * while it builds the tabs, so those two must be called first, and the pager needs its adapter by
 * then. An InternalViewPagerListener moves the indicator, scrolls this view and marks the selected
 * tab. It then hands each callback on to the listener given through setOnPageChangeListener.
 */
package co.prirovex.mobile.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.util.TabIndicatorLayout

/**
 * A row of tab titles over a ViewPager: one tab per page, the strip (TabIndicatorLayout) draws the
 * indicator under the selected tab and follows the pager as it scrolls.
 */
class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        HorizontalScrollView(context, attrs) {

    /**
     * Declared for per-position indicator colors; setSelectedIndicatorColors takes a fixed list of
     * colors instead.
     */
    interface TabColorizer {
        fun getIndicatorColor(position: Int): Int
    }

    private val tabStrip = TabIndicatorLayout(context)
    private var distributeEvenly = false
    private var tabViewLayoutId = 0
    private var tabViewTextViewId = 0
    private var viewPager: ViewPager? = null
    /**
     * Holds at most one outside listener, and a new call replaces it. It gets each pager callback
     * after the tabs have been updated.
     */
    private var viewPagerPageChangeListener: ViewPager.OnPageChangeListener? = null

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setDistributeEvenly(distributeEvenly: Boolean) {
        this.distributeEvenly = distributeEvenly
    }

    fun setCustomTabView(layoutResId: Int, textViewId: Int) {
        tabViewLayoutId = layoutResId
        tabViewTextViewId = textViewId
    }

    fun setSelectedIndicatorColors(vararg colors: Int) {
        tabStrip.setSelectedIndicatorColors(*colors)
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        viewPagerPageChangeListener = listener
    }

    fun setViewPager(viewPager: ViewPager?) {
        // Removes the old tabs before the new pager's tabs are added; passing null leaves the row
        // empty.
        tabStrip.removeAllViews()
        this.viewPager = viewPager
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(InternalViewPagerListener())
            populateTabStrip()
        }
    }

    private fun populateTabStrip() {
        val pager = viewPager ?: return
        // A pager without an adapter gets no tabs.
        val adapter = pager.adapter ?: return
        for (i in 0 until adapter.count) {
            val tabView = LayoutInflater.from(context).inflate(tabViewLayoutId, tabStrip, false)
            val title = tabView.findViewById<TextView>(tabViewTextViewId)
            if (distributeEvenly) {
                val lp = tabView.layoutParams as LinearLayout.LayoutParams
                // Zero width and weight 1 give every tab the same share of the strip's width.
                lp.width = 0
                lp.weight = 1f
            }
            // If the layout has no view with tabViewTextViewId, the tab shows no title.
            title?.text = adapter.getPageTitle(i)
            // A tap only changes the pager's page; onPageSelected then updates the selected state
            // and the indicator.
            tabView.setOnClickListener { pager.currentItem = i }
            tabView.isSelected = i == pager.currentItem
            tabStrip.addView(tabView)
        }
    }

    private fun scrollToTab(tabIndex: Int, positionOffset: Int) {
        // An index with no tab view does nothing.
        val selectedChild: View = tabStrip.getChildAt(tabIndex) ?: return
        scrollTo(selectedChild.left + positionOffset, 0)
    }

    private inner class InternalViewPagerListener : ViewPager.OnPageChangeListener {
        /**
         * Starts at 0, which is ViewPager.SCROLL_STATE_IDLE.
         */
        private var scrollState = 0

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Guards against positions with no tab, such as when the adapter has more pages than
            // tabs were built for.
            if (position < 0 || position >= tabStrip.childCount) return
            tabStrip.setScrollPosition(position, positionOffset)
            val selectedTitle = tabStrip.getChildAt(position)
            // The offset is the fraction of the way to the next page times the tab's width.
            // Halfway across a 200px tab scrolls 100px past its left edge.
            scrollToTab(position, (positionOffset * (selectedTitle?.width ?: 0)).toInt())
            viewPagerPageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            scrollState = state
            viewPagerPageChangeListener?.onPageScrollStateChanged(state)
        }

        override fun onPageSelected(position: Int) {
            // During a drag or settle, onPageScrolled already moves the indicator, so only a page
            // change made while idle has to be placed here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.setScrollPosition(position, 0f)
                scrollToTab(position, 0)
            }
            for (i in 0 until tabStrip.childCount) {
                tabStrip.getChildAt(i).isSelected = position == i
            }
            viewPagerPageChangeListener?.onPageSelected(position)
        }
    }
}
