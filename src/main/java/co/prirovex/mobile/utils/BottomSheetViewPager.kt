package co.prirovex.mobile.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager for a bottom sheet. BottomSheetBehavior follows the first nested-scrolling view it
 * finds, which would be on the first page whatever page shows; so only the shown page keeps
 * nested scrolling, and the sheet is laid out again after each page change.
 */
class BottomSheetViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /**
     * Pages are re-checked only once a swipe has settled, so the sheet is not re-laid out on every
     * frame of a drag.
     */
    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == SCROLL_STATE_IDLE) {
                    updateScrollingChild()
                }
            }
        })
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Page positions are final after layout, so the shown page can be found by its left edge.
        updateScrollingChild()
    }

    private fun updateScrollingChild() {
        var changed = false
        for (i in 0 until childCount) {
            val page = getChildAt(i)
            // The shown page starts where the pager has scrolled to.
            val shown = page.left - paddingLeft == scrollX
            // The call comes before "||" so every page is visited even after an earlier page
            // already changed.
            changed = setNestedScrolling(page, shown) || changed
        }
        // Only a real flag change re-lays out the parent, which makes the sheet look for its
        // scrolling child again.
        if (changed) {
            (parent as? View)?.requestLayout()
        }
    }

    private fun setNestedScrolling(view: View, enabled: Boolean): Boolean {
        var changed = false
        // Only ScrollingView descendants are toggled, never the pager itself; true only when some
        // flag actually flipped.
        if (view !== this && ViewCompat.isNestedScrollingEnabled(view) != enabled &&
            (view is androidx.core.view.ScrollingView)
        ) {
            ViewCompat.setNestedScrollingEnabled(view, enabled)
            changed = true
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                // Call first, for the same reason as in updateScrollingChild: no child may be
                // skipped.
                changed = setNestedScrolling(view.getChildAt(i), enabled) || changed
            }
        }
        return changed
    }
}
