/*
 * Offers e-mail login, phone login and sign-up. E-mail opens LoginActivity in e-mail mode, while a
 * phone number is validated here and checked by the presenter, whose success callback passes the
 * number and the country code without its plus to the OTP screen. The country code comes back from
 * the picker through onActivityResult with request code 11. The login and sign-up callbacks are
 * empty because this screen only asks for the number check.
 */
package co.prirovex.mobile.view.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.injection.base.BaseActivity
import app.injection.login.LoginPresenter
import app.injection.login.SignUpView
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MobileNumberCheckResponse
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.RegistrationResult
import co.prirovex.mobile.data.model.UserProfileResponse
import co.prirovex.mobile.view.countryCodeSelection.CountryCodeSelectionActivity
import co.prirovex.mobile.view.forgot_password.reset_password.ResetPasswordActivity
import co.prirovex.mobile.view.sign_up.RegistrationActivity
import kotlinx.android.synthetic.main.activity_login_choose.*
import org.json.JSONObject
import javax.inject.Inject

/**
 * The chooser after the onboarding carousel: log in with e-mail, log in with a phone number
 * (verified by OTP first, then the password on LoginActivity) or sign up.
 */
class LoginChooseActivity : BaseActivity(), SignUpView {

    @Inject
    lateinit var presenter: LoginPresenter

    @Inject
    lateinit var sharedPref: MySharedPref

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreenOpened()
        setContentView(R.layout.activity_login_choose)
        presenter.attachView(this)

        tvLoginEmail.setOnClickListener(clickListener)
        etCountryCode.setOnClickListener(clickListener)
        tvLoginPhone.setOnClickListener(clickListener)
        tvSignUp.setOnClickListener(clickListener)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data or without country_code leaves the field as it was.
        if (requestCode == 11 && data != null && data.hasExtra("country_code")) {
            etCountryCode.setText(data.getStringExtra("country_code"))
        }
    }

    /**
     * "+44" becomes "44"; the presenter and the OTP screen both get the code without the plus.
     */
    private fun getCountryCode() = etCountryCode.text.toString().trim().replace("+", "")

    private val clickListener = View.OnClickListener { view ->
        when (view.id) {
            // No data extra is sent, so LoginActivity starts with an empty e-mail field.
            R.id.tvLoginEmail -> startActivity(Intent(this, LoginActivity::class.java).putExtra("coming_from", "email"))
            R.id.etCountryCode -> startActivityForResult(Intent(this, CountryCodeSelectionActivity::class.java), 11)
            R.id.tvLoginPhone -> {
                hideKeyboard()
                val phone = etPhoneNumber.text.toString().trim()
                // The country code is checked before the number; only when both are filled in is
                // the number sent for checking, and onMobileNumberChecked continues from there.
                when {
                    TextUtils.isEmpty(getCountryCode()) -> showErrorToast(getString(R.string.val_country_code))
                    TextUtils.isEmpty(phone) -> showErrorToast(getString(R.string.val_phone_number))
                    else -> presenter.verifyMobileNumber(phone, getCountryCode())
                }
            }
            R.id.tvSignUp -> startActivity(Intent(this, RegistrationActivity::class.java))
        }
    }

    override fun onMobileNumberChecked(response: MobileNumberCheckResponse) {
        // The fields are read again when the callback runs, so edits made while the check was
        // running are what the OTP screen receives.
        startActivity(Intent(this, ResetPasswordActivity::class.java)
            .putExtra("phone_number", etPhoneNumber.text.toString().trim())
            .putExtra("country_code", getCountryCode())
            .putExtra("coming_from", "LOGIN_CHOOSE"))
    }

    override fun onSignUpSuccess(response: UserProfileResponse) {
    }

    override fun onRegistered(registrationResult: RegistrationResult) {
    }

    override fun onLoginSuccess(response: UserProfileResponse) {
    }

    private fun trackScreenOpened() {
        val properties = JSONObject()
        properties.put("Opened At", getCurrentDateTime())
        logEvent("Opened LoginChooseScreen", properties)
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun showErrorMessage(errorMessage: Int) {
        showErrorToast(getString(errorMessage))
    }

    override fun showErrorResponse(error: ErrorResponse) {
        showErrorResponse(error, clParent)
    }
}
