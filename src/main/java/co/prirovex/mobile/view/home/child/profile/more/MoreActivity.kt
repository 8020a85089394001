/*
 * Shows a secondary menu screen that sends the user to contact, legal, invite, subscription and
 * about pages, records an analytics event for most taps, and handles logging out. onCreate
 * requests window transitions, inflates the layout, attaches the injected presenter, shows or
 * hides optional rows, and binds most menu views to one id-based click dispatcher. A confirmed
 * logout dialog sends a LogoutRequest through the presenter, which holds this activity as its
 * LogoutView. The activity's overrides of that interface toggle a progress overlay, show errors as
 * toasts or, on success, clear app-wide and stored session state before restarting at the splash
 * screen in a fresh task.
 */
package co.prirovex.mobile.view.home.child.profile.more

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.transition.Explode
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import app.injection.base.BaseActivity
import app.injection.home.childd.more.LogoutPresenterImpl
import app.injection.home.childd.more.LogoutView
import app.util.setGroupClickListener

import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.LogoutRequest
import co.prirovex.mobile.view.contact_us.ContactUsActivity
import co.prirovex.mobile.view.inAppBrowser.InAppBrowserActivity
import co.prirovex.mobile.view.manageSubscriptions.ManageSubscriptionsActivity
import co.prirovex.mobile.view.share.ShareActivity
import co.prirovex.mobile.view.splash.SplashScreenActivity

import com.afollestad.materialdialogs.MaterialDialog
import com.onesignal.OneSignal

import org.json.JSONObject

import javax.inject.Inject

/**
 * Implements LogoutView so that the presenter attached in onCreate can report progress, success
 * and errors back to this screen.
 */
class MoreActivity : BaseActivity(), LogoutView {
    /**
     * Marked lateinit, so reading it before injection has filled it throws
     * UninitializedPropertyAccessException; onCreate first reads it after super.onCreate.
     */
    @Inject
    lateinit var presenter: LogoutPresenterImpl

    @Inject
    lateinit var mySharedPref: MySharedPref

    /**
     * Holds the value of the show_manage_subscription intent extra, which is false when the extra
     * is absent, so the subscription row stays hidden by default.
     */
    private var showManageSubscription = false

    /**
     * Sends a single analytics event whose only property is the current time from
     * getCurrentDateTime.
     */
    private fun logSecondMoreScreen() {
        val eventData = JSONObject().apply {
            put("Opened At", getCurrentDateTime())
        }
        logEvent("Opened SecondMoreScreen", eventData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this and the Explode
        // enter and exit transitions come before super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.enterTransition = Explode()
        window.exitTransition = Explode()
        super.onCreate(savedInstanceState)
        logSecondMoreScreen()
        setContentView(R.layout.activity_more)
        // Guest users get the whole logout group removed with GONE; every other user sees it.
        if (mySharedPref.isGuestUser) {
            (findViewById<Group>(R.id.groupLogout)).visibility = View.GONE
        } else {
            (findViewById<Group>(R.id.groupLogout)).visibility = View.VISIBLE
        }

        // The presenter is attached here, before the logout dialog can be opened, so
        // presenter.logout always has a view to report to.
        presenter.attachView(this)
        // One Animation instance drives both the background image and the scroll view, so the two
        // slide up together.
        val animationIn = AnimationUtils.loadAnimation(this, R.anim.bottom_up)
        findViewById<ImageView>(R.id.ivBackground).startAnimation(animationIn)
        findViewById<ImageView>(R.id.ivBackground).visibility = View.VISIBLE
        findViewById<ScrollView>(R.id.scrollView).startAnimation(animationIn)
        findViewById<ScrollView>(R.id.scrollView).visibility = View.VISIBLE

        // The contact row logs a tap and a screen-open event, then opens its screen with
        // overridePendingTransition(0, 0), so no switch animation plays.
        findViewById<Group>(R.id.groupContactUs).setGroupClickListener {
            logEvent("Menu Tap", JSONObject().apply {
                put("user_id", mySharedPref.userId)
                put("menu_name", "contact us")
            })
            logOpenedScreen("Opened ContactUsScreen")
            startActivity(Intent(this, ContactUsActivity::class.java))
            overridePendingTransition(0, 0)
        }

        // Asks for confirmation first. Only the positive button sends the stored fcmToken with the
        // platform string "android", and the negative button just closes the dialog; toUpperCase
        // uses the device's default locale.
        findViewById<Group>(R.id.groupLogout).setGroupClickListener {
            val dialog = MaterialDialog(it.context)
            dialog.title(R.string.logout_title)
            dialog.message(R.string.logout_description)
            dialog.positiveButton(text = getString(R.string.yes).toUpperCase(), click = {
                presenter.logout(LogoutRequest(mySharedPref.fcmToken, "android"))
            })
            dialog.negativeButton(text = getString(R.string.no).toUpperCase())
            dialog.show()
        }
        // With the extra set to true, all four subscription views become VISIBLE; otherwise they
        // are set to GONE and take no layout space.
        showManageSubscription = intent.getBooleanExtra("show_manage_subscription", false)
        if (showManageSubscription) {
            showManageSubscriptionViews()
        } else {
            hideManageSubscriptionViews()
        }
        // Every menu view below shares onMenuClickListener, which picks its action from the
        // clicked view's id, so an icon, its label and its arrow behave as one row.
        findViewById<TextView>(R.id.tvAboutUs).let {
            it.setOnClickListener(onMenuClickListener)
        }
        findViewById<TextView>(R.id.tvTC).setOnClickListener(onMenuClickListener)
        findViewById<TextView>(R.id.tvPP).setOnClickListener(onMenuClickListener)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onMenuClickListener)
        findViewById<TextView>(R.id.tvManageSubscription).setOnClickListener(onMenuClickListener)
        findViewById<ImageView>(R.id.ivManageSubscription).setOnClickListener(onMenuClickListener)
        findViewById<ImageView>(R.id.ivManageArrow).setOnClickListener(onMenuClickListener)
        findViewById<TextView>(R.id.tvInvite).setOnClickListener(onMenuClickListener)
        findViewById<ImageView>(R.id.ivInviteArrow).setOnClickListener(onMenuClickListener)
        findViewById<ImageView>(R.id.ivInvite).setOnClickListener(onMenuClickListener)
        findViewById<ImageView>(R.id.ivAboutMarlise).setOnClickListener(onMenuClickListener)
        findViewById<TextView>(R.id.tvAboutMarlise).setOnClickListener(onMenuClickListener)
        findViewById<ImageView>(R.id.ivAboutMarlise).setOnClickListener(onMenuClickListener)

        // Reads the installed version name of this app's own package into the version label. Any
        // exception is printed and leaves the label's text as it was.
        try {
            val packageInfo = this.packageManager.getPackageInfo(this.packageName, 0)
            findViewById<TextView>(R.id.tvVersionValue).run {
                text = packageInfo?.versionName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Ids not listed in the when are ignored. The manage-subscription branch starts its screen
     * without logging, while the other branches log a Menu Tap with user_id and menu_name before
     * starting their activity.
     */
    private val onMenuClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.ivManageSubscription,
            R.id.tvManageSubscription,
            R.id.ivManageArrow -> {
                startActivity(Intent(this, ManageSubscriptionsActivity::class.java))
            }
            R.id.tvAboutUs -> {
                logEvent("Menu Tap", JSONObject().apply {
                    put("user_id", mySharedPref.userId)
                    put("menu_name", "about us")
                })
                logOpenedScreen("Opened AboutUsScreen")
                // InAppBrowserActivity receives a coming_from title and the url to load as extras.
                startActivity(
                    Intent(this, InAppBrowserActivity::class.java)
                        .putExtra("coming_from", getString(R.string.about_us))
                        .putExtra(
                            "url",
                            "https://www.app.example/about-us/"
                        )
                )
            }
            R.id.tvTC -> {
                logEvent("Menu Tap", JSONObject().apply {
                    put("user_id", mySharedPref.userId)
                    put("menu_name", "terms & condictions")
                })
                logOpenedScreen("Opened TermsAndConditionsScreen")
                startActivity(
                    Intent(this, InAppBrowserActivity::class.java)
                        .putExtra(
                            "coming_from",
                            getString(R.string.terms_amp_conditions)
                        )
                        .putExtra(
                            "url",
                            "https://www.app.example/terms-and-conditions/"
                        )
                )
            }
            R.id.tvPP -> {
                logEvent("Menu Tap", JSONObject().apply {
                    put("user_id", mySharedPref.userId)
                    put("menu_name", "privacy policy")
                })
                logOpenedScreen("Opened PrivacyPolicyScreen")
                // Here coming_from is a literal string, not a string resource, so it is not
                // localized.
                startActivity(
                    Intent(this, InAppBrowserActivity::class.java)
                        .putExtra("coming_from", "Privacy Policy")
                        .putExtra(
                            "url",
                            "https://www.app.example/privacy-policy/"
                        )
                )
            }
            // The back icon goes through onBackPressed, so it behaves the same as the system back
            // button.
            R.id.ivBack -> {
                onBackPressed()
            }
            R.id.ivInvite,
            R.id.tvInvite,
            R.id.ivInviteArrow -> {
                logEvent("Menu Tap", JSONObject().apply {
                    put("user_id", mySharedPref.userId)
                    put("menu_name", "invite")
                })
                startActivity(Intent(this, ShareActivity::class.java))
            }
            R.id.tvAboutMarlise, R.id.ivAboutMarlise -> {
                logEvent("Menu Tap", JSONObject().apply {
                    put("user_id", mySharedPref.userId)
                    put("menu_name", "about dana")
                })
                logOpenedScreen("Opened AboutDanaScreen")

                startActivity(
                    Intent(this, InAppBrowserActivity::class.java)
                        .putExtra("coming_from", getString(R.string.about_marlise))
                        .putExtra(
                            "url",
                            "https://www.app.example/about-dana-doe/"
                        )
                )
            }
        }
    }

    /**
     * Same event shape as logSecondMoreScreen, but the event name is passed in by the caller.
     */
    private fun logOpenedScreen(screenName: String) {
        val eventData = JSONObject().apply {
            put("Opened At", getCurrentDateTime())
        }
        logEvent(screenName, eventData)
    }

    /**
     * Shows the full-screen progress overlay while the presenter's request is in flight.
     */
    override fun showProgress() {
        findViewById<ConstraintLayout>(R.id.progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(R.id.progress).visibility = View.GONE
    }

    /**
     * The logout Menu Tap is logged first, while mySharedPref.userId still holds the signed-in
     * user, because mySharedPref.logout() runs further down.
     */
    override fun onLogoutSuccess(commonResponse: CommonResponse) {
        MySOSApplication.timerRunning = false
        logEvent("Menu Tap", JSONObject().apply {
            put("user_id", mySharedPref.userId)
            put("menu_name", "logout")
        })
        // Unlinks the email from OneSignal and deletes each user-specific tag by its own call, so
        // push targeting no longer matches this account.
        OneSignal.logoutEmail()
        OneSignal.deleteTags("email")
        OneSignal.deleteTags("gender")
        OneSignal.deleteTags("is_under_trial")
        OneSignal.deleteTags("subscription_type")
        OneSignal.deleteTags("user_id")
        // Reset the app-wide player and session state
        MySOSApplication.apply {
            finished = false
            timerRunning = false
            currentAudioPath = ""
            premium = false
            offline = false
            loggedIn = false
            audioDuration = 0.0
            ignoreFloat(0.0f)
            ignoreCount(-1)
            playbackPosition = 0.0
            selectedIndex = 0
            ignoreSwitch(true)
            tracking = false
            programProgress = null
            currentIndex = 0
            meditationList = null
            muted = false
            playbackRate = "1"
            sessionToken = ""
            volumeLevel = 0.0f
            isPlaying = false
            isPaused = false
            ignoreIndex(0)
            currentSceneName = ""
            ignoreFlag(false)
            ignoreInt(0)
        }
        // Clears the daily power-up flag explicitly before the stored session is cleared by
        // logout().
        mySharedPref.isShowDailyPowerUp = false
        mySharedPref.logout()
        // Any NullPointerException from cancelling the app's posted notifications is printed and
        // does not stop the restart.
        try {
            notificationManager.cancelAll()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        // CLEAR_TASK together with NEW_TASK starts the splash screen as the root of a fresh task,
        // so back cannot return to signed-in screens; finishAffinity then closes the activities
        // that remain in this affinity.
        val intent = Intent(this, SplashScreenActivity::class.java)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NEW_TASK
        )
        intent.putExtra("coming_from", "")
        startActivity(intent)
        finish()
        finishAffinity()

    }

    override fun showErrorMessage(msg: Int) {
    }

    /**
     * Passes the server's error response to the base class helper, which shows it as a toast.
     */
    override fun showErrorResponse(response: ErrorResponse) {
        showErrorsAsToast(response)
    }

    /**
     * Shows the icon, label, arrow and divider together so the row never appears partly drawn.
     */
    private fun showManageSubscriptionViews() {
        findViewById<ImageView>(R.id.ivManageSubscription).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvManageSubscription).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivManageArrow).visibility = View.VISIBLE
        findViewById<View>(R.id.vLineManageSubscription).visibility = View.VISIBLE
    }

    /**
     * Looked up lazily on first access, which happens only during logout, long after the activity
     * has a context, and then reused.
     */
    val notificationManager by lazy {
        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * GONE rather than INVISIBLE, so the hidden subscription row and its divider leave no gap in
     * the menu.
     */
    private fun hideManageSubscriptionViews() {
        findViewById<ImageView>(R.id.ivManageSubscription).visibility = View.GONE
        findViewById<TextView>(R.id.tvManageSubscription).visibility = View.GONE
        findViewById<ImageView>(R.id.ivManageArrow).visibility = View.GONE
        findViewById<View>(R.id.vLineManageSubscription).visibility = View.GONE
    }


}
