/*
 * Handles the last step of a password reset. It reads the email or phone number, country code and
 * OTP from the launching Intent, checks the two password fields when the reset button is tapped,
 * and passes the values to the presenter. The presenter answers through the ResetPasswordView
 * callbacks. On success, showMessage sets resetSucceeded and shows a dialog. On failure,
 * showErrorResponse picks a dialog or falls back to the base error display. Every dialog reports
 * back to onResult, and only resetSucceeded decides whether that leads to the login screen.
 * presenter must be set by the time onCreate calls attachView, or the lateinit access throws.
 */
package co.prirovex.mobile.view.resetPasswordFinalStep

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import app.resources.ViewIds
import app.injection.base.BaseActivity
import app.dialog.CustomDialog
import app.auth.resetpassword.ResetPasswordPresenterImpl
import app.auth.resetpassword.ResetPasswordView
import app.util.toBitmap

import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.view.login.LoginActivity

import org.json.JSONObject

class ResetPasswordFinalStepActivity: BaseActivity(), ResetPasswordView, CustomDialog.ResultListener {

    lateinit var presenter: ResetPasswordPresenterImpl
    private var email: String?   = null
    private var phoneNumber: String? = null
    private var countryCode: String? = null
    /**
     * Starts as an empty string and stays that way when the Intent has no "otp" extra; it is
     * passed to resetPassword unchanged.
     */
    private var otp: String = ""
    /**
     * Only showMessage sets this. Success and error dialogs share the same listener, and this flag
     * is what tells onResult apart between them.
     */
    private var resetSucceeded: Boolean  = false


    fun sendResetPasswordEvent(){
        val jsonObject      = JSONObject()
        jsonObject.put("platform","android")
        jsonObject.put("provider","email")
        logEvent("Reset Password",jsonObject)
    }

    fun sendScreenOpenedEvent(){
        val jsonObject      = JSONObject()
        jsonObject.put("Opened At",getCurrentDateTime())
        logEvent("Opened ResetPasswordScreen",jsonObject)
    }


    override fun showErrorMessage(@StringRes errorResId: Int) {

        showTopErrorToast(getString(errorResId), findViewById<View>(ViewIds.vLine1))

    }

    override fun showMessage(message: String?) {
        // A null message shows nothing and leaves resetSucceeded false, so no navigation can
        // follow.
        message?.run {

            sendResetPasswordEvent()
            // Set before the dialog is shown, so the later button result already sees true.
            resetSucceeded = true
            CustomDialog(  this@ResetPasswordFinalStepActivity,
                        image = R.drawable.ic_success_popup,
                        title = getString(R.string.password_accepted),
                        description = message,
                        buttonText = getString(R.string.login),
                        redirectLink = null,
                        backgroundBitmap = findViewById<NestedScrollView>(ViewIds.clParent).toBitmap(),
                        customDialogResult = this@ResetPasswordFinalStepActivity
                        ).run { show() }

        }
    }

    /**
     * Every CustomDialog here passes this activity as customDialogResult, so this runs after error
     * dialogs too. The result string is ignored.
     */
    override fun onResult(result: String) {
        if(resetSucceeded) {
            navigateToLogin()
        }
    }

    override fun showProgress() {

        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.VISIBLE

    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.GONE
    }

    fun onClick(view: View){
        when(view.id){
            R.id.ivBack -> finish()
            R.id.tvResetPassword -> {

                // Checks run in order: mismatch first, then a trimmed password shorter than 6. For
                // example, "  abc12 " trims to 5 characters and is rejected. The presenter is
                // called only when both checks pass.
                if(!passwordsMatch()) {

                    CustomDialog(this,
                        image = R.drawable.ic_change_password,
                        title =getString( R.string.error_password_not_matching),
                        description = getString(R.string.error_password_not_matching_description),
                        buttonText = getString(R.string.try_again),
                        redirectLink = null,
                        customDialogResult = this@ResetPasswordFinalStepActivity,
                        backgroundBitmap = findViewById<NestedScrollView>(ViewIds.clParent).toBitmap()
                    ).run {
                        show()
                    }

                }else if(findViewById<EditText>(ViewIds.etPassword).text.toString().trim().length < 6){
                    showTopErrorToast(getString(R.string.val_pass_min_character),findViewById<View>(ViewIds.vLine1))
                }else{
                    // Both passwords are sent trimmed. email, or phoneNumber and countryCode, may
                    // be null depending on which extras the caller supplied.
                    presenter.resetPassword(email , otp , findViewById<EditText>(ViewIds.etPassword).text.toString().trim(),
                        findViewById<EditText>(ViewIds.etConfirmPassword).text.toString().trim(),phoneNumber,countryCode)
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sendScreenOpenedEvent()
        setContentView(R.layout.activity_forgot_password_final_step)
        presenter.attachView(this@ResetPasswordFinalStepActivity)
        readIntentExtras()
    }



    /**
     * Each field is overwritten only when its key is present; a missing key leaves the default
     * (null, or "" for otp).
     */
    private fun readIntentExtras() {

        if(null != intent){

            if(intent.hasExtra("email")){
                email = intent.getStringExtra("email")
            }

            if(intent.hasExtra("phone_number")){
                phoneNumber = intent.getStringExtra("phone_number")
            }

            if(intent.hasExtra("country_code")){
                countryCode = intent.getStringExtra("country_code")
            }

            if(intent.hasExtra("otp")){
                otp = intent.getStringExtra("otp")!!
            }

        }

    }

    private fun passwordsMatch(): Boolean {

        // Both fields are trimmed, then compared case-sensitively: "Abc123 " matches "Abc123" but
        // not "abc123".
        return findViewById<EditText>(ViewIds.etPassword).text.trim().toString().equals(findViewById<EditText>(ViewIds.etConfirmPassword).text.trim().toString(), ignoreCase = false)

    }

    private fun navigateToLogin() {

        // A non-empty email selects the email route. Otherwise the phone route is used, even if
        // phoneNumber is null. CLEAR_TOP drops any activities above an existing LoginActivity in
        // the task.
        if (!TextUtils.isEmpty(email)) {
            startActivity(Intent(
                this,
                LoginActivity::class.java
            ).putExtra("coming_from", "email")
                .putExtra("data", email)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
            finish()
        } else {
            startActivity(
                Intent(
                    this,
                    LoginActivity::class.java
                )
                    .putExtra("coming_from", "phone_number")
                    .putExtra("data", phoneNumber)
                    .putExtra("country_code", countryCode)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            finish()
        }

    }

    override fun showErrorResponse(errorResponse: ErrorResponse) {

        // Set once the OTP dialog is shown, so the generic dialog below is not opened as well.
        var handled = false

        errorResponse?.error?.let {error ->

            if(error.type != null && !error.errors.isNullOrEmpty()){

                // Only an InputValidationException whose first message contains "OTP is invalid",
                // ignoring case (e.g. "otp is INVALID or expired"), gets the wrong-code title.
                if("InputValidationException".contentEquals(error.type)){

                    if(error.errors[0].toUpperCase().contains("OTP is invalid".toUpperCase())){
                        handled = true
                        CustomDialog(
                            this,
                            image = R.drawable.ic_cancel_popup,
                            title = getString(R.string.error_wrong_code),
                            description = error.errors[0],
                            buttonText = getString(R.string.try_again),
                            redirectLink = null,
                            customDialogResult = this,
                            backgroundBitmap = findViewById<NestedScrollView>(ViewIds.clParent).toBitmap()
                        ).run {
                            show()
                        }
                    }

                }

                // Covers other error types and validation errors about anything other than the
                // OTP. The first message is shown under the generic title.
                if(!handled){

                    CustomDialog(
                        this,
                        image = R.drawable.ic_cancel_popup,
                        title = getString(R.string.oops),
                        description = error.errors[0],
                        buttonText = getString(R.string.try_again),
                        redirectLink = null,
                        customDialogResult = this,
                        backgroundBitmap = findViewById<NestedScrollView>(ViewIds.clParent).toBitmap()
                    ).run {
                        show()
                    }
                }

            }else{
                // Reached when type is null or the errors list is empty. The ?: branch below does
                // the same when error itself is null. Both hand off to the base overload, anchored
                // at vLine1.
                showErrorResponse(errorResponse,findViewById<View>(ViewIds.vLine1))
            }
        }?: kotlin.run {
            showErrorResponse(errorResponse,findViewById<View>(ViewIds.vLine1))
        }

    }
}
