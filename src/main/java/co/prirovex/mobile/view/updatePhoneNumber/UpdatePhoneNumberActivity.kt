/*
 * Shows a form for a country code and phone number, checks that both are filled in, and sends them
 * to the presenter as an update-profile request. The presenter reports back through the
 * ProfileView callbacks: progress show and hide, errors, and showProfile on success, which opens
 * ResetPasswordActivity with the entered number. The country code is picked in
 * CountryCodeSelectionActivity under request code 11 and written back in onActivityResult. The
 * launching intent's "coming_from" value is kept in comingFrom and later decides the "back" extra.
 */
package co.prirovex.mobile.view.updatePhoneNumber

import android.content.Intent
import android.os.Bundle
import android.transition.Explode
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.resources.ViewIds
import app.injection.base.BaseActivity
import app.injection.updatephone.ProfilePresenterImpl
import app.injection.updatephone.ProfileView

import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.ProfileDetailsModel
import co.prirovex.mobile.data.model.UpdateProfileRequest
import co.prirovex.mobile.data.model.UpdateProfileRequestData
import co.prirovex.mobile.view.countryCodeSelection.CountryCodeSelectionActivity
import co.prirovex.mobile.view.forgot_password.reset_password.ResetPasswordActivity

class UpdatePhoneNumberActivity : BaseActivity(), ProfileView {

    lateinit var presenter: ProfilePresenterImpl
    /**
     * Stays empty unless the launching intent carries "coming_from"; only the value "home" changes
     * what showProfile sends.
     */
    var comingFrom = ""

    /**
     * The fields are read when this callback runs, not when save was tapped. The "+" is stripped
     * as in the request, so "+44" is sent as "44". The isFinishing check stops the next screen
     * from opening over an activity that is closing.
     */
    override fun showProfile(profileDetails: ProfileDetailsModel) {
        if (!isFinishing) {
            val intent = Intent(this, ResetPasswordActivity::class.java)
            intent.putExtra(
                "phone_number",
                findViewById<EditText>(ViewIds.etPhoneNumber).text.toString().trim()
            )
            intent.putExtra(
                "country_code",
                findViewById<EditText>(ViewIds.etCountryCode).text.toString().trim().replace("+", "")
            )
            // Always "registration", whatever comingFrom holds.
            intent.putExtra("coming_from", "registration")
            // "home" is passed on as-is; any other value, including the empty default, becomes
            // "back".
            if (comingFrom == "home") {
                intent.putExtra("back", "home")
            } else {
                intent.putExtra("back", "back")
            }
            startActivity(intent)
        }
    }

    override fun showProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.GONE
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 11 matches the launch in onClick. The result code is not checked, so any returned
        // intent with the extra overwrites the field.
        if (requestCode == 11 && data != null) {
            if (data.hasExtra("country_code")) {
                findViewById<EditText>(ViewIds.etCountryCode).setText(data.getStringExtra("country_code"))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before setContentView, or Android throws.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

        window.enterTransition = Explode()
        window.exitTransition = Explode()
        setContentView(R.layout.activity_update_profile_number)
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
        // one slide-in animation for background and form; the save button appears when it ends
        val animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up)
        findViewById<ImageView>(ViewIds.ivBackground).startAnimation(animation)
        // The listener sits on the shared animation, so tvSave is made visible only from
        // onAnimationEnd.
        animation.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    findViewById<TextView>(ViewIds.tvSave).visibility = View.VISIBLE
                }

                override fun onAnimationStart(animation: Animation?) {
                }
            })
        findViewById<ImageView>(ViewIds.ivBackground).visibility = View.VISIBLE
        findViewById<ScrollView>(ViewIds.scrollView).startAnimation(animation)
        findViewById<ScrollView>(ViewIds.scrollView).visibility = View.VISIBLE
        // Not focusable but clickable, so a tap opens no keyboard and reaches onClick, which opens
        // the picker.
        findViewById<EditText>(ViewIds.etCountryCode).isFocusable = false
        findViewById<EditText>(ViewIds.etCountryCode).isClickable = true

        if (intent != null) {
            if (intent.hasExtra("coming_from")) {
                // The !! throws if the extra exists but holds a null string.
                comingFrom = intent.getStringExtra("coming_from")!!
            }
        }
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> {
                onBackPressed()
            }
            // The 11 here must stay equal to the code checked in onActivityResult.
            R.id.etCountryCode -> {
                startActivityForResult(
                    Intent(
                        this,
                        CountryCodeSelectionActivity::class.java
                    ), 11
                )
            }
            // Nothing is sent unless validation passes. The nulls fill the other positional fields
            // of UpdateProfileRequestData. The country code is trimmed and stripped of "+", while
            // the phone number is passed as typed.
            R.id.tvSave -> {
                if (validateInputs()) {
                    val request = UpdateProfileRequest(
                        profile = UpdateProfileRequestData(
                            null, null,
                            findViewById<EditText>(ViewIds.etCountryCode).text.toString()
                                .trim().replace("+", ""),
                            null, null, null, null,
                            findViewById<EditText>(ViewIds.etPhoneNumber).text.toString()
                        )
                    )
                    presenter.updateProfile(request)
                }
            }
        }
    }

    /**
     * The country code is checked first, and the method stops at the first empty field, so only
     * one toast shows. Only emptiness is tested, so a value of spaces passes. Both toasts are
     * anchored to tvFullName.
     */
    fun validateInputs(): Boolean {
        if (findViewById<EditText>(ViewIds.etCountryCode).text.toString().isEmpty()) {
            showTopErrorToast(
                getString(R.string.val_country_code), findViewById<TextView>(
                    ViewIds.tvFullName
                )
            )
            return false
        } else if (findViewById<EditText>(ViewIds.etPhoneNumber).text.toString().isEmpty()) {
            showTopErrorToast(
                getString(R.string.val_phone_number), findViewById<TextView>(
                    ViewIds.tvFullName
                )
            )
            return false
        } else {
            return true
        }
    }

    override fun showErrorMessage(errorMessage: Int) {
        showSuccessToast(getString(errorMessage))
    }

    override fun showErrorResponse(response: ErrorResponse) {
        showErrorsAsToast(response)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching here ends the link made by attachView in onCreate.
        presenter.detachView()
    }
}
