/*
 * Hosts three pages (program, meditation and tools) in a pager and keeps a radio-button tab bar in
 * step with it in both directions. Checking a tab moves the pager through tabListener, and a page
 * change checks the matching tab through pageListener. onViewCreated checks the first tab and
 * attaches the adapter and both listeners. It also lightens the status bar on API 23 and up, and
 * wires the edit and back icons to onClick.
 */
package app.ui.home

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.injection.base.BaseFragment
import app.resources.ViewIds
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.utils.NonSwipeableViewPager
import co.prirovex.mobile.view.favorite.FavoriteActivity

class HomeFragment : BaseFragment(), View.OnClickListener {

    /**
     * Maps each tab id to page index 0, 1 or 2; any other id leaves the pager unchanged.
     */
    private val tabListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        when (checkedId) {
            R.id.rbProgram -> requireView().findViewById<NonSwipeableViewPager>(ViewIds.vpPager).currentItem = 0
            R.id.rbMeditation -> requireView().findViewById<NonSwipeableViewPager>(ViewIds.vpPager).currentItem = 1
            R.id.rbTools -> requireView().findViewById<NonSwipeableViewPager>(ViewIds.vpPager).currentItem = 2
        }
    }

    private val pageListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        // Checking the tab for the page already shown sends the pager back to that same page,
        // ending the round trip between the two listeners.
        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> requireView().findViewById<RadioGroup>(ViewIds.rgTab).check(R.id.rbProgram)
                1 -> requireView().findViewById<RadioGroup>(ViewIds.rgTab).check(R.id.rbMeditation)
                2 -> requireView().findViewById<RadioGroup>(ViewIds.rgTab).check(R.id.rbTools)
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivEdit -> {
                // The global sessionToken is written before FavoriteActivity starts, so that
                // activity sees "programs" from its first access.
                MySOSApplication.sessionToken = "programs"
                startActivity(Intent(requireActivity(), FavoriteActivity::class.java))
            }
            R.id.ivArrow -> {
                // The back arrow delegates to the host activity's back handling.
                activity?.onBackPressed()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_base_channels, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first tab is checked before tabListener is attached, so this check does not move the
        // pager.
        requireView().findViewById<RadioGroup>(ViewIds.rgTab).check(R.id.rbProgram)
        requireView().findViewById<NonSwipeableViewPager>(ViewIds.vpPager).setPagingEnabled(true)
        // childFragmentManager is used because the pages are fragments nested inside this
        // fragment.
        requireView().findViewById<NonSwipeableViewPager>(ViewIds.vpPager)
            .setAdapter(HomePagerAdapter(childFragmentManager))
        requireView().findViewById<NonSwipeableViewPager>(ViewIds.vpPager).addOnPageChangeListener(pageListener)
        // A limit of 4 exceeds the three pages, so all of them stay alive once created.
        requireView().findViewById<NonSwipeableViewPager>(ViewIds.vpPager).offscreenPageLimit = 4
        requireView().findViewById<RadioGroup>(ViewIds.rgTab).setOnCheckedChangeListener(tabListener)
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23 (M), so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity?.window?.let {
                // OR-ing keeps the flags already set on clParent while adding dark status bar
                // icons over the white bar.
                requireView().findViewById<ConstraintLayout>(ViewIds.clParent).systemUiVisibility =
                    requireView().findViewById<ConstraintLayout>(
                        ViewIds.clParent
                    ).systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                it.statusBarColor = Color.WHITE
            }
        }
        requireView().findViewById<ImageView>(ViewIds.ivEdit).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.ivArrow).setOnClickListener(this)
    }
}
