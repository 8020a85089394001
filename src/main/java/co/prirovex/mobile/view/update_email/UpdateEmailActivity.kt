/*
 * Lets a user confirm a four-digit code and then replace their email address, acting as the view
 * for an injected presenter that makes the network calls. onCreate reads the current address from
 * the intent into the email field, which the resend, verify and change requests all use. It also
 * wires each code box with a shared focus highlighter and its own OtpTextWatcher. Filling the
 * fourth box sends the code through presenter.verifyOtp, and onOtpValidated then unlocks the
 * new-address fields. submitNewEmail checks those fields before presenter.changeEmail, and
 * onEmailChanged logs the user out and restarts at the splash screen.
 */
package co.prirovex.mobile.view.update_email

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.resources.ViewIds
import app.util.isValidEmail
import app.injection.base.BaseActivity
import app.email.EmailOtpPresenterImpl
import app.email.EmailOtpView

import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.view.splash.SplashScreenActivity

import timber.log.Timber

import org.json.JSONObject

import javax.inject.Inject

class UpdateEmailActivity : BaseActivity(), EmailOtpView {

    @Inject
    lateinit var presenter: EmailOtpPresenterImpl
    @Inject
    lateinit var mySharedPref: MySharedPref

    /**
     * Current address taken from the "email" extra in onCreate; it stays empty until then, and
     * every presenter request from this screen uses it.
     */
    private var email = ""

    /**
     * Highlights the code box that has focus (white tint, slate text, raised by 8) and restores
     * grey tint, white text and no elevation when focus leaves. The cast assumes the listener is
     * only set on EditTexts, as onCreate does for the four code boxes; on any other view type it
     * would throw ClassCastException.
     */
    private val focusListener = View.OnFocusChangeListener { view, hasFocus ->
        Timber.i("HasFocus = %b", hasFocus)

        if (view != null) {
            val editText = view as EditText
            if (hasFocus) {
                editText.background.setTint(resolveColor(R.color.white))
                editText.setTextColor(ContextCompat.getColor(this, R.color.slate))
                editText.elevation = 8f
            } else {
                editText.setTextColor(ContextCompat.getColor(this, R.color.white))
                editText.background.setTint(resolveColor(R.color.pale_grey))
                editText.elevation = 0f
            }
        }
    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.GONE
    }

    override fun showProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.VISIBLE
    }

    /**
     * Presenter errors are shown through the base class, anchored to the vLine1 view, like every
     * other error on this screen.
     */
    override fun showErrorResponse(error: ErrorResponse) {
        showErrorResponse(error, findViewById(ViewIds.vLine1))
    }

    override fun showErrorMessage(errorMessage: Int) {
        val string = getString(errorMessage)
        showTopErrorToast(string, findViewById(ViewIds.vLine1))
    }

    /**
     * A toast appears only when both result and message are non-null; otherwise a sent code gives
     * no visible feedback here.
     */
    override fun onEmailOtpSent(commonResponse: CommonResponse) {
        commonResponse.result?.message?.let {
            showSuccessToast(it)
        }
    }

    /**
     * The fourth box still holds focus when the last digit triggers verification, so its focused
     * styling is undone by hand here. Disabling it does not re-run focusListener's unfocused
     * branch.
     */
    override fun onOtpValidated(commonResponse: CommonResponse) {
        findViewById<TextView>(ViewIds.tvResendCode).visibility = View.GONE
        findViewById<TextView>(ViewIds.tvResendHeading).text = getString(R.string.code_confirmed)

        findViewById<EditText>(ViewIds.etNewEmail).isEnabled = true
        findViewById<EditText>(ViewIds.etConfirmEmail).isEnabled = true
        findViewById<EditText>(ViewIds.etOTP1).isEnabled = false
        findViewById<EditText>(ViewIds.etOTP2).isEnabled = false
        findViewById<EditText>(ViewIds.etOTP3).isEnabled = false
        findViewById<EditText>(ViewIds.etOTP4).isEnabled = false
        findViewById<EditText>(ViewIds.etOTP4).setTextColor(ContextCompat.getColor(this, R.color.white))
        findViewById<EditText>(ViewIds.etOTP4).background.setTint(resolveColor(R.color.pale_grey))
        findViewById<EditText>(ViewIds.etOTP4).elevation = 0f

        commonResponse.result?.message?.let {
            showSuccessToast(it)
        }
    }

    override fun onEmailChanged(commonResponse: CommonResponse) {
        commonResponse.result?.message?.let {
            showSuccessToast(it)
        }
        // Logout user here
        mySharedPref.logout()
        // CLEAR_TASK together with NEW_TASK clears the existing task, so Back cannot return to
        // screens of the logged-out session.
        startActivity(Intent(this, SplashScreenActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackOpenedScreen()
        // The view is attached before the layout is set, but presenter calls only start from user
        // input, which comes after setContentView.
        presenter.attachView(this)

        setContentView(R.layout.activity_update_email)

        intent?.let {
            // The !! throws NullPointerException when the extra is missing, so any caller that
            // opens this screen must pass "email".
            email = it.getStringExtra("email")!!
        }

        findViewById<EditText>(ViewIds.etOTP1).onFocusChangeListener = focusListener
        findViewById<EditText>(ViewIds.etOTP2).onFocusChangeListener = focusListener
        findViewById<EditText>(ViewIds.etOTP3).onFocusChangeListener = focusListener
        findViewById<EditText>(ViewIds.etOTP4).onFocusChangeListener = focusListener

        // Each box gets its own watcher, and constructing it also installs that box's delete-key
        // listener.
        findViewById<EditText>(ViewIds.etOTP1)
                .addTextChangedListener(OtpTextWatcher(findViewById(ViewIds.etOTP1)))
        findViewById<EditText>(ViewIds.etOTP2)
                .addTextChangedListener(OtpTextWatcher(findViewById(ViewIds.etOTP2)))
        findViewById<EditText>(ViewIds.etOTP3)
                .addTextChangedListener(OtpTextWatcher(findViewById(ViewIds.etOTP3)))
        findViewById<EditText>(ViewIds.etOTP4)
                .addTextChangedListener(OtpTextWatcher(findViewById(ViewIds.etOTP4)))

        // All boxes start grey. Focus then goes to the parent layout so that no box starts in the
        // highlighted state.
        resetOtpFieldColors()
        // Set OTP edit texts color

        // Do this to remove focus from all edit texts
        findViewById<ConstraintLayout>(ViewIds.clParent).requestFocus()

        // Animate background
        val anim = AnimationUtils.loadAnimation(this, R.anim.bottom_up)
        // The same Animation instance is started on both the background and the scroll view, so
        // they slide in together.
        findViewById<ImageView>(R.id.ivBackground).apply {
            startAnimation(anim)
            visibility = View.VISIBLE
        }
        findViewById<ScrollView>(R.id.scrollView).apply {
            startAnimation(anim)
            visibility = View.VISIBLE
        }
    }

    /**
     * To track the fact that a required screen is opened in our analytics
     */
    fun trackOpenedScreen() {
        // Records the screen opening with the current date and time under the key "Opened At".
        logEvent("Opened ChangeEmailOTPScreen", JSONObject().apply {
            put("Opened At", getCurrentDateTime())
        })
    }

    fun resetOtpFieldColors() {
        findViewById<EditText>(ViewIds.etOTP1).background.setTint(resolveColor(R.color.pale_grey))
        findViewById<EditText>(ViewIds.etOTP2).background.setTint(resolveColor(R.color.pale_grey))
        findViewById<EditText>(ViewIds.etOTP3).background.setTint(resolveColor(R.color.pale_grey))
        findViewById<EditText>(ViewIds.etOTP4).background.setTint(resolveColor(R.color.pale_grey))
    }

    /**
     * Handles taps by view id; ids not listed here are ignored. A resend is skipped when no
     * address came with the intent.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> onBackPressed()
            R.id.tvResendCode -> {
                // Send api call to resend code here.
                if (!TextUtils.isEmpty(email)) {
                    presenter.sendOtp(email)
                }
            }
            R.id.tvChangeEmailAddress -> {
                submitNewEmail()
            }
        }
    }

    fun submitNewEmail() {
        // First check if all of the edit texts are filled or not.
        val newEmail = findViewById<EditText>(ViewIds.etNewEmail).text.toString()
        if (TextUtils.isEmpty(newEmail.trim())) {
            showTopErrorToast(getString(R.string.val_new_email_address), findViewById(ViewIds.vLine1))
            return
        }
        if (!isValidEmail(findViewById(ViewIds.etNewEmail))) {
            showTopErrorToast(getString(R.string.val_new_email_address), findViewById(ViewIds.vLine1))
            return
        }
        val confirmNewEmail = findViewById<EditText>(ViewIds.etConfirmEmail).text.toString()
        if (TextUtils.isEmpty(confirmNewEmail.trim())) {
            showTopErrorToast(getString(R.string.val_confirm_new_email_address), findViewById(ViewIds.vLine1))
            return
        }
        if (!isValidEmail(findViewById(ViewIds.etConfirmEmail))) {
            showTopErrorToast(getString(R.string.val_confirm_new_email_address), findViewById(ViewIds.vLine1))
            return
        }
        if (findViewById<EditText>(ViewIds.etConfirmEmail).text.toString().trim() != findViewById<EditText>(ViewIds.etNewEmail).text.toString().trim()) {
            showTopErrorToast(getString(R.string.valid_email_addresses), findViewById(ViewIds.vLine1))
            return
        }
        // Empty boxes add nothing, so a partly filled code yields fewer than four characters;
        // boxes 1,2,3,4 holding 5,0,7,2 give "5072".
        val otp = "${findViewById<EditText>(ViewIds.etOTP1).text}${findViewById<EditText>(ViewIds.etOTP2).text}" +
                "${findViewById<EditText>(ViewIds.etOTP3).text}${findViewById<EditText>(ViewIds.etOTP4).text}"
        // The trimmed confirmation value is sent. It equals the trimmed new address once the check
        // above has passed.
        presenter.changeEmail(email, otp,
                findViewById<EditText>(ViewIds.etConfirmEmail).text.toString().trim())
    }

    /**
     * One instance per code box. It moves focus forward when a box gets one character, moves it
     * back when a box is cleared, and starts verification from the last box.
     */
    inner class OtpTextWatcher(val view: EditText) : TextWatcher {
        // Moves focus back to the previous field when delete is pressed on an empty field
        private val keyListener = View.OnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                // Delete on an already empty box does not change its text, so afterTextChanged
                // never fires; this listener moves focus back instead. On the first box no case
                // matches, yet the key is still consumed.
                if (view.text.isEmpty() && view.hasFocus() && keyCode == KeyEvent.KEYCODE_DEL) {
                    when (v.id) {
                        R.id.etOTP2 -> {
                            findViewById<EditText>(ViewIds.etOTP1).requestFocus()
                        }
                        R.id.etOTP3 -> {
                            findViewById<EditText>(ViewIds.etOTP2).requestFocus()
                        }
                        R.id.etOTP4 -> {
                            findViewById<EditText>(ViewIds.etOTP3).requestFocus()
                        }
                    }
                    // Returning true consumes the delete key, and any other key or key-up goes to
                    // the default handling.
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }

        init {
            view.setOnKeyListener(keyListener)
        }

        override fun afterTextChanged(s: Editable?) {
            // Length is nullable, and null never equals 1, so a null Editable falls into the
            // move-back branches.
            val length = s?.length
            when (view.id) {
                R.id.etOTP1 -> {
                    // The first box has no else branch, so clearing it leaves focus where it is.
                    if (length == 1) {
                        // Focus on next field
                        findViewById<EditText>(ViewIds.etOTP2).requestFocus()
                    }
                }
                R.id.etOTP2 -> {
                    // Any length other than 1 moves focus back, including 0 after clearing and 2
                    // if two characters land in the box at once.
                    if (length == 1) {
                        // Focus on next field
                        findViewById<EditText>(ViewIds.etOTP3).requestFocus()
                    } else {
                        // Focus on prev field
                        findViewById<EditText>(ViewIds.etOTP1).requestFocus()
                    }
                }
                R.id.etOTP3 -> {
                    if (length == 1) {
                        // Focus on next field
                        findViewById<EditText>(ViewIds.etOTP4).requestFocus()
                    } else {
                        // Focus on prev field
                        findViewById<EditText>(ViewIds.etOTP2).requestFocus()
                    }
                }
                R.id.etOTP4 -> {
                    // Any non-empty text sends a verify request, so each later edit that leaves
                    // the fourth box non-empty sends the code again, even while earlier boxes are
                    // empty.
                    if (length != 0) {
                        // This local shadows the outer property by name only and reads the same
                        // activity field.
                        val email = this@UpdateEmailActivity.email
                        val otp = "${findViewById<EditText>(ViewIds.etOTP1).text}${findViewById<EditText>(ViewIds.etOTP2).text}" +
                                "${findViewById<EditText>(ViewIds.etOTP3).text}${findViewById<EditText>(ViewIds.etOTP4).text}"
                        presenter.verifyOtp(email, otp)
                    } else {
                        // Focus on prev field
                        findViewById<EditText>(ViewIds.etOTP3).requestFocus()
                    }
                }
            }
        }

        /**
         * TextWatcher requires these methods; only afterTextChanged acts.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }


}
