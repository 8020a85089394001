/*
 * Collects an email address from the user and sends it to the presenter, either as an email update
 * or as part of a social sign-in. Extras from the launching intent pick the path. A coming_from
 * extra selects the update request, which on success opens the confirm-email screen. Without it,
 * the typed email, the stored refer token and the profile id and name go to socialLogin. The
 * presenter answers through the AccountView callbacks, and a successful sign-in stores the token
 * and profile before routing onward and closing.
 */
package co.prirovex.mobile.view.getEmail

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Patterns
import android.view.View

import androidx.core.content.ContextCompat

import app.injection.base.BaseActivity
import app.injection.getemail.GetEmailPresenter
import app.injection.getemail.AccountView

import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.UpdateEmailRequest
import co.prirovex.mobile.data.model.UserProfileResponse
import co.prirovex.mobile.view.awards.AwardsActivity
import co.prirovex.mobile.view.confirmEmail.ConfirmEmailActivity
import co.prirovex.mobile.view.reminder.ReminderActivity

import com.google.gson.Gson

import dagger.android.AndroidInjection

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_get_email.*

class GetEmailActivity : BaseActivity(), AccountView {


    @Inject
    lateinit var presenter: GetEmailPresenter

    @Inject
    lateinit var mySharedPref: MySharedPref

    // Set only when the intent carries an email extra, so it is checked with isInitialized before
    // use.
    lateinit var fbEmailId: String

    // Only whether this is set matters: its presence selects the update path in submitEmail, and
    // its value is never read.
    lateinit var comingFrom: String

    // Stays empty when the launching intent has no fbProfileId extra, and is passed to socialLogin
    // as it is.
    var fbProfileId: String = ""

    var fbProfileName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_email)
        // Attaching after injection and layout means later presenter callbacks can reach the
        // views.
        presenter.attachView(this)

        intent?.let {
            if (it.hasExtra("fbProfileName")) {
                fbProfileName = it.getStringExtra("fbProfileName")!!
            }
            if (it.hasExtra("fbProfileId")) {
                fbProfileId = it.getStringExtra("fbProfileId")!!
            }
            if (it.hasExtra("coming_from")) {
                comingFrom = it.getStringExtra("coming_from")!!
            }
            if (it.hasExtra("email")) {
                fbEmailId = it.getStringExtra("email")!!
            }
        }

        // Tints the arrow white and places it at the end of the login text.
        val drawable = getDrawable(R.drawable.ic_arrow_right)
        drawable?.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP)
        tvLogin.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    fun submitEmail() {
        // Empty input and malformed input get separate messages, and no request is sent for
        // either.
        if (etEmail.text.isEmpty()) {
            showSuccessToast(getString(R.string.val_email))
        } else if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.text.toString().trim())
                        .matches()) {
            showSuccessToast(getString(R.string.val_email_proper))
        } else {
            // When coming_from is present but no email extra arrived, no request is sent.
            if (::comingFrom.isInitialized) {
                if (::fbEmailId.isInitialized) {
                    // The update and the login call both send the trimmed text.
                    presenter.updateEmail(UpdateEmailRequest(etEmail.text.toString().trim(), fbEmailId))
                }
            } else {
                presenter.socialLogin(mySharedPref.referToken, null, fbProfileId,
                        etEmail.text.toString().trim(), null, fbProfileName, true)
            }
        }
    }

    override fun onSignUpSuccess(registrationResponse: UserProfileResponse) {

        // A response without a result stores nothing and leaves this screen open.
        registrationResponse.result?.let { userObj ->
            mySharedPref.token = userObj.token
            dbHelper.saveProfileInformation(userObj)
            storeUserDetails(
                    registrationResponse.result?.username,
                    registrationResponse.result?.id,
                    registrationResponse.result?.email
            )
            // Badges take priority: they are serialized to JSON and passed to the awards screen as
            // the data extra.
            if (userObj.badges != null) {
                val intent = Intent(this@GetEmailActivity, AwardsActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("data", Gson().toJson(userObj.badges))
                }
                startActivity(intent)
            } else {
                // With no badges, the reminder screen opens only when the daily reminder is null
                // or empty; otherwise this screen just finishes.
                if (userObj.sosOfTheDayReminder == null || userObj.sosOfTheDayReminder!!.isEmpty()) {
                    val intent = Intent(this@GetEmailActivity, ReminderActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(intent)
                }
            }
            finish()
        }
    }

    fun onClick(view: View) {
        // Only tvLogin triggers submission; other view ids are ignored.
        when (view.id) {
            R.id.tvLogin -> {
                submitEmail()
            }
        }
    }

    override fun showErrorMessage(errorMessage: Int) {
        showTopErrorToast(getString(errorMessage), ivLogo)
    }

    override fun showErrorResponse(errorResponse: ErrorResponse) {
        showErrorResponse(errorResponse, etEmail)
    }

    // The response body is not read, so any success moves on to email confirmation and closes this
    // screen.
    override fun onEmailUpdated(commonResponse: CommonResponse) {
        val intent = Intent(this@GetEmailActivity, ConfirmEmailActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(intent)

        finish()
    }

    // Null values leave the stored preferences unchanged, and the user name is never stored.
    fun storeUserDetails(userName: String?, id: String?, emailId: String?) {
        id?.let { mySharedPref.userId = it }
        emailId?.let { mySharedPref.email = it }
    }

}
