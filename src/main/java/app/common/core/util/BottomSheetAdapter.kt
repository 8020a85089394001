package app.common.core.util

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.subscription2.StepOneFragment
import app.subscription2.StepTwoFragment

/**
 * Pages of the subscription bottom sheet, one per mode in the order given: RECYCLER is the
 * first step page, NESTED_SCROLL the second.
 */
@Suppress("deprecation")
class BottomSheetAdapter(
    fm: FragmentManager,
    context: Context,
    private vararg val modes: Mode
) : FragmentPagerAdapter(fm) {

    enum class Mode {
        RECYCLER, NESTED_SCROLL
    }

    /**
     * One page per mode given; no modes gives no pages.
     */
    override fun getCount(): Int = modes.size

    /**
     * A new fragment on each call. FragmentPagerAdapter asks only for pages it has not created
     * yet. A repeated mode gives two pages of the same step.
     */
    override fun getItem(position: Int): Fragment = when (modes[position]) {
        Mode.RECYCLER -> StepOneFragment()
        Mode.NESTED_SCROLL -> StepTwoFragment()
    }
}
