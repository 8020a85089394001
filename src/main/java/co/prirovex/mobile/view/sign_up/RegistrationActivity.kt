/*
 * Runs the sign-up screen. It checks the form fields, sends an email or Facebook registration
 * through the injected presenter, and handles the presenter's SignUpView callbacks by showing
 * errors, opening dialogs or starting the next activity. The presenter is attached in onStart and
 * detached in onDestroy. A Facebook login stores the profile id, name, email and token in fields
 * that later callbacks and clicks read again, so fetchFacebookProfile has to run before them. The
 * dummyTokenSet flag is set by showUserProfile, and while it is set, the next showErrorResponse
 * opens the password reset screen instead of reporting the error.
 */
package co.prirovex.mobile.view.sign_up

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Patterns
import android.view.View
import android.widget.EditText

import androidx.core.content.ContextCompat

import app.injection.base.BaseActivity
import app.dialog.CustomDialog
import app.auth.signup.SignUpPresenterImpl
import app.auth.signup.SignUpView
import app.util.BlurHelper
import app.util.hideKeyboard
import app.util.isValidEmail
import app.util.toBitmap

import co.prirovex.mobile.MySOSApplication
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
import co.prirovex.mobile.view.getEmail.GetEmailActivity
import co.prirovex.mobile.view.login.LoginActivity
import co.prirovex.mobile.view.reminder.ReminderActivity

import com.appsflyer.AppsFlyerLib
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.Gson

import java.io.IOException
import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_registration.*

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class RegistrationActivity : BaseActivity(), CustomDialog.ResultListener, SignUpView {

    @Inject
    lateinit var mySharedPref: MySharedPref
    @Inject
    lateinit var presenter: SignUpPresenterImpl

    /**
     * Created anew by each loginWithFacebook call. onActivityResult creates one if a Facebook
     * login result arrives before any exists, so the lateinit is never read uninitialized there.
     */
    private lateinit var callbackManager: CallbackManager
    /**
     * Set to true by a successful showUserProfile and cleared by showMobileNumberCheck or
     * showErrorResponse. While it is true, showErrorResponse opens ResetPasswordActivity instead
     * of handling the error.
     */
    private var dummyTokenSet: Boolean = false
    /**
     * The Facebook fields below are assigned only inside the fetchFacebookProfile callback, and
     * only when the Graph response contains an "id".
     */
    private lateinit var fbToken: String
    private lateinit var fbProfileName: String
    private lateinit var fbProfileId: String
    private lateinit var fbEmailId: String
    /**
     * Starts empty. fetchFacebookProfile sets it to the profile picture address, and
     * showErrorResponse passes it as the last argument of the Facebook signUp call.
     */
    private var referralCode = ""

    /**
     * A focused field is drawn fully opaque (alpha 255 of 255) with slate text and raised; an
     * unfocused one is half transparent (128) with white text and flat. It casts the view to
     * EditText, so it may only be set on EditText fields.
     */
    private val editFocusListener: View.OnFocusChangeListener = object : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            Timber.d("HasFocus = %b", hasFocus)
            if (v != null) {
                val editText = v as EditText
                if (hasFocus) {
                    editText.background.alpha = 255 // this is to remove the alpha
                    editText.setTextColor(ContextCompat.getColor(this@RegistrationActivity, R.color.slate))
                    editText.elevation = 16f
                } else {
                    editText.setTextColor(ContextCompat.getColor(this@RegistrationActivity, R.color.white))
                    editText.background.alpha = 128 // this is to add some alpha
                    editText.elevation = 0f
                }
            }
        }
    }

    /**
     * Sends an analytics event carrying the current time as its only property.
     */
    fun trackScreenOpened() {
        val properties = JSONObject()
        properties.put("Opened At", getCurrentDateTime())
        logEvent("Opened RegistrationScreen", properties)
    }

    /**
     * The button starts at half alpha. ValidationTextWatcher sets it back to 255 once the form
     * looks complete.
     */
    fun dimSignUpButton() {
        tvSignUpNow.background.alpha = 128 // this is to add some alpha
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, so only one error toast
     * is shown. The phone field needs at least 4 characters: "123" fails and "1234" passes. The
     * password needs at least 6 characters.
     */
    fun validateForm(): Boolean {
        if (etName.text.isBlank()) {
            showTopErrorToast(getString(R.string.error_invalid_name), viewSnackBar)
            return false
        }
        if (!etEmail.isValidEmail()) {
            showTopErrorToast(getString(R.string.error_invalid_email), viewSnackBar)
            return false
        }
        if (etPhoneNumber.text.toString().isEmpty() || etPhoneNumber.text.length <= 3) {
            showTopErrorToast(getString(R.string.val_phone_number), viewSnackBar)
            return false
        }
        if (etCountryCode.text.toString().isEmpty()) {
            showTopErrorToast(getString(R.string.val_country_code), viewSnackBar)
            return false
        }
        if (etPassword.text.isEmpty()) {
            showTopErrorToast(getString(R.string.error_enter_password), viewSnackBar)
            return false
        }
        if (etPassword.text.length < 6) {
            showTopErrorToast(getString(R.string.val_min_password), viewSnackBar)
            return false
        }
        return true
    }

    /**
     * Receives the label of the button pressed in a CustomDialog and compares it,
     * case-sensitively, with localized strings. The OK label opens LoginActivity with the trimmed
     * typed email as "data".
     */
    override fun onResult(result: String) {
        if (getString(R.string.forgot_password).equals(result, false)) {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        }
        if (getString(R.string.ok).equals(result, false)) {
            startActivity(Intent(this, LoginActivity::class.java)
                .putExtra("coming_from", "email")
                .putExtra("data", etEmail.text.toString().trim()))
        }
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    /**
     * Parses the whole country asset on every call and returns the "dial_code" of the first object
     * whose "code" equals countryIso exactly; the match is case-sensitive, which is why onCreate
     * uppercases the ISO code. It returns "" when nothing matches or when parsing fails. An
     * unreadable asset gives "", which JSONArray rejects with a JSONException that this method
     * catches.
     */
    fun getDialCode(countryIso: String): String {
        try {
            val loadedJSONArray = JSONArray(readCountryCodesJson())
            for (jsonIndex in 0 until loadedJSONArray.length()) {
                val jsonObject: JSONObject = loadedJSONArray.getJSONObject(jsonIndex)
                val code: String = jsonObject.getString("code")
                if (jsonObject.getString("code") == countryIso) {
                    return jsonObject.getString("dial_code")
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * A Facebook login result is forwarded to the callbackManager, which calls the callback
     * registered in loginWithFacebook.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            if (!::callbackManager.isInitialized) {
                callbackManager = CallbackManager.Factory.create()
            }
            callbackManager.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 11 && data != null && data.hasExtra("country_code")) {
            val countryCode = data.getStringExtra("country_code")
            etCountryCode.setText(countryCode)
        }
    }

    /**
     * Dispatches on the view id. The keyboard is hidden after every click, including for ids that
     * no branch matches.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> finish()

            R.id.tvLoginNow -> onBackPressed()

            R.id.tvSignUpNow -> {
                // The email is trimmed and lowercased before sending, while the password is sent
                // exactly as typed. The null arguments are the Facebook-related values, which an
                // email sign-up does not supply.
                if (validateForm()) {
                    val referToken: String? = mySharedPref.referToken
                    val email: String = etEmail.text.toString().trim().toLowerCase()
                    val password: String = etPassword.text.toString()
                    val fullName: String = etName.text.toString()
                    val countryCode: String = etCountryCode.text.toString()
                    val phoneNumber: String = etPhoneNumber.text.toString()
                    presenter.signUp(
                        referToken,
                        null,
                        null,
                        email,
                        password,
                        fullName,
                        null,
                        countryCode,
                        phoneNumber)
                }
            }

            R.id.tvForgotPassword -> {
                startActivity(Intent(this, ForgotPasswordActivity::class.java))
            }

            R.id.tvFacebook -> {
                // Ends any current Facebook session before starting a new login.
                LoginManager.getInstance().logOut()
                loginWithFacebook()
            }

            R.id.tvDone -> {
                // Passes the Facebook id and name stored by fetchFacebookProfile, so this click is
                // meaningful only after a Facebook profile has been fetched.
                startActivity(Intent(this, GetEmailActivity::class.java)
                    .putExtra("fbProfileId", fbProfileId)
                    .putExtra("fbProfileName", fbProfileName))
            }

            R.id.ivClose -> {
                clNoEmail.visibility = View.GONE
            }

            R.id.etCountryCode -> {
                // The result comes back to onActivityResult under request code 11.
                startActivityForResult(Intent(this, CountryCodeSelectionActivity::class.java), 11)
            }
        }
        hideKeyboard(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The analytics event is logged before the layout is inflated.
        trackScreenOpened()
        setContentView(R.layout.activity_registration)

        // country code
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The SIM country code is uppercased to match the keys in the asset. If the SIM reports
        // none, the network country code is used, and the second setText leaves the final value in
        // the field.
        var countryISO = telephonyManager.simCountryIso.toUpperCase()
        etCountryCode.setText(getDialCode(countryISO))
        if (countryISO.isEmpty()) {
            countryISO = telephonyManager.networkCountryIso.toUpperCase()
        }
        etCountryCode.setText(getDialCode(countryISO))

        // The watchers are added before the intent extras are applied, so prefilled values also
        // update the icons and the button state.
        etName.addTextChangedListener(ValidationTextWatcher(etName))
        etEmail.addTextChangedListener(ValidationTextWatcher(etEmail))
        etPassword.addTextChangedListener(ValidationTextWatcher(etPassword))
        etCountryCode.addTextChangedListener(ValidationTextWatcher(etCountryCode))
        etPhoneNumber.addTextChangedListener(ValidationTextWatcher(etPhoneNumber))
        // A prefilled email or phone number is locked against editing. The country code from the
        // intent overrides the detected one but can still be changed through the picker.
        intent.let {
            if (it != null) {
                if (it.hasExtra("email")) {
                    etEmail.isEnabled = false
                    etEmail.setText(it.getStringExtra("email"))
                }

                if (it.hasExtra("phone_number")) {
                    etPhoneNumber.isEnabled = false
                    etPhoneNumber.setText(it.getStringExtra("phone_number"))
                }

                if (it.hasExtra("country_code")) {
                    etCountryCode.setText(it.getStringExtra("country_code"))
                }
            }
        }

        // Taps on the country code field open the picker through onClick instead of the keyboard,
        // because the field cannot take focus.
        etCountryCode.isFocusable = false
        etCountryCode.isClickable = true

        // set the text appearance and color of "Login Now"
        val loginString = getString(R.string.already_have_an_account_login)
        val loginSpannableText = SpannableString(loginString)
        // The spans use fixed character offsets into the string resource. Text shorter than 24
        // characters makes setSpan throw IndexOutOfBoundsException, and a different text styles
        // the wrong part.
        loginSpannableText.setSpan(StyleSpan(Typeface.BOLD), 24, loginSpannableText.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        loginSpannableText.setSpan(RelativeSizeSpan(1.15f), 24, loginSpannableText.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE)  // set size
        val watermelon = ContextCompat.getColor(this, R.color.watermelon)
        loginSpannableText.setSpan(ForegroundColorSpan(watermelon), 24, loginSpannableText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // set color
        tvLoginNow.text = loginSpannableText

        // Terms and conditions
        val tcString = getString(R.string.tc_string)
        val tcSpannableText = SpannableString(tcString)
        // Two clickable ranges, 40 to 59 and 64 to the end, open the two documents. The colour
        // spans below use offsets up to 78, so the string has to be at least that long or setSpan
        // throws.
        tcSpannableText.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openUrl("https://app.example/terms-and-conditions/",
                    "Terms & Conditions")
            }
        }, 40, 59, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        tcSpannableText.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openUrl("https://app.example/privacy-policy/", "Privacy Policy")
            }
        }, 64, tcString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        tcSpannableText.setSpan(ForegroundColorSpan(Color.parseColor("#B0E5ED")), 0, 40,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tcSpannableText.setSpan(ForegroundColorSpan(Color.parseColor("#CBEFF3")), 41, 59,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tcSpannableText.setSpan(ForegroundColorSpan(Color.parseColor("#B0E5ED")), 60, 63,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tcSpannableText.setSpan(ForegroundColorSpan(Color.parseColor("#CBEFF3")), 64, 78,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTermsAndConditions.text = tcSpannableText
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        tvTermsAndConditions.movementMethod = LinkMovementMethod.getInstance()

        // Shows the button at half alpha until the watcher decides the form is complete.
        dimSignUpButton()

        // move the focus away from the input fields
        clParent.requestFocus()

        // The arrow is tinted white here and again on every watcher pass, so it stays white
        // whatever the button state.
        val arrowRight: Drawable = this.getDrawable(R.drawable.ic_arrow_right)!!
        arrowRight.setColorFilter(ContextCompat.getColor(this, R.color.white),
            PorterDuff.Mode.SRC_ATOP)
        tvSignUpNow.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowRight, null)
    }

    /**
     * Detaches the presenter before the activity is torn down, so later presenter results are not
     * delivered to a destroyed view.
     */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * The view is attached on each onStart, so presenter callbacks can only reach a started
     * activity.
     */
    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    /**
     * Reads the asset into a buffer sized by available() and decodes it as UTF-8. It returns "" on
     * IOException, which getDialCode then treats as no match.
     */
    fun readCountryCodesJson(): String {
        val json: String
        json = try {
            val inputStream = assets.open("CountryCodes.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, charset("UTF-8"))
        } catch (ex: IOException) {
            ex.printStackTrace()
            return ""
        }
        return json
    }

    /**
     * Opens the address in a custom tab through the base activity.
     */
    fun openUrl(url: String, title: String) {
        openInCustomTab(url)
    }

    /**
     * Registers the result callback on a new CallbackManager, then starts a login that asks for
     * public_profile and email. The result travels through onActivityResult and the
     * callbackManager to onSuccess, which starts the profile request. A cancelled login does
     * nothing.
     */
    fun loginWithFacebook() {
        callbackManager = CallbackManager.Factory.create()
        val loginManager: LoginManager = LoginManager.getInstance()
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {

            public override fun onSuccess(loginResult: LoginResult?) {
                if (loginResult != null) {
                    val currentAccessToken = loginResult.accessToken
                    fetchFacebookProfile(currentAccessToken)
                }
            }

            public override fun onCancel() {
            }

            public override fun onError(exception: FacebookException?) {
                if (exception != null && exception.message != null) {
                    // Shows the exception's own message when it has one and falls back to the
                    // generic error string otherwise.
                    showTopErrorToast(exception.message!!, viewSnackBar)
                } else {
                    showTopErrorToast(getString(R.string.error_unknown), viewSnackBar)
                }
            }
        })
        LoginManager.getInstance().logInWithReadPermissions(this, listOf<String>(
            "public_profile",
            "email"))
    }

    /**
     * Requests the current user from the Graph API with id, name, first_name, last_name and email.
     * The callback runs asynchronously and does nothing unless the response contains "id".
     */
    fun fetchFacebookProfile(accessToken: AccessToken) {
        val request = GraphRequest.newMeRequest(accessToken
        ) { jsonObject, graphResponse ->
            Timber.d(jsonObject.toString())
            if (jsonObject.has("id")) {
                fbProfileId = jsonObject.getString("id")
                if (!TextUtils.isEmpty(fbProfileId)) {
                    val profilePicUrl =
                        "https://graph.facebook.com/$fbProfileId/picture?type=large"
                    referralCode = profilePicUrl
                }
                fbEmailId =
                    if (jsonObject.has("email")) jsonObject.getString("email") else String.format(
                        "%s%s",
                        fbProfileId,
                        "@facebook.com")
                fbProfileName = jsonObject.getString("name")
                fbToken = accessToken.token
                // The presenter's result comes back through showRegistration, or through
                // showErrorResponse when no account exists yet.
                presenter.loginWithFacebook(accessToken.token, jsonObject.getString("id"))
            }
        }
        val parameters = Bundle()
        parameters.putString("fields", "id, name, first_name,last_name, email")
        request.parameters = parameters
        request.executeAsync()
    }

    fun handleRegistrationResult(result: RegistrationResult?) {
        if (result != null) {
            dbHelper.saveProfileInformation(result)
            if (result.email != null && result.email!!.contains("@facebook.com")) {
                clNoEmail.visibility = View.VISIBLE
                ivBackgroundImage.setImageBitmap(BlurHelper.blurView(clParent))
                hideKeyboard(clNoEmail)
            } else {
                // Otherwise it stores the session token, logs a Facebook login and picks the next
                // screen. Badges open AwardsActivity with the badges as JSON; with no badges, an
                // empty reminder opens ReminderActivity. In every case the activity finishes.
                mySharedPref.token = result.token
                val props = JSONObject()
                props.put("platform", "android")
                props.put("provider", "facebook")
                logEvent("Login", props)
                onSaveStub(result.username, result.id, result.email)
                result.badges.let {
                    if (it != null) {
                        startActivity(Intent(this, AwardsActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("data", Gson().toJson(it)))
                    } else {
                        if (result.sosOfTheDayReminder.isNullOrEmpty()) {
                            startActivity(Intent(this, ReminderActivity::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
                        }
                    }
                }
                finish()
            }
        } else {
            // A null result is reported with the generic error message.
            showTopErrorToast(getString(R.string.error_unknown), viewSnackBar)
        }
    }

    fun onSaveStub(userName: String?, id: String?, email: String?) {

    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun showRegistration(response: RegistrationResult) {
        handleRegistrationResult(response)
    }

    /**
     * Stores the returned token as dummyToken and sets dummyTokenSet. A non-blank Facebook id
     * means the Facebook flow, which logs the registration and logs in again with the stored
     * Facebook token. Otherwise the email flow starts a mobile number check.
     */
    override fun showUserProfile(registrationResponse: UserProfileResponse) {
        if (registrationResponse.result != null) {
            mySharedPref.dummyToken = registrationResponse.result?.token
            dummyTokenSet = true
            if (::fbProfileId.isInitialized && !fbProfileId.isBlank()) {
                val props = JSONObject()
                props.put("platform", "android")
                props.put("provider", "facebook")
                logEvent("Registration", props)
                // The install campaign event is sent only when both the campaign id and the
                // campaign name are non-empty. A user_id is added only if the result has one.
                if (!TextUtils.isEmpty(MySOSApplication.campaignId) && !TextUtils.isEmpty(
                        MySOSApplication.campaignName)) {
                    val eventValues = HashMap<String, Any?>()
                    eventValues["platform"] = "android"
                    if (registrationResponse.result?.id != null) {
                        eventValues["user_id"] = registrationResponse.result?.id
                    }
                    eventValues["campaign_id"] = MySOSApplication.campaignId
                    eventValues["campaign_name"] = MySOSApplication.campaignName
                    AppsFlyerLib.getInstance()
                        .trackEvent(this@RegistrationActivity, "af_complete_registration", eventValues)
                }
                presenter.loginWithFacebook(fbToken, fbProfileId)
            } else {
                val props = JSONObject()
                props.put("platform", "android")
                props.put("provider", "email")
                logEvent("Registration", props)
                // The "+" is removed from the dial code, so "+44" is sent as "44". The result
                // arrives through showMobileNumberCheck or showErrorResponse.
                presenter.verifyMobile(etPhoneNumber.text.toString().trim(),
                    etCountryCode.text.toString().trim().replace("+", ""))
                if (!TextUtils.isEmpty(MySOSApplication.campaignId) && !TextUtils.isEmpty(
                        MySOSApplication.campaignName)) {
                    val eventValues = HashMap<String, Any?>()
                    eventValues["platform"] = "android"
                    if (registrationResponse.result?.id != null) {
                        eventValues["user_id"] = registrationResponse.result?.id
                    }
                    eventValues["campaign_id"] = MySOSApplication.campaignId
                    eventValues["campaign_name"] = MySOSApplication.campaignName
                    AppsFlyerLib.getInstance()
                        .trackEvent(this@RegistrationActivity, "af_complete_registration", eventValues)
                }
            }
        } else {
            showTopErrorToast(getString(R.string.error_unknown), viewSnackBar)
        }
    }

    override fun showErrorMessage(errorMessage: Int) {
        showTopErrorToast(getString(errorMessage), viewSnackBar)
    }

    /**
     * Clears the flag and opens the reset password screen with the phone number and the dial code
     * without "+". Nothing is started while the activity is finishing.
     */
    override fun showMobileNumberCheck(mobileNumberCheckResponse: MobileNumberCheckResponse) {
        if (!isFinishing) {
            dummyTokenSet = false
            startActivity(Intent(this, ResetPasswordActivity::class.java)
                    .putExtra("phone_number", etPhoneNumber.text.toString().trim())
                    .putExtra("country_code",
                            etCountryCode.text.toString().trim().replace("+", ""))
                    .putExtra("coming_from", "registration")
                    .putExtra("isSignUpFlow", ""))
        }
    }

    override fun showErrorResponse(response: ErrorResponse) {
        // This check comes first: after a profile result, any error from the follow-up call also
        // leads to the reset password screen.
        if (dummyTokenSet) {
            dummyTokenSet = false
            if (!isFinishing) {
                startActivity(Intent(this, ResetPasswordActivity::class.java)
                    .putExtra("phone_number", etPhoneNumber.text.toString().trim())
                    .putExtra("country_code",
                        etCountryCode.text.toString().trim().replace("+", ""))
                    .putExtra("coming_from", "registration")
                    .putExtra("isSignUpFlow", ""))
            }
            return
        } else if (response?.error?.type != null) {
            val errorResp = response.error!!
            // When no account exists for the Facebook login, an empty Facebook email shows the
            // no-email panel. Otherwise the code signs the user up with the stored Facebook id,
            // email, name and referralCode.
            if ("AccountDoesNotExistException".contentEquals(errorResp.type!!)) {
                if (fbEmailId.isEmpty()) {
                    clNoEmail.visibility = View.VISIBLE
                    ivBackgroundImage.setImageBitmap(BlurHelper.blurView(clParent))
                    hideKeyboard(clNoEmail)
                } else {
                    val referToken: String? = mySharedPref.referToken
                    presenter.signUp(referToken, null, fbProfileId, fbEmailId, null, fbProfileName,
                        false, null, null, referralCode)
                }
                return
            } else if (!errorResp.errors.isNullOrEmpty() && ("InputValidationException".contentEquals(
                    errorResp.type!!) and errorResp.errors!![0].contains(
                    "Account with this Email ID already exists"))) {
                // A duplicate email is recognised by a substring of the first validation message.
                // The dialog's OK label leads onResult to open LoginActivity.
                CustomDialog(
                    this@RegistrationActivity,
                    R.drawable.ic_cancel_popup,
                    getString(R.string.error_duplicate_email),
                    errorResp.errors!![0],
                    getString(R.string.ok),
                    null,
                    toBitmap(clParent),
                    this).show()
                return
            } else if (!errorResp.errors.isNullOrEmpty() && ("InputValidationException".contentEquals(
                    errorResp.type!!) and errorResp.errors!![0].contains(
                    "The Mobile number is already in use"))) {
                // The duplicate phone number case uses the same dialog, with its own title, and
                // also ends in LoginActivity through OK.
                CustomDialog(
                    this@RegistrationActivity,
                    R.drawable.ic_cancel_popup,
                    getString(R.string.error_duplicate_phone_number),
                    errorResp.errors!![0],
                    getString(R.string.ok),
                    null,
                    toBitmap(clParent),
                    this).show()
                return
            }
        }
        // Every other error, including unrecognised validation messages, is shown by the base
        // activity's handler.
        showErrorResponse(response, viewSnackBar)
    }

    // region TextWatcher

    inner class ValidationTextWatcher(private val targetView: EditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        /**
         * Swaps the icon of the edited field between its filled and empty versions; the phone
         * field has no icon branch. It then recomputes whether the sign-up button should be
         * enabled.
         */
        override fun afterTextChanged(s: Editable?) {
            if (targetView.id == R.id.etName) {
                if (etName.text.length > 0) {
                    etName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_person_new, 0, 0, 0)
                } else {
                    etName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile_small,
                        0,
                        0,
                        0)
                }
            } else if (targetView.id == R.id.etEmail) {
                if (etEmail.text.length > 0) {
                    etEmail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_email_dark, 0, 0, 0)
                } else {
                    etEmail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_email_light, 0, 0, 0)
                }
            } else if (targetView.id == R.id.etCountryCode) {
                if (etCountryCode.text.length > 0) {
                    etCountryCode.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_phone_dark, 0, 0, 0)
                } else {
                    etCountryCode.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_phone_number, 0, 0, 0)
                }
            } else if (targetView.id == R.id.etPassword) {
                if (etPassword.text.length > 0) {
                    etPassword.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_key_dark, 0, 0, 0)
                } else {
                    etPassword.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_light,
                        0,
                        0,
                        0)
                }
            }
            val isEnabled = etName.text.isNotBlank()
            // The form counts as complete when the name and password are non-blank and either the
            // email matches the address pattern or both the phone number and country code are
            // filled. Example: name "A", password "x", empty email, phone "5" and code "+1" enable
            // the button, but validateForm still rejects the empty email when it is tapped.
            val isFormValid =
                (isEnabled and etPassword.text.isNotBlank()) and ((etEmail.text.isNotBlank() and Patterns.EMAIL_ADDRESS.matcher(etEmail.text).matches()) || etPhoneNumber.text.isNotEmpty() && etCountryCode.text.isNotBlank())
            if (isFormValid) {
                tvSignUpNow.isEnabled = true
                tvSignUpNow.background.alpha = 255 // this is to remove the alpha
                tvSignUpNow.setTextColor(ContextCompat.getColor(this@RegistrationActivity, R.color.white))
                val arrowRight: Drawable = getDrawable(R.drawable.ic_arrow_right)!!
                arrowRight.setColorFilter(
                    ContextCompat.getColor(
                        this@RegistrationActivity,
                        R.color.white),
                    PorterDuff.Mode.SRC_ATOP)
                tvSignUpNow.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowRight, null)
            } else {
                // A disabled button does not receive clicks, so onClick cannot start a sign-up
                // until the watcher enables it again.
                tvSignUpNow.isEnabled = false
                tvSignUpNow.background.alpha = 128 // this is to add some alpha
                tvSignUpNow.setTextColor(ContextCompat.getColor(this@RegistrationActivity, R.color.white))
                val arrowRight: Drawable = getDrawable(R.drawable.ic_arrow_right)!!
                arrowRight.setColorFilter(
                    ContextCompat.getColor(
                        this@RegistrationActivity,
                        R.color.white),
                    PorterDuff.Mode.SRC_ATOP)
                tvSignUpNow.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowRight, null)
            }
        }
    }

    // endregion
}
