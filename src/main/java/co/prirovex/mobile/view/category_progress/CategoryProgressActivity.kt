/*
 * Shows a program's day-by-day progress as a horizontally snapping carousel, with a shared-element
 * enter transition on the header image. Program data comes either as JSON in the launching intent
 * or from ProgramPresenter. The presenter is attached in onStart, asked to load in onResume when
 * the network is available, and detached in onDestroy, and both paths end in showProgramProgress.
 * The postponed enter transition is released by a missing image extra, an image-load event for the
 * current URL, or a 1500 ms fallback. The scroll listener keeps scrollPosition, the title and the
 * pagination text in step with the first visible day.
 */
package co.prirovex.mobile.view.category_progress

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import app.injection.base.BaseActivity
import app.program.presenter.ProgramPresenter
import app.program.presenter.ProgramView
import app.util.AppUtility
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImage

import co.prirovex.mobile.R
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.event.ImageLoadingStateEvent
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.InterestResponseHome
import co.prirovex.mobile.data.model.ProgramProgressResult

import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView

import kotlinx.android.synthetic.main.activity_category_progress.*

import java.util.Locale

class CategoryProgressActivity : BaseActivity(), ProgramView {

    /**
     * Neither lateinit field is assigned in this class; both must be set before onStart and
     * onResume read them, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ProgramPresenter
    lateinit var utility: AppUtility

    /**
     * The current result, taken from the intent JSON or replaced on each showProgramProgress call;
     * the scroll listener reads it to pick each day's title.
     */
    private var programProgress: ProgramProgressResult? = null

    private var dataJson: String? = null

    /**
     * Set only when the result was parsed from the intent, which makes the retry button skip its
     * reload.
     */
    private var programDataLoaded = false

    private var imageUrl: String? = null

    private var transitionReady = false

    /**
     * Index of the first visible day, recorded on every scroll state change and restored after the
     * next result arrives.
     */
    private var scrollPosition: Int = 0

    /**
     * Set only by the image-event path, so that path starts the transition once.
     */
    private var transitionStarted = false

    /**
     * Empty means no id was supplied; combined with a null result it closes the screen.
     */
    private var programId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category_progress)
        // Holds the enter animation until the shared image has had a chance to load.
        supportPostponeEnterTransition()
        val intent = intent
        if (intent != null) {
            // An "id" extra takes precedence; the "data" extra is read only when no id is present.
            if (intent.hasExtra("id")) {
                /* We have an id. So lets load it. */
                programId = intent.getStringExtra("id")
            } else if (intent.hasExtra("data")) {
                /* We have received the data with the intent. */
                programId = intent.getStringExtra("program_id") ?: ""
                dataJson = getIntent().getStringExtra("data")
                // Gson returns null for a null string and throws on malformed JSON; a null result
                // leaves programDataLoaded false.
                programProgress = Gson().fromJson(getIntent().getStringExtra("data"),
                        ProgramProgressResultTypeToken().getType())
                if (programProgress != null) {
                    programDataLoaded = true
                    // Called from the main thread, runOnUiThread runs the block at once, so the
                    // parsed result is displayed before the views below are configured.
                    runOnUiThread { getProgramResult()?.let { showProgramProgress(it) } }
                }
            }
        }
        // With neither an id nor parsed data, there is nothing to load; the return keeps the rest
        // of setup from running on a finishing activity.
        if (programId.isEmpty() && programProgress == null) {
            /* No id is provided. We won't come to know which program has to load. Lets
             * finish sir. */
            finish()
            return
        }

        /* Shared element transition name for the image. */
        val intentI = intent
        if (intentI != null) {
            // Must match the name given to the launching view for the shared-element animation to
            // pair them.
            val transitionName = intentI.getStringExtra("shared_element")
            if (transitionName != null) {
                val image: RoundedImageView = findViewById(R.id.ivImage)
                image.transitionName = transitionName
            }
        }

        /* Attach the image url to image view. */
        val intentIsImage = getIntent()
        val url = intentIsImage?.getStringExtra("isImage")
        if (url != null) {
            imageUrl = url
            val image: RoundedImageView = findViewById(R.id.ivImage)
            image.loadImage(url, getDefaultPlaceholderResId(),
                    getPlaceholderResId(), ImageView.ScaleType.CENTER_CROP)
        } else {
            // There is no image to wait for, so the transition starts immediately.
            supportStartPostponedEnterTransition()
        }

        val intentRedirect = getIntent()
        intentRedirect?.getStringExtra("redirect_to")

        /* Set listeners. */
        ivBackground.setOnClickListener(closeClickListener)
        ivClose.setOnClickListener(closeClickListener)
        val snapHelper: SnapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(rvProgress)
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvProgress.layoutManager = layoutManager
        rvProgress.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The snap helper settles one card at the left edge, so the first visible position
                // is the current day.
                setScrollPosition(layoutManager.findFirstVisibleItemPosition())
                /* This will help us to set the title as per the current view. */
                val result = getProgramResult()
                if (result != null) {
                    val days = result.days
                    if (days != null && days.isNotEmpty()) {
                        // For example, after settling on the third card the position is 2, and the
                        // title comes from days[2].
                        val programDay = days[layoutManager
                                .findFirstVisibleItemPosition()]
                        val title = programDay.title
                        if (title != null) {
                            tvTitle.text = toTitleCase(title)
                        }
                    }
                }
                /* This will help to set the pagination of the progress details. */
                val adapter = rvProgress.adapter
                if (adapter != null) {
                    // For example, position 2 with 5 items formats the string with 3 and 5, since
                    // the display count is one-based.
                    tvPagination.text = String.format(Locale.getDefault(),
                            getString(R.string.position_of_total_size),
                            layoutManager.findFirstVisibleItemPosition() + 1, adapter.itemCount)
                }
            }
        })

        // Fallback that releases the transition after 1500 ms if the image event has not already
        // done so, unless the activity is finishing.
        Handler().postDelayed(Runnable { // Start the postponed transition after a delay if it has not been started yet.
            if (!isFinishing && !isTransitionReady()) {
                supportStartPostponedEnterTransition()
                setTransitionReady(true)
            }
        }, 1500)
        btNoInternetRetry.setOnClickListener(View.OnClickListener {
            // Only data that did not arrive with the intent is reloaded through the presenter.
            if (!isProgramDataLoaded()) {
                presenter!!.loadProgramDetails(getProgramId())
            }
        })
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onEventReceived(event: Event) { /* Image loading status. */
        super.onEventReceived(event)
        if (event is ImageLoadingStateEvent) {
            // Load events for other URLs are ignored; only the image shown in the header affects
            // the scale type and transition.
            if (imageUrl != null && imageUrl!!.contentEquals(event.imageUrl)) {
                // A loaded image fills the view by cropping; on failure the placeholder is fitted
                // whole.
                if (event.hasImageLoaded) {
                    ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP)
                } else {
                    ivImage.setScaleType(ImageView.ScaleType.FIT_CENTER)
                }
                // Ensures this path starts the postponed transition only once, even if several
                // events arrive for the same URL.
                if (!transitionStarted) {
                    setTransitionReady(true)
                    supportStartPostponedEnterTransition()
                    transitionStarted = true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (utility.isNetworkAvailable(this)) {
            // Runs on every resume, including when the intent carried data, so a fresh result
            // replaces the parsed one.
            presenter!!.loadProgramDetails(programId)
        }
    }

    override fun onStart() {
        super.onStart()
        // Attaching here and detaching in onDestroy lets presenter callbacks reach the views while
        // the activity exists.
        presenter.attachView(this)
    }

    /**
     * Shows the error message of the given string resource.
     */
    override fun showErrorMessage(errorMessage: Int) {
        // Error text is shown through the success toast helper.
        showSuccessToast(getString(errorMessage))
    }

    /**
     * Shows the errors of the error response.
     */
    override fun showErrorResponse(errorResponse: ErrorResponse) {
        showErrorsAsToast(errorResponse)
    }

    /**
     * This method will hide the loader view.
     */
    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    /**
     * This method will show program related data.
     *
     * @param programResult as required data.
     */
    override fun showProgramProgress(programResult: ProgramProgressResult) {
        if (!isFinishing) {
            // Hides the no-internet layout whenever a result arrives.
            clInternet.visibility = View.GONE
            if (programResult != null) {
                rvProgress.visibility = View.VISIBLE
                // Fades the list to full opacity over 900 ms.
                rvProgress.animate().alpha(1f).setDuration(900)

                programProgress = programResult

                tvPagination?.visibility = View.VISIBLE
                if (dataJson == null || dataJson!!.isEmpty()) {
                }

                /* Set the title. */
                val days = programResult.days
                if (days != null && days.isNotEmpty()) {
                    val programDay = days[0]
                    val title = programDay.title
                    if (title != null) {
                        tvTitle.text = toTitleCase(title)
                    }
                }

                /* Attach the image. */
                if (imageUrl.isNullOrEmpty()) {
                    val image = programResult.image
                    if (image != null) {
                        imageUrl = image
                        ivImage.loadImage(image, getDefaultPlaceholderResId(),
                                getPlaceholderResId(), ImageView.ScaleType.CENTER_CROP)
                    }
                }

                /* Restore the last scroll position. */
                tvPagination.visibility = View.VISIBLE
                val days1 = programResult.days
                // Bounds check before restoring; for example, a saved position of 4 with only 3
                // days skips the scroll.
                if (days1 != null && scrollPosition < days1.size) {
                    rvProgress.scrollToPosition(scrollPosition)
                }
            }
        }
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun showQuickStartResult(commonResponse: CommonResponse) {}
    override fun showInterestData(interestResponse: InterestResponseHome) {}

    fun getProgramId(): String {
        return programId
    }

    fun getProgramResult(): ProgramProgressResult? {
        return programProgress
    }

    fun isTransitionReady(): Boolean {
        return transitionReady
    }

    fun setTransitionReady(transitionReady: Boolean) {
        this.transitionReady = transitionReady
    }

    fun setScrollPosition(scrollPosition: Int) {
        this.scrollPosition = scrollPosition
    }

    fun isProgramDataLoaded(): Boolean {
        return programDataLoaded
    }

    /**
     * Property initializers run during construction, before onCreate, so this listener is already
     * set when onCreate attaches it.
     */
    private val closeClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.getId()) {
                R.id.clParent, R.id.ivBackground, R.id.ivClose -> onBackPressed()
            }
        }
    }
}
