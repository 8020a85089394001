/*
 * Sets up the application process and holds state shared across the whole app. onCreate runs
 * dependency injection and starts the messaging, crash reporting, push, attribution, deep-link,
 * analytics and file-download libraries. It then listens for phone calls so audio playback pauses
 * when one rings. The companion object is a shared store of flags, lists, playback values and
 * campaign values that any part of the app reads and writes directly. downloadAudio and
 * downloadVideo each start a thread that queues a PRDownloader job. Their callbacks update the
 * pending and downloading lists and shared preferences, and they report progress, completion and
 * errors over the default EventBus.
 */
package co.prirovex.mobile

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import android.widget.Toast

import androidx.fragment.app.Fragment

import app.context.ContextHolder
import app.util.AppUtility
import app.util.AudioPlayerController

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.sendbird.android.SendBird

import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.event.AudioDownloadedEvent
import co.prirovex.mobile.data.event.AudioDownloadingProgressEvent
import co.prirovex.mobile.data.event.ErrorAudioDownloadedEvent
import co.prirovex.mobile.data.event.ErrorVideoDownloadedEvent
import co.prirovex.mobile.data.event.PlayerBackgroundImageOrVideoDownloaded
import co.prirovex.mobile.data.model.MeditationList
import co.prirovex.mobile.data.model.ProgramProgressResult
import co.prirovex.mobile.data.model.SceneListItem
import co.prirovex.mobile.di.component.DaggerAppComponent
import co.prirovex.mobile.view.inAppBrowser.InAppBrowserActivity

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.crashlytics.android.Crashlytics
import com.example.jean.jcplayer.model.JcAudio
import com.example.jean.jcplayer.view.JcPlayerView
import com.google.firebase.FirebaseApp
import com.onesignal.OneSignal

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasBroadcastReceiverInjector
import dagger.android.HasServiceInjector
import dagger.android.support.HasSupportFragmentInjector

import io.branch.referral.BranchApp

import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.OnProgressListener
import com.downloader.OnStartOrResumeListener
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.downloader.Progress
import com.downloader.utils.Utils
import com.orfium.rx.musicplayer.media.Media
import io.branch.referral.Branch
import io.fabric.sdk.android.Fabric

/**
 * Serves as the dagger.android injector host for activities, support fragments, services and
 * broadcast receivers, and receives activity lifecycle callbacks for itself.
 */
class MySOSApplication : BranchApp(), HasActivityInjector,
    HasSupportFragmentInjector, HasServiceInjector, Application.ActivityLifecycleCallbacks, HasBroadcastReceiverInjector {

    /**
     * Shared state lives here rather than in the instance, so it can be reached without a Context
     * and lasts as long as the process.
     */
    companion object {
        var premium = false

        fun ignoreToggle(value: Boolean) {
            // The value is not kept.
        }

        var offline = false

        fun ignoreFlag(value: Boolean) {
            // The value is not kept.
        }

        fun ignoreSwitch(value: Boolean) {
            // The value is not kept.
        }

        var loggedIn = false
        var audioDuration: Double = 0.0
        var playbackPosition: Double = 0.0
        var currentIndex: Int = 0

        fun ignoreIndex(value: Int) {
            // The value is not kept.
        }

        var tracking = false
        var programProgress: ProgramProgressResult? = null
        var sceneList = false

        fun ignoreCount(value: Int) {
            // The value is not kept.
        }

        var meditationList: MeditationList? = null
        var muted = false
        var volumeLevel: Float = 0f

        fun ignoreFloat(value: Float) {
            // The value is not kept.
        }

        var isPlaying = false
        var isPaused = false
        var downloading = false
        var sceneLoaded = false
        var backgroundVideo = false
        var audioReady = false
        var running = false
        var reminderOn = false

        /**
         * Assigned at the very end of onCreate, so reading it before then throws
         * UninitializedPropertyAccessException. The private setter leaves the application as its
         * only writer.
         */
        lateinit var mixPanel: MixpanelAPI
            private set
        var finished = false
        var timerRunning = false
        var jcPlayerView: JcPlayerView? = null
        /**
         * The list setters in this block are private, so other code changes these lists in place
         * and never swaps the instance. Every holder of a reference therefore sees the same list.
         */
        var downloadedIds = ArrayList<JcAudio>()
            private set
        var downloadedUrls = ArrayList<Media>()
            private set
        var currentAudioPath: String = ""
        /**
         * Starts at -1, which no list index can equal.
         */
        var selectedIndex = -1
        var campaignId = ""
        var campaignName = ""
        var campaignData = ""
        var sceneIndex: MutableList<SceneListItem> = ArrayList()
            private set
        var programIds: MutableList<String> = ArrayList()
            private set
        /**
         * Companion-level ids that the audio download callbacks remove by value when a job
         * completes or fails. The instance property of the same name is a separate list.
         */
        var downloadingIds: MutableList<Int> = ArrayList()
            private set
        var meditationIds: MutableList<String> = ArrayList()
            private set
        /**
         * URLs of audio downloads still outstanding. The audio callbacks drop a URL from here on
         * both success and failure.
         */
        var pendingUrls: MutableList<String> = ArrayList()
            private set
        var playbackRate = "1"
        var sessionToken = ""
        var currentSceneName = ""
        var elapsedTime = "00:00"
        var nextSceneId = ""
        var meditationHandled = false
        var programHandled = false
        var isRepeatEnabled = false
        var isSecondTrackPlaying = false
        var isSeekInProgress = false
        var openedFromBack = false
        var isAudioDuration = false
        var programSourceIndex: Int = 0

        fun ignoreInt(value: Int) {
            // The value is not kept.
        }
    }

    private val appsFlyerDevKey = "YOUR_APPSFLYER_DEV_KEY"
    /**
     * Inside the inner task classes, an unqualified downloadingIds resolves to this instance list
     * ahead of the companion one. AudioDownloadTask.run therefore adds each new PRDownloader id
     * here.
     */
    val downloadingIds: ArrayList<Int> = ArrayList()
    /**
     * Holds the latest whole-number percent for each audio download, keyed by the id that
     * Utils.getUniqueId builds from URL, directory and file name. AudioProgressListener is the
     * writer in this file.
     */
    val downloadProgress = HashMap<Int, Long>()

    /**
     * Kept as a field so the application holds a reference to the listener it registers with
     * TelephonyManager.
     */
    lateinit var phoneStateListener: PhoneStateListener
    @Inject
    internal lateinit var activityInjector: DispatchingAndroidInjector<Activity>
    @Inject
    internal lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>
    @Inject
    internal lateinit var serviceInjector: DispatchingAndroidInjector<Service>
    @Inject
    internal lateinit var broadcastInjector: DispatchingAndroidInjector<BroadcastReceiver>

    @Inject
    internal lateinit var mySharedPref: MySharedPref
    @Inject
    lateinit var utility: AppUtility

    override fun onCreate() {
        super.onCreate()
        ContextHolder.init(this)
        SendBird.init("YOUR_SDK_APP_KEY", this)
        Fabric.with(this, Crashlytics())
        // Injection fills mySharedPref, utility and the four dispatching injectors. The audio
        // callbacks and the injector getters below depend on it having run.
        DaggerAppComponent.builder().application(this).build().inject(this)
        FirebaseApp.initializeApp(this)
        // The in-app message click handler opens InAppBrowserActivity with the message's click
        // name as the url extra. FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the
        // application context rather than an activity. Any exception is printed rather than
        // propagated out of the handler.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .setInAppMessageClickHandler {
                    try {
                        val intent = Intent(applicationContext, InAppBrowserActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("coming_from", "One Signal")
                                .putExtra("url", it?.clickName)
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init()
        // Conversion and attribution results go to AppsFlyerListener. Android ID collection is
        // switched on before tracking starts.
        AppsFlyerLib.getInstance().init(appsFlyerDevKey, AppsFlyerListener(), applicationContext)
        AppsFlyerLib.getInstance().setCollectAndroidID(true)
        AppsFlyerLib.getInstance().startTracking(this)

        // With the database enabled, PRDownloader keeps job records so downloads can resume. Both
        // timeouts are 30000 ms, that is 30 seconds.
        PRDownloader.initialize(applicationContext, PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .setReadTimeout(30000)
                .setConnectTimeout(30000)
                .build())
        Branch.getAutoInstance(this as Context)

        // The as? cast yields null when no telephony service is returned, and then listen is
        // skipped. Any exception from setting up the listener is only logged, and startup
        // continues.
        try {
            phoneStateListener = CallStateListener()
            val mgr = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            mgr?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        } catch (e: Exception) {
            Timber.e(e.toString())
        }

        // Registers this object as its own ActivityLifecycleCallbacks, so the onActivity methods
        // below run for each activity in the process.
        registerLifecycleCallbacks()

        mixPanel = MixpanelAPI.getInstance(this, "YOUR_MIXPANEL_TOKEN")
    }

    fun registerLifecycleCallbacks() {
        this.registerActivityLifecycleCallbacks(this)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return fragmentInjector
    }

    /**
     * These getters hand dagger.android the injectors filled in during onCreate. They only work
     * after injection has run there.
     */
    override fun activityInjector(): DispatchingAndroidInjector<Activity> {
        return activityInjector
    }

    override fun serviceInjector(): AndroidInjector<Service> {
        return serviceInjector
    }

    override fun broadcastReceiverInjector(): AndroidInjector<BroadcastReceiver> {
        return broadcastInjector
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity?) {
    }

    override fun onActivityResumed(activity: Activity?) {
        if (activity != null) {
            val name = activity::class.java
            name.simpleName
        }
    }

    override fun onActivityPaused(activity: Activity?) {
    }

    override fun onActivityStopped(activity: Activity?) {
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity?) {
    }

    /**
     * Arguments map by position: the fourth, isInternal, becomes the task's showToast, and the
     * fifth, isCompressed, becomes isBackground. Each call starts a new thread just to build and
     * queue the PRDownloader request.
     */
    fun downloadVideo(imageFileUrl: String, dirPath: String, fileName: String, isCompressed: Boolean, isInternal: Boolean) {
        Thread(VideoDownloadTask(imageFileUrl, dirPath, fileName, isInternal, isCompressed)).start()
    }

    fun setVideoDownloadId(downloadId: Int) {
        // The id is not kept.
    }

    /**
     * A single stateless listener used for video downloads, which report no progress.
     */
    private object NoOpProgressListener : OnProgressListener {
        override fun onProgress(progress: Progress) { }
    }

    private inner class VideoDownloadTask constructor(private val imageFileUrl: String, private val dirPath: String, private val fileName: String, private val showToast: Boolean, private val isBackground: Boolean) : Runnable {
        override fun run() {
            // start returns the PRDownloader job id, which is handed to setVideoDownloadId.
            setVideoDownloadId(PRDownloader.download(imageFileUrl, dirPath, fileName)
                    .build()
                    .setOnProgressListener(NoOpProgressListener)
                    .setOnStartOrResumeListener(VideoStartListener())
                    .start(VideoDownloadCallback()))
        }

        inner class VideoStartListener : OnStartOrResumeListener {
            override fun onStartOrResume() {
                if (showToast) Toast.makeText(this@MySOSApplication, getString(R.string.downloading), Toast.LENGTH_SHORT).show()
            }
        }

        inner class VideoDownloadCallback : OnDownloadListener {

            /**
             * onError clears this flag, so a completion reported afterwards on the same callback
             * posts no success event.
             */
            var isSuccessful = true

            override fun onDownloadComplete() {
                if (isSuccessful) EventBus.getDefault().post(PlayerBackgroundImageOrVideoDownloaded(isBackground))
            }

            override fun onError(error: Error?) {
                isSuccessful = false
                Timber.e(error?.toString())
                // The error event carries the id that PRDownloader derives from URL, directory and
                // file name, so subscribers can match it to the failed job.
                EventBus.getDefault().post(ErrorVideoDownloadedEvent(Utils.getUniqueId(imageFileUrl, dirPath, fileName)))
                if (showToast) Toast.makeText(this@MySOSApplication, R.string.error_video_download, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun downloadAudio(audioUrl: String, absolutePath: String, fileName: String) {
        Thread(AudioDownloadTask(audioUrl, absolutePath, fileName)).start()
    }

    private inner class AudioDownloadTask constructor(private val audioUrl: String, private val absolutePath: String, private val fileName: String) : Runnable {
        override fun run() {
            // This id from URL, path and file name keys downloadProgress. The callbacks remove the
            // same value from the companion downloadingIds.
            val index = Utils.getUniqueId(audioUrl, absolutePath, fileName)
            downloadingIds.add(
                    PRDownloader.download(audioUrl, absolutePath, fileName)
                            .build()
                            .setOnProgressListener(AudioProgressListener(index))
                            .setOnStartOrResumeListener(AudioStartListener())
                            .start(AudioDownloadCallback(index)))
        }

        inner class AudioProgressListener(val index: Int) : OnProgressListener {
            override fun onProgress(p: Progress) {
                // Long arithmetic truncates. For example, 3500 of 10000 bytes gives 35, and 4000
                // of 10000 gives 40.
                val currentProgress = p.currentBytes * 100 / p.totalBytes
                downloadProgress[index] = currentProgress
                // Notify only at every 20 percent step.
                if (currentProgress % 20 == 0L) {
                    // Several callbacks can land on the same percent, so a step such as 40 may
                    // post more than once. The event itself carries no values.
                    EventBus.getDefault().post(AudioDownloadingProgressEvent())
                }
            }
        }

        inner class AudioStartListener : OnStartOrResumeListener {
            override fun onStartOrResume() {
                // Marks the URL as downloading in shared preferences on every start or resume.
                // onDownloadComplete sets the mark back to false.
                mySharedPref!!.isDownloadingAudio(audioUrl,true)
            }
        }

        inner class AudioDownloadCallback(private val index: Int) : OnDownloadListener {
            override fun onDownloadComplete() {
                // The bookkeeping is removed before the event is posted. A subscriber reacting to
                // AudioDownloadedEvent therefore already finds the URL gone from pendingUrls.
                if (pendingUrls.contains(audioUrl)) pendingUrls.remove(audioUrl)
                if (MySOSApplication.downloadingIds.contains(index)) MySOSApplication.downloadingIds.remove(index)
                EventBus.getDefault().post(AudioDownloadedEvent(audioUrl))
                mySharedPref!!.isDownloadingAudio(audioUrl, false)
            }

            override fun onError(error: Error?) {
                Timber.e(error?.toString())
                if (pendingUrls.contains(audioUrl)) pendingUrls.remove(audioUrl)
                if (MySOSApplication.downloadingIds.contains(index)) MySOSApplication.downloadingIds.remove(index)
                EventBus.getDefault().post(ErrorAudioDownloadedEvent(Utils.getUniqueId(audioUrl, absolutePath, fileName), audioUrl))
                // The toast depends on connectivity. With no network, the unknown-error text is
                // shown; otherwise the audio download error is shown.
                if (!utility.isNetworkAvailable(this@MySOSApplication))
                    Toast.makeText(this@MySOSApplication, R.string.error_unknown, Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(this@MySOSApplication, R.string.error_audio_download, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Each callback only logs. A null map logs nothing, because map runs over the entries purely
     * for the Log side effect.
     */
    internal class AppsFlyerListener : AppsFlyerConversionListener {

        override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
            conversionData?.map { Log.i("AppsFlyer_5.1.0",
                    "conversion_attribute:  " + it.key + " = " + it.value) }
        }

        override fun onConversionDataFail(errorMessage: String?) {
            Log.e("AppsFlyer_5.1.0", "error onAttributionFailure :  " + errorMessage)
        }

        override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
            attributionData?.map { Log.d("AppsFlyer_5.1.0",
                    "onAppOpen_attribute: " + it.key + " = " + it.value) }
        }

        override fun onAttributionFailure(errorMessage: String?) {
            Log.e("AppsFlyer_5.1.0", "error onAttributionFailure :  " + errorMessage)
        }
    }

    internal class CallStateListener : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String) {
            // Playback pauses only on CALL_STATE_RINGING. Off-hook and idle states leave it as it
            // is, and super is called in every case.
            if (state == TelephonyManager.CALL_STATE_RINGING)
                AudioPlayerController.pause()
            super.onCallStateChanged(state, incomingNumber)
        }

    }

}
