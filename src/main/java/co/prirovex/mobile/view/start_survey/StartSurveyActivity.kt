/*
 * Shows a one-question survey screen whose survey JSON and navigation extras come from the
 * launching Intent. A seek bar drives a smiley animation, and tapping submit sends the bar's value
 * through the presenter. The presenter is attached in onStart, detached in onDestroy, and reports
 * back through the SurveyView callbacks. When showMessage is called, the screen forwards the
 * program, day position, background image and the home and mini-player flags saved in onCreate to
 * PlayerMainActivity, then closes itself.
 */
package co.prirovex.mobile.view.start_survey

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import app.resources.ViewIds
import app.injection.base.BaseActivity
import app.survey.SurveyPresenterImpl
import app.survey.SurveyView

import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.SurveyData
import co.prirovex.mobile.view.player.PlayerMainActivity

import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.warkiz.widget.IndicatorSeekBar

import org.json.JSONObject

class StartSurveyActivity : BaseActivity(), SurveyView {

    /**
     * lateinit, so it must be assigned before onStart calls attachView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: SurveyPresenterImpl

    private var programId: String? = null
    /**
     * Taken from the "day_position" extra and passed on unchanged to the player in showMessage.
     */
    private var dayPosition: Int? = null
    var surveyId: String? = null

    private var surveyData: SurveyData? = null
    private var backgroundImage: String? = ""
    private var singleAudioPlay: String? = ""

   /**
    * Non-empty only when the launching Intent had a "home" extra; showMessage then puts a "home"
    * extra on the player Intent.
    */
   private var homeFlag: String = ""

    private var openedFromHome: Boolean = false

    private var hideMiniPlayer: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackOpenedEvent()
        setContentView(R.layout.activity_start_survey)

        // Only the presence of the extra is checked, not its value, so an extra set to false still
        // counts as set.
        hideMiniPlayer = intent.hasExtra("dont-show_mini_player")

        val intent = this.intent
        if (intent != null) {
            if (this.intent.hasExtra("home")) {
                homeFlag = "home"
            }
            openedFromHome = this.intent.hasExtra("Opened HomeScreen")
            if (openedFromHome) {
                val fromHome = this.intent.getStringExtra("Opened HomeScreen")
            }
            programId = intent.getStringExtra("program_id")
            surveyId = intent.getStringExtra("survey_id")

            backgroundImage = intent.getStringExtra("background_image")
            if(intent.hasExtra("single_audio_play"))
            {
                singleAudioPlay=intent.getStringExtra("single_audio_play")
            }
            // Falls back to 1 when the extra is absent.
            dayPosition = intent.getIntExtra("day_position",1)

            val jsonSurvey = intent.getStringExtra("start_survey")
            // Gson returns null for a null JSON string, so a missing "start_survey" extra leaves
            // surveyData null and the heading gets null text.
            surveyData = Gson().fromJson(jsonSurvey, SurveyData::class.java)
        }

        findViewById<LottieAnimationView>(ViewIds.animationSmiley).apply {
            // Starts at 0.6, the same frame onProgressChanged produces for a seek progress of 3.
            progress = .6f
        }
        findViewById<IndicatorSeekBar>(ViewIds.seekBarTwo).apply {
            setOnSeekChangeListener(seekListener)
        }
        findViewById<TextView>(ViewIds.tvHeading).apply {
            text = surveyData?.title
        }

        // The button reads "Start" until the first touch on the seek bar switches it to the submit
        // string.
        findViewById<TextView>(ViewIds.tvSubmit).text = "Start"
    }

    /**
     * Initialized during construction, before onCreate runs, so it is already non-null when
     * onCreate registers it on the seek bar.
     */
    private val seekListener = object : OnSeekChangeListener {

        override fun onSeeking(params: SeekParams?) {

        }

        override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {

        }

        // Called when the user stops dragging: hide the drag hint and show the smiley
        override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
            // This runs on every touch start, so later drags set the same visibility and text
            // again.
            findViewById<Group>(ViewIds.groupDrag).visibility = View.GONE
            findViewById<LottieAnimationView>(ViewIds.animationSmiley).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.tvSubmit).text = getString(R.string.submit)
        }

        override fun onProgressChanged(progress: Float) {
            findViewById<LottieAnimationView>(ViewIds.animationSmiley).apply {
                // Scales bar progress by 0.2, so progress 3 gives 0.6 and 5 gives 1.0.
                this.progress = progress * .2f
            }
        }
    }

    override fun showErrorResponse(errorResponse: ErrorResponse) {
        // Errors from the presenter are anchored to the vLine1 view.
        showErrorResponse(errorResponse, findViewById<View>(ViewIds.vLine1))
    }

    override fun showErrorMessage(message: Int) {
        showTopErrorToast(getString(message), findViewById<View>(ViewIds.vLine1))
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.ivClose -> {
                onBackPressed()
            }

            R.id.tvSubmit -> {

                // If either id is missing the submit is dropped with no request and no message.
                val programId = programId ?: return
                val surveyId = surveyId ?: return
                // Sends the seek bar's current integer progress, with an empty string as the third
                // argument.
                presenter.submitSurvey(
                    programId,
                    findViewById<IndicatorSeekBar>(ViewIds.seekBarTwo).progress,
                    "",
                    surveyId
                )
            }
        }
    }

    /**
     * The message text is never shown; this callback only routes to the player with the extras
     * saved in onCreate.
     */
    override fun showMessage(message: String) {
        val intent = Intent()
        intent.setClass(this, PlayerMainActivity::class.java)
        intent.putExtra("program_id", programId)
        if (openedFromHome) {
            intent.putExtra("Opened HomeScreen", "home")
        }
        if(hideMiniPlayer)
        {
            intent.putExtra("dont-show_mini_player",true)

        }

        intent.putExtra("day_position", dayPosition)
        intent.putExtra("background_image",backgroundImage)
        if(!TextUtils.isEmpty(homeFlag)) {
            intent.putExtra("home", "home")
        }

        // The value is forwarded only when it contains a character other than a digit.
        if(!TextUtils.isDigitsOnly(singleAudioPlay))
        {
            intent.putExtra("single_audio_play", singleAudioPlay)
        }
        startActivity(intent)
        // Finishing after startActivity removes this screen from the back stack, so going back
        // from the player skips it.
        finish()
    }

    override fun onStart() {
        super.onStart()
        // attachView runs on every onStart, but detachView runs only once, in onDestroy.
        presenter.attachView(this)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun showProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.GONE
    }

    private fun trackOpenedEvent() {
        val analytics = JSONObject()
        // The event carries only the time this screen was opened.
        analytics.put("Opened At", getCurrentDateTime())
        logEvent("Opened StartSurveyScreen", analytics)
    }
}
