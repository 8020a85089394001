/*
 * Gives the app's screens a shared base: Dagger injection, tinted toasts for messages and server
 * errors, analytics tracking, text and time helpers, and EventBus handling tied to the start/stop
 * lifecycle. onCreate injects the fields before anything else runs, so pref, dbHelper and logEvent
 * are usable only after it. Server errors flow from an ErrorResponse, are joined into one
 * newline-separated string, and then go to showTopToast or showBottomToast, which share one
 * inflated layout. Each onResume checks for MediaService and, when it is absent, restarts playback
 * through the splash screen after a short delay.
 */
package app.injection.base

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.util.AudioPlayerController

import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.database.DBHelper
import co.prirovex.mobile.data.event.AudioPauseEvent
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.view.splash.SplashScreenActivity

import com.appsee.Appsee
import com.orfium.rx.musicplayer.media.MediaService

import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.support.HasSupportFragmentInjector

import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import com.thefinestartist.finestwebview.FinestWebView
import com.thefinestartist.finestwebview.listeners.WebViewListener
import com.orfium.rx.musicplayer.RxMusicPlayer

/**
 * Subclasses get Dagger injection from onCreate and EventBus registration between onStart and
 * onStop; overriders of these lifecycle methods must call super to keep both.
 */
abstract class BaseActivity : AppCompatActivity(), HasActivityInjector, HasSupportFragmentInjector {

    /**
     * Returned by activityInjector(); it stays uninitialised, and reading it throws, until
     * AndroidInjection.inject runs in onCreate.
     */
    @Inject
    lateinit var activityInjector: DispatchingAndroidInjector<Activity>

    /**
     * Returned by supportFragmentInjector() so that fragments hosted here can inject themselves
     * from the same graph.
     */
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Read by logEvent for the user and subscription fields, so it must not be touched before
     * onCreate.
     */
    @Inject
    lateinit var pref: MySharedPref

    @Inject
    lateinit var dbHelper: DBHelper

    private val audioNoisyIntentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)

    override fun activityInjector() = activityInjector

    override fun supportFragmentInjector() = fragmentInjector

    /**
     * Shows nothing for a null response or a null errors list; an empty list joins to "", which
     * showErrorToast drops because it is blank.
     */
    fun showErrorsAsToast(errorResponse: ErrorResponse?) {
        if (errorResponse != null) {
            val errors = errorResponse.error?.errors
            if (errors != null) {
                var formatted = ""
                for (error in errors) {
                    // Adds the newline only between entries, so ["a", "b"] becomes "a\nb" with no
                    // leading or trailing break.
                    formatted += (if (formatted.isBlank()) "" else "\n") + error
                }
                // Errors are shown with the error colours, as in showErrorResponse.
                showErrorToast(formatted)
            }
        }
    }

    /**
     * Compares fully qualified class names against every entry returned by getRunningServices,
     * with no cap on the count, and returns true on the first match.
     */
    fun isServiceRunning(serviceClass: Class<*>, context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val services = activityManager.getRunningServices(Integer.MAX_VALUE)

        for (runningServiceInfo in services) {
            if (runningServiceInfo.service.className == serviceClass.name) return true
        }
        return false
    }

    /**
     * ORs the flag into the current decor flags instead of replacing them. onCreate overwrites
     * those flags, so this must be called after super.onCreate or the light status bar is lost.
     */
    fun setLightStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            var flags = window.decorView.systemUiVisibility
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.decorView.systemUiVisibility = flags
        }
    }

    fun hideKeyboard() {
        val imm =
            getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view: View? = currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(this)
        }
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Gives zero-padded mm:ss, for example 125 -> min 125, sec "05", mins "02" -> "02:05", and 45
     * -> "00:45". Because of the % 3600 step, whole hours are dropped, so 3725 also gives "02:05".
     */
    fun formatDuration(duration: Int): String {
        if (duration < 10) {
            // Single-digit seconds, for example 7 -> "00:07".
            return String.format("%s%s:%s%s", "0", "0", "0", duration.toString())
        } else if (duration < 60) {
            return String.format("%s%s:%s", "0", "0", duration.toString())
        } else if (duration < 600) {
            val min = duration % 3600
            var sec = (min % 60).toString()
            if (sec.toInt() < 10) {
                sec = String.format("%s%s", "0", sec.toString())
            }
            var mins = (min / 60).toString()
            if (mins.toInt() < 10) {
                mins = String.format("%s%s", "0", mins.toString())
            }
            return String.format("%s:%s", mins, sec)
        } else {
            val min = duration % 3600
            var sec = (min % 60).toString()
            if (sec.toInt() < 10) {
                sec = String.format("%s%s", "0", sec.toString())
            }
            var mins = (min / 60).toString()
            if (mins.toInt() < 10) {
                mins = String.format("%s%s", "0", mins.toString())
            }
            return String.format("%s:%s", mins, sec)
        }
    }


    /**
     * Always shown at the top in the error colours, with no blank check, unlike showErrorToast.
     */
    fun showTopErrorToast(message: String, view: View) {
        showTopToast(message, R.color.watermelon, R.color.white)
    }
    fun showErrorToast(message: String) {
        if (message.isNotBlank())
            showBottomToast(message, R.color.watermelon, R.color.white)
    }

    /**
     * Prefers the errors list, joined by newlines. When that list is null or empty, it falls back
     * to only the first error_params entry's msg. A null msg, or no entries at all, shows nothing.
     */
    fun showErrorResponse(error: ErrorResponse?, view: View) {
        if (error != null) {
            val errors = error.error?.errors
            if (errors != null) {
                if (errors.isNotEmpty()) {
                    var formatted = ""
                    for (e in errors) {
                        formatted += (if (formatted.isBlank()) "" else "\n") + e
                    }
                    showTopErrorToast(formatted, view)
                } else {
                    val errorList = error.error?.error_params
                    if (errorList != null) {
                        if (errorList.isNotEmpty()) {
                            errorList[0].msg?.let { showTopErrorToast(it, view) }
                        }
                    }
                }

            } else {
                val errorList = error.error?.error_params
                if (errorList != null) {
                    if (errorList.isNotEmpty()) {
                        errorList[0].msg?.let { showTopErrorToast(it, view) }
                    }
                }
            }
        }
    }

    fun showSuccessToast(message: String) {
        if (message.isNotBlank())
            showBottomToast(message, R.color.apple, R.color.white)
    }

    /**
     * With CASE_INSENSITIVE, [a-z] also matches capitals, so each run of ASCII letters becomes
     * capitalised and the other characters are copied through by appendTail; for example "hELLO
     * wORLD-x" -> "Hello World-X".
     */
    fun toTitleCase(capString: String): String {
        val capBuffer = StringBuffer()
        val capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString)
        while (capMatcher.find()) {
            capMatcher.appendReplacement(
                capBuffer,
                capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase()
            )
        }

        return capMatcher.appendTail(capBuffer).toString()
    }

    /** The receiver form of toTitleCase that subclasses call on a String. */
    @JvmName("toTitleCaseOf")
    fun String.toTitleCase(): String = toTitleCase(this)

    /**
     * Overrides nothing, so the web view gets the listener's default callbacks.
     */
    internal class CustomTabCallback : WebViewListener()


    /**
     * Uses the device's default time zone and locale, with a 24-hour clock, for example
     * "yyyy-MM-dd HH:mm:ss" filled with the current values.
     */
    public fun getCurrentDateTime(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        val currentDate = Date();
        return dateFormat.format(currentDate);

    }

     /**
      * Opens the URL in the FinestWebView in-app browser with JavaScript on, showing the page URL
      * and taking the title from the page's HTML, in the app's cerulean and white colours.
      */
     fun openInCustomTab(url: String) {
        val builder = FinestWebView.Builder(this)
        builder.webViewJavaScriptEnabled(true)
        builder.showIconMenu(true)
        builder.showUrl(true)
        builder.addWebViewListener(CustomTabCallback())
        builder.updateTitleFromHtml(true)
        builder.showUrl(true)
        builder.toolbarColor(this.resources.getColor(R.color.cerulean))
        builder.statusBarColor(this.resources.getColor(R.color.cerulean))
        builder.titleColor(this.resources.getColor(R.color.white))
        builder.iconDefaultColor(this.resources.getColor(R.color.white))
        builder.show(url)
    }

    /**
     * Inflates view_toast with no parent, tints its background with SRC_ATOP so the drawable keeps
     * its shape, and shows it for Toast.LENGTH_LONG, 50 px below the top edge. Both colour
     * arguments are resource ids, not colour values.
     */
    fun showTopToast(message: String, @ColorRes background: Int, @ColorRes textColor: Int) {
        val toastView = LayoutInflater.from(this).inflate(R.layout.view_toast, null)
        toastView.findViewById<TextView>(R.id.tvToastMessage).text = message
        toastView.findViewById<TextView>(R.id.tvToastMessage).setTextColor(ContextCompat.getColor(this,textColor))
        toastView.background.setColorFilter(
            ContextCompat.getColor(this, background),
            PorterDuff.Mode.SRC_ATOP
        )
        Toast(this).apply {
            view = toastView
            setGravity(Gravity.TOP, 0, 50)
            duration = Toast.LENGTH_LONG
        }.show()
    }

    /**
     * Same layout, tinting and duration as showTopToast, but placed 50 px above the bottom edge.
     */
    fun showBottomToast(message: String, @ColorRes background: Int, @ColorRes textColor: Int) {
        val toastView = LayoutInflater.from(this).inflate(R.layout.view_toast, null)
        toastView.findViewById<TextView>(R.id.tvToastMessage).text = message
        toastView.findViewById<TextView>(R.id.tvToastMessage).setTextColor(ContextCompat.getColor(this,textColor))
        toastView.background.setColorFilter(
            ContextCompat.getColor(this, background),
            PorterDuff.Mode.SRC_ATOP
        )
        Toast(this).apply {
            view = toastView
            setGravity(Gravity.BOTTOM, 0, 50)
            duration = Toast.LENGTH_LONG
        }.show()
    }

    fun resolveColor(@ColorRes id: Int) = ContextCompat.getColor(this, id)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the fields are set before any fragments restored
        // by the superclass ask for their injector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        Appsee.setDebugToLogcat(true)
        Appsee.start();

        if (Build.VERSION.SDK_INT >= 21) {
            window.navigationBarColor =
                ContextCompat.getColor(this, R.color.black);
        }
        val window: Window = window
        window.statusBarColor = Color.TRANSPARENT

        // Lets content draw behind the transparent status bar; this assignment replaces any
        // earlier decor flags.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * Adds platform, subscription and trial fields directly to the caller's JSONObject, so that
     * object is changed. user_id is added only when it is non-null, and subscription_type only
     * while a subscription is active.
     */
    fun logEvent(eventName: String, eventData: JSONObject) {
        eventData.put("platform", "android")
        val userId = pref.userId
        if (userId != null) {
            eventData.put("user_id", userId)
        }
        eventData.put("is_subscribed", pref.isMySubscriptionActive)
        eventData.put("is_under_trial", pref.isTrialActivated)

        if (pref.isMySubscriptionActive) {
            eventData.put("subscription_type", pref.subscriptionType)
        }
        MySOSApplication.mixPanel.track(eventName, eventData)
    }

    override fun onResume() {
        super.onResume()
        // Relaunch through the splash screen when the media service is no longer running
        if (!isServiceRunning(MediaService::class.java, this)) {
            // Reuses the activity's current intent, together with its extras, and only retargets
            // it to the splash screen as a launcher entry.
            val launchIntent = intent ?: Intent()
            launchIntent.setClass(this, SplashScreenActivity::class.java)
            launchIntent.action = Intent.ACTION_MAIN
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            // The 800 ms delay runs on a Handler bound to the main thread. The isFinishing check
            // skips the start if the screen is closing by then, and any exception from
            // RxMusicPlayer.start is printed and swallowed.
            Handler().postDelayed({
                if (!isFinishing) {
                    try {
                        RxMusicPlayer.start(this, launchIntent)
                    } catch (e: Exception) {
                        e.printStackTrace();
                    }
                }
            }, 800)
        }
    }

    override fun onStart() {
        super.onStart()
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no thread mode given, the event is delivered on the thread that posted it, so
     * AudioPlayerController is called from that thread. Overrides that skip super lose the pause
     * behaviour.
     */
    @Subscribe
    open fun onEventReceived(event: Event) {
        when (event) {
            is AudioPauseEvent -> {
                // Any AudioPauseEvent pauses playing audio; other event types are ignored here.
                if (AudioPlayerController.isPlayerActive()) AudioPlayerController.pause()
            }
        }
    }

    /**
     * Sends only the event name, without the platform, user and subscription fields that logEvent
     * adds.
     */
    fun trackEvent2(eventName: String) {
        MySOSApplication.mixPanel.track(eventName)
    }

    /**
     * On registration in onStart, the sticky Event is delivered here on the main thread. It does
     * nothing by default and is meant for subclasses to override.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun onStickyEventReceived(event: Event) {
    }
}
