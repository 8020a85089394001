/*
 * Lets the user rate an item on a seek bar and submit that rating through the injected presenter.
 * The caller passes the item id and a coming_from kind in the intent, and onCreate stores them.
 * The submit tap uses that kind to pick the request type and sends the seek bar's current
 * progress. Moving the seek bar drives the smiley animation's progress. The presenter reports back
 * through onRated, which returns RESULT_OK, or through the error callbacks, which leave the screen
 * open; closing or pressing back returns RESULT_CANCELED.
 */
package co.prirovex.mobile.view.rating

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.resources.ViewIds
import app.injection.base.BaseActivity
import app.presenter.rating.RatingPresenter
import app.presenter.rating.RatingView
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.RateMeditationRequest
import co.prirovex.mobile.data.model.RateProgramRequest
import co.prirovex.mobile.data.model.RateToolsRequest
import com.airbnb.lottie.LottieAnimationView
import com.warkiz.widget.IndicatorSeekBar
import timber.log.Timber
import org.json.JSONObject
import javax.inject.Inject

class RatingActivity : BaseActivity(), RatingView {

    @Inject lateinit var presenter: RatingPresenter

    /**
     * Selects which rate request onClick builds; it is set from the intent in onCreate.
     */
    private var comingFrom = ""
    private var itemId = ""

    override fun showErrorMessage(@StringRes errorMessage: Int) {
        showSuccessToast(getString(errorMessage))
    }

    override fun showProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).isVisible = true
    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).isGone = true
    }

    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Handles taps on the submit and close views. On submit, a comingFrom of tools, meditations or
     * programs sends the matching request with the seek bar's progress as read at that moment; any
     * other value, including the empty default, sends nothing and leaves the screen open.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.tvSubmit -> {
                if (comingFrom == "tools"){
                    presenter.rateTools(RateToolsRequest(itemId, findViewById<IndicatorSeekBar>(ViewIds.seekBarTwo).progress))
                } else if (comingFrom == "meditations"){
                    presenter.rateMeditation(RateMeditationRequest(itemId, findViewById<IndicatorSeekBar>(ViewIds.seekBarTwo).progress))
                } else if (comingFrom == "programs"){
                    presenter.rateProgram(RateProgramRequest(itemId, findViewById<IndicatorSeekBar>(ViewIds.seekBarTwo).progress))
                }

            }
            R.id.ivClose -> onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs the screen-open event with the current time before the layout is set, so it does
        // not depend on any view.
        trackScreenOpened()
        setContentView(R.layout.activity_rating)
        presenter.attachView(this)
        if (intent != null) {
            // These extras are read once here; if the intent lacks them, comingFrom stays empty and
            // itemId carries whatever the extra returns.
            comingFrom = intent.getStringExtra("coming_from") ?: ""
            itemId = intent.getStringExtra("id")
        }
        val animationView = findViewById<LottieAnimationView>(ViewIds.animationSmiley)
        // Starts the animation at 0.60, the same value onProgressChanged would set for a seek
        // value of 3, since it scales by 0.20.
        animationView.progress = 0.60F
        val seekBar = findViewById<IndicatorSeekBar>(ViewIds.seekBarTwo)
        seekBar.setOnSeekChangeListener(seekListener)
    }

    private val seekListener = object : OnSeekChangeListener {
        // On the first drag, hides the arrow and the drag hint; nothing in this class makes them
        // visible again.
        override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
            Timber.d("Tracking Progress = %f", seekBar.progressFloat)
            findViewById<ImageView>(ViewIds.ivArrowDown).isGone = true
            findViewById<TextView>(ViewIds.tvDragLeftOrRight).isGone = true
        }

        override fun onSeeking(seekParams: SeekParams) {
            Timber.d("Progress = %f progress = %f",seekParams.progressFloat, (findViewById<LottieAnimationView>(ViewIds.animationSmiley)).progress )
        }

        // Moves the smiley animation along with the seek bar
        override fun onProgressChanged(progress: Float) {
            (findViewById<LottieAnimationView>(ViewIds.animationSmiley)).progress = progress * 0.20F
        }

        // Nothing happens when the drag ends; the rating is only read when submit is tapped.
        override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {}

    }

    private fun trackScreenOpened() {
        JSONObject().run {
            put("Opened At", getCurrentDateTime())
            logEvent("Opened RateScreen", this)
        }
    }

    override fun showErrorResponse(errorResponse: ErrorResponse) {
        showErrorsAsToast(errorResponse)
    }

    /**
     * Success path from the presenter: it shows the server message only if the response carries
     * one, then returns RESULT_OK so the caller can tell a submitted rating from a cancel.
     */
    override fun onRated(commonResponse: CommonResponse) {
        commonResponse.result?.message?.let { showSuccessToast(it) }
        setResult(RESULT_OK)
        finish()
    }

}
