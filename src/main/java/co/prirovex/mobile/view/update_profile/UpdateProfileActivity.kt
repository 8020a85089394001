/*
 * Edits a user profile from values passed in the launching intent, checks the edits and sends an
 * update request through the injected presenter, which reports back through the ProfileView
 * callbacks at the bottom. onCreate sets up transitions and entry animations, attaches the
 * presenter, builds the gender list and fills the fields from the intent. Birth date and country
 * code are edited through a date picker dialog and a country code picker screen, and Save runs
 * submitProfile. The intent's countryCode and phoneNumber stay as the baseline that decides
 * whether the phone changed. The presenter must be attached before any request and is detached in
 * onDestroy.
 */
package co.prirovex.mobile.view.update_profile

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.transition.Explode
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import app.injection.base.BaseActivity
import app.injection.updateprofile.GenderSpinnerAdapter
import app.injection.updateprofile.ProfilePresenter
import app.injection.updateprofile.ProfileView

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.GenderModel
import co.prirovex.mobile.data.model.ProfileDetailsModel
import co.prirovex.mobile.data.model.UpdateProfileRequest
import co.prirovex.mobile.data.model.UpdateProfileRequestData
import co.prirovex.mobile.view.change_email.ChangeEmailActivity
import co.prirovex.mobile.view.change_password.ChangePasswordActivity
import co.prirovex.mobile.view.countryCodeSelection.CountryCodeSelectionActivity

import kotlinx.android.synthetic.main.activity_update_profile.*

import org.json.JSONObject

import java.util.Calendar

import javax.inject.Inject

/**
 * Implements OnDateSetListener so the date picker opened from etDOB reports back here, and
 * ProfileView so the presenter can drive progress, errors and success.
 */
class UpdateProfileActivity : BaseActivity(), DatePickerDialog.OnDateSetListener, ProfileView {

    @Inject
    lateinit var presenter: ProfilePresenter

    @Inject
    lateinit var mySharedPref: MySharedPref

    /**
     * Values read from the launching intent; only countryCode, phoneNumber and gender are read
     * again after populateFromIntent.
     */
    private var userName: String? = null
    private var email: String? = null
    private var phoneNumber: String? = null
    private var countryCode: String = ""
    private var dateOfBirth: String? = null
    private var gender: String? = null

    private val genders = mutableListOf<GenderModel>()

    /**
     * initialMobileVerified keeps the intent's flag so onResume can reset mobileVerified to it
     * after another screen returns.
     */
    private var initialMobileVerified: Boolean = false
    private var mobileVerified: Boolean = false

    /**
     * The picker's month is zero-based, hence the +1; parts are not zero-padded, so 5 March 1990
     * becomes "5-3-1990".
     */
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {

        var newDate = ""

        newDate += dayOfMonth.toString() + "-"
        newDate += (monthOfYear + 1).toString() + "-"
        newDate += year.toString()

        etDOB.setText(newDate)
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 11 matches the request code used when opening the country code picker; the result code
        // is not checked, only the extra. The text is set as returned, without the "+" that
        // populateFromIntent adds, and submitProfile strips "+" either way.
        if (requestCode == 11 && data != null && data.hasExtra("country_code")) {
            etCountryCodeMain.setText(data.getStringExtra("country_code"))
        }
    }

    fun onClick(view: View) {

        when (view.getId()) {

            //region ON BUTTON CLICKS

            R.id.ivBack -> finish()

            R.id.tvChangePassword -> {

                val intent = Intent(this, ChangePasswordActivity::class.java)
                startActivity(intent)
                // Passing 0, 0 turns off the activity switch animation.
                overridePendingTransition(0, 0)
            }

            R.id.tvChangeEmailAddress -> {

                val intent = Intent(this, ChangeEmailActivity::class.java)
                startActivity(intent)
                overridePendingTransition(0, 0)
            }

            R.id.tvSave -> {

                submitProfile()

            }

            R.id.etCountryCodeMain -> {

                startActivityForResult(Intent(this@UpdateProfileActivity, CountryCodeSelectionActivity::class.java), 11)

            }

            //endregion
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        //region Animated Transitions

        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

        // Content transitions are requested before super.onCreate and setContentView, because a
        // window feature must be requested before content is added or requestFeature throws.
        window.enterTransition = Explode()

        window.exitTransition = Explode()

        super.onCreate(savedInstanceState)

        //endregion

        trackScreenOpened()

        setContentView(R.layout.activity_update_profile)

        // One Animation instance drives both the background and the scroll view; its listener
        // shows the Save button only when the animation ends.
        val bottomUpAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_up)
        ivBackground.startAnimation(bottomUpAnimation)

        bottomUpAnimation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                tvSave.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })

        ivBackground.visibility = View.VISIBLE

        scrollView.startAnimation(bottomUpAnimation)
        scrollView.visibility = View.VISIBLE

        //View Injection
        presenter.attachView(this)

        //on focus of date calendar
        etDOB.onFocusChangeListener = View.OnFocusChangeListener { view, isFocused ->
            if (isFocused) {

                hideKeyboard()

                // The picker opens on today's date, and setMaxDate is passed the current time right after
                // show.
                val now = Calendar.getInstance()
                // Focusing etDOB opens the picker; moving focus to clParent afterwards lets the
                // next tap on etDOB gain focus and open it again.
                val datePickerDialog = DatePickerDialog.newInstance(
                        this@UpdateProfileActivity, now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                )
                datePickerDialog.show(supportFragmentManager, "Datepickerdialog")
                datePickerDialog.setMaxDate(Calendar.getInstance().apply {
                    this.timeInMillis = System.currentTimeMillis()
                })
                clParent.requestFocus()
            }
        }

        //adding item to gender spinner
        genders.add(GenderModel("Male"))
        // List order fixes the indices that populateFromIntent selects: Male 0, Female 1,
        // Unspecified 2, Select Gender 3.
        genders.add(GenderModel("Female"))
        genders.add(GenderModel("Unspecified"))
        genders.add(GenderModel("Select Gender"))

        val adapter = GenderSpinnerAdapter(this@UpdateProfileActivity, R.layout.spinner_simple_item, genders)
        spGender.adapter = adapter
        // populateFromIntent sets a selection of its own whenever the intent is present, replacing
        // this one.
        spGender.setSelection(spGender.adapter.count)

        //country code is picked by click, not typed
        etCountryCodeMain.setFocusable(false)
        // Not focusable, so a tap reaches onClick and opens the country code picker instead of the
        // keyboard.
        etCountryCodeMain.setClickable(true)

        populateFromIntent()
    }

    override fun onResume() {
        super.onResume()

        mobileVerified = initialMobileVerified

        // The stored number fills the field only when it is empty, so a number from the intent or
        // one already typed is kept.
        if (mySharedPref.mobileNumber != null && mySharedPref.mobileNumber != "" && etMobileNumber.getText().toString().isEmpty()) {
            etMobileNumber.setText(mySharedPref.mobileNumber)
        }
    }

    override fun onDestroy() {
        // Detaches before super.onDestroy so the presenter stops calling back into this view.
        presenter.detachView()
        super.onDestroy()
    }

    private fun populateFromIntent() {

        if (intent != null) {

            userName = intent.getStringExtra("username")
            email = intent.getStringExtra("email")
            phoneNumber = intent.getStringExtra("phone_number")
            dateOfBirth = intent.getStringExtra("date_of_birth")
            gender = intent.getStringExtra("gender")

            // Without the extra, countryCode stays empty, which submitProfile treats as having no
            // baseline phone.
            if(intent.hasExtra("country_code")){
                countryCode = intent.getStringExtra("country_code")
                etCountryCodeMain.setText("+" + countryCode)
            }

            mobileVerified = intent.getBooleanExtra("mobile_verified", false)

            initialMobileVerified = mobileVerified

            // Matching ignores case; an unrecognised value selects index 3 and a missing one
            // selects index 2.
            if (gender != null) {
                if (gender!!.toLowerCase().contentEquals("Female".toLowerCase())) {
                    spGender.setSelection(1)
                } else if (gender!!.toLowerCase().contentEquals("Male".toLowerCase())) {
                    spGender.setSelection(0)
                } else if (gender!!.toLowerCase().contentEquals("Unspecified".toLowerCase())) {
                    spGender.setSelection(2)
                } else {
                    spGender.setSelection(3)
                }
            } else {
                spGender.setSelection(2)
            }

            if (userName != null) {
                etFullName.setText(userName)
            }

            if (email != null) {
                etEmail.setText(email)
            }

            // An empty number is skipped so that onResume can fill the field from shared
            // preferences.
            if (phoneNumber != null && phoneNumber != "") {
                etMobileNumber.setText(phoneNumber)
            }

            if (dateOfBirth != null) {
                etDOB.setText(dateOfBirth)
            }
        }

    }

    fun trackScreenOpened() {
        val properties = JSONObject()
        properties.put("Opened At", getCurrentDateTime())

        logEvent("Opened ProfileScreen", properties)
    }

    private fun submitProfile() {

        // Checks run in order and stop at the first failure: name, then a partial mobile number.
        if (etFullName!!.text?.isEmpty()!!) {
            showTopErrorToast(getString(R.string.error_full_name), scrollView)
            return
        } else if ((etMobileNumber.text.toString().length > 0 && etMobileNumber.text.length < 4)) {
            showTopErrorToast(getString(R.string.val_mob), scrollView)
            return
        }

        val dob: String?
        var month: String?
        val year: String?
        if (!TextUtils.isEmpty(etDOB!!.text.toString())) {
            val strDate: String? = etDOB.text?.toString()
            // "5-3-1990" splits into "5", "3" and "1990"; only the month is padded, giving "03".
            dob = strDate?.split("-")?.get(0)
            month = strDate?.split("-")?.get(1)
            year = strDate?.split("-")?.get(2)

            if(month?.length == 1){
                month = "0" + month
            }
        } else {
            dob = null
            month = null
            year = null
        }


        // "+91" and "91" both become "91", so the text from either source compares equal to
        // countryCode.
        val enteredCountryCode = etCountryCodeMain.getText().toString().trim().replace("+","")
        // With a baseline phone, the field checks run only when the code or the trimmed number
        // differs from it. With no baseline, mobileVerified is set to true.
        if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(phoneNumber)) {

            if (!(countryCode == enteredCountryCode && phoneNumber == etMobileNumber.text.toString().trim())) {

                if (etCountryCodeMain.getText().isEmpty()) {
                    showTopErrorToast(getString(R.string.val_country_code), scrollView)
                    return
                } else if (etMobileNumber.getText().isEmpty()) {
                    showTopErrorToast(getString(R.string.val_phone_number), scrollView)
                    return
                } else if ((etMobileNumber.text.length < 4)) {
                    showTopErrorToast(getString(R.string.val_mob), scrollView)
                    return
                }
            }
        } else {
            mobileVerified = true
        }

        // With no baseline phone, a newly typed number without a country code is rejected.
        if (TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(phoneNumber)) {
            // a newly entered number needs a country code
            if (!TextUtils.isEmpty(etMobileNumber.text.toString().trim()) && enteredCountryCode.isEmpty()) {
                showTopErrorToast(getString(R.string.val_country_code), scrollView)
                return
            }
        }

        val properties = JSONObject()
        properties.put("user_id", mySharedPref.userId)
        logEvent("", properties)

        // The date is rebuilt as day-month-year, for example "5-03-1990", or sent as "" when any
        // part is missing.
        val dateOfBirth: String = if (dob != null && month != null && year != null) {
            dob + "-" + month + "-" + year
        } else {
            ""
        }

        // Same country code (with "+" stripped) and same number as the intent supplied means the
        // phone is unchanged, so mobile stays null and the request claims it verified; any
        // difference sends the country code from the edited field, with "+" stripped.
        if (enteredCountryCode == countryCode && etMobileNumber.text.toString() == phoneNumber) {
            val updateProfileRequestData: UpdateProfileRequestData
            // The gender sent is the selected item's type in lower case, so the hint item sends
            // "select gender".
            updateProfileRequestData = UpdateProfileRequestData(
                    dateOfBirth,
                    null,
                    null,
                    null,
                    gender = ((spGender.selectedItem) as GenderModel).type.toLowerCase(),
                    name = etFullName.text?.toString(),
                    mobile_verified = true,
                    mobileNumber = null
            )

            val updateProfileRequest = UpdateProfileRequest(updateProfileRequestData)

            presenter.updateProfile(updateProfileRequest)
        } else {
            // A changed phone sends the stripped country code, the untrimmed field text and
            // mobile_verified false.
            val updateProfileRequestData: UpdateProfileRequestData
            updateProfileRequestData = UpdateProfileRequestData(
                    dateOfBirth,
                    null,
                    enteredCountryCode,
                    null,
                    gender = ((spGender.selectedItem) as GenderModel).type.toLowerCase(),
                    name = etFullName.text?.toString(),
                    mobile_verified = false,
                    mobileNumber = etMobileNumber.text?.toString()
            )

            val updateProfileRequest = UpdateProfileRequest(updateProfileRequestData)

            presenter.updateProfile(updateProfileRequest)
        }
    }

    override fun showErrorMessage(errorMessage: Int) {
        // errorMessage is a string resource id that is resolved here.
        showTopErrorToast(getString(errorMessage), view)
    }

    override fun showErrorResponse(response: ErrorResponse) {
        showErrorResponse(response, view)
    }

    override fun showProfileDetails(profileDetails: ProfileDetailsModel) {
        // The returned details are not used; the screen shows a toast and closes.
        showSuccessToast(getString(R.string.upated_profile_message))
        finish()
    }
}
