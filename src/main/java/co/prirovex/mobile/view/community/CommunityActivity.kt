/*
 * Hosts a two-page ViewPager (Discussion at 0, user feedback at 1) with two text views acting as
 * its tabs. Tab clicks call updateTabStyles and move the pager, while swipes reach updateTabStyles
 * through the page-change listener, so the highlighted tab follows the page either way. The search
 * field opens CommunitySearchActivity with a boolean telling it which page was showing.
 */
package co.prirovex.mobile.view.community

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.community.hub.inject.DiscussionFragment
import app.community.hub.list.inject.UserFeedbackFragment
import app.injection.base.BaseActivity
import co.prirovex.mobile.R
import co.prirovex.mobile.view.community.communitySearch.CommunitySearchActivity
import kotlinx.android.synthetic.main.activity_community.*

class CommunityActivity : BaseActivity() {

    // Highlights the Discussion tab for position 0 and the user feedback tab for any other value;
    // e.g. position 1 takes the else branch, giving feedback the watermelon background and white
    // text while Discussion turns slate text on a white background.
    fun updateTabStyles(position: Int) {
        if (position == 0) {
            tvDiscussion.background =
                ContextCompat.getDrawable(this, R.drawable.bg_discussion_selected_solid_watermelon_stroke_ash)
            tvDiscussion.setTextColor(ContextCompat.getColor(this, R.color.white))

            tvUserFeedBack.background =
                ContextCompat.getDrawable(this, R.drawable.bg_user_feed_back_unselected_stroke_ash)
            tvUserFeedBack.setTextColor(ContextCompat.getColor(this, R.color.slate))

        } else {
            tvDiscussion.background =
                ContextCompat.getDrawable(this, R.drawable.bg_discussion_unselected_stroke_ash_solid_white)
            tvDiscussion.setTextColor(ContextCompat.getColor(this, R.color.slate))

            tvUserFeedBack.background =
                ContextCompat.getDrawable(this, R.drawable.bg_user_feed_back_selected_solid_watermelon)
            tvUserFeedBack.setTextColor(ContextCompat.getColor(this, R.color.white))
        }
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.etSearch -> {
                // The "coming_from" extra is true while Discussion (page 0) is showing and false
                // for any other page.
                if (pager.currentItem == 0) {
                    startActivity(
                        Intent(this, CommunitySearchActivity::class.java).putExtra("coming_from", true)
                    )
                } else {
                    startActivity(
                        Intent(this, CommunitySearchActivity::class.java).putExtra("coming_from", false)
                    )
                }
            }
            R.id.ivBack -> {
                onBackPressed()
            }
            R.id.tvDiscussion -> {
                // Styles are set directly as well, since the page-change listener only fires when
                // the page actually changes.
                updateTabStyles(0)
                pager.setCurrentItem(0)
            }
            R.id.tvUserFeedBack -> {
                updateTabStyles(1)
                pager.setCurrentItem(1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_community)
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = 2

            // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment
            // for that position, so each fragment is created on first need.
            override fun getItem(position: Int): Fragment =
                if (position == 0) DiscussionFragment() else UserFeedbackFragment()
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = updateTabStyles(position)
        })
        // The listener is not called for the initial page, so page 0 is styled here by hand.
        updateTabStyles(0)
    }
}
