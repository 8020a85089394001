/*
 * Runs a horizontal, page-snapping onboarding carousel that ends by opening the login chooser.
 * onCreate logs an opened event, sets up the list, and posts DecorationSetup, which adds the page
 * indicator and scroll listener after layout. When a scroll settles, the listener stores the
 * visible page in currentPage and restyles the skip/next controls and arrow for it. onClick reads
 * currentPage to decide whether the next control advances a page or leaves for login. Both exits
 * start the login chooser and finish this activity.
 */
package co.prirovex.mobile.view.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import app.injection.base.BaseActivity
import app.onboarding.ui.OnboardingAdapter
import app.resources.ViewIds
import app.util.IndicatorDecoration

import co.prirovex.mobile.R
import co.prirovex.mobile.view.login.LoginChooseActivity

import org.json.JSONObject

class OnboardingActivity : BaseActivity() {

    /**
     * Index of the fully visible page after the last settled scroll. It starts at 0 and is changed
     * only by ScrollListener when scrolling goes idle.
     */
    private var currentPage: Int = 0

    fun onClick(view: View) {
        when (view.id) {
            R.id.tvDoneOrSkip -> navigateToLogin()
            // Page 2 leaves for login and page 0 scrolls to 1. Any other value, including 1 or -1,
            // scrolls to 2.
            R.id.tvScrollRight, R.id.ivArrow -> {
                if (currentPage == 2) {
                    navigateToLogin()
                } else if (currentPage == 0) {
                    findViewById<RecyclerView>(ViewIds.rvOnboarding).smoothScrollToPosition(1)
                } else {
                    findViewById<RecyclerView>(ViewIds.rvOnboarding).smoothScrollToPosition(2)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        trackScreenOpened()
        findViewById<RecyclerView>(ViewIds.rvOnboarding).adapter = OnboardingAdapter()
        // Horizontal and not reversed, so position 0 is the leftmost page.
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(ViewIds.rvOnboarding).layoutManager = linearLayoutManager
        // Snapping each fling to one page leaves a single page fully visible when scrolling stops,
        // which is what ScrollListener reads.
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(findViewById(ViewIds.rvOnboarding))
        findViewById<RecyclerView>(ViewIds.rvOnboarding).post(DecorationSetup(this, linearLayoutManager))
    }

    // Runs once the list is laid out, so the indicator can be sized from the list's dimensions
    inner class DecorationSetup(private val activity: OnboardingActivity, private val manager: LinearLayoutManager) : Runnable {
        override fun run() {
            val startColor = ContextCompat.getColor(activity, R.color.watermelon)
            val endColor = ContextCompat.getColor(activity, R.color.watermelon)
            val darkGrey = ContextCompat.getColor(activity, R.color.black)
            val indicatorDecoration = IndicatorDecoration()
            indicatorDecoration.setActiveColor(startColor)
            indicatorDecoration.setInactiveColor(endColor)
            // The indicator gets a quarter of the list width and its full height; for example, a
            // list 1080 px wide gives 270 px.
            indicatorDecoration.setSize(findViewById<RecyclerView>(ViewIds.rvOnboarding).width / 4, findViewById<RecyclerView>(ViewIds.rvOnboarding).height)
            indicatorDecoration.setIndicatorOffset(1)
            indicatorDecoration.setAccentColor(darkGrey)
            indicatorDecoration.setIndicatorSize(10)
            findViewById<RecyclerView>(ViewIds.rvOnboarding).addItemDecoration(indicatorDecoration)

            // Added only here, after layout, and it captures manager to read the settled page.
            findViewById<RecyclerView>(ViewIds.rvOnboarding).addOnScrollListener(ScrollListener())
        }

        /**
         * An inner class of an inner class, so it can write the activity's currentPage and call
         * its findViewById and getString.
         */
        inner class ScrollListener : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only when scrolling stops, so styling changes once per swipe rather than on
                // every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This returns -1 when no item is fully visible; that value falls into the
                    // final else branch and is styled as the last page.
                    currentPage = manager.findFirstCompletelyVisibleItemPosition()
                    // Resets the arrow tint to black on every settle; only the last-page branch
                    // then overrides it with white.
                    findViewById<ImageView>(ViewIds.ivArrow).setColorFilter(ContextCompat.getColor(activity, R.color.black), android.graphics.PorterDuff.Mode.SRC_ATOP)
                    if (currentPage == 0) {
                        setLastPageMode(false)
                        findViewById<TextView>(ViewIds.tvDoneOrSkip).text = getString(R.string.skip)
                        findViewById<TextView>(ViewIds.tvScrollRight).text = getString(R.string.scroll_right)
                        findViewById<ImageView>(ViewIds.ivArrow).setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent))
                        findViewById<ImageView>(ViewIds.ivArrow).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_text_from_left_to_right))
                        findViewById<TextView>(ViewIds.tvScrollRight).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_text_from_left_to_right))

                    } else if (currentPage == 1) {
                        setLastPageMode(false)
                        findViewById<TextView>(ViewIds.tvDoneOrSkip).text = getString(R.string.skip)
                        findViewById<TextView>(ViewIds.tvScrollRight).text = getString(R.string.scroll_right)
                        findViewById<ImageView>(ViewIds.ivArrow).setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent))
                    } else {
                        // On the last page the labels switch to done and let's go, and the arrow
                        // gets a rounded background and a white tint. Both views slide in from the
                        // right.
                        setLastPageMode(true)
                        findViewById<TextView>(ViewIds.tvScrollRight).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_text_from_right_to_left))
                        findViewById<TextView>(ViewIds.tvDoneOrSkip).text = getString(R.string.done)
                        findViewById<TextView>(ViewIds.tvScrollRight).text = getString(R.string.lets_go)
                        findViewById<ImageView>(ViewIds.ivArrow).setBackgroundResource(R.drawable.left_corner_round_corner_rectangle)
                        findViewById<ImageView>(ViewIds.ivArrow).setColorFilter(ContextCompat.getColor(activity, R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP)
                        findViewById<ImageView>(ViewIds.ivArrow).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_text_from_right_to_left))
                    }
                }
            }
        }
    }

    private fun setLastPageMode(isLastPage: Boolean) {

    }

    /**
     * Finishing after starting login removes onboarding from the back stack.
     */
    private fun navigateToLogin() {
        startActivity(Intent(this, LoginChooseActivity::class.java))
        finish()
    }

    private fun trackScreenOpened() {
        val builder = JSONObject()
        // The event carries the time of opening under the key Opened At.
        builder.put("Opened At", getCurrentDateTime())
        logEvent(
            "Opened OnBoardingScreen", builder
        )
    }
}
