/*
 * ViewPager page change listener whose scroll, selection and scroll-state callbacks all do
 * nothing, for places that need a listener but no reaction.
 */
package co.prirovex.mobile.view.category_progress_new

import androidx.viewpager.widget.ViewPager

internal class NoOpPageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit
}
