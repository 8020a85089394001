/*
 * Shows a paged list of user feedback for the content named by the launching intent, tinted by the
 * screen it was opened from. onCreate reads the extras, attaches the presenter and requests page
 * 1. The scroll listener requests each later page, and the presenter answers through showSurvey or
 * one of the two error callbacks. isLoading and pageNumber are the shared state: the listener sets
 * them, showSurvey clears isLoading, and the error callbacks also step pageNumber back so the
 * failed page is requested again.
 */
package co.prirovex.mobile.view.userFeedBack

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.injection.base.BaseActivity
import app.injection.userfeedback.FeedBackAdapter
import app.injection.userfeedback.FeedBackPresenter
import app.injection.userfeedback.FeedBackView
import app.util.AppUtility

import co.prirovex.mobile.R
import co.prirovex.mobile.data.Constants
import co.prirovex.mobile.data.UserFeedBackResponse
import co.prirovex.mobile.data.UserFeedBackResponseData
import co.prirovex.mobile.data.model.ErrorResponse

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_user_feedback.*

class UserFeedBackActivity : BaseActivity(), FeedBackView {

    // Stays empty when the intent lacks the extra, and is then passed to the presenter as it is.
    private var comingFrom = ""
    private var contentId = ""

    // Collects every page received; the adapter built for the first non-empty page is handed this
    // same list.
    private val feedItems: MutableList<UserFeedBackResponseData> = mutableListOf()

    @Inject
    lateinit var presenter: FeedBackPresenter

    @Inject
    lateinit var utility: AppUtility

    lateinit var linearLayoutManager: LinearLayoutManager
    var pastVisibleItems: Int = 0
    var visibleItemCount: Int = 0
    var totalItemCount: Int = 0
    // Pages start at 1; loadNextPage increments before requesting, so the first scroll-triggered
    // request is for page 2.
    private var pageNumber = 1
    private var pageSize = 10
    // Only the scroll listener sets this, so the initial page-1 request is not marked as loading.
    var isLoading: Boolean = false

    private fun loadNextPage() {
        pageNumber++

        presenter.loadFeedBack(comingFrom, contentId, pageNumber, pageSize)
    }

    // With isStatusBar true only the window status bar is colored; with false the root layout and
    // title get the same color. An unknown or missing source leaves every color unchanged.
    private fun applyComingFromTheme(isStatusBar: Boolean) {

        val receivedIntent = intent

        if (receivedIntent != null && receivedIntent.hasExtra(Constants.COMING_FROM)) {
            val comingFrom = receivedIntent.getStringExtra(Constants.COMING_FROM)

            when (comingFrom) {
                "program" -> {
                    if (isStatusBar) {
                        window.statusBarColor = ContextCompat.getColor(this@UserFeedBackActivity, R.color.aqua10)
                    } else {
                        clParent.setBackgroundColor(ContextCompat.getColor(this@UserFeedBackActivity, R.color.aqua10))
                        tvTitle.setBackgroundColor(ContextCompat.getColor(this@UserFeedBackActivity, R.color.aqua10))
                    }
                }

                "meditation" -> {
                    if (isStatusBar) {
                        window.statusBarColor = ContextCompat.getColor(this@UserFeedBackActivity, R.color.soft_peach)
                    } else {
                        clParent.setBackgroundColor(ContextCompat.getColor(this@UserFeedBackActivity, R.color.soft_peach))
                        tvTitle.setBackgroundColor(ContextCompat.getColor(this@UserFeedBackActivity, R.color.soft_peach))
                    }
                }

                "tool" -> {
                    if (isStatusBar) {
                        window.statusBarColor = ContextCompat.getColor(this@UserFeedBackActivity, R.color.aqua_spring)
                    } else {
                        clParent.setBackgroundColor(ContextCompat.getColor(this@UserFeedBackActivity, R.color.aqua_spring))
                        tvTitle.setBackgroundColor(ContextCompat.getColor(this@UserFeedBackActivity, R.color.aqua_spring))
                    }
                }
            }
        }
    }

    fun onClick(view: View) {
        if (view.id == R.id.ivBack) {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The status bar color from applyComingFromTheme only shows once translucency is cleared
        // and the window draws the system bar background.
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // Only the status bar is colored here because clParent and tvTitle are not inflated until
        // setContentView; the view colors are applied later with false.
        applyComingFromTheme(true)

        val decor = this@UserFeedBackActivity.window.decorView

        // Dark status bar icons need API 23, so older versions keep the default icons.
        if (SDK_INT >= Build.VERSION_CODES.M) {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        setContentView(R.layout.activity_user_feedback)

        val receivedIntent = intent

        if (receivedIntent != null) {
            if (receivedIntent.hasExtra(Constants.COMING_FROM))
                comingFrom = receivedIntent.getStringExtra(Constants.COMING_FROM)

            if (receivedIntent.hasExtra(Constants.ID))
                contentId = receivedIntent.getStringExtra(Constants.ID)
        }

        presenter.attachView(this)

        presenter.loadFeedBack(comingFrom, contentId, pageNumber, pageSize)

        applyComingFromTheme(false)

        linearLayoutManager = LinearLayoutManager(this)

        rvUserFeedBack.layoutManager = linearLayoutManager

        // Requests the next page once the list is scrolled down to its end
        rvUserFeedBack.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    visibleItemCount = linearLayoutManager.childCount
                    totalItemCount = linearLayoutManager.itemCount
                    pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition()

                    if (!isLoading) {
                        // Example: 4 children visible starting at position 6 of 10 items gives 4 +
                        // 6 >= 10, so page 2 is requested once until isLoading clears.
                        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                            isLoading = true

                            loadNextPage()
                        }
                    }
                }
            }
        })
    }

    override fun showSurvey(programList: UserFeedBackResponse) {
        // Skips view updates for a response that arrives after the activity began finishing.
        if (!isFinishing) {
            isLoading = false
            // The empty state shows only when nothing has been loaded yet; an empty later page
            // falls into the append branch and the current list stays visible.
            if ((programList.result.isNullOrEmpty() || programList.result.size == 0) && feedItems.isEmpty()) {
                rvUserFeedBack.visibility = View.GONE

                ivEmptyImageView.visibility = View.VISIBLE
                tvEmptyViewTitle.visibility = View.VISIBLE
                tvEmptyViewDescription.visibility = View.VISIBLE
            } else {
                if (feedItems.isEmpty()) {
                    ivEmptyImageView.visibility = View.GONE
                    tvEmptyViewTitle.visibility = View.GONE
                    tvEmptyViewDescription.visibility = View.GONE

                    feedItems.addAll(programList.result)

                    // The adapter is created once, with the first non-empty page, and later pages
                    // reuse it.
                    rvUserFeedBack.adapter = FeedBackAdapter(utility, feedItems)
                } else {
                    feedItems.addAll(programList.result)

                    rvUserFeedBack.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onDestroy() {
        // Detaches before the base teardown so the presenter stops reporting to this view.
        presenter.detachView()
        super.onDestroy()
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun showErrorMessage(errorMessage: Int) {
        // Example: if page 3 fails, pageNumber drops to 2 and the next scroll requests page 3
        // again; a failed first request leaves pageNumber at 1.
        if (isLoading) {
            if (pageNumber > 1)
                pageNumber -= 1

            isLoading = false
        }

        showTopErrorToast(getString(errorMessage), viewOne)
    }

    override fun showErrorResponse(response: ErrorResponse) {
        // Same rollback as showErrorMessage, for errors that come back as a parsed response.
        if (isLoading) {
            if (pageNumber > 1)
                pageNumber -= 1

            isLoading = false
        }

        showErrorsAsToast(response)
    }
}
