/*
 * Validates the e-mail or phone login form and sends it through the presenter. Its callbacks
 * either hand an unverified phone number to the OTP screen or store the returned session and move
 * on to the next screen. The phone path needs phoneVerified, which is set only when the screen is
 * reopened with a number and cleared when the country code changes; until then, pressing login
 * asks the presenter to check the number instead of logging in. After a login, saveSession writes
 * the profile and session flags before the next screen starts in a fresh task.
 */
package co.prirovex.mobile.view.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.injection.base.BaseActivity
import app.injection.login.LoginPresenter
import app.injection.login.SignUpView
import app.util.isValidEmail
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MobileNumberCheckResponse
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.database.DBHelper
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.RegistrationResult
import co.prirovex.mobile.data.model.UserProfileResponse
import co.prirovex.mobile.view.awards.AwardsActivity
import co.prirovex.mobile.view.countryCodeSelection.CountryCodeSelectionActivity
import co.prirovex.mobile.view.forgot_password.reset_password.ResetPasswordActivity
import co.prirovex.mobile.view.forgot_password.send_link.ForgotPasswordActivity
import co.prirovex.mobile.view.home.HomeScreenActivity
import co.prirovex.mobile.view.reminder.ReminderActivity
import co.prirovex.mobile.view.sign_up.RegistrationActivity
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_login.*
import org.json.JSONObject
import javax.inject.Inject

/**
 * Log in with e-mail or phone number and password. A phone number that has not been confirmed on
 * this screen is first verified by OTP in ResetPasswordActivity, which comes back here with the
 * number filled in ("coming_from" = "phone_number").
 */
class LoginActivity : BaseActivity(), SignUpView {

    /**
     * Stores the returned profile in the local database during saveSession.
     */
    @Inject
    lateinit var dbHelper3: DBHelper

    @Inject
    lateinit var mySharedPref: MySharedPref

    @Inject
    lateinit var presenter: LoginPresenter

    /**
     * Chooses which fields login() validates and sends. Change it only through setPhoneMode, which
     * also swaps the visible inputs and the tab selection.
     */
    private var phoneMode = false

    /**
     * True once the phone number came back from OTP verification.
     */
    private var phoneVerified = false

    private var comingFrom: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreenOpened()
        setContentView(R.layout.activity_login)
        presenter.attachView(this)

        comingFrom = intent?.getStringExtra("coming_from")
        // Opened from inside the app (e.g. the intro's profile page): it can be closed.
        ivBack.visibility = if (comingFrom != null) View.VISIBLE else View.GONE

        when (comingFrom) {
            "email" -> {
                setPhoneMode(false)
                etEmail.setText(intent.getStringExtra("data"))
            }
            "phone_number" -> {
                setPhoneMode(true)
                etPhoneNumber.setText(intent.getStringExtra("data"))
                // Normalised to one leading plus: "44" and "+44" both show as "+44".
                intent.getStringExtra("country_code")?.let { etCountryCode.setText("+" + it.replace("+", "")) }
                // A phone_number start without a number still leaves the OTP check required.
                phoneVerified = !intent.getStringExtra("data").isNullOrEmpty()
            }
            else -> setPhoneMode(false)
        }

        ivBack.setOnClickListener(clickListener)
        tvEmailTab.setOnClickListener(clickListener)
        tvPhoneTab.setOnClickListener(clickListener)
        etCountryCode.setOnClickListener(clickListener)
        tvForgotPassword.setOnClickListener(clickListener)
        tvLogin.setOnClickListener(clickListener)
        tvSignUp.setOnClickListener(clickListener)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 11 is the request code used when the country picker is opened from the country code
        // field.
        if (requestCode == 11 && data != null && data.hasExtra("country_code")) {
            etCountryCode.setText(data.getStringExtra("country_code"))
            // A new country code makes it a different number, so the next login goes through the
            // OTP check again.
            phoneVerified = false
        }
    }

    private fun setPhoneMode(phone: Boolean) {
        phoneMode = phone
        etEmail.visibility = if (phone) View.GONE else View.VISIBLE
        etCountryCode.visibility = if (phone) View.VISIBLE else View.GONE
        etPhoneNumber.visibility = if (phone) View.VISIBLE else View.GONE
        tvEmailTab.isSelected = !phone
        tvPhoneTab.isSelected = phone
    }

    private val clickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.ivBack -> onBackPressed()
            R.id.tvEmailTab -> setPhoneMode(false)
            R.id.tvPhoneTab -> setPhoneMode(true)
            R.id.etCountryCode -> startActivityForResult(Intent(this, CountryCodeSelectionActivity::class.java), 11)
            R.id.tvForgotPassword -> startActivity(Intent(this, ForgotPasswordActivity::class.java))
            R.id.tvSignUp -> {
                startActivity(Intent(this, RegistrationActivity::class.java))
                trackEvent2("Login Sign Up Tapped")
            }
            R.id.tvLogin -> {
                hideKeyboard()
                login()
            }
        }
    }

    /**
     * Strips every plus, so "+44 " gives "44"; an empty field gives "" and fails validation in
     * login().
     */
    private fun getCountryCode() = etCountryCode.text.toString().trim().replace("+", "")

    private fun login() {
        val password = etPassword.text.toString().trim()
        if (phoneMode) {
            val phone = etPhoneNumber.text.toString().trim()
            val countryCode = getCountryCode()
            // Checks run in order and the first failing one wins. An unverified number goes to the
            // OTP check before the password is looked at, so a filled-in password is not sent yet.
            when {
                TextUtils.isEmpty(countryCode) -> showErrorToast(getString(R.string.val_country_code))
                TextUtils.isEmpty(phone) -> showErrorToast(getString(R.string.val_phone_number))
                !phoneVerified -> presenter.verifyMobileNumber(phone, countryCode)
                TextUtils.isEmpty(password) -> showErrorToast(getString(R.string.error_enter_password))
                else -> presenter.loginUser("", password, null, countryCode, phone)
            }
        } else {
            // Only the e-mail field is read here; anything left in the hidden phone fields is
            // ignored.
            when {
                TextUtils.isEmpty(etEmail.text.toString().trim()) -> showErrorToast(getString(R.string.val_email))
                !etEmail.isValidEmail() -> showErrorToast(getString(R.string.val_email_proper))
                TextUtils.isEmpty(password) -> showErrorToast(getString(R.string.error_enter_password))
                else -> presenter.loginUser(etEmail.text.toString().trim(), password, null, "", "")
            }
        }
    }

    override fun onMobileNumberChecked(response: MobileNumberCheckResponse) {
        // Same hand-off as the chooser screen: the OTP screen gets the trimmed number and the
        // country code without its plus.
        startActivity(Intent(this, ResetPasswordActivity::class.java)
            .putExtra("phone_number", etPhoneNumber.text.toString().trim())
            .putExtra("country_code", getCountryCode())
            .putExtra("coming_from", "LOGIN_CHOOSE"))
    }

    override fun onLoginSuccess(response: UserProfileResponse) {
        val result = response.result
        // Without a result nothing is stored and the user stays on this screen.
        if (result == null) {
            showErrorMessage(R.string.error_unknown)
            return
        }
        // The session is stored first, so the next screen already finds the token and profile.
        saveSession(result)

        val properties = JSONObject()
        properties.put("platform", "android")
        properties.put("provider", if (phoneMode) "phone_number" else "email")
        logEvent("Login", properties)

        // Order matters: badges on any login but the first take precedence over the reminder
        // check, so a user with badges and no reminder still sees the awards. isReminderScreenSet
        // records which of the other two paths was taken.
        val intent = if (!result.badges.isNullOrEmpty() && !result.isFirstLoggedIn) {
            Intent(this, AwardsActivity::class.java).putExtra("data", Gson().toJson(result.badges))
        } else if (result.sosOfTheDayReminder.isNullOrEmpty()) {
            mySharedPref.isReminderScreenSet = false
            Intent(this, ReminderActivity::class.java)
        } else {
            mySharedPref.isReminderScreenSet = true
            Intent(this, HomeScreenActivity::class.java)
        }
        // Nothing of the guest or logged-out session stays behind the new screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Same session data as the sign-up and OTP screens store.
     */
    private fun saveSession(result: RegistrationResult) {
        dbHelper3.saveProfileInformation(result)
        result.id?.let { mySharedPref.userId = it }
        result.profile?.name?.let { mySharedPref.name = it }
        result.email?.let { mySharedPref.email = it }
        result.mobileNumber?.let { mySharedPref.mobileNumber = it }
        mySharedPref.referToken = null
        mySharedPref.token = result.token
        mySharedPref.isGuestUser = false
        mySharedPref.showIntroSecond = false
        mySharedPref.showIntroThird = false
        mySharedPref.isOnboardingShown = true
        mySharedPref.isShowDailyPowerUp = false
        result.subscriptionDetails?.let {
            // Only ever switches the stored subscription on; an inactive subscription in the
            // response leaves an active local flag as it is.
            if (it.isSubscriptionActive && !mySharedPref.isMySubscriptionActive) {
                mySharedPref.isMySubscriptionActive = true
            }
        }
    }

    override fun onSignUpSuccess(response: UserProfileResponse) {
    }

    override fun onRegistered(registrationResult: RegistrationResult) {
    }

    private fun trackScreenOpened() {
        val properties = JSONObject()
        properties.put("Opened At", getCurrentDateTime())
        logEvent("Opened LoginScreen", properties)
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
