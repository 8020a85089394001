/*
 * Drives the sign-up screen hosted by the intro activity, registering a user either from the typed
 * name, email, password and invite code or from a Facebook profile. Email sign-up validates the
 * form and calls the presenter's registerUser. The Facebook path runs login, then a Graph "me"
 * request, then presenter.loginWithFacebook; an AccountDoesNotExistException arriving in
 * showErrorResponse turns that into a registerUser call built from the cached fb* fields.
 * Presenter callbacks (onRegistered, onProfileLoaded, showErrorResponse) store the id and token in
 * shared preferences, send analytics, open awards or reminder screens and close the task.
 * skipNextError links onProfileLoaded to the next showErrorResponse call.
 */
package app.injection.decoration

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.CustomDialog
import app.injection.base.BaseFragment
import app.util.BlurHelper
import app.util.hideKeyboard
import app.util.isValidEmail
import app.util.toBitmap
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.database.DBHelper
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.model.ChangeTitleEvent
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.RegistrationResult
import co.prirovex.mobile.data.model.ShowLoaderEvent
import co.prirovex.mobile.data.model.UserProfileResponse
import co.prirovex.mobile.view.awards.AwardsActivity
import co.prirovex.mobile.view.forgot_password.send_link.ForgotPasswordActivity
import co.prirovex.mobile.view.home.HomeScreenActivity
import co.prirovex.mobile.view.intro.intro_activity.IntroActivity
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
import timber.log.Timber
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject

/**
 * Acts as the presenter's view and as the result listener for the duplicate email and phone
 * dialogs it opens.
 */
class SignInFragment : BaseFragment(), AuthView, CustomDialog.ResultListener {

    @Inject
    lateinit var presenter: AuthPresenterImpl

    @Inject
    lateinit var dbHelper: DBHelper

    @Inject
    lateinit var mySharedPref: MySharedPref
    /**
     * Shared between loginWithFacebook, which creates it and registers the login callback on it,
     * and onActivityResult, which forwards the login result to it.
     */
    var callbackManager: CallbackManager? = null

    /**
     * The fb* fields stay unset until requestFacebookProfile gets a profile with an id.
     * showErrorResponse and onProfileLoaded read them later, and onProfileLoaded checks
     * isInitialized first because the email path never sets them.
     */
    private lateinit var fbEmailId: String
    private lateinit var fbProfileId: String
    private lateinit var fbToken: String
    private lateinit var fbProfileName: String
    /**
     * Stays empty when the profile id is empty; it is passed as the picture argument of the
     * Facebook registerUser call.
     */
    private var fbPictureUrl: String = ""

    // Set once a profile is loaded so that the next registration error is ignored
    var skipNextError = false

    /**
     * Looks the progress overlay up before hiding it, and ignores any exception, such as
     * requireView throwing once the view is gone, so a late presenter callback does nothing here.
     */
    override fun hideProgress() {
        try {
            if(requireView().findViewById<ConstraintLayout>(R.id.progress) !=null){
            val progress = requireView().findViewById<ViewGroup>(R.id.progress)
           progress.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the Facebook login request code is forwarded. A manager is created when none
        // exists, for example when a result arrives before loginWithFacebook has run in this
        // instance.
        if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            if (callbackManager == null) {
                callbackManager = CallbackManager.Factory.create()
            }

            callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sign_in, container, false)
    }

    /**
     * A ShowLoaderEvent shows the overlay and a ChangeTitleEvent switches the heading to the
     * join-us text; every other event gets only the base class handling.
     */
    override fun onEventReceived(event: Event) {
        super.onEventReceived(event)
        if (event is ShowLoaderEvent) {
            showProgress()
        } else if (event is ChangeTitleEvent) {
            val toolbar = requireView().findViewById<TextView>(R.id.tvLoginHeading)
            toolbar.text = getString(R.string.join_us)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaches first so that the click handlers below can call the presenter.
        presenter.attachView(this)

        // The host must be an IntroActivity, or this cast and the back-button cast throw
        // ClassCastException. When the activity was opened through an intent, the heading becomes
        // join-us and the back arrow shows; later code reads that visibility to tell the two entry
        // modes apart.
        if ((activity as IntroActivity).comingFromIntent) {
            val toolbar = requireView().findViewById<TextView>(R.id.tvLoginHeading)
            toolbar.text = getString(R.string.join_us)
            val back = requireView().findViewById<ImageView>(R.id.ivBack)
            back.setVisibility(View.VISIBLE)
        }

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            (activity as IntroActivity).finish()
        }
        trackOpenedRegistrationScreen()
        requireView().findViewById<LinearLayout>(R.id.tvFacebook).setOnClickListener {

            // Clears any current Facebook access token first, so each tap starts a fresh login
            // instead of reusing an earlier session.
            LoginManager.getInstance().logOut()

            loginWithFacebook()
        }

        requireView().findViewById<TextView>(R.id.tvSignUpNow).setOnClickListener {

            // A visible back arrow means the entry was through an intent, so login opens with an
            // empty coming_from extra and the host is finished. Otherwise the host stays below
            // login on the back stack.
            val back = requireView().findViewById<ImageView>(R.id.ivBack)
            if (back.getVisibility() == View.VISIBLE) {
                startActivity(
                    Intent(
                        activity,
                        LoginActivity::class.java
                    ).putExtra("coming_from", "")
                )
                activity?.finish()
            } else {
                startActivity(Intent(activity, LoginActivity::class.java))
            }
            // Choosing to log in counts as finishing onboarding, so the later intro pages are
            // turned off.
            mySharedPref.showIntroSecond = false
            mySharedPref.showIntroThird = false
            mySharedPref.isOnboardingShown = true
        }
        requireView().findViewById<TextView>(R.id.tvLogin).setOnClickListener {
            // Only a guest passes its stored userId to registration; for any other user this
            // argument is null.
            var userId: String? = null
            if (mySharedPref.isGuestUser) {
                userId = mySharedPref.userId
            }
            if (validateInputs()) {
                val enteredReferToken =

                    mySharedPref.referToken
                presenter.registerUser(
                    enteredReferToken,
                    null,
                    null,
                    requireView().findViewById<EditText>(R.id.etEmail).text.toString().trim()
                        .lowercase(Locale.getDefault()),
                    requireView().findViewById<EditText>(R.id.etPassword).text.toString(),
                    requireView().findViewById<EditText>(R.id.etName).getText().toString(),
                    null,
                    null,
                    null,
                    null,
                    userId,
                    requireView().findViewById<EditText>(R.id.etInviteCode).text.toString()
                )

            }
        }
    }

    /**
     * Sends a single analytics event that records when the registration screen opened.
     */
    fun trackOpenedRegistrationScreen() {
                val jsonObject = JSONObject()
                jsonObject.put("Opened At", getCurrentTimestamp())
            trackEvent("Opened RegistrationScreen", jsonObject)
    }

    companion object

    /**
     * Each call makes a new callback manager and registers the callback on it, then starts login
     * asking for public_profile and email read permissions. The outcome comes back through
     * onActivityResult into this callback.
     */
    private fun loginWithFacebook() {
        callbackManager = CallbackManager.Factory.create()

        LoginManager.getInstance().registerCallback(
            callbackManager!!,
            object : FacebookCallback<LoginResult?> {
                // A null result is ignored. Otherwise the access token goes on to the Graph
                // profile request.
                override fun onSuccess(result: LoginResult?) {
                    result?.let {
                        val fbAccessToken = it.accessToken
                        requestFacebookProfile(fbAccessToken)

                    }
                }

                // A cancelled login leaves the screen as it is.
                override fun onCancel() {
                }

                // An error with a message shows that message and returns early; an error with no
                // message, or a null error, falls through to the generic unknown-error snackbar.
                override fun onError(error: FacebookException?) {
                    error?.run {
                        this.message?.run {
                            val err = this
                            requireView().findViewById<View>(R.id.viewSnackBar).run {
                                showSnackBar(err, this)
                            }
                            return
                        }

                    }

                    getString(R.string.error_unknown).run {
                        requireView().findViewById<View>(R.id.viewSnackBar).run anchor@{
                            showSnackBar(this@run, this)
                        }
                    }





                }
            })
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"));
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one snackbar shows: blank
     * name, invalid email, empty password, then a password shorter than 6 characters. For example,
     * name "Ann" with a valid email and password "abc12" (length 5) fails only on the
     * minimum-length check.
     */
    private fun validateInputs(): Boolean {
        val username = requireView().findViewById<EditText>(R.id.etName).text
        // isBlank makes a name of only spaces count as missing, even though the untrimmed text is
        // what gets sent.
        if (username!!.isBlank()) {
            getString(R.string.error_invalid_name).run {
                requireView().findViewById<View>(R.id.viewSnackBar).run anchor@{
                    showSnackBar(this@run, this)
                }
            }
            return false
        }

        if (!requireView().findViewById<EditText>(R.id.etEmail).isValidEmail()) {
            getString(R.string.error_invalid_email).run {
                requireView().findViewById<View>(R.id.viewSnackBar).run anchor@{
                    showSnackBar(this@run, this)
                }
            }
            return false
        }

        if (requireView().findViewById<EditText>(R.id.etPassword)
                .getText().isEmpty()
        ) {
            getString(R.string.error_enter_password).run {
                requireView().findViewById<View>(R.id.viewSnackBar).run anchor@{
                    showSnackBar(this@run, this)
                }
            }
            return false
        } else {

            if (requireView().findViewById<EditText>(R.id.etPassword)
                    .getText().length < 6
            ) {
                getString(R.string.val_min_password).run {
                    requireView().findViewById<View>(R.id.viewSnackBar).run anchor@{
                        showSnackBar(this@run, this)
                    }
                }
                return false
            }
        }



        return true
    }


    override fun showProgress() {
       val progress = requireView().findViewById<ConstraintLayout>(R.id.progress)
        progress.setVisibility(View.VISIBLE)
    }

    /**
     * Turns a string resource id into text for the base class message display.
     */
    override fun showErrorMessage(errorMessage: Int) {
        showMessage(getString(errorMessage))
    }

    /**
     * Email sign-up success and Facebook login success both arrive here and share the same
     * handling.
     */
    override fun onRegistered(response: RegistrationResult) {
        handleRegistrationResult(response)
    }

    /**
     * The whole body runs only for a non-null result. A null result skips to the unknown-error
     * snackbar at the end.
     */
    override fun onProfileLoaded(registrationResponse: UserProfileResponse) {
        registrationResponse.result?.run result@{
            mySharedPref.dummyToken = registrationResponse.result?.token
            // The flag is raised before either branch, so whatever error reaches showErrorResponse
            // next, for example one from the loginWithFacebook call below, is dropped once.
            skipNextError = true
            // A known, non-blank Facebook id means this profile came from the Facebook path. That
            // branch only sends analytics and then logs in through the presenter, leaving storage
            // and navigation to handleRegistrationResult.
            if (this@SignInFragment::fbProfileId.isInitialized && !fbProfileId.isBlank()) {
                val jsonObject = JSONObject()
                jsonObject.put("platform", "android")
                jsonObject.put("provider", "facebook")
                trackEvent("Registration", jsonObject)

                // The condition groups as (id and name both non-empty) or data non-empty. For
                // example, an empty id with non-empty data still sends the event, while an id
                // without a name and no data does not.
                if (!TextUtils.isEmpty(MySOSApplication.campaignId) && !TextUtils.isEmpty(
                        MySOSApplication.campaignName
                    ) || !TextUtils.isEmpty(
                        MySOSApplication.campaignData
                    )
                ) {
                    val eventValue: MutableMap<String, Any?> = HashMap()
                    eventValue["platform"] = "android"
                    // user_id is added only when the result has an id, so the map can lack that
                    // key.
                    registrationResponse.result?.id?.let { eventValue["user_id"] = it }
                    eventValue["campaign_id"] = MySOSApplication.campaignId
                    eventValue["campaign_name"] = MySOSApplication.campaignName
                    eventValue["data"] = MySOSApplication.campaignData
                    AppsFlyerLib.getInstance()
                        .trackEvent(
                            activity,
                            "af_complete_registration",
                            eventValue
                        )
                }


                presenter.loginWithFacebook(fbToken, fbProfileId)
                return
            } else {

                val jsonObject = JSONObject()
                jsonObject.put("platform", "android")
                jsonObject.put("provider", "email")
                trackEvent("Registration", jsonObject)

                if (!TextUtils.isEmpty(MySOSApplication.campaignId) && !TextUtils.isEmpty(
                        MySOSApplication.campaignName
                    ) || !TextUtils.isEmpty(
                        MySOSApplication.campaignData
                    )
                ) {
                    val eventValue: MutableMap<String, Any?> = HashMap()
                    eventValue["platform"] = "android"
                    registrationResponse.result?.id?.let { eventValue["user_id"] = it }
                    eventValue["campaign_id"] = MySOSApplication.campaignId
                    eventValue["campaign_name"] = MySOSApplication.campaignName
                    eventValue["data"] = MySOSApplication.campaignData
                    AppsFlyerLib.getInstance()
                        .trackEvent(
                            activity,
                            "af_complete_registration",
                            eventValue
                        )
                }


                // The email path stores credentials here itself. The stored interest, if any, is
                // sent to the presenter, and the onboarding flags are cleared as on the sign-up
                // button.
                mySharedPref.userId = this.id

                mySharedPref.token = this.token
                mySharedPref.interest?.run {
                    presenter.changeInterest(this)
                }
                mySharedPref.showIntroSecond = false
                mySharedPref.showIntroThird = false
                mySharedPref.isOnboardingShown = true
                // The local subscription flag is only ever set to true here and is never cleared
                // by this code.
                this.subscriptionDetails?.run {
                    if (this.isSubscriptionActive) {
                        if (!mySharedPref.isMySubscriptionActive) mySharedPref.isMySubscriptionActive =
                            true
                    }
                }
                val taskList =
                    (activity?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningTasks(
                        10
                    );


                for (i in taskList.indices) {

                    taskList[i].topActivity!!.className.equals(HomeScreenActivity::class.java.name)

                }
                mySharedPref.isShowDailyPowerUp = false
                // This applies when the screen was opened from home through an intent and this
                // activity sits above another in the task. The guest flag is cleared and only this
                // activity finishes, which returns to the screen below without opening awards or
                // reminders.
                activity?.apply home@{
                    requireView().findViewById<ImageView>(R.id.ivBack).run {
                        if (this.getVisibility() == View.VISIBLE) {
                            if (!this@home.isTaskRoot) {
                                if ("HOME".equals(activity?.intent?.getStringExtra("coming_from"))) {
                                    if (mySharedPref.isGuestUser) {
                                        mySharedPref.isGuestUser = false
                                    }
                                    finish()
                                    return
                                }
                            }
                        }
                    }
                }

                // A guest who just registered only loses the guest flag and gets no awards or
                // reminder screen. Everyone else gets one of them.
                if (mySharedPref.isGuestUser) {
                    mySharedPref.isGuestUser = false
                } else {
                    // The elvis branch runs only when badges is null, because the apply block
                    // always returns the Intent. The badges object goes to AwardsActivity as JSON
                    // under "data".
                    this@result.badges?.run {

                        Intent(activity, AwardsActivity::class.java).apply {
                            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            this.putExtra("data", Gson().toJson(this@run))
                            startActivity(this)
                        }
                    } ?: run {

                        // The reminder screen opens when sosOfTheDayReminder is null or empty; a
                        // non-empty value opens nothing. The inner run yields Unit, so its elvis
                        // fires only on null.
                        this@result.sosOfTheDayReminder?.run {
                            if (this.isEmpty()) {
                                Intent(activity, ReminderActivity::class.java).apply {
                                    this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    startActivity(this)
                                }
                            }
                        } ?: run {
                            Intent(activity, ReminderActivity::class.java).apply {
                                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                startActivity(this)
                            }
                        }
                    }
                }
                // Clears the guest flag for every user, then finishes this activity and every
                // activity below it in the task. The launched screen stays alive because it was
                // started with FLAG_ACTIVITY_NEW_TASK.
                mySharedPref.isGuestUser = false
                activity?.finish()
                activity?.apply {
                    finishAffinity()
                    return
                }

            }






        }
        // Reached when the result is null, showing the generic unknown-error snackbar.
        getString(R.string.error_unknown).run {
            requireView().findViewById<View>(R.id.viewSnackBar).run anchor@{
                showSnackBar(this@run, this)
            }
        }





    }

    fun trackFacebookUser(username: String?, id: String?, email: String?) {
    }

    /**
     * Dialog results are matched against the localized button texts, case-sensitively. OK comes
     * from the duplicate-email and duplicate-phone dialogs and opens login with coming_from
     * "email" and the trimmed typed email under "data".
     */
    override fun onResult(result: String) {
        if (getString(R.string.forgot_password).equals(result, false)) {
            startActivity(
                Intent(
                    activity,
                    ForgotPasswordActivity::class.java
                )
            )
        }
        if (getString(R.string.ok).equals(result, false)) {
            startActivity(
                Intent(
                    activity,
                    LoginActivity::class.java
                ).putExtra("coming_from", "email")
                    .putExtra(
                        "data",
                        requireView().findViewById<EditText>(R.id.etEmail).text.toString()
                            .trim()
                    )
            )
        }

    }

    /**
     * Fetches the "me" profile with id, name, first and last name and email. The response is
     * handled only when it has an id, and it fills the fb* fields that later registration and
     * onProfileLoaded depend on.
     */
    fun requestFacebookProfile(accessToken: AccessToken) {
        GraphRequest.newMeRequest(
            accessToken
        ) { jsonObject, graphResponse ->
            Timber.d(jsonObject.toString())
            if (jsonObject.has("id")) {
                fbProfileId = jsonObject.getString("id")
                if (!TextUtils.isEmpty(fbProfileId)) {
                    // Builds the large profile picture URL from the profile id, only for a
                    // non-empty id.
                    fbPictureUrl = "https://graph.facebook.com/$fbProfileId/picture?type=large"

                }
                // A profile without an email gets a made-up address: the profile id followed by a
                // fixed domain suffix. handleRegistrationResult looks for that suffix to show the
                // no-email panel.
                fbEmailId = if (jsonObject.has("email")) {
                    jsonObject.getString("email")
                } else {
                    String.format("%s%s", fbProfileId, "@facebook.com")
                }
              fbProfileName = jsonObject.getString("name")

                 // The token is cached so onProfileLoaded can repeat the Facebook login after a
                 // registration.
                 fbToken=accessToken.token

                // Tries to log in first. If no account exists, the AccountDoesNotExistException
                // branch of showErrorResponse registers one from these cached fields.
                presenter.loginWithFacebook(accessToken.token, jsonObject.getString("id"))
            }
        }.also { graphRequest ->
            val facebookBundle = Bundle()
            facebookBundle.putString("fields", "id, name, first_name,last_name, email")

            graphRequest.parameters = facebookBundle
            graphRequest.executeAsync()
        }
    }

    /**
     * One error is swallowed after onProfileLoaded raised the flag, and the flag resets so the
     * next error shows again.
     */
    override fun showErrorResponse(response: ErrorResponse) {
        if (skipNextError) {
            skipNextError = false
            return
        }

        response?.run {
            this.error?.run err@{
                this.type?.run {
                    if ("AccountDoesNotExistException".contentEquals(this)) {
                        // For a missing account, an empty Facebook email shows the no-email panel
                        // over a blurred snapshot of the parent layout and hides the keyboard.
                        // Otherwise it registers through the presenter with the Facebook id,
                        // email, name and picture, using the same guest-id and refer-token rules
                        // as the email form.
                        if (fbEmailId.isEmpty()) {


                            val noEmail = requireView().findViewById<ConstraintLayout>(R.id.clNoEmail)
                            noEmail.setVisibility(View.VISIBLE)

                            val background = requireView().findViewById<ImageView>(R.id.ivBackgroundImage)
                            val clParent = requireView().findViewById<ConstraintLayout>(R.id.clParent)
                            background.setImageBitmap(
                                BlurHelper
                                    .blurView(clParent)
                            )
                            requireView().findViewById<ConstraintLayout>(R.id.clNoEmail).hideKeyboard()
                        } else {
                            var userId: String? = null
                            if (mySharedPref.isGuestUser) {
                                userId = mySharedPref.userId
                            }
                            val enteredReferToken =

                                mySharedPref.referToken
                            presenter.registerUser(
                                enteredReferToken,
                                null,
                                fbProfileId,
                                fbEmailId,
                                null,
                                fbProfileName,
                                false,
                                null,
                                null,
                                fbPictureUrl,
                                userId,
                                requireView().findViewById<EditText>(R.id.etInviteCode).text.toString()
                            )

                        }
                        return
                    }

                    // The infix and binds tighter than &&, so this reads as non-empty errors &&
                    // (type check and message check). errors[0] is only reached after the
                    // emptiness check passes.
                    if (!this@err.errors.isNullOrEmpty() && "InputValidationException".contentEquals(this) and
                        this@err.errors[0].contains("Account with this Email ID already exists")
                    ) {
                        // The dialog's OK result is handled in onResult, which opens
                        // login with the typed email.
                        activity?.apply {
                            // The dialog shows over a bitmap of the current layout and reports its
                            // button back to onResult.
                            CustomDialog(
                                this,
                                R.drawable.ic_cancel_popup,
                                getString(R.string.error_duplicate_email),
                                this@err.errors[0],
                                getString(R.string.ok),
                                null,
                                requireView().findViewById<ConstraintLayout>(R.id.clParent).toBitmap(),
                                this@SignInFragment
                            ).also {
                                it.show()
                            }
                        }
                        return
                    }

                    // Same as the duplicate-email case, but for a phone number already in use,
                    // with its own title text.
                    if (!this@err.errors.isNullOrEmpty() && "InputValidationException".contentEquals(this) and
                        this@err.errors[0].contains("The Mobile number is already in use")
                    ) {
                        activity?.apply {
                            CustomDialog(
                                this,
                                R.drawable.ic_cancel_popup,
                                getString(R.string.error_duplicate_phone_number),
                                this@err.errors[0],
                                getString(R.string.ok),
                                null,
                                requireView().findViewById<ConstraintLayout>(R.id.clParent).toBitmap(),
                                this@SignInFragment
                            ).also {
                                it.show()
                            }
                        }
                        return
                    }
                }
            }
        }
        // Any error not handled above, including one with no type, shows the generic error
        // snackbar for the whole response.
        requireView().findViewById<View>(R.id.viewSnackBar).run {
            showErrorSnackBar(response, this)
        }
    }



    override fun onInterestChanged(userProfileResponse: UserProfileResponse) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Handles a successful registration or login result. A null result goes to the unknown-error
     * snackbar at the end.
     */
    fun handleRegistrationResult(result: RegistrationResult?) {
        result?.run res@{

            // The profile is saved to the database before the email check, so it is stored even
            // when the no-email panel then shows.
            dbHelper.saveProfileInformation(this)
            // An email containing the made-up Facebook domain means the user has no real address
            // yet. The no-email panel shows over a blurred background and nothing is stored in
            // preferences.
            if (this.email?.contains("@facebook.com") == true) {


                val noEmail = requireView().findViewById<ConstraintLayout>(R.id.clNoEmail)
                noEmail.setVisibility(View.VISIBLE)

                val background = requireView().findViewById<ImageView>(R.id.ivBackgroundImage)
                val clParent = requireView().findViewById<ConstraintLayout>(R.id.clParent)
                background.setImageBitmap(
                    BlurHelper
                            .blurView(clParent)
                )
                requireView().findViewById<ConstraintLayout>(R.id.clNoEmail).hideKeyboard()
                return
            } else {
                // With a real email, the guest flag clears and the Login analytics event is sent
                // with provider facebook on this path, for email sign-ups as well.
                mySharedPref.isGuestUser = false
                val jsonObject = JSONObject()
                jsonObject.put("platform", "android")
                jsonObject.put("provider", "facebook")
                trackEvent("Login", jsonObject)
                trackFacebookUser(
                    this@res.username,
                    this@res.id,
                    this@res.email
                )

                // Stores the credentials and clears the onboarding flags, as the email branch of
                // onProfileLoaded does.
                mySharedPref.userId = this.id

                mySharedPref.token = this.token
                mySharedPref.showIntroSecond = false
                mySharedPref.showIntroThird = false
                mySharedPref.isOnboardingShown = true
                this.subscriptionDetails?.run {
                    if (this.isSubscriptionActive) {
                        if (!mySharedPref.isMySubscriptionActive)
                            mySharedPref.isMySubscriptionActive = true
                    }
                }
                mySharedPref.isShowDailyPowerUp = false
                val taskList =
                    (activity?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningTasks(
                        10
                    );

                taskList[0].topActivity!!.className

                for (i in taskList.indices) {

                    taskList[i].topActivity!!.className.equals(HomeScreenActivity::class.java.name)

                }


                // The same early exit as in onProfileLoaded, but the guest flag is left as it is:
                // this activity finishes and nothing new opens.
                activity?.apply home@{
                    requireView().findViewById<ImageView>(R.id.ivBack).run {
                        if (this.getVisibility() == View.VISIBLE) {
                            if (!this@home.isTaskRoot) {
                                if ("HOME".equals(activity?.intent?.getStringExtra("coming_from"))) {

                                    this@home.finish()
                                    return
                                }
                            }
                        }
                    }
                }

                // Unlike onProfileLoaded there is no guest branch. Badges open the awards screen,
                // and otherwise a null or empty reminder opens the reminder screen.
                this.badges?.run {

                    Intent(activity, AwardsActivity::class.java).apply {
                        this.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        this.putExtra("data", Gson().toJson(this@run))
                        startActivity(this)
                    }
                } ?: run {

                    this@res.sosOfTheDayReminder?.run {
                        if (this.isEmpty()) {
                            Intent(activity, ReminderActivity::class.java).apply {
                                this.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                startActivity(this)
                            }
                        }
                    } ?: run {
                        Intent(activity, ReminderActivity::class.java).apply {
                            this.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            startActivity(this)
                        }
                    }
                }


                // Finishing the whole affinity clears the intro flow below. The screen just
                // started survives because of FLAG_ACTIVITY_NEW_TASK.
                activity?.finish()
                activity?.apply {
                    finishAffinity()
                    return
                }
            }

        }
        getString(R.string.error_unknown).run {
            requireView().findViewById<View>(R.id.viewSnackBar).run anchor@{
                showSnackBar(this@run, view = this)
            }

        }

    }
}
