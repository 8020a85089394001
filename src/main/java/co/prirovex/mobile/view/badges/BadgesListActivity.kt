/*
 * Shows the user's badges in a three-column grid, with a count of the earned ones, and opens a
 * badge dialog when a badge that has a description is tapped. onCreate sets up the window
 * transitions and the entry animation, then attaches the presenter and asks it to load the badges.
 * The list arrives in onBadgesLoaded, which fills the adapter, the grid and the count. Progress
 * and errors come back through the other BadgesView overrides. The presenter is detached in
 * onDestroy.
 */
package co.prirovex.mobile.view.badges

import android.annotation.SuppressLint
import android.os.Bundle
import android.transition.Explode
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import app.badge.BadgesAdapter
import app.badge.BadgesPresenterImpl
import app.badge.BadgesView
import app.injection.base.BaseActivity
import app.dialog.BadgeDialog
import app.util.SpacingItemDecoration
import app.util.toBitmap
import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.BadgesListResponse
import co.prirovex.mobile.data.model.ErrorResponse
import kotlinx.android.synthetic.main.activity_badge_list.*
import org.json.JSONObject

class BadgesListActivity : BaseActivity(), BadgeDialog.ResultCallback, BadgesView {

    lateinit var presenter: BadgesPresenterImpl
    /**
     * Holds the number of badges with isMeEarned set, counted in onBadgesLoaded and shown in
     * tvDescription.
     */
    private var earnedCount: Int = 0

    @SuppressLint("SetTextI18n")
    override fun onBadgesLoaded(badgesList: BadgesListResponse) {

        badgesList.result?.let { badgesResult ->

            for (badge in badgesResult) {

                // For example, three badges with two of them earned bring earnedCount to 2.
                if (badge.isMeEarned) {
                    earnedCount++
                }
            }

            rvBadgeList.let {

                // The tap listener gets the adapter position and reads the badge from the same
                // badgesResult list. Taps on badges with a null description open nothing.
                it.adapter = BadgesAdapter(badgesResult, listener = { position: Int ->

                    val description = badgesResult[position].description

                    // show popup
                    if (description != null) {
                        val imageUrl = badgesResult[position].image
                        val title = badgesResult[position].title
                        val text = this.getString(R.string.ok_success)

                        // Captures the current screen layout as a bitmap, which the dialog
                        // receives as its screenShot.
                        val bitmap = clParent.toBitmap()

                        //Open a alert
                        BadgeDialog(
                            context = this,
                            image = imageUrl,
                            title = title,
                            description = description,
                            cardBtnText = text,
                            position = null,
                            screenShot = bitmap,
                            callback = this
                        ).show()
                    }
                })
            }
        }

        rvBadgeList.let {
            it.setLayoutManager(GridLayoutManager(this, 3));

            // add spacing between the items
            val spacingInPixels: Int = 20

            rvBadgeList.addItemDecoration(SpacingItemDecoration(spacingInPixels));
        }

        // With earnedCount 2, the text is "2 " followed by the R.string.badges text. If result is
        // null, nothing is counted and the current earnedCount is shown.
        tvDescription.text =
            String.format("%s %s", earnedCount.toString(), getString(R.string.badges))
    }

    override fun showProgress() {

        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {

        progress.visibility = View.GONE
    }

    override fun showErrorMessage(resId: Int) {
        // Display the message
        showTopErrorToast(getString(resId), tvEarnedHeading)
    }

    override fun showErrorResponse(errorResponse: ErrorResponse) {

        showErrorResponse(errorResponse, tvEarnedHeading)
    }

    fun onClick(view: View) {

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Content transitions have to be requested before super.onCreate and setContentView add
        // the content, so this line must stay first.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.setEnterTransition(Explode())
        window.setExitTransition(Explode())

        super.onCreate(savedInstanceState)

        trackScreenOpened()

        setContentView(R.layout.activity_badge_list)

        val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up)
        ivBackground.startAnimation(animation)
        // The same Animation object is also started on rvBadgeList below, so this listener applies
        // to both views. The headings become visible only when the animation ends.
        animation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(p0: Animation?) {}

            override fun onAnimationRepeat(p0: Animation?) {}

            override fun onAnimationEnd(p0: Animation?) {

                tvEarnedHeading.visibility = View.VISIBLE
                tvDescription.visibility = View.VISIBLE
            }

        })

        ivBackground.visibility = View.VISIBLE
        rvBadgeList.startAnimation(animation)
        rvBadgeList.visibility = View.VISIBLE

        // Attaching the view before loadBadges gives the presenter a view to send results,
        // progress and errors to.
        presenter.attachView(this)
        presenter.loadBadges()
    }

    override fun onResult(result: String) {
    }

    override fun onDestroy() {

        // You should call detachView when you don't need presenter anymore
        // E.g. when Activity is destroyed or stopped
        presenter.detachView()
        super.onDestroy()
    }

    private fun trackScreenOpened() {

        val properties = JSONObject()
        // The event records when the screen was opened, using getCurrentDateTime.
        properties.put("Opened At", getCurrentDateTime())
        logEvent("Opened BadgesScreen", properties)
    }
}
