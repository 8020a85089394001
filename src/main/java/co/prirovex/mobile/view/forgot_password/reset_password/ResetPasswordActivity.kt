/*
 * Collects a one-time code typed into four single-box fields and sends it to the presenter for
 * checking, either for registration/login sign-in by phone or for a forgot-password request keyed
 * by email or by phone. The intent extras read in onCreate fill the lateinit identity fields.
 * Later steps pick their branch with `::field.isInitialized` checks rather than flags.
 * FieldTextWatcher moves focus between the boxes and starts verification once all four are filled.
 * The presenter then reports back through the PasswordView callbacks, which route to the next
 * screen or show error dialogs. tokenPending ties a temporary token written during the phone-edit
 * dialog to its later removal on error or profile update.
 */
package co.prirovex.mobile.view.forgot_password.reset_password

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.injection.base.BaseActivity
import app.dialog.CustomDialog
import app.injection.resetpassword.PasswordPresenterImpl
import app.injection.resetpassword.PasswordView
import app.util.hideKeyboard
import app.util.toBitmap

import co.prirovex.mobile.R
import co.prirovex.mobile.data.MobileNumberCheckResponse
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.ProfileDetailsModel
import co.prirovex.mobile.data.model.RegistrationResult
import co.prirovex.mobile.data.model.UpdateProfileRequest
import co.prirovex.mobile.data.model.UpdateProfileRequestData
import co.prirovex.mobile.data.model.UserProfileResponse
import co.prirovex.mobile.view.awards.AwardsActivity
import co.prirovex.mobile.view.countryCodeSelection.CountryCodeSelectionActivity
import co.prirovex.mobile.view.home.HomeScreenActivity
import co.prirovex.mobile.view.login.LoginActivity
import co.prirovex.mobile.view.reminder.ReminderActivity
import co.prirovex.mobile.view.resetPasswordFinalStep.ResetPasswordFinalStepActivity

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView

import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_reset_password.*

import org.json.JSONObject

import timber.log.Timber

/**
 * Passed as `customDialogResult` to each CustomDialog it shows, and implements PasswordView so
 * presenter results arrive through the overridden callbacks below.
 */
class ResetPasswordActivity : BaseActivity(),CustomDialog.ResultListener, PasswordView {

    /**
     * Receives every network request made here; it is attached to this view in onStart and
     * detached in onDestroy.
     */
    lateinit var presenter: PasswordPresenterImpl
    /**
     * Set only when the intent carries "email". In that case none of the phone-related extras are
     * read, so email and the phone fields are never both initialized from the intent.
     */
    lateinit var email: String
    lateinit var mobileNumber: String
    lateinit var mySharedPref: MySharedPref
    /**
     * Set by a tap on tvLoginNow or by a successful password reset; onResult navigates to login
     * only while this is true.
     */
    private var goToLogin = false
    lateinit var countryCode: String
    lateinit var comingFrom: String
    /**
     * Compared with "back" and "home" in onRegistrationOtpVerified to choose the screen opened
     * after a registration code is verified.
     */
    lateinit var back: String
    /**
     * Only tested for null: a missing "isSignUpFlow" extra switches the screen to the email-style
     * resend layout.
     */
    private var isSignUpFlow:String? = null
    /**
     * Created in onCreate and replaced by a fresh dialog on each tvEdit tap; onActivityResult
     * writes the picked country code into whichever instance is current.
     */
    lateinit var dialog: MaterialDialog
    /**
     * True while `mySharedPref.token` holds the dummy token copied in by the edit dialog.
     * showErrorMessage, showErrorResponse and onProfileUpdated reset it and blank the token.
     */
    private var tokenPending = false

    /**
     * Gives all four code boxes the filled green background once at start; after that,
     * focusListener restyles a box only when its focus changes.
     */
    private fun resetOtpBackgrounds()
    {
        etOTP1.background = resources.getDrawable(R.drawable.circle_deep_green_filled)
        etOTP2.background = resources.getDrawable(R.drawable.circle_deep_green_filled)
        etOTP3.background = resources.getDrawable(R.drawable.circle_deep_green_filled)
        etOTP4.background = resources.getDrawable(R.drawable.circle_deep_green_filled)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackOpenedScreen()
        setContentView(R.layout.activity_reset_password)
        dialog= MaterialDialog(this)
        // The email extra decides the flow: with it, the phone, back, country code, source and
        // sign-up extras are skipped; without it, each is copied only if present, and the heading
        // switches to phone verification.
        intent?.getStringExtra("email")?.let {
            email = it
        } ?: run {

            intent?.getStringExtra("phone_number")?.let {
                mobileNumber = it
            }
            intent?.getStringExtra("back")?.let {
                back = it
            }
            intent?.getStringExtra("country_code")?.let {
                countryCode = it
            }
            intent?.getStringExtra("coming_from")?.let {
                comingFrom = it
            }
            intent?.getStringExtra("isSignUpFlow")?.let {
                isSignUpFlow = it
            }
            tvLoginHeading.text = getString(R.string.verify_phone_number)
        }
        // Email flows, and any phone flow without an "isSignUpFlow" extra, hide the phone number
        // line and edit link and show the email resend link instead of tvResendCode.
        if (::email.isInitialized || isSignUpFlow==null){
            tvPhoneNumber.visibility=View.INVISIBLE
            tvResendCode.visibility=View.GONE
            tvResendCodeEmail.visibility=View.VISIBLE
            tvEdit.visibility= View.GONE

        }
        // Appends the destination to the sent-code message. For countryCode "91" and mobileNumber
        // "5550100", the second line reads "+91 5550100" in quotes. If only the number is present,
        // just the closing quote is added.
        var otpHasBeenSentText = getString(R.string.otp_has_been_Sent)
        if (::countryCode.isInitialized) {
            otpHasBeenSentText="${otpHasBeenSentText}\n\"+${countryCode} "
        }
        if (::mobileNumber.isInitialized) {
            otpHasBeenSentText="${otpHasBeenSentText}${mobileNumber}\""
        }

        tvPhoneNumber.text =  otpHasBeenSentText

        // Each box shares focusListener, and each gets its own FieldTextWatcher, which also
        // installs a key listener on that box.
        etOTP1.onFocusChangeListener = focusListener
        etOTP2.onFocusChangeListener = focusListener
        etOTP3.onFocusChangeListener = focusListener
        etOTP4.onFocusChangeListener = focusListener

        etOTP1.addTextChangedListener(FieldTextWatcher(etOTP1))
        etOTP2.addTextChangedListener(FieldTextWatcher(etOTP2))
        etOTP3.addTextChangedListener(FieldTextWatcher(etOTP3))
        etOTP4.addTextChangedListener(FieldTextWatcher(etOTP4))

        resetOtpBackgrounds()

        clParent.requestFocus()

        // The arrow icon is tinted white, and the button starts disabled at alpha 128 of 255.
        // updateButtonState raises it to 255 once both password fields have text.
        val icEnabled: Drawable? = getDrawable(R.drawable.ic_arrow_right)
        icEnabled?.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP)
        tvResetPassword.setCompoundDrawablesWithIntrinsicBounds(null, null, icEnabled, null)
        tvResetPassword.background.alpha = 128
        tvResetPassword.isEnabled = false

        // The same watcher class serves the password fields; afterTextChanged tells them apart by
        // view id.
        etPassword.addTextChangedListener(FieldTextWatcher(etPassword))
        etConfirmPassword.addTextChangedListener(FieldTextWatcher(etConfirmPassword))

        // Bold and 1.15× size cover the text from index 23 to the end. The resource string must be
        // at least 23 characters long, or setSpan throws.
        val location = getString(R.string.login_in_remember_password)
        val stringBuilder = SpannableString(location)
        stringBuilder.setSpan(StyleSpan(Typeface.BOLD), 23, stringBuilder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        stringBuilder.setSpan (RelativeSizeSpan(1.15f), 23, stringBuilder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvLoginNow.text = stringBuilder

    }

    /**
     * Logs the opening event with the current time through logEvent; it runs before
     * setContentView, so it needs no views.
     */
    private fun trackOpenedScreen() {
        val jsonObject = JSONObject()
        jsonObject.put("Opened At", getCurrentDateTime())
        logEvent("Opened OTPValidationScreen",jsonObject)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    /**
     * The result text is ignored; the only effect is navigation to login when goToLogin is set.
     */
    override fun onResult(result: String) {
        if (goToLogin) {
            navigateToLogin()
        }
    }

    /**
     * Compares trimmed text, so "abc " matches "abc", and two empty fields also count as matching.
     */
    private fun passwordsMatch(): Boolean {
        val newPassword = etPassword.text.toString().trim()
        val confirmPassword = etConfirmPassword.text.toString().trim()
        return newPassword == confirmPassword
    }

    /**
     * CLEAR_TOP with NEW_TASK brings up the login screen, and this activity finishes either way.
     */
    private fun navigateToLogin() {
        val intent = Intent(this, LoginActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
        finish()
    }


    /**
     * Joins the four boxes in order. "1","2","3","4" gives "1234", and an empty box adds nothing,
     * so a partly filled code comes out shorter.
     */
    private fun getOtp(): String {

        val otp1 = etOTP1.text.toString()
        val otp2 = etOTP2.text.toString()
        val otp3 = etOTP3.text.toString()
        val otp4 = etOTP4.text.toString()
        return otp1 + otp2 + otp3 + otp4

    }

    /**
     * One instance is created per field. Its init block replaces any OnKeyListener already set on
     * that field, so the last watcher added to a view owns its key handling.
     */
    inner class FieldTextWatcher(val view: EditText) : TextWatcher {
        private var keyListener: View.OnKeyListener
        init {
            // Delete on an empty OTP field moves focus back to the previous one
            keyListener= View.OnKeyListener { view, keyCode, keyEvent ->
                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                    // Acts only on key-down of Delete in an empty, focused box. It moves focus one
                    // box back and returns true to consume the key. Delete in an empty etOTP1 is
                    // consumed with no move, and any key in a non-empty box falls through for
                    // normal editing.
                    if (this.view.text.isEmpty()) {
                        if (this.view.hasFocus() && keyCode == KeyEvent.KEYCODE_DEL) {
                            when (view.id) {
                                R.id.etOTP2 -> {
                                    etOTP1.requestFocus()
                                }
                                R.id.etOTP3 -> {
                                    etOTP2.requestFocus()
                                }
                                R.id.etOTP4 -> {
                                    etOTP3.requestFocus()
                                }
                            }
                            true
                        } else false
                    } else false
                } else false
            }

            view.setOnKeyListener(keyListener)
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            // Required empty implementation due to TextWatcher.
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            // Required empty implementation due to TextWatcher.
        }

        /**
         * For boxes 1 to 3, a length of 1 advances focus. Box 2 or 3 steps back on any other
         * length, including a null editable. Box 4 only steps back when it is emptied.
         */
        override fun afterTextChanged(editable: Editable?) {
            val length = editable?.length
            when (view.id) {
                R.id.etOTP1 -> {
                    if (length == 1) {
                        etOTP2.requestFocus()
                    }
                }
                R.id.etOTP2 -> {
                    if (length == 1) {
                        etOTP3.requestFocus()
                    } else {
                        etOTP1.requestFocus()
                    }
                }
                R.id.etOTP3 -> {
                    if (length == 1) {
                        etOTP4.requestFocus()
                    } else {
                        etOTP2.requestFocus()
                    }
                }
                R.id.etOTP4 -> {
                    if (length == 0) {
                        etOTP3.requestFocus()
                    }
                }
                // Password edits update the button only after ivDone is shown, which onOtpVerified
                // does.
                R.id.etPassword -> {
                    if (ivDone.visibility==View.VISIBLE) {
                        updateButtonState()
                    }
                }
                R.id.etConfirmPassword -> {
                    if (ivDone.visibility==View.VISIBLE) {
                        updateButtonState()
                    }
                }
            }

            // `or` and `and` are plain Boolean infix functions, so every hasFocus and isNotEmpty
            // call runs. This check follows every field's change, password fields included, but
            // passes only while some code box has focus.
            val hasOtpFieldFocus = etOTP1.hasFocus() or etOTP2.hasFocus() or etOTP3.hasFocus()
                    .or(etOTP4.hasFocus())
            val otpComplete =
                etOTP1.text.toString().isNotEmpty() and etOTP2.text.toString().isNotEmpty()
                    .and(etOTP3.text.toString().isNotEmpty())
                    .and(etOTP4.text.toString().isNotEmpty())

            // Verification starts on any change that leaves all four boxes filled while one is
            // focused. Replacing a digit in a full code therefore sends another request.
            if (hasOtpFieldFocus and otpComplete) {
                hideKeyboard(etOTP4)
                // Registration and LOGIN_CHOOSE sources use verifyRegOtp and need mobileNumber and
                // countryCode set. Other sources try email first, then the phone pair, and send
                // nothing if neither is set.
                if (this@ResetPasswordActivity::comingFrom.isInitialized && (comingFrom == "registration" || comingFrom=="LOGIN_CHOOSE")){
                    presenter.verifyRegOtp(getOtp(), mobileNumber, countryCode)

                }
                else {
                    if (this@ResetPasswordActivity::email.isInitialized) {
                        presenter.verifyForgotOtp(email, getOtp(), null, null)
                    } else if (this@ResetPasswordActivity::mobileNumber.isInitialized && this@ResetPasswordActivity::countryCode.isInitialized ){
                        presenter.verifyForgotOtp(null, getOtp(), mobileNumber, countryCode)
                    }
                }
            }

        }

    }

    /**
     * Only emptiness is tested, without trimming, so a field holding just spaces still enables the
     * button.
     */
    private fun updateButtonState(){
        if (etConfirmPassword.text.isNotEmpty() && etPassword.text.isNotEmpty())
        {
            tvResetPassword.isEnabled = true
            tvResetPassword.background.alpha = 255
        } else {
            tvResetPassword.isEnabled = false
            tvResetPassword.background.alpha = 128
        }
    }

    /**
     * Dispatches taps by view id; tvLoginNow reuses the onResult path by setting goToLogin first.
     */
    fun onClick(view: View)
    {
        when(view.id) {
            R.id.tvLoginNow ->{
                goToLogin = true
                onResult("")
            }
            R.id.tvEdit->{

                // Builds a non-cancelable phone edit dialog from dialog_update_phone_number, whose
                // phone input has the id etEmail.
                dialog = MaterialDialog(this)
                dialog.customView(R.layout.dialog_update_phone_number, scrollable = true, noVerticalPadding = true)
                dialog.getCustomView()
                // cancelable is called with false exactly as shown on the dialog.
                dialog.cancelable(false)

                val etCountryCode = dialog.findViewById<EditText>(R.id.etCountryCode)
                val etPhoneNumber = dialog.findViewById<EditText>(R.id.etEmail)
                // The code field cannot take focus, so a tap opens the country picker with request
                // code 11. onActivityResult fills the field from the picker's "country_code"
                // extra.
                etCountryCode.isFocusable = false
                etCountryCode.isClickable = true
                if (::countryCode.isInitialized) {
                    etCountryCode.setText(countryCode)
                }
                if (::mobileNumber.isInitialized) {
                    etPhoneNumber.setText(mobileNumber)
                }
                etCountryCode.setOnClickListener {
                    val intent = Intent(this, CountryCodeSelectionActivity::class.java)
                    startActivityForResult(intent, 11)
                }
                dialog.findViewById<TextView>(R.id.tvUpdate).setOnClickListener {
                    if (validateFields(etCountryCode, etPhoneNumber)) {
                        // The country code is trimmed and loses every "+", so "+91" is sent as
                        // "91". The positional nulls leave the other profile fields unset.
                        val updateProfileRequestData = UpdateProfileRequestData(
                            null,
                            null,
                            countryCode = etCountryCode.text.toString().trim().replace("+",""),
                            null,
                            null,
                            null,
                            null,
                            mobileNumber = etPhoneNumber.text.toString().trim()
                        )
                        // Registration updates the profile with the new number. If no token is
                        // stored, the dummy token is copied in first and tokenPending is set, so a
                        // later error or profile response blanks it again.
                        if (::comingFrom.isInitialized && comingFrom == "registration") {
                            val updateProfileRequest = UpdateProfileRequest(updateProfileRequestData)
                            val dummyToken = mySharedPref.token
                            if (dummyToken.isNullOrEmpty()){
                                tokenPending = true
                                mySharedPref.token =mySharedPref.dummyToken
                            }
                            presenter.updateRegistrationProfile(
                                updateProfileRequest

                            )
                        } else {
                            // This local countryCode shadows the property inside the else block;
                            // the property itself is assigned after the branch.
                            val number = etPhoneNumber.text.toString().trim()
                            val countryCode = etCountryCode.text.toString().trim()
                            presenter.sendOTP(null, number, countryCode.replace("+",""))
                        }
                        // The stored number and code change as soon as the request starts, before
                        // any response. The label shows the code as typed ("+91" stays "+91"),
                        // while the field keeps "91".
                        mobileNumber = etPhoneNumber.text.toString().trim()
                        countryCode = etCountryCode.text.toString().trim().replace("+","")

                        var otpHasBeenSentText = "${getString(R.string.otp_has_been_Sent)}"
                        otpHasBeenSentText += "\n\"${etCountryCode.text.toString()}"
                        otpHasBeenSentText += " ${etPhoneNumber.text.toString()}\""
                        tvPhoneNumber.text = otpHasBeenSentText
                        dialog.dismiss()
                    }
                }
                dialog.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                    dialog.dismiss()
                }
                dialog.show()
            }
            R.id.tvResetPassword -> {

                // A mismatch shows an error dialog, whose result does nothing unless goToLogin is
                // already set. A match sends a reset request only in the email flow; phone flows
                // take no action here.
                if (!passwordsMatch()) {
                    CustomDialog(
                        this,
                        R.drawable.ic_change_password,
                        getString(R.string.error_password_not_matching),
                        getString(R.string.error_password_not_matching_description),
                        getString(R.string.try_again),
                        backgroundBitmap = toBitmap(clParent), customDialogResult = this
                    ).show()

                } else {
                    if (::email.isInitialized) {

                        val password = etPassword.text.toString().trim()
                        val confirmPassword = etConfirmPassword.text.toString().trim()
                        presenter.resetPassword(
                            email,getOtp(),  password, confirmPassword,mobileNumber,countryCode
                        )
                    }
                }

            }
            // Registration and LOGIN_CHOOSE sources log a resend event tagged "registration" or
            // "login" and call resendOtp. Other flows request a new code by email, or by the
            // stored phone number and code.
            R.id.tvResendCode,R.id.tvResendCodeEmail -> {
                if (::comingFrom.isInitialized && (comingFrom == "registration" || comingFrom=="LOGIN_CHOOSE" )){
                    val jsonObject=JSONObject()
                    if (comingFrom=="registration"){
                        jsonObject.put("platform","android")
                        jsonObject.put("provider","email")
                        jsonObject.put("flow","registration")
                    }
                    else{
                        jsonObject.put("platform","android")
                        jsonObject.put("provider","email")
                        jsonObject.put("flow","login")
                    }
                    logEvent("Resend OTP",jsonObject)
                    presenter.resendOtp(mobileNumber, countryCode)
                }
                else {
                    if (::email.isInitialized) {
                        presenter.sendOTP(email,null,null)
                    } else {
                        presenter.sendOTP(null, mobileNumber, countryCode)
                    }
                }
            }
            R.id.ivBack ->{
                finish()
            }
        }
    }

    /**
     * Ignored while finishing or when result is null. Routes are tried in order: back=="back"
     * opens home with profile extras, back=="home" opens home, and LOGIN_CHOOSE returns to login.
     * Only the last path stores the session.
     */
    override fun onRegistrationOtpVerified(registrationResponse: UserProfileResponse) {
        if (isFinishing){
            return
        }
            if (registrationResponse.result!=null){
                if (::back.isInitialized && back == "back") {
                        if (::mobileNumber.isInitialized) {
                            mySharedPref.mobileNumber=mobileNumber
                        }
                        val userEmail = registrationResponse.result.email ?: ""
                        // A non-null country code from the response overwrites the stored one
                        // before it is added to the home intent.
                        registrationResponse.result.countryCode?.let {
                            countryCode = it
                        }
                        val userName =
                            registrationResponse.result.profile?.name ?: ""
                        val dateOfBirth =
                            registrationResponse.result.profile?.dob ?: ""
                        val gender =
                            registrationResponse.result.profile?.gender ?: ""

                        val newIntent = Intent(
                            this,
                            HomeScreenActivity::class.java
                        )
                        // Empty profile values are left out, so the receiving screen sees the
                        // extra as absent rather than as an empty string.
                        if (userName.isNotEmpty())
                            newIntent.putExtra("username", userName)
                        if (userEmail.isNotEmpty())
                            newIntent.putExtra("email", userEmail)
                        if (dateOfBirth.isNotEmpty())
                            newIntent.putExtra("date_of_birth", dateOfBirth)
                        if (::mobileNumber.isInitialized) {
                            newIntent.putExtra("phone_number", mobileNumber)
                        }
                        if (::countryCode.isInitialized) {
                            newIntent.putExtra("country_code", countryCode)
                        }
                        if (gender.isNotEmpty())
                            newIntent.putExtra("gender", gender)

                        newIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        newIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT

                        startActivity(newIntent)
                        return
                }
            // Both home routes return without finishing, so this screen stays in the back stack
            // below home.
            if (::back.isInitialized && back == "home") {
                startActivity(Intent(this, HomeScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                return
            }
                // Sends the phone number and a "+"-free country code back to login as "data" and
                // "country_code", then finishes.
                if (::comingFrom.isInitialized && comingFrom == "LOGIN_CHOOSE") {
                    val intent = Intent(this, LoginActivity::class.java)
                            .putExtra("coming_from","phone_number")
                           .putExtra("data",mobileNumber)
                            .putExtra("country_code", countryCode.replace("+", ""))
                    startActivity(intent)
                    finish()
                    return
                }
                // Only ever sets the subscription flag to true; an inactive or missing
                // subscription leaves the stored flag as it was.
                val subscriptionDetails = registrationResponse.result.subscriptionDetails
                if (subscriptionDetails != null) {
                    if (subscriptionDetails.isSubscriptionActive) {
                        if (!mySharedPref.isMySubscriptionActive) {
                            mySharedPref.isMySubscriptionActive = true
                        }
                    }
                }
                registrationResponse.result.id?.let {
                    mySharedPref.userId = it
                }
                registrationResponse.result.profile?.name?.let {
                    mySharedPref.name = it
                }
                // Clears the referral token, stores the session token, and saves the profile
                // through dbHelper before logging the login event.
                mySharedPref.referToken=null
                mySharedPref.token=registrationResponse.result.token
                dbHelper.saveProfileInformation(registrationResponse.result)
                mySharedPref.token = registrationResponse.result.token
                val jsonObject=JSONObject()
                jsonObject.put("platform","android")
                jsonObject.put("provider","email")
                logEvent("Login",jsonObject)
                // A non-empty badge list on a non-first login opens the awards screen with the
                // badges as JSON. Otherwise navigateAfterLogin chooses the reminder or home
                // screen, and this screen then finishes.
                if (registrationResponse.result.badges?.isNotEmpty() == true && !registrationResponse.result.isFirstLoggedIn){
                    if (!registrationResponse.result.badges.isNullOrEmpty()) {
                        val intent = Intent(this, AwardsActivity::class.java)
                        intent.putExtra("data", Gson().toJson(registrationResponse.result.badges))
                        startActivity(intent)
                    } else {
                        navigateAfterLogin(registrationResponse.result)
                    }
                } else
                navigateAfterLogin(registrationResponse.result)
                finish()
            }
    }

    /**
     * A null or empty sosOfTheDayReminder clears isReminderScreenSet and opens the reminder
     * screen; any value opens home.
     */
    fun navigateAfterLogin(result: RegistrationResult) {
        if (result.sosOfTheDayReminder.isNullOrEmpty()) {
            mySharedPref.isReminderScreenSet = false
            startActivity(Intent(this, ReminderActivity::class.java))
        } else {
            startActivity(Intent(this, HomeScreenActivity::class.java))
        }
        finish()
    }

    override fun showProgress() {
        progress.visibility=View.VISIBLE
    }

    /**
     * Shows a success dialog only when the response text is non-null; goToLogin is unchanged, so
     * dismissing it stays here.
     */
    override fun onForgotOtpSent(response: String?) {
        response?.let {
            CustomDialog(
                this,
                R.drawable.ic_success_popup,
                getString(R.string.new_code_sent),
                it,
                getString(R.string.ok_success),
                backgroundBitmap = toBitmap(clParent), customDialogResult = this
            ).show()
        }
    }

    /**
     * goToLogin is set after the dialog is built, so the dialog's result reaches onResult and
     * moves to login.
     */
    override fun onPasswordReset(response: String?) {
        response?.let {
            CustomDialog(this, R.drawable.ic_success_popup, getString(R.string.password_accepted),it, getString(R.string.login),backgroundBitmap = toBitmap(clParent), customDialogResult = this).show()
            goToLogin = true
        }
    }

    /**
     * Initialized as a property during construction, so it is already set when onCreate assigns
     * it, despite appearing lower in the class. Focus gives a box the green background, white text
     * and elevation 16; losing focus gives white, slate text and elevation 0. The cast assumes it
     * is attached only to EditText views.
     */
    private val focusListener: View.OnFocusChangeListener = object : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            Timber.d("HasFocus = %b", hasFocus)
            if (v != null) {
                val editText: EditText = v as EditText
                if (hasFocus) {
                    editText.background = resources.getDrawable(R.drawable.circle_deep_green_filled)
                    editText.setTextColor(ContextCompat.getColor(this@ResetPasswordActivity, R.color.white))
                    editText.elevation=16f
                } else {
                    editText.setTextColor(ContextCompat.getColor(this@ResetPasswordActivity, R.color.slate))
                    editText.background = resources.getDrawable(R.drawable.circle_white_filled)
                    editText.elevation=0f
                }
            }
        }
    }

    /**
     * Undoes any pending dummy token before showing the message toast anchored at vLine1.
     */
    override fun showErrorMessage(errorMessage: Int) {
        if (tokenPending){
            tokenPending=false
            mySharedPref.token=""
        }

        val message = getString(errorMessage)
        showTopErrorToast(message, vLine1)
    }

    /**
     * A pending dummy token is cleared first. An InputValidationException whose first error
     * contains "OTP is invalid", ignoring case, shows the wrong-code dialog with the server text.
     * Any other typed error with a non-empty list shows the generic send-failed dialog, and
     * responses without type or errors go to the base handler.
     */
    override fun showErrorResponse(response: ErrorResponse) {
        if (tokenPending){
            tokenPending=false
            mySharedPref.token=""
        }
        if (response!=null && response.error!=null) {
            if (response.error.type != null && response.error.errors != null && response.error.errors.isNotEmpty()) {
                if ("InputValidationException".contentEquals(response.error.type)) {
                    if (response.error.errors[0].toUpperCase().contains("OTP is invalid".toUpperCase())) {
                        CustomDialog(
                            this, R.drawable.ic_cancel_popup, getString(R.string.error_wrong_code),
                            response.error.errors[0], getString(R.string.try_again),
                            backgroundBitmap = toBitmap(clParent), customDialogResult = this
                        ).show()
                    } else {
                        CustomDialog(
                            this, R.drawable.ic_cancel_popup, "OTP send failed!",
                            "Please verify your number.", getString(R.string.try_again),
                            backgroundBitmap = toBitmap(clParent), customDialogResult = this
                        ).show()
                    }

                } else {
                    CustomDialog(
                        this, R.drawable.ic_cancel_popup, "OTP send failed!",
                        "Please verify your number.", getString(R.string.try_again),
                        backgroundBitmap = toBitmap(clParent), customDialogResult = this
                    ).show()
                }
            }
            else {
                showErrorResponse(response, vLine1)
            }
        } else {
            showErrorResponse(response, vLine1)
        }
    }

    /**
     * Clears the dummy token once the registration profile update returns; if the activity is
     * finishing, it returns first and tokenPending stays set.
     */
    override fun onProfileUpdated(profileDetails: ProfileDetailsModel) {
        if (isFinishing)
            return
        if (tokenPending){
            tokenPending=false
            mySharedPref.token=""
        }
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    /**
     * Shows the response message in a success dialog only when one is present.
     */
    override fun onMobileNumberChecked(mobileNumberCheckResponse: MobileNumberCheckResponse) {
        if (isFinishing)
            return
        val message = mobileNumberCheckResponse.result?.message
        message?.let {
            CustomDialog(
                this,
                R.drawable.ic_success_popup,
                getString(R.string.new_code_sent),
                it,
                getString(R.string.ok_success),
                backgroundBitmap = toBitmap(clParent), customDialogResult = this
            ).show()
        }
    }

    /**
     * Disables the code boxes, enables the password fields and shows ivDone. It then opens the
     * final reset step with the joined code, by email or by phone and country code, and finishes.
     * With neither identity set, it only finishes.
     */
    override fun onOtpVerified(response: String?) {
        tvResendHeading.text = getString(R.string.code_confirmed)
        tvResendCode.visibility = View.INVISIBLE
        ivDone.visibility = View.VISIBLE
        etPassword.requestFocus()
        hideKeyboard(etPassword)
        etOTP1.isEnabled = false
        etOTP2.isEnabled = false
        etOTP3.isEnabled = false
        etOTP4.isEnabled = false

        etPassword.isEnabled = true
        etConfirmPassword.isEnabled = true

        if (::email.isInitialized) {
            val intent = Intent(this, ResetPasswordFinalStepActivity::class.java)
            intent.putExtra("email",email).putExtra("otp",getOtp())
            startActivity(intent)
        } else if (::mobileNumber.isInitialized && ::countryCode.isInitialized) {
            val intent = Intent(this, ResetPasswordFinalStepActivity::class.java)
            intent.putExtra("phone_number", mobileNumber)
            intent.putExtra("country_code", countryCode)
            intent.putExtra("otp",getOtp())
            startActivity(intent)
        }
        finish()
    }

    /**
     * Checks only that the fields are non-empty, without trimming. A phone value of spaces passes
     * here but is sent as an empty string after trimming.
     */
    private fun validateFields(etCountryCode: EditText, etPhoneNumber: EditText)
            : Boolean
    {
        if (etCountryCode.text.toString().isEmpty()) {
            showErrorToast(getString(R.string.val_country_code))
            return false
        }
        if (etPhoneNumber.text.toString().isEmpty())
        {
            showErrorToast(getString(R.string.val_phone_number))
            return false
        }
        return true
    }

    /**
     * Lets code outside this class set the flag that the error and profile callbacks later clear.
     */
    fun setTokenPending(boolean: Boolean){
        tokenPending=boolean
    }

    /**
     * Reacts only to request code 11 with data. It copies the picked "country_code" into the
     * current dialog's field, and any exception is caught and printed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode === 11 && data!=null) {
            try {
                if (data.hasExtra("country_code")) {
                    dialog.findViewById<EditText>(R.id.etCountryCode).setText(
                        data.getStringExtra("country_code")
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}
