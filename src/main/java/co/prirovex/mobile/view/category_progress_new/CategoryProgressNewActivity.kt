/*
 * Shows one program's days as a horizontal, snapping list with a "position of total" label and
 * routes taps to a survey, the player or a locked screen. The program comes either as JSON in the
 * intent or from the presenter by id. The presenter is attached in onStart, reloads the program in
 * onResume and delivers it to showProgramProgress. That method stores the result in
 * programProgress, which the start button, day taps and the lock check all read. A tap first
 * passes isLocked, then activateProgram, then starts the activity that matches its action.
 */
package co.prirovex.mobile.view.category_progress_new

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.injection.base.BaseActivity
import app.program.presenter.CategoryProgressAdapter
import app.program.presenter.ProgramPresenter
import app.program.presenter.ProgramView
import app.util.AppUtility
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImage
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.ProgramId
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.InterestResponseHome
import co.prirovex.mobile.data.model.ProgramProgressResult
import co.prirovex.mobile.view.categories_details.CategoryProgramListingActivity
import co.prirovex.mobile.view.end_survey.ElteVikActivity
import co.prirovex.mobile.view.intro.intro_activity.IntroActivity
import co.prirovex.mobile.view.player.PlayerMainActivity
import co.prirovex.mobile.view.start_survey.StartSurveyActivity
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_category_progress_new.*
import org.json.JSONObject
import java.util.Locale
import javax.inject.Inject

/**
 * Program detail: the program's days one page each (CategoryProgressAdapter) with the user's
 * progress, the start and end surveys, and the way into the player for a day.
 */
class CategoryProgressNewActivity : BaseActivity(), ProgramView {

    @Inject
    lateinit var presenter: ProgramPresenter

    @Inject
    lateinit var utility: AppUtility

    @Inject
    lateinit var mySharedPref: MySharedPref

    /**
     * An empty string means the id is not known yet; it comes from the intent or, failing that,
     * from the loaded program.
     */
    private var programId = ""

    private var programProgress: ProgramProgressResult? = null

    private var imageUrl: String? = null

    private var title: String? = null

    private var redirectTo: String? = null

    private var goToButtonText: String? = null

    /**
     * Index of the first visible day. It is restored after each reload, because
     * showProgramProgress builds a new adapter every time.
     */
    private var scrollPosition = 0

    /**
     * The quick start / interest program is made the active one once, when the user first starts
     * it from here.
     */
    private var programActivated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreenOpened()
        setContentView(R.layout.activity_category_progress_new)

        intent?.let { intent ->
            if (intent.hasExtra("id")) {
                // The online path: only the id is known, and the program is loaded in onResume.
                programId = intent.getStringExtra("id") ?: ""
            } else if (intent.hasExtra("data")) {
                // Offline: the program comes with the intent (downloads).
                programId = intent.getStringExtra("program_id") ?: ""
                programProgress = Gson().fromJson(intent.getStringExtra("data"), ProgramProgressResultToken().type)
            }
            title = intent.getStringExtra("title")
            redirectTo = intent.getStringExtra("redirect_to")
            goToButtonText = intent.getStringExtra("go_to_button")
            // Gives the header image the same transition name as the view it was opened from, so a
            // shared element transition can match them.
            intent.getStringExtra("shared_element")?.let { ivImage.transitionName = it }
            intent.getStringExtra("isImage")?.let {
                imageUrl = it
                ivImage.loadImage(it, getDefaultPlaceholderResId(), getPlaceholderResId(), ImageView.ScaleType.CENTER_CROP)
            }
        }
        // Without an id or offline data there is nothing to load or show.
        if (programId.isEmpty() && programProgress == null) {
            finish()
            return
        }
        title?.let { tvTitle.text = toTitleCase(it) }

        // Snaps the list so one day settles in view after each fling.
        LinearSnapHelper().attachToRecyclerView(rvProgress)
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvProgress.layoutManager = layoutManager
        rvProgress.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // findFirstVisibleItemPosition returns -1 when no item is visible, hence the check
                // below.
                val position = layoutManager.findFirstVisibleItemPosition()
                if (position >= 0) {
                    scrollPosition = position
                    showPagination(position)
                }
            }
        })

        ivClose.setOnClickListener { onBackPressed() }
        ivBackground.setOnClickListener { onBackPressed() }
        tvStart.setOnClickListener { onStartClicked() }
        // Retry loads the program again by the same id.
        btNoInternetRetry.setOnClickListener { presenter.loadProgramDetails(programId) }

        // Offline data is shown at once, without waiting for the presenter.
        programProgress?.let { showProgramProgress(it) }
    }

    override fun onStart() {
        super.onStart()
        // Attaching here comes before the load in onResume, so the result has a view to reach.
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // Progress changes while the player runs, so the program is read again on every return.
        if (programId.isNotEmpty()) {
            presenter.loadProgramDetails(programId)
        }
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Sets the shared closeProgramProgress flag only when the intent's redirect_to names
        // CategoryProgramListingActivity.
        if (redirectTo == CategoryProgramListingActivity::class.java.simpleName) {
            mySharedPref.closeProgramProgress = true
        }
        super.onBackPressed()
    }

    override fun showProgramProgress(response: ProgramProgressResult) {
        // A result that arrives after finish() is dropped.
        if (isFinishing) {
            return
        }
        clInternet.visibility = View.GONE
        programProgress = response
        // The offline path can leave the id empty, so it is taken from the response.
        if (programId.isEmpty()) {
            programId = response.id ?: ""
        }
        (response.name ?: title)?.let { tvTitle.text = toTitleCase(it) }
        tvDescription.text = response.description
        // An image passed in the intent wins; the response's image is loaded only when none was
        // given.
        if (imageUrl.isNullOrEmpty() && !response.image.isNullOrEmpty()) {
            imageUrl = response.image
            ivImage.loadImage(response.image, getDefaultPlaceholderResId(), getPlaceholderResId(), ImageView.ScaleType.CENTER_CROP)
        }

        // The adapter reads tvStart to decide whether a day tap opens the end survey, so the label
        // is set before the adapter is built.
        tvStart.text = when {
            // "Complete survey" shows only when every day is finished, an end survey exists and
            // the user has not submitted it. Otherwise the label names the next unfinished day:
            // with days 1 to 3 and days 1 and 2 done, it reads START DAY 3 NOW.
            isAllDaysCompleted(response) && response.elteVik != null && response.endUserSubmittedSurveyByMe == null ->
                getString(R.string.complete_survey)
            else -> "START DAY ${nextDay(response)} NOW"
        }
        // The adapter's callback fills gaps: a missing program id falls back to the response's id,
        // and a missing day becomes the 0-based programIndex plus one, so index 2 is day 3 and no
        // index at all is day 1.
        rvProgress.adapter = CategoryProgressAdapter(mySharedPref, this, 0, response, utility) { action, id, progId, day, programIndex, playingData ->
            onDayClicked(action, id, progId ?: response.id, day ?: ((programIndex ?: 0) + 1), playingData)
        }
        rvProgress.visibility = View.VISIBLE
        val days = response.days
        // The saved position is restored only if the new list still has that many days.
        if (days != null && scrollPosition < days.size) {
            rvProgress.scrollToPosition(scrollPosition)
        }
        showPagination(scrollPosition)
    }

    /**
     * Shows position plus one against the adapter's item count, so the first of seven days gives 1
     * and 7 in the format string. An empty list hides the label.
     */
    private fun showPagination(position: Int) {
        val count = rvProgress.adapter?.itemCount ?: 0
        if (count > 0) {
            tvPagination.visibility = View.VISIBLE
            tvPagination.text = String.format(Locale.getDefault(), getString(R.string.position_of_total_size), position + 1, count)
        } else {
            tvPagination.visibility = View.GONE
        }
    }

    /**
     * A day counts as done when some progress entry for the same day has both audio and meditation
     * at or past their lengths. Missing days, missing progress or an empty day list all count as
     * not completed.
     */
    private fun isAllDaysCompleted(result: ProgramProgressResult): Boolean {
        val days = result.days ?: return false
        val progress = result.progress?.programProgress ?: return false
        return days.isNotEmpty() && days.all { day ->
            progress.any { it.day == day.day && it.audioCompleted >= it.audioLength && it.meditationCompleted >= it.meditationLength }
        }
    }

    /**
     * The first day whose audio or meditation is not finished yet.
     */
    private fun nextDay(result: ProgramProgressResult): Int {
        // Returns day 1 when there is no progress, and also when every listed day is already
        // finished.
        val progress = result.progress?.programProgress ?: return 1
        result.days?.forEach { day ->
            val item = progress.firstOrNull { it.day == day.day }
            // A day with no progress entry at all counts as unfinished.
            if (item == null || item.audioCompleted < item.audioLength || item.meditationCompleted < item.meditationLength) {
                return day.day
            }
        }
        return 1
    }

    /**
     * After day 1 a program that is not free needs a subscription; guests are asked to create a
     * profile first.
     */
    private fun isLocked(day: Int): Boolean {
        // Before any program is loaded nothing is locked. Only an explicit false in isFree locks,
        // so a null isFree does not.
        val result = programProgress ?: return false
        return day > 1 && result.isFree == false && !mySharedPref.isMySubscriptionActive
    }

    private fun openLockedScreen() {
        if (mySharedPref.isGuestUser) {
            startActivity(Intent(this, IntroActivity::class.java).putExtra("coming_from", "HOME"))
        } else {
            startActivity(Intent(this, NewSubscriptionActivity::class.java).putExtra("coming_from", "Program Progress"))
        }
    }

    private fun onStartClicked() {
        val result = programProgress ?: return
        // Reads the label set in showProgramProgress to tell the survey case from the start case.
        if (tvStart.text.toString() == getString(R.string.complete_survey)) {
            // Opens the end survey for the last listed day, or day 1 if the program has no days.
            onDayClicked("complete_survey", null, result.id, result.days?.lastOrNull()?.day ?: 1, "")
            return
        }
        // Opens the start survey first while one exists and is not yet submitted; otherwise it
        // goes to the player for the next unfinished day.
        val action = if (!result.isStartSurveySubmitted && result.startSurvey != null) "start_survey" else "start_player"
        onDayClicked(action, result.startSurvey?.id, result.id, nextDay(result), "program")
    }

    private fun onDayClicked(action: String?, surveyId: String?, programId: String?, day: Int, playingData: String?) {
        val result = programProgress ?: return
        val id = programId ?: this.programId
        // The lock check runs before activateProgram, so a tap on a locked day never activates the
        // program.
        if (isLocked(day)) {
            openLockedScreen()
            return
        }
        activateProgram()
        when (action) {
            "start_survey" -> {
                val intent = Intent(this, StartSurveyActivity::class.java)
                    .putExtra("program_id", id)
                    .putExtra("survey_id", surveyId ?: result.startSurvey?.id)
                    .putExtra("start_survey", Gson().toJson(result.startSurvey))
                    .putExtra("background_image", result.image ?: imageUrl)
                    .putExtra("day_position", day)
                // single_audio_play is added only when there is playing data to pass on.
                if (!playingData.isNullOrEmpty()) intent.putExtra("single_audio_play", playingData)
                putHomeExtras(intent)
                startActivity(intent)
            }
            "complete_survey" -> {
                val intent = Intent(this, ElteVikActivity::class.java)
                    .putExtra("program_id", id)
                    .putExtra("survey_id", result.elteVik?.id)
                    .putExtra("title", result.elteVik?.title ?: result.name)
                    .putExtra("day_position", day)
                    .putExtra("coming_from", "program")
                // Passes redirect_to and go_to_button on to the end survey only when this screen
                // was given them.
                redirectTo?.let { intent.putExtra("redirect_to", it) }
                goToButtonText?.let { intent.putExtra("go_to_button", it) }
                startActivity(intent)
            }
            else -> {
                val intent = Intent(this, PlayerMainActivity::class.java)
                    .putExtra("program_id", id)
                    .putExtra("day_position", day)
                    .putExtra("background_image", result.image ?: imageUrl)
                if (!playingData.isNullOrEmpty()) intent.putExtra("single_audio_play", playingData)
                putHomeExtras(intent)
                startActivity(intent)
            }
        }
    }

    /**
     * Copies the two home extras from this screen's own intent, if present, so the next screen
     * receives them.
     */
    private fun putHomeExtras(intent: Intent) {
        this.intent?.let {
            if (it.hasExtra("home")) intent.putExtra("home", it.getStringExtra("home"))
            if (it.hasExtra("Opened HomeScreen")) intent.putExtra("Opened HomeScreen", it.getStringExtra("Opened HomeScreen"))
        }
    }

    private fun activateProgram() {
        // Runs at most once per activity instance, and never before the id is known.
        if (programActivated || programId.isEmpty()) {
            return
        }
        programActivated = true
        // Which presenter call is made depends on the launching intent: "udpate" equal to
        // QuickStart or coming_from equal to just_for_you. Any other intent activates nothing.
        if (intent?.getStringExtra("udpate") == "QuickStart") {
            presenter.startQuickStartProgram(ProgramId(programId))
        } else if (intent?.getStringExtra("coming_from") == "just_for_you") {
            presenter.loadInterestData(programId)
        }
    }

    /**
     * The interest and quick start replies need no screen update; both callbacks ignore their
     * data.
     */
    override fun showInterestData(response: InterestResponseHome) {}

    override fun showQuickStartResult(result: CommonResponse) {}

    private fun trackScreenOpened() {
        val properties = JSONObject()
        properties.put("Opened At", getCurrentDateTime())
        logEvent("Opened ProgramScreen", properties)
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    /**
     * The toast always shows. The retry view shows only when no program is on screen yet.
     */
    override fun showErrorMessage(errorMessage: Int) {
        // Without a program on screen the retry view is offered.
        if (programProgress == null) {
            clInternet.visibility = View.VISIBLE
        }
        showErrorToast(getString(errorMessage))
    }

    override fun showErrorResponse(error: ErrorResponse) {
        // Hands the error to the base class, which shows it within clParent.
        showErrorResponse(error, clParent)
    }
}
