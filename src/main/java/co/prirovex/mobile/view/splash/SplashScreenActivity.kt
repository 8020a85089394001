/*
 * Runs the launch screen. It resets player state and clears notifications, then applies Firebase
 * Remote Config to decide whether to block on a forced update, offer an optional one, or move
 * straight on. Branch delivers deep link data in onStart to handleBranchDeepLink, which applies it
 * and creates the PurchaseHelper. The helper's callbacks record store purchases, fetch SKU prices,
 * and then either route on directly or ask the presenter for the server subscription record.
 * onSubscriptionDetailsLoaded reconciles server and store state, and showSubscriptionCreated and
 * the error callbacks hand over to routeToNextScreen; the pending ids and flags travel through
 * fields and MySharedPref.
 */
package co.prirovex.mobile.view.splash

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.WindowManager
import android.widget.Toast

import app.injection.base.BaseActivity
import app.dialog.CustomDialog
import app.injection.fcm.NotificationHelper
import app.splash.inject.SubscriptionMarker
import app.subscription2.SubscriptionPresenterImpl
import app.splash.inject.SubscriptionView
import app.util.AppUtility
import app.util.AudioPlayerController
import app.core.common.util.PurchaseHelper

import com.afollestad.materialdialogs.MaterialDialog
import app.billing.core.Purchase
import app.billing.core.SkuDetails

import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.SubscriptionCancelRequest
import co.prirovex.mobile.data.model.SubscriptionCreateRequest
import co.prirovex.mobile.data.model.SubscriptionCreateResult
import co.prirovex.mobile.data.model.SubscriptionDetailsResponseModel
import co.prirovex.mobile.data.model.TransactionDetailsItem
import co.prirovex.mobile.view.home.HomeScreenActivity
import co.prirovex.mobile.view.intro.intro_activity.IntroActivity
import co.prirovex.mobile.view.intro_video.IntroVideoActivity
import co.prirovex.mobile.view.login.LoginActivity
import co.prirovex.mobile.view.reminder.ReminderActivity

import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import timber.log.Timber

import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import org.json.JSONObject
import io.branch.referral.Branch
import io.branch.referral.BranchError

/**
 * Serves both as the subscription view the presenter reports to and as a Parcelable. The parcel
 * form carries only the two prices, pendingData, the three pending ids and the isFree and confirm
 * flags, in that order.
 */
class SplashScreenActivity() : BaseActivity(), CustomDialog.ResultListener, SubscriptionView, Parcelable,
    SubscriptionMarker {
    /**
     * Holds the update dialog once shown. onSkuDetails checks it, so a visible dialog stops
     * automatic routing for users without a token.
     */
    private var dialog: Dialog? = null
    /**
     * The pending open target is set from a notification payload or a deep link.
     * routeToStartScreen stores only the first non-empty of toolId, programId and meditationId, in
     * that order.
     */
    private var toolId: String? = null
    private var programId: String? = null
    private var meditationId: String? = null
    /**
     * Marks whether the pending content is free; in a deep link, a top-level value wins over the
     * one inside custom_object.
     */
    private var isFree = false
    @Inject
    lateinit var utility: AppUtility
    @Inject
    lateinit var mySharedPref: MySharedPref
    /**
     * Set when the first queried purchase is not auto-renewing. While the server reports an active
     * subscription, this makes onSubscriptionDetailsLoaded send a cancel request.
     */
    private var confirm = false
    /**
     * Filled by onSkuDetails and sent as the plan when a subscription record is recreated on the
     * server. They stay empty if the store returns no price.
     */
    private var yearlyPrice: String = ""
    private var monthlyPrice: String = ""
    /**
     * Billing callbacks. onPurchasesQueried records the user's subscriptions and requests SKU
     * details, onSkuDetails stores prices and moves the splash on, and onError repeats the
     * subscription purchase query.
     */
    private val purchaseListener = object : PurchaseHelper.Listener {
        override fun onSkuDetails(inAppProducts: List<SkuDetails>) {
            // The first product's price becomes yearlyPrice and the second's monthlyPrice, so the
            // mapping follows the order of the returned list. An empty price keeps the previous
            // value.
            if (inAppProducts.isNotEmpty()) {
                if (!TextUtils.isEmpty(inAppProducts[0].price))
                    yearlyPrice = inAppProducts[0].price
            }
            if (inAppProducts.size > 1) {
                if (!TextUtils.isEmpty(inAppProducts[1].price))
                    monthlyPrice = inAppProducts[1].price
            }

            // With a token, the server record is loaded and onSubscriptionDetailsLoaded does the
            // routing; without one, routing happens here.
            if (!TextUtils.isEmpty(mySharedPref.token)) {
                presenter.loadSubscriptionDetails()
            } else {
                // An update dialog on screen keeps the splash in place; the optional dialog's
                // buttons continue the flow instead.
                if (dialog != null && dialog!!.isShowing) {
                    return
                }
                routeToNextScreen()
            }
        }

        override fun onPurchaseResult(billingResult: Int, purchases: List<Purchase>?) {
        }

        override fun onError(billingResult: Int) {
            // Any billing error re-runs the query for subscription purchases.
            purchaseHelper.queryPurchases("subs")
        }

        override fun onPurchasesQueried(purchases: List<Purchase>) {
            purchasedItems = purchases
            // Only the first purchase is examined; if it will not renew, confirm is set for a
            // later cancel request.
            if (purchases.isNotEmpty() && !purchases[0].isAutoRenewing) {
                confirm = true
            }
            // A non-empty purchase list leaves the local subscription flag true.
            if (purchasedItems!!.isNotEmpty()) {
                val isOneDaysTrail = purchasedItems!![0].sku == "co.prirovex.subscription.monthly.9daystrial"
                        || purchasedItems!![0].sku == "co.prirovex.subscription.annual.9daystrial"
                        || purchasedItems!![0].sku == "co.prirovex.subscription.monthly.7daystrial"
                        || purchasedItems!![0].sku == "co.prirovex.subscription.annual.7daystrial"

                mySharedPref.isMySubscriptionActive = isOneDaysTrail
                mySharedPref.isMySubscriptionActive = true
            } else {
                // With no purchases, the flag is cleared only while the network is up, so an
                // offline launch keeps the previous value.
                if (utility.isNetworkAvailable(this@SplashScreenActivity)) {
                    mySharedPref.isMySubscriptionActive = false
                }
            }
            // The price lookup always covers the same four trial SKUs, whatever was purchased.
            val list = mutableListOf<String>()
            list.add("co.prirovex.subscription.monthly.9daystrial")
            list.add("co.prirovex.subscription.annual.9daystrial")
            list.add("co.prirovex.subscription.monthly.7daystrial")
            list.add("co.prirovex.subscription.annual.7daystrial")
            if (list.size > 0) purchaseHelper.querySkuDetails(list, "subs")
        }
    }
    /**
     * Set when the launch intent carries coming_from; routeToStartScreen forwards that extra only
     * to the login screen.
     */
    private var hasComingFromExtra = false
    /**
     * Holds the latest purchase query result. It stays null until onPurchasesQueried runs, and
     * onSubscriptionDetailsLoaded treats null like an empty list.
     */
    private var purchasedItems: List<Purchase>? = null
    @Inject
    lateinit var apiInterface: ApiInterface
    /**
     * Assigned only at the end of handleBranchDeepLink, after deep link data has been applied. The
     * billing callbacks use it, and reading it before that assignment throws.
     */
    lateinit var purchaseHelper: PurchaseHelper
    /**
     * Resolved on first use, so getSystemService runs only after the activity is attached rather
     * than while its fields are initialised.
     */
    private val notificationManagerLazy: Lazy<NotificationManager> = lazy {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    }
    private val notificationManager: NotificationManager by notificationManagerLazy
    @Inject
    lateinit var presenter: SubscriptionPresenterImpl
    private var pendingData = ""

    /**
     * Removes the notification with id 100 and then every other one the app has posted; a
     * NullPointerException is logged and ignored.
     */
    private fun cancelNotifications() {
        try {
            notificationManager.cancel(100)
            notificationManager.cancelAll()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Global playback and running flags are reset and notifications cleared before anything else.
     * The window flag is set before super.onCreate, and no injected field is read before that
     * call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        MySOSApplication.running = false
        MySOSApplication.meditationHandled = false
        AppsFlyerLib.getInstance().sendDeepLinkData(this)
        AppsFlyerLib.getInstance().registerConversionListener(this, ConversionListener())
        AudioPlayerController.instance.skipToNext()
        MySOSApplication.jcPlayerView = null
        cancelNotifications()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
        super.onCreate(savedInstanceState)
        trackSplashOpened()
        mySharedPref.closeProgramProgress = false
        // Counts launches since the user chose Remind me later, and -1 switches counting off.
        // Example: Remind me later sets 0, the next launch makes it 1, and on the tenth later
        // launch it reaches 10, which brings the optional dialog back.
        if (mySharedPref.showUpdateCount != -1)
            mySharedPref.showUpdateCount = mySharedPref.showUpdateCount + 1
        if (intent.hasExtra("coming_from")) {
            hasComingFromExtra = true
        }

        setContentView(R.layout.activity_splash_screen)
        // These defaults apply until a Remote Config fetch succeeds; a failed fetch keeps them.
        mySharedPref.refreshTime = 60L //Default
        mySharedPref.showManageStressScreen = false //Default
        trackAppLaunch()

        // Get Remote Config instance.
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        val remoteConfigSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
                .build()
        firebaseRemoteConfig.setConfigSettings(remoteConfigSettings)

        // The launch flow continues only inside this callback, which either shows an update dialog
        // or calls readNotificationExtras. The listener is tied to this activity. activateFetched
        // runs before the success check, so earlier fetched values are activated even when this
        // fetch fails.
        firebaseRemoteConfig.fetch().addOnCompleteListener(this) { task ->
            firebaseRemoteConfig.activateFetched()
            if (task.isSuccessful) {

                mySharedPref.refreshTime = firebaseRemoteConfig.getLong("cache_expire_duration")
                mySharedPref.forceUpdateTitle = firebaseRemoteConfig.getString("force_update_title")
                mySharedPref.forceUpdateDescription = firebaseRemoteConfig.getString("force_update_description")
                // This build value is compared with two remote thresholds: below
                // min_supported_version_android forces an update, and below
                // optional_support_version_android offers one.
                val currentAndroidVersion = 10040L
                val optionalSupportVersion = firebaseRemoteConfig.getLong("optional_support_version_android")
                val minSupportedVersion = firebaseRemoteConfig.getLong("min_supported_version_android")
                if (currentAndroidVersion < minSupportedVersion) {
                    // Forced update. The dialog cannot be cancelled, does not dismiss itself, and
                    // has only a button that opens the store listing. This branch never calls
                    // readNotificationExtras.
                    val updateDialog = MaterialDialog(this@SplashScreenActivity)
                    // title, message, cancelable, cancel on touch outside, no auto dismiss
                    updateDialog.title(null, mySharedPref.forceUpdateTitle)
                    updateDialog.message(null, mySharedPref.forceUpdateDescription, null)
                    updateDialog.cancelable(false)
                    updateDialog.cancelOnTouchOutside(false)
                    updateDialog.noAutoDismiss()
                    // positive button
                    updateDialog.positiveButton(null, getString(R.string.update).toUpperCase(Locale.getDefault())) {
                        // If the store link cannot be opened, a toast is shown and the dialog
                        // stays up.
                        try {
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=co.prirovex.mobile")
                            )
                            startActivity(
                                intent
                            )
                        } catch (e: Exception) {
                            Toast.makeText(applicationContext, "Unable to Connect Try Again...", Toast.LENGTH_LONG).show()
                            e.printStackTrace()
                        }
                    }
                    dialog = updateDialog
                    dialog!!.show()
                } else if (currentAndroidVersion < optionalSupportVersion) {

                    // When true, the optional dialog is shown. It starts true when the last
                    // ignored version differs from this build. It becomes false while launch
                    // counting is active (count 0 or more). It is forced true, with counting
                    // switched off, when the count reaches 10.
                    var skipForTheTime = mySharedPref.lastSkippedUpdate != currentAndroidVersion.toInt()
                    if (mySharedPref.showUpdateCount >= 0) {
                        skipForTheTime = false
                    }
                    if (mySharedPref.showUpdateCount == 10) {
                        mySharedPref.showUpdateCount = -1
                        skipForTheTime = true

                    }
                    if (skipForTheTime) {
                        val updateDialog = MaterialDialog(this@SplashScreenActivity)
                        // title, message, cancelable, cancel on touch outside, no auto dismiss
                        updateDialog.title(null, firebaseRemoteConfig.getString("optional_support_title"))
                        updateDialog.message(null, firebaseRemoteConfig.getString("optional_support_description"), null)
                        updateDialog.cancelable(false)
                        updateDialog.cancelOnTouchOutside(false)
                        updateDialog.noAutoDismiss()
                        // negative button
                        updateDialog.negativeButton(null, getString(R.string.ignore)) {
                            it.dismiss()
                            mySharedPref.showUpdateCount = -1
                            mySharedPref.isSkipUpdateDialog = true
                            mySharedPref.lastSkippedUpdate = currentAndroidVersion.toInt()
                            readNotificationExtras()
                            presenter.loadSubscriptionDetails()
                        }
                        // neutral button
                        updateDialog.neutralButton(null, getString(R.string.remind_me_later)) {
                            it.dismiss()
                            mySharedPref.showUpdateCount = 0
                            readNotificationExtras()
                            presenter.loadSubscriptionDetails()
                        }
                        // positive button
                        updateDialog.positiveButton(null, getString(R.string.download).toUpperCase(Locale.getDefault())) {
                            try {
                                val intent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=co.prirovex.mobile")
                                )
                                startActivity(
                                    intent
                                )
                            } catch (e: Exception) {
                                Toast.makeText(
                                    applicationContext,
                                    "Unable to Connect Try Again...",
                                    Toast.LENGTH_LONG
                                ).show()
                                e.printStackTrace()
                            }
                        }
                        dialog = updateDialog
                        dialog!!.show()
                    } else {
                        // Counting is active or this build was ignored, so the flow continues
                        // without a dialog.
                        readNotificationExtras()
                    }
                } else {
                    readNotificationExtras()
                }

            } else {
                readNotificationExtras()
            }
        }
    }


    /**
     * Parses the JSON in the additional extra and keeps its id under the matching type field. It
     * then copies the pending id and isFree into preferences and attaches this activity to the
     * presenter. A malformed payload is logged and skipped, and the presenter is attached
     * regardless. Guest users who arrived with that extra are sent to the intro screen.
     */
    fun readNotificationExtras() {
        try {
            if (intent.extras != null) {
                // Every extra is read as a string, but only the additional key is parsed.
                for (key in intent.extras!!.keySet()) {
                    val extra = intent.extras!!.getString(key)
                    if (key == "additional") {
                        mySharedPref.comingFromNotification = true
                        val jobj = JSONObject(extra)
                        // A payload without an id changes nothing beyond comingFromNotification,
                        // and an unknown type sets no id.
                        if (jobj.has("id")) {
                            if (jobj.has("isFree")) {
                                isFree = jobj.getBoolean("isFree")
                            }
                            if (jobj.has("type")) {
                                if (jobj.getString("type") == "tool") {
                                    toolId = jobj.getString("id")
                                } else if (jobj.getString("type") == "meditation") {
                                    meditationId = jobj.getString("id")
                                } else if (jobj.getString("type") == "program") {
                                    programId = jobj.getString("id")
                                }
                            }
                            // Only the first non-empty id is stored, tool before program before
                            // meditation, the same precedence routeToStartScreen uses.
                            if(!TextUtils.isEmpty(toolId)){
                                mySharedPref.showTools = toolId
                            }else if (!TextUtils.isEmpty(programId)) {
                                mySharedPref.showProgram = programId
                            } else if (!TextUtils.isEmpty(meditationId))  {
                                mySharedPref.showMeditation = meditationId
                            }
                            mySharedPref.isFree = isFree
                        }
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        presenter.attachView(this)
        if (intent.hasExtra("additional")) {
            mySharedPref.comingFromNotification = true
            // A guest with a notification payload goes to the intro screen with coming_from, and
            // this activity finishes.
            if (mySharedPref.isGuestUser) {
                startActivity(Intent(this, IntroActivity::class.java).putExtra("coming_from", ""))
                finish()
                return
            }
        }
    }

    /**
     * A fresh launch whose extras carry a type is handed to NotificationHelper. If it builds an
     * intent, that screen opens with no transition animation. When the task is reopened from
     * recents, the old extras are not replayed and routeToStartScreen decides, as it does when no
     * intent is built.
     */
    private fun routeToNextScreen() {
        if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            if (intent != null && intent.extras != null && intent.extras?.getString("type") != null) {
                val data = intent.extras!!
                val nh = NotificationHelper(data, this@SplashScreenActivity, mySharedPref)
                val intent = nh.createIntent()
                if (intent != null) {
                    startActivity(intent)
                    finish()
                    overridePendingTransition(0, 0)
                    return
                }
            }
        }
        routeToStartScreen()
    }

    /**
     * Checks run in this order: the intro video if not yet shown (with the pending ids as extras),
     * else onboarding, else with a token the reminder setup or home, and without one the login
     * screen. Example: onboarding shown, token present and reminder not set opens
     * ReminderActivity.
     */
    private fun routeToStartScreen() {
        if(!TextUtils.isEmpty(toolId)){
            mySharedPref.showTools = toolId
        }else if (!TextUtils.isEmpty(programId)) {
            mySharedPref.showProgram = programId
        } else if (!TextUtils.isEmpty(meditationId))  {
            mySharedPref.showMeditation = meditationId
        }
        mySharedPref.isFree = isFree
        if (!mySharedPref.isIntroVideoShown) {
            startActivity(Intent(this, IntroVideoActivity::class.java).also {
                toolId?.let { id -> it.putExtra("toolId", id) }
                programId?.let { id -> it.putExtra("programId", id) }
                meditationId?.let { id -> it.putExtra("meditationId", id) }
            })
            finish()
        } else {
            val intent = Intent()

            if (!mySharedPref.isOnboardingShown) {
                intent.setClass(this, IntroActivity::class.java)
            } else {
                val token = mySharedPref.token
                if (!token.isNullOrEmpty()) {
                    if (!mySharedPref.isReminderScreenSet) {
                        intent.setClass(this, ReminderActivity::class.java)
                    } else {
                        intent.setClass(this, HomeScreenActivity::class.java)
                    }
                } else {
                    if (hasComingFromExtra) {
                        intent.putExtra("coming_from", "")
                    }
                    intent.setClass(this, LoginActivity::class.java)
                }
            }

            startActivity(intent)
            finish()
        }
    }


    /**
     * Logs App Launch with the platform and user id, once per onCreate after the layout is set.
     */
    private fun trackAppLaunch() {
        val props = JSONObject()
        props.put("platform", "android")
        props.put("user_id", mySharedPref.userId)
        logEvent("App Launch", props)
    }

    /**
     * Logs the splash opening with the value from getCurrentDateTime; it runs right after
     * super.onCreate.
     */
    private fun trackSplashOpened() {
        val props = JSONObject()
        props.put("Opened At", getCurrentDateTime())
        logEvent("Opened SplashScreen", props)

    }

    /**
     * Receives AppsFlyer attribution; only app-open attribution is recorded, into static
     * MySOSApplication fields.
     */
    internal class ConversionListener : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>) {
            for (attrName in conversionData.keys) {
            }
        }

        override fun onConversionDataFail(errorMessage: String) {}

        /**
         * Copies every attribute into a JSON object as text and picks out campaign_id and
         * campaign_name. Example: a map holding only campaign_id 42 sets campaignId to 42, and if
         * campaignName was still empty it becomes the text "empty".
         */
        override fun onAppOpenAttribution(conversionData: MutableMap<String, String>) {
            val jobj = JSONObject()
            for (attrName in conversionData.keys) {

                jobj.put(attrName, "${conversionData[attrName]}")

                if (attrName == "campaign_id") {
                    MySOSApplication.campaignId = "${conversionData[attrName]}"
                } else if (attrName == "campaign_name") {
                    MySOSApplication.campaignName = "${conversionData[attrName]}"
                }
            }
            if (MySOSApplication.campaignName.isEmpty()) {
                MySOSApplication.campaignName = "empty"
            }
            if (MySOSApplication.campaignId.isEmpty()) {
                MySOSApplication.campaignId = "empty"
            }

            // Values are stringified through templates, so a null value is stored as the text
            // null.
            MySOSApplication.campaignData = jobj.toString()

        }

        override fun onAttributionFailure(errorMessage: String) {


        }
    }

    override fun onResult(result: String) {
        TODO("not implemented")
    }

    /**
     * Replaces the stored intent so later reads see the new extras, then re-initialises the Branch
     * session so the new link reaches BranchListener.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        Branch.sessionBuilder(this).withCallback(BranchListener).reInit()
    }

    /**
     * BranchListener forwards to whatever activity it holds, so it is pointed at this instance
     * before init. The intent data is passed as the link.
     */
    override fun onStart() {
        super.onStart()
        BranchListener.listener = this@SplashScreenActivity
        Branch.sessionBuilder(this@SplashScreenActivity).withCallback(BranchListener).withData(intent?.data).init()
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The first three are written as
     * non-null strings, and !! throws if a null is read.
     */
    constructor(parcel: Parcel) : this() {
        yearlyPrice = parcel.readString()!!
        monthlyPrice = parcel.readString()!!
        pendingData = parcel.readString()!!
        toolId = parcel.readString()
        programId = parcel.readString()
        meditationId = parcel.readString()
        isFree = parcel.readByte() != 0.toByte()
        confirm = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(yearlyPrice)
        parcel.writeString(monthlyPrice)
        parcel.writeString(pendingData)
        parcel.writeString(toolId)
        parcel.writeString(programId)
        parcel.writeString(meditationId)
        // Each boolean travels as one byte, 1 or 0, and is read back as true for any non-zero
        // byte.
        parcel.writeByte(if (isFree) 1 else 0)
        parcel.writeByte(if (confirm) 1 else 0)
    }

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    fun onDismiss() {
        // no op
    }

    fun onDetach() {
        // no op

    }

    /**
     * Named CREATOR so Android's Parcelable lookup finds it; it rebuilds instances through the
     * parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<SplashScreenActivity> {
        override fun createFromParcel(parcel: Parcel): SplashScreenActivity {
            return SplashScreenActivity(parcel)
        }

        override fun newArray(size: Int): Array<SplashScreenActivity?> {
            return arrayOfNulls(size)
        }

    }

    override fun onErrorResponse(response: ErrorResponse) {
        showErrorsAsToast(response)
        // On a 401 the interceptor has already logged out and opened the login screen.
        if (mySharedPref.token.isNullOrEmpty()) finish() else routeToNextScreen()
    }

    /**
     * Shows the error and still moves on, so a failed request does not hold the splash.
     */
    override fun showErrorResponse(error: ErrorResponse) {
        showErrorsAsToast(error)
        routeToNextScreen()
    }

    override fun showErrorMessage(id: Int) {
        showErrorToast(getString(id))
        routeToNextScreen()
    }

    // The splash layout has no progress view.
    override fun showProgress() {}

    override fun hideProgress() {}

    /**
     * Saves and logs the trial and type flags, then reconciles the server record with store
     * purchases. An active server subscription routes on, sending a cancel request first when
     * confirm is set. An inactive one is recreated on the server when the local flag is set and a
     * store purchase exists. A null response does nothing, so no screen opens from here.
     */
    override fun onSubscriptionDetailsLoaded(response: SubscriptionDetailsResponseModel?) {
        if (response != null) {
            val props = JSONObject()
            props.put("user_id", mySharedPref.userId)
            mySharedPref.isTrialActivated = response.result.isTrial
            val isSOSTrialActive = response.result.isSOSTrialActive
            // isSOSTrialActive is nullable, and null leaves the stored flag as it was.
            if (isSOSTrialActive != null) {
                mySharedPref.isSOSTrailActive = isSOSTrialActive
            }
            if (mySharedPref.isTrialActivated) {
                props.put("is_under_trial", true)
            } else {
                props.put("is_under_trial", false)
            }

            val type: String? = response.result.sku
            if (type != null) {
                // Known SKUs map to yearly or monthly. An unknown value logs an empty type but
                // keeps the stored one, while a null SKU clears it.
                when (type) {
                    "sub_yearly" -> {
                        props.put("subscription_type", "yearly")
                        mySharedPref.subscriptionType = "yearly"
                    }
                    "sub_monthly" -> {
                        props.put("subscription_type", "monthly")
                        mySharedPref.subscriptionType = "monthly"
                    }
                    else -> {
                        props.put("subscription_type", "")
                    }
                }
            } else {
                mySharedPref.subscriptionType = ""
            }
            logEvent("Current Subscription", props)
                // Both calendars start at the current time in UTC; subscription is moved forward
                // one month or one year below to give the renewal time.
                val curentTime = Calendar.getInstance()
                curentTime.timeZone = TimeZone.getTimeZone("UTC")
                val subscription = Calendar.getInstance()
                subscription.timeZone = TimeZone.getTimeZone("UTC")
                if (response.result.isSubscriptionActive) {
                    // routeToNextScreen is called right after the cancel request is issued, and
                    // onSubscriptionCancelled ignores the reply.
                    if (confirm) {
                        presenter.cancelSubscription(SubscriptionCancelRequest(true))
                    }
                    // If the local flag is not yet set, the server's platform decides it: android
                    // or web set it, ios clears it, null sets it, and any other value leaves it
                    // false.
                    if (!mySharedPref.isMySubscriptionActive) {
                        val platform = response.result.platform
                        if (platform != null) {
                            when {
                                platform.contentEquals("android") -> {
                                    mySharedPref.isMySubscriptionActive = true
                                }
                                platform.contentEquals("web") -> {
                                    mySharedPref.isMySubscriptionActive = true
                                }
                                platform.contentEquals("ios") -> {
                                    mySharedPref.isMySubscriptionActive = false
                                }
                            }
                        } else {
                            mySharedPref.isMySubscriptionActive = true
                        }
                        routeToNextScreen()
                    } else {
                        routeToNextScreen()
                    }
                } else {
                    // Builds the AppsFlyer subscribe event data; it is sent only when a recreate
                    // request is made.
                    val data: MutableMap<String, Any> = HashMap()
                    data["platform"] = "android"
                    val emailUser = mySharedPref.userId
                    emailUser?.let { data["user_id"] = it }
                    data["is_renewed"] = true
                    data["is_under_trial"] = mySharedPref.isTrialActivated


                    // Only a local active flag plus at least one store purchase leads to a
                    // recreate; every other case routes on at once.
                    if (mySharedPref.isMySubscriptionActive) {
                        if (purchasedItems != null) {
                            if (purchasedItems!!.isNotEmpty()) {
                                // The two monthly trial SKUs give sub_monthly, and any other first
                                // purchase is treated as yearly.
                                val subSkuId = if (purchasedItems!![0].sku == "co.prirovex.subscription.monthly.9daystrial"
                                    || purchasedItems!![0].sku == "co.prirovex.subscription.monthly.7daystrial"
                                ) {
                                    "sub_monthly"
                                } else {
                                    "sub_yearly"
                                }
                                // Monthly example: the plan is monthlyPrice, the start is the
                                // current instant, the renewal is one calendar month later, and an
                                // empty transaction list is sent. The reply arrives in
                                // showSubscriptionCreated, which routes on.
                                if (subSkuId == "sub_monthly") {
                                    data["subscription_type"] = "monthly"
                                    subscription.add(Calendar.MONTH, 1)
                                    val subPlan = monthlyPrice
                                    val subPurchase = Collections.emptyList<TransactionDetailsItem>()
                                    val utcCurrentDate = utility.formatDate(
                                        curentTime.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                                    )
                                    val subAutoTime = utility.formatDate(
                                        subscription.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                                    )
                                    presenter.createSubscription(
                                            SubscriptionCreateRequest(
                                                    subPlan, subPurchase, "sub_monthly", "android", utcCurrentDate, subAutoTime,
                                                    null
                                            )
                                    )
                                } else {
                                    // Mirrors the monthly branch with yearlyPrice and one calendar
                                    // year.
                                    data["subscription_type"] = "yearly"
                                    subscription.add(Calendar.YEAR, 1)
                                    val subPlan = yearlyPrice
                                    val subPurchase = Collections.emptyList<TransactionDetailsItem>()
                                    val utcCurrentDate = utility.formatDate(
                                        curentTime.timeInMillis,
                                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                                    )
                                    val subAutoTime = utility.formatDate(
                                        subscription.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                                    )
                                    presenter.createSubscription(
                                            SubscriptionCreateRequest(
                                                    subPlan, subPurchase, "sub_yearly",
                                                    "android", utcCurrentDate, subAutoTime, null
                                            )
                                    )
                                }
                                // Recorded as soon as the request is issued, before the server
                                // answers.
                                AppsFlyerLib.getInstance().trackEvent(this, AFInAppEventType.SUBSCRIBE, data)
                            } else
                                routeToNextScreen()
                        } else
                            routeToNextScreen()
                    } else {
                        routeToNextScreen()
                    }

                }
            }
    }

    /**
     * Shows the message in the success toast style, finishes, sets sessionToken to downloads and
     * opens the home screen, bypassing routeToNextScreen.
     */
    override fun showErrorAndExit(errorMessage: Int) {
        showSuccessToast(getString(errorMessage))
        finish()
        MySOSApplication.sessionToken = "downloads"
        startActivity(
            Intent(
                this@SplashScreenActivity,
                HomeScreenActivity::class.java
            )
        )
    }

    override fun showSubscriptionCreated(result: SubscriptionCreateResult) {
        routeToNextScreen()

    }

    override fun onSubscriptionCancelled(response: CommonResponse) {

    }

    /**
     * Applies Branch link parameters and then sets up billing. For isFree and the three ids, a
     * top-level key wins over the same key inside custom_object. Each id found logs Deeplink Open
     * and sets comingFromNotification. With an error or null params, only the guest check and
     * billing setup run.
     */
    private fun handleBranchDeepLink(
        referringParams: JSONObject?,
        error: BranchError?
    ) {
        if (referringParams != null && error == null) {
            var customObject = JSONObject()
            Timber.i(referringParams.toString())
            if (referringParams.has("custom_object")) {
                customObject = referringParams.getJSONObject("custom_object")
                // An access_token inside custom_object is stored as referToken.
                if (customObject.has("access_token")) {
                    mySharedPref.referToken = customObject.getString("access_token")
                }
            }
            if (referringParams.has("isFree")) {
                isFree = referringParams.getBoolean("isFree")
            } else if (customObject.has("isFree")) {
                isFree = customObject.getBoolean("isFree")
            }
            // A failure reading imageFullUrl is logged and skipped without stopping the rest.
            if (customObject.has("imageFullUrl")) {
                try {
                    mySharedPref.imageFullUrl = customObject.getString("imageFullUrl")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A link carrying several ids sets all of them and logs one event per id;
            // routeToStartScreen later prefers toolId.
            if (referringParams.has("toolId") || customObject.has("toolId")) {
                val props = JSONObject()
                props.put("user_id", mySharedPref.userId)
                logEvent("Deeplink Open", props)
                toolId = if (referringParams.has("toolId")) {
                    referringParams.getString("toolId")
                } else customObject.getString("toolId")
                mySharedPref.comingFromNotification = true
            }
            if (referringParams.has("programId") || customObject.has("programId")) {
                val props = JSONObject()
                props.put("user_id", mySharedPref.userId)
                logEvent("Deeplink Open", props)
                programId = if (referringParams.has("programId")) {
                    referringParams.getString("programId")
                } else customObject.getString("programId")
                mySharedPref.comingFromNotification = true
            }
            if (referringParams.has("meditationId") || customObject.has("meditationId")) {
                val props = JSONObject()
                props.put("user_id", mySharedPref.userId)
                logEvent("Deeplink Open", props)
                meditationId = if (referringParams.has("meditationId")) {
                    referringParams.getString("meditationId")
                } else customObject.getString("meditationId")
                mySharedPref.comingFromNotification = true
            }
        }
        // A guest arriving from a link or notification, while pref reports an active subscription
        // or free content, is sent to the intro screen and comingFromNotification is reset. The
        // method then returns before PurchaseHelper is created, so no billing callbacks follow
        // from this call.
        if (pref.isMySubscriptionActive || pref.isFree) {
            if (mySharedPref.comingFromNotification) {
                if (mySharedPref.isGuestUser) {
                    mySharedPref.comingFromNotification = false
                    startActivity(
                        Intent(this, IntroActivity::class.java).putExtra(
                            "coming_from",
                            ""
                        )
                    )
                    return
                }
            }
        }
        // The helper reports to purchaseListener, whose callbacks lead to routing.
        purchaseHelper = PurchaseHelper(this, purchaseListener)
    }

    /**
     * Singleton Branch callback that forwards results to the activity most recently set in
     * onStart, so listener must be assigned before any session init.
     */
    object BranchListener : Branch.BranchReferralInitListener {
      lateinit var  listener: SplashScreenActivity
        override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
            listener.handleBranchDeepLink(referringParams, error)

        }
    }

}
