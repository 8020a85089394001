/*
 * Screen where the user replaces their password by entering the old one, a new one and a
 * confirmation. The window is set up for Explode content transitions before super.onCreate. Then
 * the layout slides in and the injected ChangePasswordPresenter is attached. submitPasswordChange
 * checks the three fields locally and calls the presenter only when every check passes. Results
 * return through the ChangePasswordView callbacks, and success leaves the screen through
 * onBackPressed, which plays the exit transition.
 */
package co.prirovex.mobile.view.change_password

import android.os.Bundle
import android.transition.Explode
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ScrollView

import app.injection.base.BaseActivity
import app.presenter.password.ChangePasswordPresenter
import app.presenter.password.ChangePasswordView

import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ErrorResponse

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_change_password.*

import org.json.JSONObject

/**
 * user change password
 */
class ChangePasswordActivity : BaseActivity(), ChangePasswordView {

    override fun showErrorMessage(errorResId: Int) {
        showTopErrorToast(getString(errorResId), etNewPassword)
    }

    override fun showErrorResponse(errorResponse: ErrorResponse) =
        this.showErrorResponse(errorResponse, etNewPassword)

    @Inject
    lateinit var presenter: ChangePasswordPresenter

    public override fun onCreate(savedInstanceState: Bundle?) {

        // Content transitions must be requested before the content is set.
        window.requestFeature(android.view.Window.FEATURE_CONTENT_TRANSITIONS)
        // Explode is used both when this window enters and when it exits, so
        // supportFinishAfterTransition plays it on the way out.
        window.enterTransition = Explode()
        window.exitTransition = Explode()

        super.onCreate(savedInstanceState)

        trackScreenOpened()

        setContentView(R.layout.activity_change_password)

        // One bottom_up animation instance slides in the background and the form together.
        val animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up)
        val hiddenPanel = findViewById<ImageView>(R.id.ivBackground)
        hiddenPanel.startAnimation(animation)
        hiddenPanel.visibility = View.VISIBLE

        val hiddenPanel2 = findViewById<ScrollView>(R.id.scrollView)
        hiddenPanel2.startAnimation(animation)
        hiddenPanel2.visibility = View.VISIBLE
        presenter.attachView(this)
    }

    /**
     * Shows the server message if there is one, then leaves through onBackPressed so the exit
     * transition plays.
     */
    override fun onPasswordChanged(commonResponse: CommonResponse) {
        commonResponse.result?.message?.let {
            showSuccessToast(it)
        }
        onBackPressed()
    }

    fun trackScreenOpened() {

        // Log analytics event.
        logEvent("Opened ChangePasswordScreen", JSONObject().apply {
            put("Opened At", getCurrentDateTime())
        })

    }

    override fun onBackPressed() {
        supportFinishAfterTransition()
        super.onBackPressed()
    }

    fun onClick(view: View) {
        when (view.id) {
            // The back icon takes the same transition-aware path as the system back button.
            R.id.ivBack -> onBackPressed()
            R.id.tvResetPassword -> submitPasswordChange()
        }
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    /**
     * The checks run in order and only the first failure is reported. For example, old "abc123"
     * with new and confirm both "abc12" passes the blank, match and same-as-old checks, then fails
     * the length check because 5 < 6.
     */
    fun submitPasswordChange() {
        if (etOldPassword.text.isBlank())
            showTopErrorToast(getString(R.string.val_old_password), vLine1)
        else if (etNewPassword.text.isBlank())
            showTopErrorToast(getString(R.string.val_new_password), etOldPassword)
        else if (etConfirmPassword.text.isBlank()) {
            showTopErrorToast(getString(R.string.val_confirm_password), etOldPassword)
        } else if (etNewPassword.text.toString() != etConfirmPassword.text.toString()) {
            showTopErrorToast(getString(R.string.val_password_doesnt_match), etOldPassword)
        } else if (etOldPassword.text.toString() == etNewPassword.text.toString()) {
            showTopErrorToast(getString(R.string.val_old_new_password), etOldPassword)
        } else if (etNewPassword.text.toString().trim().length < 6) {
            showTopErrorToast(getString(R.string.val_pass_min_character), vLine1)
        } else
            presenter.changePassword(
                etOldPassword.text.toString(),
                etNewPassword.text.toString(),
                etConfirmPassword.text.toString()
            )

    }
}
