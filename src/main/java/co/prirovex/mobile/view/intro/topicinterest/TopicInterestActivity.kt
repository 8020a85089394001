/*
 * Shows a two-column grid of selectable interests and lets the user switch between a programs list
 * and a meditations list, both taken from one InterestResponse. onCreate attaches the presenter
 * and asks it to load interests. The presenter answers through showInterests, which builds an
 * InterestAdapter for whichever tab showingPrograms names. The tab handlers reset selections and
 * rebuild the adapter from the cached response. Submitting reads the adapter's selectedId and
 * either sends a guest to IntroActivity or passes the id to presenter.changeInterest, whose
 * success callback leaves the screen. presenter and mySharedPref are lateinit, so both must be
 * assigned before onCreate reads them or access throws.
 */
package co.prirovex.mobile.view.intro.topicinterest

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import app.injection.base.BaseActivity
import app.injection.decoration.GridSpacingItemDecoration
import app.injection.topic.InterestAdapter
import app.injection.topic.InterestPresenterImpl
import app.injection.topic.InterestView

import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.InterestResponse
import co.prirovex.mobile.data.model.UserProfileResponse
import co.prirovex.mobile.view.intro.intro_activity.IntroActivity
import co.prirovex.mobile.view.subscription.LatestSubscriptionActivity

import kotlinx.android.synthetic.main.activity_topic_interest.*

class TopicInterestActivity : BaseActivity(),
    InterestView {

    lateinit var presenter: InterestPresenterImpl
    private lateinit var adapter: InterestAdapter
    // Cached copy of the last loaded response, null until showInterests first runs; the tab
    // handlers rebuild the grid from it without asking the presenter again.
    private var interestResponse: InterestResponse? = null
    lateinit var mySharedPref: MySharedPref
    // True means the programs tab is active; it decides which list showInterests shows and which
    // global flag clCurateProgram sets.
    private var showingPrograms = true

    // The list is chosen by the tab active when the response arrives. A response with a null
    // result only shows the generic error, so the adapter stays unset and submitting reports no
    // selection.
    override fun showInterests(interestResponse: InterestResponse) {
        this.interestResponse = interestResponse
        if (showingPrograms) {
            if (interestResponse.result != null) {
                adapter =
                    InterestAdapter(interestResponse.result!!.interests!!)
                rvInterest.adapter = adapter
            } else {
                showTopErrorToast(getString(R.string.error_unknown), clParent)
            }
        } else {
            if (interestResponse.result != null) {
                adapter =
                    InterestAdapter(interestResponse.result!!.meditationInterests!!)
                rvInterest.adapter = adapter
            } else {
                showTopErrorToast(getString(R.string.error_unknown), clParent)
            }
        }
    }

    override fun showErrorMessage(errorMessage: Int) {
        showSuccessToast(getString(errorMessage))
    }

    override fun showErrorResponse(errorData: ErrorResponse) {
        showTopErrorToast(getString(R.string.error_unknown), clParent)
    }

    // A non-null result counts as success and closes the screen; otherwise the user stays here
    // with an error.
    override fun showInterestUpdated(userProfileResponse: UserProfileResponse) {
        if (userProfileResponse.result != null) {
            onBackPressed()
        } else {
            showTopErrorToast(getString(R.string.error_unknown), clParent)
        }
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_topic_interest)

        // The mere presence of a "coming_from" extra opens the meditations tab, whatever its
        // value. performClick runs onClick's tvMeditations branch, but interestResponse is still
        // null here, so only the styling and the flag change; the list arrives later through
        // showInterests.
        showingPrograms = !intent.hasExtra("coming_from")
        if (!showingPrograms) {
            tvMeditations.performClick()
        }

        // The banner is visible whenever neither a subscription nor a trial is active. Otherwise
        // it is hidden for signed-in users and shown for guests. For example, a guest with an
        // active subscription still sees it.
        if (!mySharedPref.isMySubscriptionActive && !mySharedPref.isTrialActivated) {
            clNewTrail.visibility = View.VISIBLE
        } else if (!mySharedPref.isGuestUser) {
            clNewTrail.visibility = View.GONE
        } else {
            clNewTrail.visibility = View.VISIBLE
        }

        clNewTrail.setOnClickListener {
            // Guests are sent to the intro flow tagged "HOME"; signed-in users go to the
            // subscription screen.
            if (mySharedPref.isGuestUser) {
                startActivity(
                    Intent(this, IntroActivity::class.java)
                        .putExtra("coming_from", "HOME")
                )
            } else {
                startActivity(
                    Intent(this, LatestSubscriptionActivity::class.java)
                )
            }
        }

        // Attached before loadInterests so the presenter's callbacks have a view to reach.
        presenter.attachView(this)

        presenter.loadInterests()
        val layoutManager =
            GridLayoutManager(this, 2)
        rvInterest.layoutManager = layoutManager
        // The decoration's span count of 2 matches the GridLayoutManager's column count.
        rvInterest.addItemDecoration(
            GridSpacingItemDecoration(
                30,
                2
            )
        )
    }

    // Bound from the layout's android:onClick attributes
    fun onClick(view: View) {
        when (view.id) {
            R.id.tvLogin -> {
                // This reads the adapter, which is only set once a response with a result has
                // arrived; a tap before that finds no selection.
                val selectedInterest = getSelectedInterests()
                if (selectedInterest != null) {
                    // Guests are diverted before changeInterest, so their selection is not sent.
                    if (mySharedPref.isGuestUser) {
                        startActivity(
                            Intent(
                                this, IntroActivity::class.java
                            ).putExtra("coming_from", "HOME")
                        )
                        return
                    }
                    presenter.changeInterest(selectedInterest)
                } else {
                    showTopErrorToast(
                        "Select at least one to continue",
                        clParent
                    )
                }
            }
            // Marks the current tab's content as handled in the application-wide flag, then closes
            // without saving a selection.
            R.id.clCurateProgram -> {
                if (showingPrograms) {
                    MySOSApplication.programHandled = true
                } else {
                    MySOSApplication.meditationHandled = true
                }
                finish()
            }
            R.id.tvPrograms -> {
                showingPrograms = true
                tvPrograms.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_corner_curved_solid_white_rectangle)
                tvPrograms.setTextColor(ContextCompat.getColor(this, R.color.slate))
                tvMeditations.background = null
                tvMeditations.setTextColor(ContextCompat.getColor(this, R.color.white))
                tvMoreCurated.text = getString(R.string.want_more_programs)

                if (interestResponse != null) {
                    if (interestResponse!!.result != null) {
                        // The cached list objects themselves are reset, so returning to a tab
                        // discards any earlier picks made on it.
                        val list = interestResponse!!.result!!.interests!!
                        list.forEach {
                            it.isSelected = false
                        }
                        adapter = InterestAdapter(list)
                        rvInterest.adapter = adapter

                    } else {
                        showTopErrorToast(getString(R.string.error_unknown), clParent)
                    }
                }
            }
            R.id.tvMeditations -> {
                showingPrograms = false
                tvMoreCurated.text = getString(R.string.want_more_meditations)
                tvPrograms.background = null
                tvPrograms.setTextColor(ContextCompat.getColor(this, R.color.white))
                tvMeditations.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_corner_curved_solid_white_rectangle)
                tvMeditations.setTextColor(ContextCompat.getColor(this, R.color.slate))
                // Before the response arrives only the styling and flag change; showInterests
                // later shows the list for whichever tab is then active.
                if (interestResponse != null) {
                    if (interestResponse!!.result != null) {
                        val list = interestResponse!!.result!!.meditationInterests!!
                        list.forEach {
                            it.isSelected = false
                        }
                        adapter = InterestAdapter(list)
                        rvInterest.adapter = adapter
                    } else {
                        showTopErrorToast(getString(R.string.error_unknown), clParent)
                    }
                }
            }
            R.id.ivBack -> {
                onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detached here so the presenter's callbacks no longer target this view after it is
        // destroyed.
        presenter.detachView()
    }

    fun getSelectedInterests(): String? {
        // Returns null when no response has produced an adapter yet, avoiding the exception that
        // reading an unset lateinit would throw. It also returns null when the adapter reports no
        // selection.
        if (!::adapter.isInitialized) return null
        return adapter.selectedId
    }
}
