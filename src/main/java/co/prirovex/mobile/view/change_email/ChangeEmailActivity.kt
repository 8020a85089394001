/*
 * Screen where the user types a new email address and asks for a one-time code to be sent to it.
 * After the layout and entry animation are set up, the activity attaches itself to the injected
 * EmailOtpPresenter. The send button checks the address before handing it to the presenter.
 * Progress, errors and success come back through the OtpView callbacks, and success moves on to
 * UpdateEmailActivity with the address.
 */
package co.prirovex.mobile.view.change_email

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ScrollView

import app.injection.base.BaseActivity
import app.otp.EmailOtpPresenter
import app.otp.OtpView
import app.util.isValidEmail

import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.view.update_email.UpdateEmailActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_change_email.*

import org.json.JSONObject

class ChangeEmailActivity : BaseActivity(), OtpView {


    @Inject
    lateinit var presenter: EmailOtpPresenter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        trackScreenOpened()

        setContentView(R.layout.activity_change_email)

        // One bottom_up animation instance drives both the background image and the scroll view,
        // so they slide in together.
        val animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up)
        val hiddenPanel = findViewById<ImageView>(R.id.ivBackground)
        hiddenPanel.startAnimation(animation)
        hiddenPanel.visibility = View.VISIBLE

        val hiddenPanel2 = findViewById<ScrollView>(R.id.scrollView)
        hiddenPanel2.startAnimation(animation)
        hiddenPanel2.visibility = View.VISIBLE
        // The presenter is attached only after setContentView, so the callbacks below can reach
        // the synthetic views such as progress and etEmail.
        presenter.attachView(this)
    }

    fun trackScreenOpened() {

        // Log analytics event.
        logEvent("Opened ChangeEmailScreen", JSONObject().apply {
            put("Opened At", getCurrentDateTime())
        })
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> finish()
            R.id.tvSendCode -> submitEmail()
        }
    }

    fun submitEmail() {
        // The non-short-circuit or runs isValidEmail even when the text is blank. Either failure
        // shows the invalid-email toast anchored at vLine1.
        if (etEmail.text.toString().isBlank() or !etEmail.isValidEmail())
            showTopErrorToast(getString(R.string.error_invalid_email), vLine1)
        else
            presenter.sendOtpToEmail(etEmail.text.toString())
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun showErrorMessage(errorResId: Int) {
        showTopErrorToast(getString(errorResId), etEmail)
    }

    override fun showErrorResponse(errorResponse: ErrorResponse) {
        this.showErrorResponse(errorResponse, etEmail)
    }

    /**
     * The server message, when present, is shown in the error toast style. This activity is not
     * finished, so going back from UpdateEmailActivity returns here.
     */
    override fun onOtpSent(commonResponse: CommonResponse) {
        commonResponse.result?.message?.let {
            showTopErrorToast(it, etEmail)
        }
        // The address is passed trimmed under the "email" extra, while the check and the presenter
        // used the untrimmed text.
        startActivity(
            Intent(this, UpdateEmailActivity::class.java).putExtra(
                "email",
                etEmail.text.toString().trim()
            )
        )
        // Zero animation resources suppress the window animation into the next screen.
        overridePendingTransition(0, 0)
    }


}
