/*
 * Base for the app's fragments that handles Dagger injection, EventBus delivery, shared message
 * and snackbar helpers, and analytics. Dagger fills the fields in onCreate, so pref is only usable
 * after that. Between onAttach and onDetach the fragment receives events from the default EventBus
 * and passes each one to its BaseActivity. The error helpers turn an ErrorResponse into text
 * before handing it to showMessage or showSnackBar.
 */
package app.injection.base

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.resources.ViewIds
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.model.ErrorResponse
import com.google.android.material.snackbar.Snackbar
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import timber.log.Timber
import com.thefinestartist.finestwebview.FinestWebView

abstract class BaseFragment : Fragment(), HasSupportFragmentInjector {

    /**
     * Returned by supportFragmentInjector so child fragments are injected through this fragment;
     * it is set only once onCreate has run.
     */
    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Read by trackEvent; it is lateinit, so reading it before onCreate injects it throws.
     */
    @Inject
    lateinit var pref: MySharedPref

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    /**
     * Does nothing while detached; otherwise the activity must be a BaseActivity or the cast
     * throws.
     */
    fun showMessage(message: String, @ColorRes color: Int = R.color.faded_red, @ColorRes textColor: Int = R.color.white) {
        if (activity != null) {
            (activity as BaseActivity).showBottomToast(message, color, textColor)
        }
    }

    /**
     * Each general error gets a trailing newline, so errors A and B become A, newline, B, newline;
     * an empty errors list still shows an empty string, and a null one shows nothing.
     */
    fun showErrors(error: ErrorResponse?) {
        var errorString = ""
        error?.error?.also {
            it.errors?.also { errorItem ->
                errorItem.forEach {
                    errorString += it + "\n"
                }
                showMessage(errorString, R.color.faded_red, R.color.white)
            }
        }
    }

    fun getColor2(@ColorRes id: Int): Int {
        // Black is the fallback while detached, when there is no context to resolve the resource.
        return if (activity != null) ContextCompat.getColor(activity as Context, id) else Color.BLACK
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with unregister in onDetach; EventBus throws if the same subscriber registers
        // twice, so the pair must stay balanced.
        EventBus.getDefault().register(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the injector is ready when restored child
        // fragments ask for it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on whichever thread posted the event; an override replaces the forwarding to the
     * activity unless it calls super.
     */
    @Subscribe
    open fun onEventReceived(event: Event) {
        Timber.d(event.javaClass.simpleName)
        (activity as? BaseActivity)?.onEventReceived(event)
    }

    fun getCurrentTimestamp(): String {
        // Uses the device's default time zone: the date, then 24-hour time to the second.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(Date())
    }

    fun showSuccessMessage(message: String) {
        if (activity != null) {
            showMessage(message, R.color.apple, R.color.white)
        }
    }

    fun showSnackBar(message: String, view: View) {
        // The snackbar starts with empty text and its stock text is hidden, so only the inflated
        // view_snackbar_error layout shows, on a transparent background.
        val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)

        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackbarLayout.setBackgroundColor(getColor2(R.color.transparent))
        val textView = snackbarLayout.findViewById<View>(R.id.snackbar_text)
        textView?.apply { visibility = View.INVISIBLE }
        val snackView = LayoutInflater.from(context).inflate(R.layout.view_snackbar_error, null)
        snackView.findViewById<TextView>(ViewIds.tvText).text = message
        snackView.findViewById<TextView>(ViewIds.tvText).maxLines = 3
        snackbarLayout.addView(snackView, 0)
        // The snackbar is anchored to the same view it was made from.
        snackbar.anchorView = view
        snackbar.show()
    }

    fun openUrl(url: String) {
        activity?.let {
            val builder = FinestWebView.Builder(it)
            builder.toolbarColor(resources.getColor(R.color.cerulean))
            builder.statusBarColor(resources.getColor(R.color.cerulean))
            builder.titleColor(resources.getColor(R.color.white))
            builder.iconDefaultColor(resources.getColor(R.color.white))
            builder.show(url)
        }
    }

    /**
     * Unlike showErrors, puts newlines only between errors, so A and B give A, newline, B.
     */
    fun showErrorSnackBar(error: ErrorResponse?, view: View) {
        var message = ""
        error?.error?.also {
            it.errors?.also { errorItem ->
                if (errorItem.isNotEmpty()) {
                    errorItem.forEach { item ->
                        message += if (message.isBlank()) "" else "\n"
                        message += item
                    }
                    showSnackBar(message, view)
                    // Because also is inline, this returns from showErrorSnackBar itself, so the
                    // parameter errors are skipped once general errors are shown.
                    return
                }
            }
            // Without general errors, show the first parameter error instead
            it.error_params?.apply {
                if (isNotEmpty()) {
                    get(0).msg?.also { msg ->
                        showSnackBar(msg, view)
                    }
                }
            }
        }
    }

    /**
     * Changes the caller's JSONObject; put replaces any of these keys the caller already set, and
     * subscription_type is added only for an active subscription.
     */
    fun trackEvent(eventName: String, properties: JSONObject) {
        properties.put("platform", "android")
        pref.userId?.also {
            properties.put("user_id", it)
        }
        properties.put("is_subscribed", pref.isMySubscriptionActive)
        properties.put("is_under_trial", pref.isTrialActivated)
        if (pref.isMySubscriptionActive) {
            properties.put("subscription_type", pref.subscriptionType)
        }
        MySOSApplication.mixPanel.track(eventName, properties)
    }

    fun sendUserProperties(properties: JSONObject) {
        MySOSApplication.mixPanel.people.set(properties)
    }
}
