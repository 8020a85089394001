/*
 * Lets a user request a password reset by email or by phone number, both typed into one input
 * field. Each edit re-decides the mode: numeric text switches to phone mode and shows a
 * country-code field, while other text switches to email mode. The country code is prefilled from
 * the SIM's country through a lookup in a bundled country-codes JSON asset. The send button
 * validates the input and calls the presenter; showMessage then opens ResetPasswordActivity with
 * the same identifier. The presenter is attached in onStart and detached in onDestroy.
 */
package co.prirovex.mobile.view.forgot_password.send_link

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.injection.base.BaseActivity
import app.injection.forgotpassword.ForgotPasswordPresenter
import app.injection.forgotpassword.ForgotPasswordView
import app.resources.ViewIds
import app.util.hideKeyboard
import app.util.isValidEmail
import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.view.countryCodeSelection.CountryCodeSelectionActivity
import co.prirovex.mobile.view.forgot_password.reset_password.ResetPasswordActivity
import co.prirovex.mobile.view.login.LoginActivity
import java.io.IOException
import java.nio.charset.Charset
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ForgotPasswordActivity : BaseActivity(), ForgotPasswordView {

    @Inject lateinit var presenter: ForgotPasswordPresenter
    /**
     * Starts false, so until the watcher sees non-numeric text a send is treated as a phone
     * request. showMessage also reads it to choose which extras to pass on.
     */
    private var emailMode = false

    fun setEmailMode(emailMode: Boolean) {
        this.emailMode = emailMode
    }
    override fun showProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility =  View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility =  View.GONE

    }

    /**
     * Shows the optional message as a success toast, then opens the reset screen. The extras are
     * re-read from the fields and mirror what onClick sent: the trimmed email in email mode, or
     * the trimmed number plus the country code with its plus sign removed ("+44" becomes "44").
     */
    override fun showMessage(email: String?) {
        email?.let {
            showSuccessToast(it)
        }
        val intent = Intent(this, ResetPasswordActivity::class.java)
        if (emailMode) {
            intent.putExtra("email", findViewById<EditText>(ViewIds.etEmail).text.toString().trim())
        } else {
            intent.putExtra("phone_number", findViewById<EditText>(ViewIds.etEmail).text.toString().trim())
            intent.putExtra("country_code", findViewById<EditText>(ViewIds.etCountryCode).text.toString().trim().replace("+", ""))
        }
        startActivity(intent)
    }

    /**
     * Scans the country array in order and returns the dial_code of the first entry whose code
     * equals the argument exactly, with case mattering. It returns an empty string when there is
     * no match, when the argument is null, or when a JSONException stops the scan before a match.
     */
    fun lookupDialCode(code: String?): String {
        var dialCode = ""
        try {
            val obj = JSONArray(readCountryCodesJson())

            for (i in 0 until obj.length()) {
                val country = obj.getJSONObject(i)
                val code2 = country.getString("code")
                if (country.getString("code") == code) {
                    dialCode = country.getString("dial_code")
                    break
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return dialCode
    }
    /**
     * Request code 11 is the one used when onClick launches the country picker. The picked code
     * replaces the field text as given.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11 && data != null && data.hasExtra("country_code")) {
            findViewById<EditText>(ViewIds.etCountryCode).setText(data.getStringExtra("country_code"))
        }
    }
    /**
     * Dispatches taps by view id. For send, an empty field is rejected first. Email mode then
     * requires a valid address, and phone mode requires a non-empty country code. The presenter
     * receives null for whichever identifier is unused.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.etCountryCode -> startActivityForResult(Intent(this, CountryCodeSelectionActivity::class.java), 11)
            R.id.ivBack -> finish()
            R.id.tvLoginNow -> {
                val intent = Intent(this, LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            R.id.tvSendPassword -> {
                val controllerParam = findViewById<EditText>(ViewIds.etEmail).text.toString()

                // Whitespace-only input counts as empty here, although the email check below reads
                // the untrimmed field.
                if (controllerParam.trim().isEmpty()) {
                    showTopErrorToast(getString(R.string.val_email_phone_number), findViewById(ViewIds.viewSnackBar))
                } else {
                    if (emailMode) {
                        if (findViewById<EditText>(ViewIds.etEmail).isValidEmail()) {
                            findViewById<EditText>(ViewIds.etEmail).hideKeyboard()
                            presenter.sendPasswordResetLink(findViewById<EditText>(ViewIds.etEmail).text.toString().trim(), null, null)
                        } else {
                            showTopErrorToast(getString(R.string.error_invalid_email), findViewById<TextView>(ViewIds.tvHeading))
                        }
                    } else {
                        if (findViewById<EditText>(ViewIds.etCountryCode).text.isEmpty()) {
                            showTopErrorToast(getString(R.string.val_country_code), findViewById(ViewIds.viewSnackBar))
                        } else {
                            presenter.sendPasswordResetLink(null, findViewById<EditText>(ViewIds.etEmail).text.toString().trim(),findViewById<EditText>(ViewIds.etCountryCode).text.toString().trim().replace("+", ""))
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreenOpened()
        setContentView(R.layout.activity_forgot_password)
        // Country code editText field should disabled initially.
        findViewById<EditText>(ViewIds.etCountryCode).isFocusable = false
        findViewById<EditText>(ViewIds.etCountryCode).isClickable = true
        // Splits the text at fixed offsets: characters 0 to 22 are grey, everything from 23 to the
        // end is bold, and everything from 24 on is pink. The string must be at least 24
        // characters long or setSpan throws.
        val content = SpannableString(getString(R.string.login_in_remember_password))
        content.setSpan(StyleSpan(Typeface.BOLD), 23, content.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        content.setSpan(StyleSpan(Typeface.BOLD), 23, content.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        content.setSpan(ForegroundColorSpan(Color.parseColor("#464A61")), 0, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(ForegroundColorSpan(Color.parseColor("#FF0066")), 24, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Tints the arrow white with SRC_ATOP and places it at the end of the send button. The !!
        // throws if the drawable cannot be loaded.
        val drawable = getDrawable(R.drawable.ic_arrow_right)
        drawable!!.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP)
        findViewById<TextView>(ViewIds.tvSendPassword).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        // Prefills the country code once at creation. The watcher refills it later only when the
        // field is blank.
        fillCountryCodeFromSim()
        findViewById<EditText>(ViewIds.etEmail).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    if (editable.isEmpty()) {
                        findViewById<EditText>(ViewIds.etCountryCode).text.clear()
                        findViewById<EditText>(ViewIds.etCountryCode).visibility = View.GONE
                        findViewById<View>(ViewIds.viewVertical).visibility = View.GONE
                    } else {
                        try {
                            editable.toString().toDouble()
                            if (findViewById<EditText>(ViewIds.etCountryCode).text.isEmpty()) {
                                fillCountryCodeFromSim()
                            }
                            setEmailMode(false)
                            findViewById<EditText>(ViewIds.etCountryCode).visibility = View.VISIBLE
                            findViewById<View>(ViewIds.viewVertical).visibility = View.VISIBLE
                        } catch (e: NumberFormatException) {
                            findViewById<EditText>(ViewIds.etCountryCode).text.clear()
                            findViewById<EditText>(ViewIds.etCountryCode).visibility = View.GONE
                            findViewById<View>(ViewIds.viewVertical).visibility = View.GONE

                            setEmailMode(true)
                        }

                    }
                }
            }
        })
    }


    /**
     * Detaches only here, while onStart attaches again on every start.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }
    /**
     * Reads the whole asset into a UTF-8 string, sizing the buffer from available() and filling it
     * with a single read call. On an IOException it prints the error and returns an empty string
     * instead of throwing, leaving lookupDialCode to handle the parse.
     */
    fun readCountryCodesJson(): String {
        val obj: String = try {
            val `is` = assets.open("CountryCodes.json")
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            String(buffer, Charset.forName("UTF-8"))
        } catch (ex: IOException) {
            ex.printStackTrace()
            return ""
        }
        return obj
    }


    fun trackScreenOpened(){
        val properties = JSONObject()
        properties.put("Opened At", getCurrentDateTime())
        logEvent("Opened ForgotPasswordScreen",properties)
    }
    /**
     * simCountryIso gives a lowercase ISO code such as "us", which is uppercased before the lookup
     * because lookupDialCode compares exactly. The result, possibly empty, overwrites the field.
     */
    fun fillCountryCodeFromSim() {
        val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val iso = tm.simCountryIso
        val code = iso.toUpperCase()
        val countryCode = lookupDialCode(code)
        findViewById<EditText>(ViewIds.etCountryCode).setText(countryCode)
    }

    /**
     * Turns the string resource id into text and anchors the error toast at the heading.
     */
    override fun showErrorMessage(errorMessage: Int) {
        showTopErrorToast(getString(errorMessage), findViewById<TextView>(ViewIds.tvHeading))
    }

    override fun showErrorResponse(response: ErrorResponse) {
        showErrorResponse(response, findViewById<TextView>(ViewIds.tvHeading))
    }

}
