/*
 * Collects a rating from a slider and a free-text review after a session, sends them through the
 * injected presenter, and routes the user onward based on the response. onCreate reads ids,
 * origin, redirect target, heading and button text from the launching intent. The submit click
 * picks the program or the meditation submit call according to comingFrom. The presenter answers
 * through the ElteVikView callbacks, and showElteVikResult then opens AwardsActivity, shows a
 * CustomDialog that later calls onResult, or finishes. Routing reads shared flags on
 * MySOSApplication (programHandled, meditationHandled, audioReady, running), and some of them are
 * cleared here.
 */
package co.prirovex.mobile.view.end_survey

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.ViewIds
import app.injection.base.BaseActivity
import app.dialog.CustomDialog
import app.eltevik.ElteVikPresenterImpl
import app.eltevik.ElteVikView
import app.util.toBitmap
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.ElteVikSubmitResponseData
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.view.awards.AwardsActivity
import co.prirovex.mobile.view.home.HomeScreenActivity
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.warkiz.widget.IndicatorSeekBar
import javax.inject.Inject
import org.json.JSONObject
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

/**
 * Implements CustomDialog.ResultListener so the thank-you dialog built in showElteVikResult can
 * pass this activity as its listener and call onResult when it closes.
 */
class ElteVikActivity : BaseActivity(), ElteVikView, CustomDialog.ResultListener {

    @Inject
    lateinit var presenter: ElteVikPresenterImpl

    @Inject
    lateinit var mySharedPref: MySharedPref

    /**
     * Both programId and surveyId must be non-null for a submit click to send anything.
     */
    var programId: String? = null
    var surveyId: String? = null
    /**
     * The empty default is replaced by whatever getStringExtra returns, so it can become null.
     * Only the exact value "program" takes the program submit path.
     */
    var comingFrom: String? = ""
    /**
     * Forwarded to AwardsActivity only when it is non-null.
     */
    var redirectTo: String? = null
    var title: String? = null
    /**
     * Used as the dialog button label and forwarded to AwardsActivity. The !! in showElteVikResult
     * relies on onCreate having set it.
     */
    var goToButtonText: String? = null
    /**
     * Stays false unless the meditation submit path runs.
     */
    var isGeneralSurvey: Boolean = false
    var surveyData: ElteVikSubmitResponseData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreenOpened()
        setContentView(R.layout.activity_survey_rating)

        presenter.attachView(this)

        if (intent != null) {
            val isBackView: Boolean = intent.hasExtra("back")
            programId = intent.getStringExtra("program_id")
            surveyId = intent.getStringExtra("survey_id")
            val previousPosition: Int = intent.getIntExtra("day_position", 1)
            comingFrom = intent.getStringExtra("coming_from")
            redirectTo = intent.getStringExtra("redirect_to")
            title = intent.getStringExtra("title")
            // Falls back to the go_to_meditations string when the extra is absent.
            goToButtonText =
                intent.getStringExtra("go_to_button")
                    ?: getString(R.string.go_to_meditations)
        }else{
            finish()
        }
        // A null title leaves the heading empty, because TextView shows null text as an empty
        // string.
        findViewById<TextView>(ViewIds.tvHeading).text = title
        // Used together with the raw input type set below, so the keyboard shows a Done action
        // instead of an Enter key.
        findViewById<EditText>(ViewIds.etTellUsSomething).imeOptions = EditorInfo.IME_ACTION_DONE
        findViewById<EditText>(ViewIds.etTellUsSomething).setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Starting value that matches a slider value of 3 under the 0.2 scaling in
        // seekBarListener.
        findViewById<LottieAnimationView>(ViewIds.animationSmiley).progress = 0.6f
        findViewById<IndicatorSeekBar>(ViewIds.seekBarTwo).onSeekChangeListener = seekBarListener

    }

    /**
     * Logs an analytics event for opening this screen.
     */
    fun trackScreenOpened() {
        val obj = JSONObject()
        obj.put("Opened At", getCurrentDateTime())
        // The event carries one property, the time the screen was opened, taken from
        // getCurrentDateTime.
        logEvent("Opened ElteVikScreen", obj)
    }

    /**
     * Dispatches on view id: the close icon acts like Back, and submit sends the rating.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivClose -> {
                onBackPressed()
            }
            R.id.tvSubmit -> {
                // If either id is missing, the submit click does nothing, with no message and no
                // request.
                if (programId != null && surveyId != null) {
                    if (comingFrom == "program") {
                        // The rating is the slider's progress at the moment of the click; the
                        // review is the text as typed.
                        val rating = findViewById<IndicatorSeekBar>(ViewIds.seekBarTwo).progress
                        val review = findViewById<EditText>(ViewIds.etTellUsSomething).text.toString()
                        presenter.submitElteVik(programId!!, rating, review, surveyId!!)
                    } else {
                        // Set before the request so showElteVikResult can tell a general survey
                        // from a program one when the response comes back.
                        isGeneralSurvey = true
                        val rating = findViewById<IndicatorSeekBar>(ViewIds.seekBarTwo).progress
                        val review = findViewById<EditText>(ViewIds.etTellUsSomething).text.toString()
                        presenter.submitMeditationElteVik(programId!!, rating, review, surveyId!!)
                    }
                }
            }
        }
    }

    /**
     * Keeps the smiley animation in step with the slider.
     */
    val seekBarListener = object : OnSeekChangeListener {
        override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {}
        override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {}
        override fun onSeeking(seekParams: SeekParams?) {}
        override fun onProgressChanged(progress: Float) {
            // Scales the slider value into the 0–1 range that Lottie progress uses. For example, 5
            // gives 1.0 (the end of the animation) and 1 gives 0.2.
            findViewById<LottieAnimationView>(ViewIds.animationSmiley).progress = progress * 0.2f
        }
    }

    override fun showProgress() {
        // Shows the loading overlay while the presenter's request is running.
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.GONE
    }

    override fun showErrorMessage(errorMessage: Int) {
        // Turns the string resource id into text and shows it as a toast anchored to the heading
        // view.
        showTopErrorToast(getString(errorMessage), findViewById<TextView>(ViewIds.tvHeading))
    }

    override fun showErrorResponse(errorResponse: ErrorResponse) {
        // Hands off to the BaseActivity overload, using the heading as the anchor view.
        showErrorResponse(errorResponse, findViewById<TextView>(ViewIds.tvHeading))
    }

    override fun showElteVikResult(elteVik: ElteVikSubmitResponseData) {
        // Kept so that onResult, called after the dialog closes, can still reach the
        // assigned badge.
        this.surveyData = elteVik
        val assignedBadge = elteVik.result?.assignedBadge
        // The badge screen is opened only for a new badge and only when neither programHandled
        // nor meditationHandled is set; otherwise the badge is not shown here and the result is handled
        // below.
        if (elteVik.result?.assignedBadge != null && assignedBadge?.isNewBadge == true && !MySOSApplication.programHandled && !MySOSApplication.meditationHandled) {
            val intent = Intent(this, AwardsActivity::class.java)
            intent.putExtra("badge_data", Gson().toJson(assignedBadge))
            intent.putExtra("go_to_button", goToButtonText)
            if (redirectTo != null) {
                intent.putExtra("redirect_to", redirectTo)
            }
            // dont_close is passed as true together with the badge JSON, button text and optional
            // redirect.
            intent.putExtra("dont_close", true)
            startActivity(intent)
            // Finished so that Back from the awards screen does not return to this survey.
            finish()
        } else {
            // This check is reached with no new badge to show, or with one of the handled flags
            // set.
            if (isGeneralSurvey || MySOSApplication.programHandled || MySOSApplication.meditationHandled) {
                // The thank-you dialog appears only for a general survey with no audio ready; its
                // result arrives later in onResult, which is why surveyData is stored first.
                if (isGeneralSurvey && !MySOSApplication.meditationHandled) {
                    CustomDialog(
                        this,
                        R.drawable.ic_success_popup,
                        getString(R.string.thank_you),
                        getString(R.string.end_survey_description),
                        goToButtonText!!,
                        null,
                        findViewById<ConstraintLayout>(ViewIds.clParent).toBitmap(),
                        this
                    ).show()
                } else {
                    // For a program survey, or when meditationHandled is set, the screen closes
                    // and background video is turned off. closeProgramProgress is set only when
                    // the survey was not a general one.
                    finish()
                    MySOSApplication.backgroundVideo = false
                    if (!isGeneralSurvey)
                        mySharedPref.closeProgramProgress = true
                }
                // Returns here so the finish() at the end of the method does not run for the
                // dialog case.
                return
            } else {
                finish()
            }
        }
        // Reached after the AwardsActivity branch and after the finish() in the nested else. Both
        // paths end by closing this activity.
        finish()
    }

    /**
     * Runs when the thank-you dialog closes.
     */
    override fun onResult(result: String) {
        // When programHandled or meditationHandled is set, the user returns to the existing home
        // screen instead of the badge or redirect flow, and the scene and background video flags
        // are cleared.
        if (MySOSApplication.programHandled || MySOSApplication.meditationHandled) {
            // Marks program progress to be closed before the home screen is brought back to the
            // front.
            mySharedPref.closeProgramProgress = true
            val intent = Intent()
            intent.setClass(this, HomeScreenActivity::class.java)
            // The same three flags are used on every HomeScreenActivity launch in this method.
            // They reuse an existing home instance and drop the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
            MySOSApplication.sceneLoaded = false
            MySOSApplication.backgroundVideo = false
        } else {
            // surveyData is normally set, because showElteVikResult stores it before showing the
            // dialog. The null branch applies the same audioReady/running routing.
            if (surveyData != null) {
                val result = this.surveyData!!.result
                val assignedBadge1 = result?.assignedBadge
                // Both result and its assignedBadge must exist to take the badge-aware path.
                // Otherwise the routing at intent3 applies.
                if (result != null && assignedBadge1 != null) {
                    // A new badge sends the user to AwardsActivity with the same extras as in
                    // showElteVikResult, so the awards screen gets the same button text and
                    // redirect in both flows.
                    if (assignedBadge1.isNewBadge) {
                        val intent = Intent(this, AwardsActivity::class.java)
                        intent.putExtra("badge_data", Gson().toJson(assignedBadge1))
                        intent.putExtra("go_to_button", goToButtonText)
                        if (redirectTo != null) {
                            intent.putExtra("redirect_to", redirectTo)
                        }
                        intent.putExtra("dont_close", true)
                        startActivity(intent)
                        finish()
                        return
                    } else {
                        val intent = Intent()
                        // audioReady takes priority over running. Each redirect resets
                        // audioReady and returns without finishing this activity; CLEAR_TOP
                        // removes it because it sits above the home screen.
                        if (MySOSApplication.audioReady) {
                            intent.setClass(this, HomeScreenActivity::class.java)
                            intent.putExtra("redirect_to", "meditation")
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            startActivity(intent)
                            MySOSApplication.audioReady = false
                            return
                        } else if (MySOSApplication.running) {
                            intent.setClass(this, HomeScreenActivity::class.java)
                            intent.putExtra("redirect_to", "program")
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            startActivity(intent)
                            MySOSApplication.audioReady = false
                            return
                        } else {
                            // Neither flag is set, so the screen simply closes.
                            finish()
                        }
                    }
                    // Reached after finish() in the branch above. The same
                    // audioReady/running checks run again, so a redirect can still be
                    // started after finishing.
                    val intent2 = Intent()
                    // In this duplicate check, both flags are normally already false, so it
                    // usually ends in finish().
                    if (MySOSApplication.audioReady) {
                        intent2.setClass(this, HomeScreenActivity::class.java)
                        intent2.putExtra("redirect_to", "meditation")
                        intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        startActivity(intent2)
                        MySOSApplication.audioReady = false
                        return
                    } else if (MySOSApplication.running) {
                        intent2.setClass(this, HomeScreenActivity::class.java)
                        intent2.putExtra("redirect_to", "program")
                        intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        startActivity(intent2)
                        MySOSApplication.audioReady = false
                        return
                    } else {
                        finish()
                    }
                } else {
                    // Covers a response with no result or no assigned badge. Routing depends only
                    // on audioReady and running.
                    val intent3 = Intent()
                    if (MySOSApplication.audioReady) {
                        intent3.setClass(this, HomeScreenActivity::class.java)
                        intent3.putExtra("redirect_to", "meditation")
                        intent3.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        startActivity(intent3)
                        MySOSApplication.audioReady = false
                        return
                    } else if (MySOSApplication.running) {
                        intent3.setClass(this, HomeScreenActivity::class.java)
                        intent3.putExtra("redirect_to", "program")
                        intent3.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        startActivity(intent3)
                        MySOSApplication.audioReady = false
                        return
                    } else {
                        finish()
                    }
                }
            } else {
                // Reached when onResult runs with no stored response. Same meditation → program →
                // finish order as above.
                val intent4 = Intent()
                if (MySOSApplication.audioReady) {
                    intent4.setClass(this, HomeScreenActivity::class.java)
                    intent4.putExtra("redirect_to", "meditation")
                    intent4.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    startActivity(intent4)
                    MySOSApplication.audioReady = false
                    return
                } else if (MySOSApplication.running) {
                    intent4.setClass(this, HomeScreenActivity::class.java)
                    intent4.putExtra("redirect_to", "program")
                    intent4.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    startActivity(intent4)
                    MySOSApplication.audioReady = false
                    return
                } else {
                    finish()
                }
            }
        }
    }


}
