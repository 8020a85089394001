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

import app.util.AppUtility
import app.util.AudioPlayerController

import c.o.a.f.l_2
import c.r.a.s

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

import d.c.c_2
import d.c.f_2
import d.c.g_2
import d.c.h.b_2

import f.b.b.e_2

import javax.inject.Inject

class MySOSApplication : e_2(), d.c.e_2,
    b_2, g_2, Application.ActivityLifecycleCallbacks, f_2 {

    companion object {
        var premium = false

        fun ignoreToggle(value: Boolean) {
            // The value is not kept.
        }

        var offlineMode = false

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
        var sceneIndex: Int = 0

        fun ignoreCount(value: Int) {
            // The value is not kept.
        }

        var meditationList: MeditationList? = null
        var muted = false
        var volumeLevel: Float = 0f

        fun ignoreFloat(value: Float) {
            // The value is not kept.
        }

        var playing = false
        var paused = false
        var downloading = false
        var sceneLoaded = false
        var backgroundVideo = false
        var audioReady = false
        var running = false
        var reminderOn = false

        lateinit var mixPanel: l_2
            private set
        var finished = false
        var timerRunning = false
        var jcPlayerView: JcPlayerView? = null
        var audioQueue = ArrayList<JcAudio>()
            private set
        var backgroundItems = ArrayList<c.q.a.a.g.a_2>()
            private set
        var currentAudioPath: String = ""
        var selectedIndex = -1
        var sceneName = ""
        var sceneId = ""
        var mediaId = ""
        var sceneList: MutableList<SceneListItem> = ArrayList()
            private set
        var downloadedUrls: MutableList<String> = ArrayList()
            private set
        var downloadedIds: MutableList<Int> = ArrayList()
            private set
        var favoriteIds: MutableList<String> = ArrayList()
            private set
        var pendingUrls: MutableList<String> = ArrayList()
            private set
        var playbackRate = "1"
        var sessionToken = ""
        var currentSceneName = ""
        var elapsedTime = "00:00"
        var nextSceneId = ""
    }

    private val appsFlyerDevKey = "YOUR_APPSFLYER_DEV_KEY"
    val downloadingIds: ArrayList<Int> = ArrayList()
    val downloadProgress = HashMap<Int, Long>()

    lateinit var phoneStateListener: PhoneStateListener
    @Inject
    internal lateinit var activityInjector: c_2<Activity>
    @Inject
    internal lateinit var fragmentInjector: c_2<Fragment>
    @Inject
    internal lateinit var serviceInjector: c_2<Service>
    @Inject
    internal lateinit var broadcastInjector: c_2<BroadcastReceiver>

    @Inject
    internal lateinit var mySharedPref: MySharedPref
    @Inject
    lateinit var utility: AppUtility

    override fun onCreate() {
        super.onCreate()
        s.a("YOUR_SDK_APP_KEY", this)
        f.c.a.a.c_2.a(this, Crashlytics())
        // Injection runs before anything that reads mySharedPref or utility, since those lateinit
        // fields are unset until then.
        DaggerAppComponent.builder().application(this).build().inject(this)
        FirebaseApp.initializeApp(this)
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .setInAppMessageClickHandler {
                    // A failure to open the page is printed and dropped so that the notification
                    // handler does not throw.
                    try {
                        // FLAG_ACTIVITY_NEW_TASK is needed because this starts an activity from
                        // the application context rather than from an activity.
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
        // The AppsFlyer instance is set up with the key and listener before tracking starts, as
        // the later calls expect.
        AppsFlyerLib.getInstance().init(appsFlyerDevKey, AppsFlyerListener(), applicationContext)
        AppsFlyerLib.getInstance().setCollectAndroidID(true)
        AppsFlyerLib.getInstance().startTracking(this)

        c.e.f_2.a(applicationContext, c.e.g_2.f()
                .a(true)
                .b(30000)
                .a(30000)
                .a())
        f.b.b.c_2.a(this as Context)

        // If the telephony service is missing or listening fails, the error is logged and start-up
        // carries on without call handling.
        try {
            // The listener is assigned before listen() is called, so the field is set even when
            // the service is not available.
            phoneStateListener = CallStateListener()
            val mgr = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            // Only call-state changes are requested, so no other phone events reach the listener.
            mgr?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        } catch (e: Exception) {
            o.a.a_2.b(e.toString())
        }

        registerLifecycleCallbacks()

        mixPanel = l_2.b(this, "YOUR_MIXPANEL_TOKEN")
    }

    fun registerLifecycleCallbacks() {
        // The application registers itself, so its activity callbacks run for every activity in
        // the process.
        this.registerActivityLifecycleCallbacks(this)
    }

    override fun i(): d.c.b_2<Fragment> {
        return fragmentInjector
    }

    override fun q(): c_2<Activity> {
        return activityInjector
    }

    override fun b(): d.c.b_2<Service> {
        return serviceInjector
    }

    override fun a(): d.c.b_2<BroadcastReceiver> {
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
     * The task's constructor takes showToast before isBackground, the reverse of this method's
     * parameters, so keep the order when editing either call.
     */
    fun downloadVideo(imageFileUrl: String, dirPath: String, fileName: String, isBackground: Boolean, showToast: Boolean) {
        // The download request is built on a new thread, so the caller returns at once and results
        // arrive only through the listeners below.
        Thread(VideoDownloadTask(imageFileUrl, dirPath, fileName, showToast, isBackground)).start()
    }

    fun setVideoDownloadId(downloadId: Int) {
        // The id is not kept.
    }

    /**
     * Video downloads report no progress, so each update is dropped.
     */
    private object NoOpProgressListener : c.e.d_2 {
        override fun a(progress: c.e.i_2) { }
    }

    private inner class VideoDownloadTask constructor(private val imageFileUrl: String, private val dirPath: String, private val fileName: String, private val showToast: Boolean, private val isBackground: Boolean) : Runnable {
        override fun run() {
            setVideoDownloadId(c.e.f_2.a(imageFileUrl, dirPath, fileName)
                    .a()
                    .a(NoOpProgressListener)
                    .a(VideoStartListener())
                    .a(VideoDownloadCallback()))
        }

        inner class VideoStartListener : c.e.e_2 {
            override fun a() {
                if (showToast) Toast.makeText(this@MySOSApplication, getString(R.string.downloading), Toast.LENGTH_SHORT).show()
            }
        }

        inner class VideoDownloadCallback : c.e.b_2 {

            /**
             * Starts true and only turns false in the error callback, so a completion report
             * arriving after an error on the same callback posts no success event.
             */
            var isSuccessful = true

            override fun a() {
                // Tells listeners whether the finished file was a background item, taken from the
                // task's own flag.
                if (isSuccessful) l.a.a.c_2.d().b(PlayerBackgroundImageOrVideoDownloaded(isBackground))
            }

            override fun a(error: c.e.a_2?) {
                isSuccessful = false
                o.a.a_2.b(error?.toString())
                // The failure event carries the index computed from the url, directory and file
                // name, the same values the download used.
                l.a.a.c_2.d().b(ErrorVideoDownloadedEvent(c.e.r.a_2.a(imageFileUrl, dirPath, fileName)))
                if (showToast) Toast.makeText(this@MySOSApplication, R.string.error_video_download, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun downloadAudio(audioUrl: String, absolutePath: String, fileName: String) {
        // Each call starts its own thread; two calls for the same file are not merged here.
        Thread(AudioDownloadTask(audioUrl, absolutePath, fileName)).start()
    }

    private inner class AudioDownloadTask constructor(private val audioUrl: String, private val absolutePath: String, private val fileName: String) : Runnable {
        override fun run() {
            // The index comes from the same url, path and file name that are later passed to the
            // error event, so progress entries and error events for one download share a key.
            val index = c.e.r.a_2.a(audioUrl, absolutePath, fileName)
            // The id returned by the download builder is recorded so that downloads in progress
            // can be tracked by id.
            downloadingIds.add(
                    c.e.f_2.a(audioUrl, absolutePath, fileName)
                            .a()
                            .a(AudioProgressListener(index))
                            .a(AudioStartListener())
                            .a(AudioDownloadCallback(index)))
        }

        inner class AudioProgressListener(val index: Int) : c.e.d_2 {
            override fun a(p: c.e.i_2) {
                // Progress is whole percent by integer division: 512 of 2048 bytes gives 512 * 100
                // / 2048 = 25, and 2047 of 2048 gives 99.
                val currentProgress = p.b * 100 / p.c
                downloadProgress[index] = currentProgress
                // Notify only at every 20 percent step.
                if (currentProgress % 20 == 0L) {
                    l.a.a.c_2.d().b(AudioDownloadingProgressEvent())
                }
            }
        }

        inner class AudioStartListener : c.e.e_2 {
            override fun a() {
                mySharedPref!!.isDownloadingAudio(audioUrl,true)
            }
        }

        inner class AudioDownloadCallback(private val index: Int) : c.e.b_2 {
            override fun a() {
                // Both lists are cleared of this download before the event is posted, so handlers
                // that read them no longer see the entry.
                if (downloadedUrls.contains(audioUrl)) downloadedUrls.remove(audioUrl)
                if (downloadedIds.contains(index)) downloadedIds.remove(index)
                l.a.a.c_2.d().b(AudioDownloadedEvent(audioUrl))
                // The downloading flag in shared preferences is cleared only after the success
                // event is posted.
                mySharedPref!!.isDownloadingAudio(audioUrl, false)
            }

            override fun a(error: c.e.a_2?) {
                o.a.a_2.b(error?.toString())
                if (downloadedUrls.contains(audioUrl)) downloadedUrls.remove(audioUrl)
                if (downloadedIds.contains(index)) downloadedIds.remove(index)
                // The failure event carries the same computed index as the progress entries, plus
                // the url, so handlers can match it to the download.
                l.a.a.c_2.d().b(ErrorAudioDownloadedEvent(c.e.r.a_2.a(audioUrl, absolutePath, fileName), audioUrl))
                // Without a network the generic unknown-error message is shown; otherwise the
                // message is specific to the audio download.
                if (!utility.isNetworkAvailable(this@MySOSApplication))
                    Toast.makeText(this@MySOSApplication, R.string.error_unknown, Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(this@MySOSApplication, R.string.error_audio_download, Toast.LENGTH_SHORT).show()
            }
        }
    }

    internal class AppsFlyerListener : AppsFlyerConversionListener {

        override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
            // The map is used only to log each attribute; its result is discarded.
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
            // Playback is paused only when the phone starts ringing; other call states are passed
            // on without changing playback.
            if (state == TelephonyManager.CALL_STATE_RINGING)
                AudioPlayerController.pause()
            super.onCallStateChanged(state, incomingNumber)
        }

    }

}
