package co.prirovex.mobile.view.player

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import app.injection.base.BaseActivity
import app.dialog.CustomDialog
import app.meditation.ui.ProgramPresenterImpl
import app.meditation.ui.ProgramView
import app.util.AudioPlayerController
import app.mobile.core.util.CircleLayoutDialog
import app.ui.ids.c
import c.q.a.a.g.a
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.database.DBHelper
import co.prirovex.mobile.data.model.DownloadableListData
import co.prirovex.mobile.data.model.MeditationList
import co.prirovex.mobile.data.model.ProgramProgressDaysItem
import co.prirovex.mobile.data.model.ProgramProgressResult
import co.prirovex.mobile.data.model.SceneDownloadedModel
import co.prirovex.receivers.InternetBroadCastReceivers
import com.example.jean.jcplayer.model.JcAudio
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerControlView
import io.branch.indexing.BranchUniversalObject
import kotlinx.android.synthetic.main.activity_player_main.*
import java.util.ArrayList
import java.util.Locale
import java.util.Timer

/**
 * Player screen: drives playback through ExoPlayer and AudioPlayerController, shows the scene
 * background and scene list, and tracks download state for the current meditation or program day.
 */
class PlayerMainActivity : BaseActivity(), CustomDialog.ResultListener, ProgramView, Player.EventListener, PlayerControlView.VisibilityListener {

    lateinit var mainMeditationData: MeditationList
    private var branchObject: BranchUniversalObject? = null
    var alreadyRated = false
    private var sceneList: MutableList<SceneDownloadedModel> = ArrayList()
    private var isLastDay = false
    var autoPlayPending = false
    private var isExiting = false
    private var isAutoStartBlocked = false
    var currentIndex = 0
    protected var homeRedirect = ""
    private var meditationAudioDuration: Int = 0
    private var hideMiniPlayer = false
    var audioSizeSeconds = 0
    var dontPlayIfPaused = false
    private var isMinimized = false
    private var exoPlayer: SimpleExoPlayer? = null
    var cachedProgramId: String? = null
    var surveyId: String? = null
    private var isPlayingAudio = false
    var downloadedProgramPending = false
    private var autoPlay = false
    private var isBackgroundVisible = false
    var internetLost = false
    private var isSceneReady = false
    private var downloadableList: MutableList<DownloadableListData> = ArrayList()
    private var allDownloaded = true
    private var downloadUrls: MutableList<String> = ArrayList()
    var downloadButtonPending = false
    private var comingFrom = ""
    var isPlayerReleased = false
    var isOpenTracked = false
    var sceneBitmap: Bitmap? = null
    var dimAlpha = 0F
    var isDialogShown = false
    private var audioPosition = 0
    private var isVideoMode = false
    var programProgress: ProgramProgressResult? = null
    var internetReceiver: InternetBroadCastReceivers? = null
    var mySharedPref: MySharedPref? = null
    var isPlaybackReady = false
    var progressValue = 0
    var presenter: ProgramPresenterImpl? = null
    private var isDownloading = false
    private var dbHelper: DBHelper? = null
    val RATING_REQUEST_CODE = 1000
    var retryCount = 0
    var programId: String? = null
    var isCompleted = false
    var audioUrl: String? = null
    var meditationId: String? = null
    var dayPosition = 1
    var backgroundImage: String? = null
    var isBackgroundLoaded = false
    var thumbnailBitmap: Bitmap? = null
    /**
     * Minus one means no download is in progress; showPlayerViews and startPendingDownloads both
     * compare against this value.
     */
    var currentDownloadId = -1
    var selectedScenePosition = -1
    var audioPlaylist: ArrayList<JcAudio?> = ArrayList()
    var cacheItems: ArrayList<a>? = ArrayList()
    var isFirstLoad = true
    var downloadStarted = false
    var isPlayStarted = false
    private var volume = 0F
    var dayIndex = 0
    var dialog: c? = null
    var itemIndex = 0
    var seekPosition = 0F
    lateinit var circleDialog: CircleLayoutDialog
    var lastPosition = 0
    var dayItem: ProgramProgressDaysItem? = null
    var durationSeconds = 0
    var comingFrom2: String? = null
    private var isMeditation = false
    private var isPlayRequested = false
    private var downloadRunning = false
    private var autoHideTimer: Timer = Timer()
    var updateTimer: Timer? = null
    private var backgroundItems = 0
    var integerList: MutableList<Int> = ArrayList()
    var checkStatus = false
    private var lastTouchAt = 0L
    var alphaValue = 0F
    private var cancelled = false
    var scenesReloading = true
    private val callback = PlayerCallback()

    val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Every control is shown only once backgroundImage is non-null, so a screen with no background
     * keeps its controls hidden. The video scene list is hidden in every case.
     */
    fun showPlayerViews() {

        if (backgroundImage != null) {
            playSceneVideo()
            rvScenes.visibility = View.VISIBLE
            if (!hideMiniPlayer)
                ivMinimize.visibility = View.VISIBLE
            tvTitle.visibility = View.VISIBLE
            ivClose.visibility = View.VISIBLE
            circleSeekBarWithThumb.visibility = View.VISIBLE
            circleSeekBarWithOutThumb.visibility = View.VISIBLE
            ivPlay.visibility = View.VISIBLE
            ivBackgroundImage.visibility = View.VISIBLE
            tvBottomText.visibility = View.VISIBLE
            ivFavoritePlayer.visibility = View.VISIBLE
            // A download counts as running only when it has started and holds a real id. In that
            // case the progress views take the place of the download button, so the two are never
            // visible together.
            if (downloadStarted && currentDownloadId != -1) {
                progressBackground.visibility = View.VISIBLE
                progressDownload.visibility = View.VISIBLE
                ivProgressBackground.visibility = View.VISIBLE
            } else ivDownloadPlayer.visibility = View.VISIBLE
            ivThreeDotsPlayer.visibility = View.VISIBLE

            // menu
            ivMenuAnchor.visibility = View.GONE
            cvMenu.visibility = View.GONE

            // A non-null but empty background skips scene setup and the delayed background action.
            if (!TextUtils.isEmpty(backgroundImage)) {
                if (scenesReloading)
                    setupScenes()
                // The background action runs 300 ms later on the main thread. backgroundImage is
                // read once when the action is posted, so a later change to it does not affect
                // this call.
                Handler().postDelayed(DelayedActionRunnable(backgroundImage!!,this), 300)
            }

        }

        rvScenesWithVideo.visibility = View.INVISIBLE
    }

    /**
     * Downloads only once storage permission is held; otherwise it requests permission with
     * request code 1021, and the result is expected back under that code.
     */
    fun checkStoragePermission() {

        // A finishing activity must not open dialogs, so nothing is requested.
        if (isFinishing)
            return

        if (!hasStoragePermission()) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {

                // circleDialog is lateinit, so it is dismissed only if it was set; otherwise the
                // rationale dialog would open over it.
                if (::circleDialog.isInitialized)
                    circleDialog.dismiss()

                val alertDialog = AlertDialog.Builder(this)
                    .setMessage(getString(R.string.external_storage_message))
                    .setPositiveButton(
                        getString(R.string.ok).uppercase(Locale.getDefault()),
                        DialogInterface.OnClickListener { _, _ ->
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                1021
                            )
                        })
                    .setNegativeButton(
                        getString(R.string.cancel).uppercase(Locale.getDefault()),
                        DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                    )
                    .create()

                // The back button cannot close the dialog, but a touch outside it still can.
                alertDialog.setCancelable(false)
                alertDialog.setCanceledOnTouchOutside(true)
                alertDialog.show()

            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1021
                )
            }

        } else saveAndDownloadAudio()
    }

    /**
     * Re-queues downloads whose URLs appear in the app-wide list and in this screen's downloadable
     * list. It runs only while the local queue is empty, so a second call cannot add the same URLs
     * twice.
     */
    fun startPendingDownloads() {

        if (MySOSApplication.playbackRate.size > 0 && downloadableList.size > 0 && downloadUrls.size == 0) {

            for (s in MySOSApplication.playbackRate) {
                for (d in downloadableList) {
                    if (s == d.downloadUrl) {
                        // A URL is queued only if the current item id is recorded in the matching
                        // app-wide collection: meditationId for a meditation, programId for a
                        // program.
                        if (isMeditation) {
                            if (MySOSApplication.sceneName.contains(meditationId)) {
                                downloadUrls.add(d.downloadUrl)
                            }
                        } else {
                            if (MySOSApplication.sceneId.contains(programId)) {
                                downloadUrls.add(d.downloadUrl)
                            }
                        }
                    }
                }
            }

            // If nothing matched, currentDownloadId is reset to -1 so showPlayerViews shows the
            // download button and not the progress views.
            if (downloadUrls.size > 0) {
                queueMissingDownloads()
                isBackgroundVisible = true
                downloadStarted = true
                ivDownloadPlayer.visibility = View.INVISIBLE
                progressBackground.visibility = View.VISIBLE
                // Progress is reset before the bar is shown, so an earlier download's value is
                // never displayed.
                progressDownload.progress = 0
                progressDownload.visibility = View.VISIBLE
                ivProgressBackground.visibility = View.VISIBLE
            } else currentDownloadId = -1

        }

    }

    /**
     * Stops audio, resets all app-wide playback state, clears notifications and closes the screen.
     * Any other screen that reads these globals sees an idle player afterwards.
     */
    fun stopPlaybackAndExit() {
        AudioPlayerController.sendStopEvents()
        MySOSApplication.premium = false
        MySOSApplication.offline = false
        isMeditation = false
        MySOSApplication.playing = false
        MySOSApplication.paused = false
        MySOSApplication.meditationList = null
        MySOSApplication.meditationId = 0
        MySOSApplication.downloadedIds.clear()
        MySOSApplication.downloadedUrls.clear()
        MySOSApplication.dayProgress = -1
        MySOSApplication.programProgress = null
        // If the shared player is still active it is told to play. Otherwise the session is marked
        // finished right away. finished is set to true again a few lines below in both cases.
        if (AudioPlayerController.isPlayerActive()) {
            AudioPlayerController.play()
        } else MySOSApplication.finished = true
        MySOSApplication.position = 0.0f
        MySOSApplication.playbackPosition = 0.0
        MySOSApplication.currentIndex = 0
        MySOSApplication.audioDuration = 0.0
        MySOSApplication.volumeLevel = 0.0f
        MySOSApplication.meditationList = null
        MySOSApplication.dayProgress = -1
        MySOSApplication.finished = true

        try {
            // Cancels the notification with id 100 first, then clears all of this app's remaining
            // notifications.
            notificationManager.cancel(100)
            notificationManager.cancelAll()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        // finish() runs last, so the shared state is already cleared before the screen closes.
        finish()
    }

}
