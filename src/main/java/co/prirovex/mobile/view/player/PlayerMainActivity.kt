/*
 * Runs the full-screen player for either one meditation or one day of a program, with a chosen
 * background scene behind circular seek bars, a scrolling waveform and download controls. onCreate
 * reads the intent extras, decides whether the player that is already running can keep going, and
 * asks the presenter for the meditation or program. The results arrive in onMeditationLoaded and
 * showProgramProgress, the ProgramView callbacks. These build the parallel audioPlaylist (JcAudio)
 * and cacheItems (Media) lists, copy them into MySOSApplication.downloadedIds and downloadedUrls,
 * and may start playback through onClick(ivPlay). Playback, download and completion news then
 * arrive as EventBus events in onEventReceived and onStickyEventReceived, which move the bars,
 * waveform, progress views and dialogs. Much state lives in static MySOSApplication fields shared
 * with other screens, and downloaded files, database rows and scene files are all keyed by content
 * id and user id.
 */
package co.prirovex.mobile.view.player

import android.Manifest
import android.app.NotificationManager
import android.content.BroadcastReceiver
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
import app.program.presenter.ProgramView
import app.util.AudioPlayerController
import com.afollestad.materialdialogs.MaterialDialog
import com.orfium.rx.musicplayer.media.Media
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
import kotlinx.android.synthetic.main.activity_player.*
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import android.os.Environment
import com.downloader.PRDownloader
import com.downloader.utils.Utils
import co.prirovex.mobile.data.model.ProgramsAndMeditationDownloadedData
import com.google.gson.Gson
import java.io.File
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import java.util.Collections
import org.json.JSONObject
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.DisplayMetrics
import androidx.core.content.ContextCompat
import app.util.BlurHelper
import app.util.CircleLayoutDialog2
import app.util.toBitmap
import co.prirovex.mobile.data.model.AddAsFavouriteMeditationRequest
import co.prirovex.mobile.data.model.AddAsFavouriteProgramRequest
import co.prirovex.mobile.view.background_image.BackgroundVideoActivity
import co.prirovex.mobile.view.rating.RatingActivity
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties
import com.bumptech.glide.Glide
import io.branch.referral.util.ShareSheetStyle
import java.util.TimerTask
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.ViewIds
import co.prirovex.mobile.view.home.HomeScreenActivity
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.meditation.ui.WaveFormAdapter
import com.orfium.rx.musicplayer.RxMusicPlayer
import com.orfium.rx.musicplayer.common.addQueue
import com.orfium.rx.musicplayer.common.playStop
import co.prirovex.mobile.utils.CircleSeekBar
import co.prirovex.mobile.view.intro.intro_activity.IntroActivity
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity
import co.prirovex.mobile.view.userFeedBack.UserFeedBackActivity
import com.google.android.exoplayer2.ui.PlayerView
import com.makeramen.roundedimageview.RoundedImageView
import com.orfium.rx.musicplayer.media.MediaService
import io.branch.referral.util.ContentMetadata
import java.util.concurrent.TimeUnit
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.PagerSnapHelper
import com.orfium.rx.musicplayer.common.Action
import rm.com.audiowave.AudioWaveView
import timber.log.Timber
import android.animation.ObjectAnimator
import android.graphics.drawable.BitmapDrawable
import co.prirovex.mobile.data.event.AudioDownloadedEvent
import co.prirovex.mobile.data.event.AudioDownloadingProgressEvent
import co.prirovex.mobile.data.event.ErrorAudioDownloadedEvent
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.event.ForcePlayerStopEvent
import co.prirovex.mobile.data.event.ImageLoadingStateEvent
import co.prirovex.mobile.data.event.InternetConnectionEvent
import co.prirovex.mobile.data.event.JCPlayerPreparedEvent
import co.prirovex.mobile.data.event.MusicContinuedEvent
import co.prirovex.mobile.data.event.MusicCurrentPlayingTimeEvent
import co.prirovex.mobile.data.event.MusicStartedPlayingEvent
import co.prirovex.mobile.data.event.ProgramCompleteEvent
import co.prirovex.mobile.data.event.RepeatEvent
import co.prirovex.mobile.data.event.ShowInternetErrorMessage
import co.prirovex.mobile.data.model.SceneClickedEvent
import android.content.IntentFilter
import android.media.AudioManager
import co.prirovex.mobile.data.event.AudioCompleteEvent
import co.prirovex.mobile.data.event.MeditationCompleteEvent
import co.prirovex.mobile.data.event.MusicPausedEvent
import co.prirovex.mobile.data.event.ProgramCompleteStatusUpdateEvent
import co.prirovex.mobile.view.categories_details.CategoryProgramListingActivity
import co.prirovex.mobile.view.end_survey.ElteVikActivity
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.util.Util
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.graphics.drawable.Drawable
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImage
import app.meditation.ui.SceneImageAdapter as SmallSceneRecyclerAdapter
import com.squareup.picasso.Target
import lib.audio.cache.core.util.AudioCacheUtil
import kotlin.math.roundToInt
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ErrorResponse
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import java.util.HashMap

@Suppress(
    "UNCHECKED_CAST", "UNUSED_VARIABLE", "DEPRECATION", "PrivatePropertyName",
    "RemoveExplicitTypeArguments", "SpellCheckingInspection"
)
/**
 * Implements CustomDialog.ResultListener through onResult, ProgramView through the presenter
 * callbacks, Player.EventListener through onPlayerError and onPlayerStateChanged for the scene
 * video, and PlayerControlView.VisibilityListener through an empty onVisibilityChange. The class
 * is open, so subclasses inherit all of the shared-state handling below.
 */
open class PlayerMainActivity : BaseActivity(), CustomDialog.ResultListener, ProgramView, Player.EventListener, PlayerControlView.VisibilityListener {

    /**
     * Set only in onMeditationLoaded, so it stays uninitialized in program mode; the
     * meditation-complete handler checks isInitialized before it reads the value.
     */
    lateinit var mainMeditationData: MeditationList
    /**
     * Built in onMeditationLoaded or showProgramProgress; until then it is null, and both share
     * paths call it with ?. so they do nothing.
     */
    private var branchObject: BranchUniversalObject? = null
    /**
     * Taken from the loaded result's isAlreadyRated and also set when the rating screen returns
     * RESULT_OK under ratingRequestCode; it picks the rate label and icon in the options circle
     * and blocks tvRatePlayer.
     */
    var alreadyRated = false
    // Scenes that can be picked, either video or image
    private var sceneList: MutableList<SceneDownloadedModel> = ArrayList()
    /**
     * showProgramProgress sets this when dayPosition equals the day number of the last entry in
     * days, and onMeditationLoaded sets it to true. The sticky MeditationCompleteEvent handler
     * reads it to post ProgramCompleteStatusUpdateEvent and to choose the ElteVikActivity route.
     */
    private var isLastDay = false
    /**
     * Marks that this screen stopped or toggled the running player for new content.
     * showProgramProgress consumes it to show the play icon, a MusicPausedEvent sets internetLost
     * to its negation, and onMeditationLoaded clears it at the end.
     */
    var autoPlayPending = false
    /**
     * Set on the second AudioCompleteEvent in program mode; once it is set, the next
     * showProgramProgress leaves the screen through onBackPressed, and onBackPressed skips the
     * go-home path.
     */
    private var isExiting = false
    /**
     * Set in onCreate when dont_play_if_paused is passed and nothing is playing; both load
     * callbacks then skip their automatic onClick(ivPlay).
     */
    private var isAutoStartBlocked = false
    var currentIndex = 0
    /**
     * Becomes "home" when the intent carries a home extra, and every intent back to
     * HomeScreenActivity then gets a "home" extra.
     */
    protected var homeRedirect = ""
    /**
     * Initial playback duration passed to MySOSApplication.ignoreFloat when a new track
     * starts, and reported as audio_size_seconds for meditation audio inside a program.
     */
    private var meditationAudioDuration: Int = 0
    /**
     * Comes from the dont-show_mini_player extra. It keeps ivMinimize gone in every visibility
     * path, and it makes onBackPressed close the player instead of returning home while audio
     * plays.
     */
    private var hideMiniPlayer = false
    var audioSizeSeconds = 0
    /**
     * When set, the next JCPlayerPreparedEvent only restores the position from
     * MySOSApplication.playbackPosition and skips the completed-seconds seek; it is cleared on that
     * first prepared event.
     */
    var dontPlayIfPaused = false
    /**
     * Comes from the Opened HomeScreen extra; while it is true, the close, minimize and back paths
     * do not set MySOSApplication.audioReady or running.
     */
    private var isMinimized = false
    /** The ExoPlayer used for playback.  */
    lateinit var exoPlayer: SimpleExoPlayer
    /**
     * Holds the elteVik title from the loaded result, and is passed as the "title" extra to
     * ElteVikActivity.
     */
    var cachedProgramId: String? = null
    var surveyId: String? = null
    /**
     * When true, the next MusicCurrentPlayingTimeEvent seeks back to
     * MySOSApplication.playbackPosition once and then clears it.
     */
    private var isPlayingAudio = false
    /**
     * Set when a program download finishes while MySOSApplication.isPlaying is false.
     */
    var downloadedProgramPending = false
    /**
     * In meditation mode this is true when the audio file is already on disk or a download has
     * just finished. It picks the file path for the cache Media entry and the already-downloaded
     * branch of the download button.
     */
    private var autoPlay = false
    /**
     * True while downloads started here should run; each tap on progressBackground flips it,
     * pausing or resuming the download ids.
     */
    private var isBackgroundVisible = false
    /**
     * Set when the connection drops, on ForcePlayerStopEvent, and by MusicPausedEvent; while true,
     * showProgramProgress does not start playback by itself.
     */
    var internetLost = false
    private var isSceneReady = false
    /**
     * One entry per downloadable URL of the current content, built by refreshDownloadStatus for
     * programs and by downloadMeditation for a meditation. Each entry carries the URL, a flag for
     * whether a database row exists for this user, and a flag for whether the file exists.
     */
    private var downloadableList: MutableList<DownloadableListData> = ArrayList()
    private var allDownloaded = true
    /**
     * URLs this screen started downloading and still waits for. Finished or failed URLs are
     * removed in the program and error handlers, and an empty list means there is nothing
     * outstanding, which also lets startPendingDownloads run.
     */
    private var downloadUrls: MutableList<String> = ArrayList()
    /**
     * Set when a download finishes while the controls are hidden; the next path that shows the
     * controls shows the download button and clears it.
     */
    var downloadButtonPending = false
    private var comingFrom = ""
    var isPlayerReleased = false
    /**
     * Gates the seek to audioCompletedSeconds on a restarted meditation and keeps the thumb bar's
     * minValue from being reset; the play paths clear it.
     */
    var isOpenTracked = false
    var sceneBitmap: Bitmap? = null
    var dimAlpha = 0F
    var isDialogShown = false
    /**
     * Index into the meditation's audio list, taken from the audio_pos extra, with 0 when the
     * extra is absent.
     */
    private var audioPosition = 0
    /**
     * Flips on the first AudioCompleteEvent that does not come from a program; a later completion
     * then sets isExiting instead.
     */
    private var isVideoMode = false
    /**
     * Latest program progress result; days, waveforms and download entries are all read from it,
     * and it is serialised into the database row when the program is saved.
     */
    var programProgress: ProgramProgressResult? = null
    var internetReceiver: InternetBroadCastReceivers? = null
    lateinit var mySharedPref: MySharedPref
    /**
     * Both the meditation and the program path fill these two playlists in parallel; in a program,
     * index 0 is the day's own audio and index 1 the day's meditation.
     */
    var isPlaybackReady = false
    var progressValue = 0
    lateinit var presenter: ProgramPresenterImpl
    /**
     * Set from outside through setDownloading; while true, a playing-time event at zero seconds
     * does not trigger the program reload, and every such event clears it.
     */
    private var isDownloading = false
    val RATING_REQUEST_CODE = 1000
    var retryCount = 0
    /**
     * programId and meditationId come from the intent; onCreate finishes at once when both are
     * absent.
     */
    var programId: String? = null
    var isCompleted = false
    var audioUrl: String? = null
    var meditationId: String? = null
    /**
     * One-based day number from day_position, defaulting to 1; days lists are always indexed with
     * dayPosition - 1.
     */
    var dayPosition = 1
    /**
     * The current background as a URL or file path; updateBackground overwrites it from the saved
     * per-content choice.
     */
    var backgroundImage: String? = null
    var isBackgroundLoaded = false
    var thumbnailBitmap: Bitmap? = null
    /**
     * PRDownloader id of the download tied to this screen, with -1 meaning none; the show/hide
     * paths show progress views only while it is not -1.
     */
    var currentDownloadId = -1
    var selectedScenePosition = -1
    private var audioPlaylist = ArrayList<JcAudio>()
    private var cacheItems = ArrayList<Media>()
    var isFirstLoad = true
    var downloadStarted = false
    var isPlayStarted = false
    private var volume = 0F
    private var dayIndex = 0
    /**
     * The "downloaded" question dialog; it is checked with isInitialized before use because it is
     * created only when a download ends or the button is pressed.
     */
    private lateinit var dialog: MaterialDialog
    private var itemIndex = 0
    var seekPosition = 0F
    lateinit var circleDialog: CircleLayoutDialog2
    var lastPosition = 0
    /**
     * The day whose day field equals dayPosition; showProgramProgress finishes the activity when
     * no day matches.
     */
    var dayItem: ProgramProgressDaysItem? = null
    var durationSeconds = 0
    var comingFrom2: String? = null
    /**
     * True only when onCreate finds a running player plus a coming_from extra, or onStart finds
     * comingFrom2 set; every exit path clears it.
     */
    private var isMeditation = false
    /**
     * Set by the download button in program mode, so the next refreshDownloadStatus may write the
     * database row when the files are already on disk.
     */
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
    /**
     * True until setupScenes first runs, so showPlayerViews builds the scene lists only once.
     */
    var scenesReloading = true
    private val callback = PlayerCallback()

    /**
     * Created on first use; it backs the cancel(100) and cancelAll calls on every exit path.
     */
    val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    var day: Int = 0
    var zeroProgress: Int = 0
    private var progress: Int = 0
    var position: Int = 0
    /**
     * PRDownloader ids of this program's downloads; progress is summed over them, and they are
     * paused and resumed together.
     */
    var downloadIds: MutableList<Int> = ArrayList()
    private var audioPath: String? = null
    private var isPlayerReady = false
    private var isControllerVisible = false
    private var playerVolume = 0f
    private var isPlayerEnded = false
    private var sessionTitle: String? = null
    var currentSceneIndex = 0

    private var isFavorite = false

    private var isLoaded = false
    private var isMuted = false

    /**
     * Position, window and playWhenReady of the scene video player; releasePlayer and
     * onSaveInstanceState store them, and onCreate restores them from the saved bundle.
     */
    private var playbackPosition: Long = 0L
    private var currentWindow = 0
    private var opacity = 0f
    private var scale = 0f


    var isReminderOn = false
    private lateinit var mediaItemList: ArrayList<Media>

    private var albumArt: Bitmap? = null
    private var downloadableList1: List<DownloadableListData>? = null
    private var programIdList: List<String>? = null
    private var downloadUrl: String? = null

    private var playWhenReady = true

    private var programName: String? = null
    private var playbackSpeed = 1
    var nextSceneIndex: Int = -1


    /**
     * Request code for the meditation rating screen; program rating is started without a result,
     * so only meditation ratings reach onActivityResult.
     */
    val ratingRequestCode = 0

    private var dbHelper5: DBHelper? = null
    /**
     * Records that the user paused through the play button; the start paths reset it.
     */
    private var pausedByUser = false
    /**
     * Seconds of the day's program audio, and in meditationCompletedSeconds of its meditation,
     * already completed according to the loaded progress; the prepared-event handler seeks to
     * them.
     */
    private var audioCompletedSeconds = 0
    private var programAudioDuration = 0
    var isRetryPending = false
    private var isWaveReady = false
    private var hasPlayedOnce = false
    private var openedFromBack = false
    private var isPlayerPrepared = false
    private var isUserSeeking = false
    private var singleAudioPlay = ""

    private var scrollOffset = 0f

    /**
     * Connectivity receiver registered in every onStart and unregistered in onPause and onDestroy,
     * both inside try blocks because it may already be unregistered.
     */
    lateinit var receiver: InternetBroadCastReceivers
    var sharedPref: MySharedPref? = null

    /**
     * Touch listener installed on rvWave in onCreate.
     */
    private val waveTouchListener = PlayerNoOpTouchListener()
    private var audioTitle: String? = null
    private var isMeditationDownloading = false
    /**
     * True between onPause and the next onStart.
     */
    private var isPaused = false
    /**
     * Set when a playing-time event asks for a program reload, or through setReady; while true,
     * the thumb bar is not moved by playing-time events.
     */
    private var isReady = false
    private var internetBroadCastReceivers: InternetBroadCastReceivers? = null
    /**
     * Counts MusicCurrentPlayingTimeEvents since this screen was created; the count is copied into
     * MySOSApplication.currentIndex, which the thumb bar snaps back to when a drag goes past the
     * end.
     */
    private var playedSecondsCounter = 0
    private var backgroundBitmap: Bitmap? = null
    private var meditationCompletedSeconds = 0
    private var audioList = ArrayList<Media>()
    private var theProgramData: ProgramProgressResult? = null
    var mIsPlaying: Boolean = false
    var isSwitching = false
    private var downloadSaved: Boolean = false
    var currentVolume = 0f
    var repeatCount = 0
    var sceneUrls: List<String> = ArrayList()
    private var skipAutoPlay: Boolean = false
    /**
     * Id-to-view map filled lazily by findView; it lives as long as the activity does.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Shows the controls over the background, but only once backgroundImage is known; the video
     * scene list is hidden in every case.
     */
    fun showPlayerViews() {

        // With no background yet, none of the controls below are shown and only the video scene
        // list is hidden.
        if (backgroundImage != null) {
            playSceneVideo()
            rvScenes.visibility = View.VISIBLE
            // The minimize button stays hidden when the intent asked for no mini player.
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
            // While a download tied to this screen runs, its three progress views are shown in
            // place of the download button.
            if (downloadStarted && currentDownloadId != -1) {
                progressBackground.visibility = View.VISIBLE
                progressDownload.visibility = View.VISIBLE
                ivProgressBackground.visibility = View.VISIBLE
            } else ivDownloadPlayer.visibility = View.VISIBLE
            ivThreeDotsPlayer.visibility = View.VISIBLE

            // menu
            ivMenuAnchor.visibility = View.GONE
            // The overflow menu always starts closed when the controls are shown.
            cvMenu.visibility = View.GONE

            if (!TextUtils.isEmpty(backgroundImage)) {
                // Scenes are built only on the first call; after that scenesReloading is false and
                // the existing lists are kept.
                if (scenesReloading)
                    setupScenes()
                // DelayedActionRunnable receives the background and this activity and runs 300 ms
                // later on the current thread's Handler, after the views above have been shown.
                Handler().postDelayed(DelayedActionRunnable(backgroundImage!!,this), 300)
            }

        }

        // The large video scene list stays hidden here; toggleControlsVisibility is what makes it
        // visible.
        rvScenesWithVideo.visibility = View.INVISIBLE
    }

    /**
     * Downloads only once storage permission is held; otherwise it requests permission with
     * request code PERMISSION_ACCESS_EXTERNAL_WRITE, and the result is expected back under it.
     */
    fun checkStoragePermission() {

        // Nothing is asked of a closing activity.
        if (isFinishing)
            return

        // Without the WRITE_EXTERNAL_STORAGE grant, a rationale dialog or the system prompt is
        // shown; with it, saveAndDownloadAudio runs right away.
        if (!hasStoragePermission()) {

            // Android returns true here after the user has already denied the permission once, so
            // the reason is explained before asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {

                // The option circle is closed first if it was ever created; the isInitialized
                // check keeps the lateinit from throwing.
                if (::circleDialog.isInitialized)
                    circleDialog.dismiss()

                // OK asks for the permission under PERMISSION_ACCESS_EXTERNAL_WRITE, and Cancel
                // only closes the dialog, so nothing is downloaded.
                val alertDialog = AlertDialog.Builder(this)
                    .setMessage(getString(R.string.external_storage_message))
                    .setPositiveButton(
                        getString(R.string.ok).uppercase(Locale.getDefault()),
                        DialogInterface.OnClickListener { _, _ ->
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                PERMISSION_ACCESS_EXTERNAL_WRITE
                            )
                        })
                    .setNegativeButton(
                        getString(R.string.cancel).uppercase(Locale.getDefault()),
                        DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                    )
                    .create()

                alertDialog.setCancelable(false)
                alertDialog.setCanceledOnTouchOutside(true)
                alertDialog.show()

            } else {
                // First request, or the user chose not to be asked again; the system decides
                // whether a prompt appears.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    PERMISSION_ACCESS_EXTERNAL_WRITE
                )
            }

        } else saveAndDownloadAudio()
    }

    /**
     * Reconnects this screen to downloads that MySOSApplication.pendingUrls still lists as
     * pending. It runs only when this screen has no URLs of its own yet and the content id is
     * among the downloaded programIds or meditationIds.
     */
    fun startPendingDownloads() {

        // All three size checks must pass, so an empty pending list, no download entries, or URLs
        // already tracked here leave the state unchanged.
        if (MySOSApplication.pendingUrls.size > 0 && downloadableList.size > 0 && downloadUrls.size == 0) {

            // Every pending URL is compared with every download entry; a URL matching two entries
            // is added twice.
            for (s in MySOSApplication.pendingUrls) {
                for (d in downloadableList) {
                    if (s == d.downloadUrl) {
                        // Meditation URLs are adopted only when meditationId is in
                        // MySOSApplication.meditationIds, and program URLs only when programId is
                        // in programIds.
                        if (isMeditation) {
                            if (MySOSApplication.meditationIds.contains(meditationId)) {
                                downloadUrls.add(d.downloadUrl)
                            }
                        } else {
                            if (MySOSApplication.programIds.contains(programId)) {
                                downloadUrls.add(d.downloadUrl)
                            }
                        }
                    }
                }
            }

            // queueMissingDownloads rebuilds downloadIds for progress and pause/resume, and the
            // progress views are reset to 0 and shown.
            if (downloadUrls.size > 0) {
                queueMissingDownloads()
                isBackgroundVisible = true
                downloadStarted = true
                ivDownloadPlayer.visibility = View.INVISIBLE
                progressBackground.visibility = View.VISIBLE
                progressDownload.progress = 0
                progressDownload.visibility = View.VISIBLE
                ivProgressBackground.visibility = View.VISIBLE
            } else currentDownloadId = -1

        }

    }

    /**
     * Stops playback, resets every shared MySOSApplication playback field to its idle value,
     * clears the player notifications and finishes.
     */
    fun stopPlaybackAndExit() {
        // Stop events go out first so listeners on the controller see the stop before the shared
        // state is cleared.
        AudioPlayerController.sendStopEvents()
        MySOSApplication.premium = false
        MySOSApplication.offline = false
        isMeditation = false
        MySOSApplication.isPlaying = false
        MySOSApplication.isPaused = false
        MySOSApplication.meditationList = null
        MySOSApplication.ignoreInt(0)
        MySOSApplication.downloadedIds.clear()
        MySOSApplication.downloadedUrls.clear()
        MySOSApplication.ignoreCount(-1)
        MySOSApplication.programProgress = null
        // A player that is still active gets play() called on it; otherwise finished is marked at
        // once, and it is set to true again further down in either case.
        if (AudioPlayerController.isPlayerActive()) {
            AudioPlayerController.play()
        } else MySOSApplication.finished = true
        // These reset the shared position, index, duration and volume to zero so the next screen
        // starts from a clean state.
        MySOSApplication.ignoreFloat(0.0f)
        MySOSApplication.playbackPosition = 0.0
        MySOSApplication.currentIndex = 0
        MySOSApplication.audioDuration = 0.0
        MySOSApplication.volumeLevel = 0.0f
        MySOSApplication.meditationList = null
        MySOSApplication.ignoreCount(-1)
        MySOSApplication.finished = true

        // Notification 100 is cancelled and then all of this app's notifications; a
        // NullPointerException is printed and ignored.
        try {
            notificationManager.cancel(100)
            notificationManager.cancelAll()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        // finish runs even when cancelling notifications failed.
        finish()
    }


    /**
     * Records the current meditation or program in DBHelper and then starts the downloads of every
     * file that is not yet on disk. Each started file is tracked in downloadUrls, downloadIds and
     * the shared pendingUrls and downloadingIds lists.
     */
    fun saveAndDownloadAudio() {
        val gson = Gson()
        val audioData = ProgramsAndMeditationDownloadedData()
        // The row belongs to the signed-in user; other methods tell ownership apart by this
        // user_id and by the user suffix on the id.
        audioData.user_id = mySharedPref.userId

        // The content id is added to the shared id list once, which startPendingDownloads later
        // checks.
        if (isMeditation) {
            if (!MySOSApplication.meditationIds.contains(meditationId)) {
                meditationId?.let {
                    MySOSApplication.meditationIds.add(it)
                }
            }
            audioData.type = "meditation"
            // Row ids take the form "<content id>-<user id>", for example "12-77"; readers split
            // on "-" and compare part 0. "1" is used when there is no content id.
            audioData.id = if (meditationId != null) {
                meditationId + "-" + mySharedPref.userId
            } else {
                "1"
            }
            // The whole loaded meditation is stored as JSON so it can be shown again from the
            // database.
            val jsonObject = gson.toJson(mainMeditationData)
            audioData.data = jsonObject
            audioData.name = mainMeditationData.name ?: ""
            audioData.description = mainMeditationData.description ?: ""
            audioData.imageFullUrl = mainMeditationData.imageFullUrl ?: ""
        } else {
            if (!MySOSApplication.programIds.contains(programId)) {
                programId?.let {
                    MySOSApplication.programIds.add(it)
                }
            }
            audioData.type = "program"
            // The program row id comes from MySOSApplication.programProgress, which
            // showProgramProgress sets from the same result as programProgress.
            audioData.id = if (MySOSApplication.programProgress != null) {
                if (MySOSApplication.programProgress!!.id != null) {
                    MySOSApplication.programProgress!!.id + "-" + mySharedPref.userId
                } else {
                    "1"
                }
            } else {
                "1"
            }
            val jsonObject = gson.toJson(programProgress)
            audioData.data = jsonObject
            audioData.name = programProgress?.name ?: ""
            audioData.description = programProgress?.description ?: ""
            audioData.imageFullUrl = programProgress?.image ?: ""
        }
        // The row is saved before any download starts, so it exists even when no file needs
        // fetching.
        dbHelper.saveAudioData(audioData)
        // downloadUrls is rebuilt from scratch, so only the files started by this call are waited
        // for.
        downloadUrls.clear()
        if (!isMeditation) {
            if (downloadableList.size > 0) {
                downloadIds.clear()
                // Entries already recorded for this user are skipped, and the others are
                // downloaded if their file is missing.
                for (element in downloadableList) {
                    if (!element.isDownloadedFully) {
                        element.downloadUrl?.let {
                            isBackgroundVisible = true
                            downloadStarted = true
                            // File names drop everything before the first slash and then remove
                            // all slashes; for example "media/day1/track.m3u8" becomes
                            // "day1track.m3u8" and then "/42-programday1track.m3u8" for program
                            // 42.
                            val index = it.indexOf("/")
                            val url = it.substring(index)
                            val audioFileName = url.replace("/", "")
                            // Files go under a per-user folder, so two users on one device keep
                            // separate copies.
                            val directoryName = "/SOS/.data/player_audio/${mySharedPref.userId}"

                            val fileName = if (isMeditation) {
                                "/" + meditationId + "-meditation" + audioFileName
                            } else {
                                "/" + programId + "-program" + audioFileName
                            }

                            // The exists check uses the name exactly as built above, keeping the
                            // extension of the URL.
                            val file = File(Environment.getExternalStorageDirectory().path + directoryName + fileName)
                            if (!file.exists()) {
                                ivDownloadPlayer.visibility = View.INVISIBLE
                                progressBackground.visibility = View.VISIBLE
                                progressDownload.progress = 0
                                progressDownload.visibility = View.VISIBLE
                                ivProgressBackground.visibility = View.VISIBLE
                                // This is the id PRDownloader derives from the URL, folder and
                                // file name; the pause, resume and progress code uses the same id.
                                currentDownloadId = Utils.getUniqueId(
                                    element.downloadUrl,
                                    Environment.getExternalStorageDirectory().path + directoryName, fileName
                                )
                                // A file the application is already downloading is not started
                                // twice, and in that case no id or URL is recorded here.
                                if (!MySOSApplication.downloadingIds.contains(currentDownloadId)) {
                                    if (!MySOSApplication.pendingUrls.contains(it)) {
                                        MySOSApplication.pendingUrls.add(it)
                                    }
                                    downloadUrls.add(it)
                                    downloadIds.add(currentDownloadId)
                                    if (!MySOSApplication.downloadingIds.contains(currentDownloadId)) {
                                        MySOSApplication.downloadingIds.add(currentDownloadId)
                                    }
                                    (application as MySOSApplication).downloadAudio(
                                        it, Environment.getExternalStorageDirectory().path + directoryName, fileName
                                    )
                                }
                            } else {
                                // downloadIds was cleared before this loop, so only ids added by
                                // earlier entries of this same call are resumed.
                                if (downloadIds.size > 0) {
                                    for (downloadId in downloadIds) {
                                        PRDownloader.resume(downloadId)
                                    }
                                    ivProgressBackground.setImageDrawable(resources.getDrawable(R.drawable.ic_pause_white_very_small))
                                    ivDownloadPlayer.visibility = View.INVISIBLE
                                    progressBackground.visibility = View.VISIBLE
                                    progressDownload.visibility = View.VISIBLE
                                    ivProgressBackground.visibility = View.VISIBLE
                                }
                                // Shown for every entry whose file already exists, even when other
                                // files are still being started.
                                showTopErrorToast(getString(R.string.file_already_downloaded), vLine1)
                            }
                        }
                    }
                }
            }
        } else {
            // Meditation mode downloads the single audioUrl set by onMeditationLoaded; nothing
            // happens while it is null.
            audioUrl?.let {
                isBackgroundVisible = true
                downloadStarted = true
                val index = it.indexOf("/")
                val url = it.substring(index)
                val audioFileName = url.replace("/", "")
                val directoryName = "/SOS/.data/player_audio/${mySharedPref.userId}"

                // Inside this branch isMeditation is true, so the meditation form of the name,
                // "/<meditation id>-meditation<name>", is always used.
                val fileName = if (isMeditation) {
                    "/" + meditationId + "-meditation" + audioFileName
                } else {
                    "/" + programId + "-program" + audioFileName
                }

                val file = File(Environment.getExternalStorageDirectory().path + directoryName + fileName)
                // A missing file starts a download, unless the application already downloads this
                // id, in which case a toast says so.
                if (!file.exists()) {
                    ivDownloadPlayer.visibility = View.INVISIBLE
                    progressBackground.visibility = View.VISIBLE
                    progressDownload.progress = 0
                    progressDownload.visibility = View.VISIBLE
                    ivProgressBackground.visibility = View.VISIBLE
                    currentDownloadId = Utils.getUniqueId(
                        audioUrl, Environment.getExternalStorageDirectory().path + directoryName, fileName
                    )
                    if (!MySOSApplication.downloadingIds.contains(currentDownloadId)) {
                        if (!MySOSApplication.pendingUrls.contains(it)) {
                            MySOSApplication.pendingUrls.add(it)
                        }
                        downloadUrls.add(it)
                        downloadIds.add(currentDownloadId)
                        if (!MySOSApplication.downloadingIds.contains(currentDownloadId)) {
                            MySOSApplication.downloadingIds.add(currentDownloadId)
                        }
                        (application as MySOSApplication).downloadAudio(
                            it, Environment.getExternalStorageDirectory().path + directoryName, fileName
                        )
                    } else {
                        // The same file id is already in MySOSApplication.downloadingIds, so
                        // nothing new is started.
                        showSuccessToast(getString(R.string.val_audio_is_downloading))
                    }
                } else {
                    // -1 marks that no current download id is set, so nothing is resumed then.
                    if (currentDownloadId != -1) {
                        PRDownloader.resume(currentDownloadId)
                        ivProgressBackground.setImageDrawable(resources.getDrawable(R.drawable.ic_pause_white_very_small))
                        ivDownloadPlayer.visibility = View.INVISIBLE
                        progressBackground.visibility = View.VISIBLE
                        progressDownload.visibility = View.VISIBLE
                        ivProgressBackground.visibility = View.VISIBLE
                    }
                    showTopErrorToast(getString(R.string.file_already_downloaded), vLine1)
                }
            }
        }
    }

    fun getPlaybackPosition(): Int {
        return position
    }

    /**
     * Recomputes downloadIds for the program's entries that are neither recorded for this user nor
     * on disk, without starting anything; currentDownloadId is left at the last id computed.
     */
    fun queueMissingDownloads() {
        if (downloadableList.size > 0) {
            downloadIds.clear()
            for (element in downloadableList) {
                if (!element.isDownloadedFully) {
                    element.downloadUrl?.let {
                        val index = it.indexOf("/")
                        val url = it.substring(index)
                        val audioFileName = url.replace("/", "")
                        val directoryName = "/SOS/.data/player_audio/${mySharedPref.userId}"

                        val fileName = if (isMeditation) {
                            "/" + meditationId + "-meditation" + audioFileName
                        } else {
                            "/" + programId + "-program" + audioFileName
                        }

                        val file = File(Environment.getExternalStorageDirectory().path + directoryName + fileName)
                        // An entry whose file exists gets no id, so progress totals count only the
                        // missing files.
                        if (!file.exists()) {
                            currentDownloadId = Utils.getUniqueId(
                                element.downloadUrl,
                                Environment.getExternalStorageDirectory().path + directoryName, fileName
                            )
                            downloadIds.add(currentDownloadId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds sceneList from the original background plus the scene videos and images found on
     * disk, fills both scene RecyclerViews, and restores the highlighted scene from the saved
     * background choice. It also adds the scroll listener that reports a change of scene.
     */
    fun setupScenes() {
        // Cleared first so showPlayerViews does not build the scenes again.
        scenesReloading = false

        // Always start from scratch
        sceneList.clear()
        // The old list object is cleared as well, so adapters from an earlier call see an empty
        // list until the new adapters below replace them.
        sceneList = mutableListOf()
        // Scene id found through a thumbnail when restoring the selection
        var sceneId = ""
        // The original background always becomes entry 0 and is typed "isImage".
        backgroundImage?.let {
            sceneList.add(SceneDownloadedModel(it, "isImage", ""))
        }

        // Load video scenes
        var downloadPath = Environment.getExternalStorageDirectory().path
        var folderPath = "${downloadPath}/SOS/.data/player_video/"
        var folder = File(folderPath)
        // File.listFiles returns null when the folder is missing or unreadable, and the ?. loops
        // below then add nothing.
        val videoList = folder.listFiles()

        // Load image scenes
        val imageFolderPath = "${Environment.getExternalStorageDirectory().path}/SOS/.data/player_image/"
        val imageFolder = File(imageFolderPath)
        val imageList = imageFolder.listFiles()

        // Load thumbnails
        val thumbnailFolderPath = "${Environment.getExternalStorageDirectory().path}/SOS/.data/player_thumbnail/"
        val thumbnailFolder = File(thumbnailFolderPath)
        val thumbnailList = thumbnailFolder.listFiles()

        // Attach the matching thumbnail to each video scene
        videoList?.forEach { videoFile ->
            var thumbnailPath = ""

            // Match by finding which scene ID is contained in this file's path
            if (MySOSApplication.sceneIndex.isNotEmpty()) {
                // For each known scene whose id occurs in the video's path, the thumbnail whose
                // path contains that id is taken; when several match, the last one wins, and ""
                // means none.
                MySOSApplication.sceneIndex.forEach { sceneItem ->
                    if (sceneItem.id != null && videoFile.path.contains(sceneItem.id)) {
                        // Found the matching scene, now find its thumbnail
                        thumbnailList?.forEach { thumbFile ->
                            if (thumbFile.path.contains(sceneItem.id)) {
                                thumbnailPath = thumbFile.path
                            }
                        }
                    }
                }
            }

            // Video scenes carry their thumbnail path so the lists can show a still without
            // loading the video.
            sceneList.add(SceneDownloadedModel(videoFile.path, "video", thumbnailPath))
        }

        // Add image scenes
        imageList?.forEach { imageFile ->
            sceneList.add(SceneDownloadedModel(imageFile.path, "isImage", ""))
        }

        // Setup LayoutManagers for proper horizontal scrolling
        val rvScenesLayoutManager = LinearLayoutManager(this@PlayerMainActivity, LinearLayoutManager.HORIZONTAL, false)
        // Both lists scroll horizontally and each one gets its own layout manager instance.
        rvScenes.layoutManager = rvScenesLayoutManager

        val rvScenesWithVideoLayoutManager = LinearLayoutManager(this@PlayerMainActivity, LinearLayoutManager.HORIZONTAL, false)
        rvScenesWithVideo.layoutManager = rvScenesWithVideoLayoutManager

        // Keep the original background in front of the sorted scenes
        var initialScene: SceneDownloadedModel? = null
        // Sorting by path would move the original background, so it is taken out, the rest are
        // sorted, and it is put back at index 0.
        val originalImage = backgroundImage
        if (originalImage != null) {
            // Entry 0 was just built from backgroundImage, so whenever backgroundImage is set this
            // match holds and the list has at least one entry.
            if (sceneList[0].filePath!!.endsWith(originalImage)) {
                initialScene = sceneList[0]
                sceneList.removeAt(0)
            }
        }

        // Sort the downloaded scenes
        Collections.sort(sceneList) { first, second -> compareValues(first.filePath, second.filePath) }

        // Paths sort as plain strings, so ".../player_image/..." entries come before
        // ".../player_video/..." ones; a null path sorts first.
        if (initialScene != null) {
            sceneList.add(0, initialScene)
        }

        // Preload thumbnails and images for smooth scrolling
        sceneList.forEach { scene ->
            if (scene.type == "video") {
                // Load thumbnail for video
                if (scene.thumbnail.length > 0) {
                    // Picasso fetch only warms its cache; a path starting with "http" loads as a
                    // URL and anything else as a local file.
                    if (scene.thumbnail.startsWith("http")) {
                        Picasso.get().load(scene.thumbnail).fetch()
                    } else {
                        Picasso.get().load(File(scene.thumbnail)).fetch()
                    }
                }
            } else {
                // Load image
                scene.filePath?.let { filePath ->
                    if (filePath.startsWith("http")) {
                        Picasso.get().load(filePath).fetch()
                    } else {
                        Picasso.get().load(File(filePath)).fetch()
                    }
                }
            }
        }

        // Glide requests are made for every scene thumbnail.
        preloadThumbnails()

        // The big list shows the scenes full size; PlayerSceneRecyclerAdapter gets the same list
        // object as the small list.
        rvScenesWithVideo.adapter = PlayerSceneRecyclerAdapter(this@PlayerMainActivity, sceneList)
        // View type 1 keeps no recycled views, so its holders are created fresh instead of being
        // reused.
        rvScenesWithVideo.recycledViewPool.setMaxRecycledViews(1, 0)

        // Picking a small scene changes and saves the player background
        rvScenes.adapter =
                SmallSceneRecyclerAdapter(sceneList, -1) { sceneIndex ->
                    // Save selected scene
                    setSessionIndex(sceneIndex)
                    // Both lists move to the picked scene, so the full-size list matches the small
                    // selector.
                    rvScenes.smoothScrollToPosition(sceneIndex)
                    rvScenesWithVideo.scrollToPosition(sceneIndex)

                    // Apply background change
                    updateSceneBackground(this@PlayerMainActivity)

                    // The adapter may report -1, which stores the index but saves nothing.
                    if (sceneIndex != -1) {
                        // Only save background if scenes are actually visible (not just restoring state)
                        val scenesVisible = rvScenes.visibility == View.VISIBLE ||
                                         rvScenesWithVideo.visibility == View.VISIBLE ||
                                         vpScenes.visibility == View.VISIBLE

                        // A selection reported while no scene list is shown only restores state
                        // and must not overwrite the saved background.
                        if (!scenesVisible) {
                            // Scenes not visible yet - this is just restoring selection, don't save
                            return@SmallSceneRecyclerAdapter
                        }

                        // Meditation and program modes save under their own content id with the
                        // same rules; index 0 clears the saved value and restores the intent's
                        // background_image.
                        if (isMeditationMode(this@PlayerMainActivity)) {
                            val contentId = getMeditationId(this@PlayerMainActivity)

                            if (contentId != null) {
                                if (sceneIndex == 0) {
                                    // index 0 = original background
                                    mySharedPref.setMeditationOrProgramBackground(contentId, "")
                                    // Restore to original background parameter
                                    val originalBackground = intent.getStringExtra("background_image")
                                    if (originalBackground != null) {
                                        setBackgroundImage(this@PlayerMainActivity, originalBackground)
                                        updateBackground(
                                                this@PlayerMainActivity,
                                                getBackgroundPath(this@PlayerMainActivity)
                                        )
                                    }
                                } else {
                                    // Check if scene is video and have thumbnail, then change background to thumbnail
                                    for (sceneIndexIndex in MySOSApplication.sceneIndex.indices) {
                                        // A video scene with a known thumbnail saves the local
                                        // thumbnail path instead of the video, so the saved
                                        // background is always something updateBackground can show
                                        // as an image.
                                        if (sceneList[sceneIndex]
                                                        .filePath!!
                                                        .contains(
                                                                MySOSApplication.sceneIndex[
                                                                                sceneIndexIndex]
                                                                        .id!!
                                                        )
                                        ) {
                                            if (MySOSApplication.sceneIndex[sceneIndexIndex]
                                                            .type == "video" &&
                                                            MySOSApplication.sceneIndex[
                                                                            sceneIndexIndex]
                                                                    .thumbnail != null
                                            ) {
                                                // Get thumbnail list from local
                                                var downloadPath =
                                                        Environment.getExternalStorageDirectory()
                                                                .path
                                                var folderPath =
                                                        "${downloadPath}/SOS/.data/player_thumbnail/"
                                                var folder = File(folderPath)
                                                // The thumbnail folder is read again on each pick,
                                                // so thumbnails downloaded after setupScenes are
                                                // found too.
                                                val thumbnailList = folder.listFiles()
                                                if (thumbnailList != null) {
                                                    thumbnailList.forEach { thumbnail ->
                                                        if (MySOSApplication.sceneIndex[
                                                                        sceneIndexIndex]
                                                                        .id != null
                                                                        &&
                                                                        thumbnail.path.contains(
                                                                                MySOSApplication.sceneIndex[
                                                                                                sceneIndexIndex]
                                                                                        .id!!
                                                                        )
                                                        ) {
                                                            // Set meditation/program background to
                                                            // video thumbnail
                                                            mySharedPref.setMeditationOrProgramBackground(
                                                                    contentId,
                                                                    thumbnail.path
                                                            )
                                                            // The first matching thumbnail is saved and applied,
                                                            // and the callback returns so the video path below
                                                            // is not saved over it.
                                                            updateBackground(
                                                                    this@PlayerMainActivity,
                                                                    getBackgroundPath(
                                                                            this@PlayerMainActivity
                                                                    )
                                                            )
                                                            return@SmallSceneRecyclerAdapter
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // Image scenes, and videos without a matching thumbnail, save
                                    // their own file path.
                                    sceneList[sceneIndex].filePath?.let { path ->
                                        mySharedPref.setMeditationOrProgramBackground(
                                                contentId,
                                                path
                                        )
                                    }
                                }
                            }
                        } else {
                            // Program mode
                            val contentId = getProgramId(this@PlayerMainActivity)
                            // Program mode follows the meditation rules above but reads
                            // getProgramId and checks the scene path for null before using it.
                            if (contentId != null) {
                                if (sceneIndex == 0) {
                                    // index 0 = original background
                                    mySharedPref.setMeditationOrProgramBackground(contentId, "")
                                    // Restore to original background parameter
                                    val originalBackground = intent.getStringExtra("background_image")
                                    if (originalBackground != null) {
                                        setBackgroundImage(this@PlayerMainActivity, originalBackground)
                                        updateBackground(
                                                this@PlayerMainActivity,
                                                getBackgroundPath(this@PlayerMainActivity)
                                        )
                                    }
                                } else {
                                    // A scene without a path saves nothing.
                                    val backgroundPath = sceneList[sceneIndex].filePath
                                    if (backgroundPath != null) {
                                        // Check if scene is video and have thumbnail, then change
                                        // background to thumbnail
                                        for (sceneIndexIndex in MySOSApplication.sceneIndex.indices) {
                                            if (sceneList[sceneIndex]
                                                            .filePath!!
                                                            .contains(
                                                                    MySOSApplication.sceneIndex[
                                                                                    sceneIndexIndex]
                                                                            .id!!
                                                            )
                                            ) {
                                                if (MySOSApplication.sceneIndex[sceneIndexIndex]
                                                                .type == "video" &&
                                                                MySOSApplication.sceneIndex[
                                                                                sceneIndexIndex]
                                                                        .thumbnail != null
                                                ) {
                                                    // Get thumbnail list from local
                                                    var downloadPath =
                                                            Environment.getExternalStorageDirectory()
                                                                    .path
                                                    var folderPath =
                                                            "${downloadPath}/SOS/.data/player_thumbnail/"
                                                    var folder = File(folderPath)
                                                    val thumbnailList = folder.listFiles()
                                                    if (thumbnailList != null) {
                                                        thumbnailList.forEach { thumbnail ->
                                                            if (MySOSApplication.sceneIndex[
                                                                            sceneIndexIndex]
                                                                            .id !=
                                                                            null &&
                                                                            thumbnail.path.contains(
                                                                                    MySOSApplication.sceneIndex[
                                                                                                    sceneIndexIndex]
                                                                                            .id!!
                                                                            )
                                                            ) {
                                                                // Set program background to video
                                                                // thumbnail
                                                                mySharedPref.setMeditationOrProgramBackground(
                                                                        contentId,
                                                                        thumbnail.path
                                                                )
                                                                updateBackground(
                                                                        this@PlayerMainActivity,
                                                                        getBackgroundPath(
                                                                                this@PlayerMainActivity
                                                                        )
                                                                )
                                                                return@SmallSceneRecyclerAdapter
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Reached only when no thumbnail was saved above.
                                        mySharedPref.setMeditationOrProgramBackground(
                                                contentId,
                                                backgroundPath
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

        // Set padding to center the scenes
        rvScenes.setPadding(
                (screenWidth() / 2) - 100,
                0,
                (screenWidth() / 2),
                0,
        )

        // Restore selected scene from background path
        // Based on savedBackgroundPath comparing the background with scene list
        var sceneSelected = false
        // Restores the highlight in the small list from the saved choice: first a scene whose path
        // contains the saved path, then, when the saved path is a known thumbnail, a scene whose
        // path contains that scene's id.
        if (isMeditation) {
            val meditationId = this.meditationId
            if (meditationId != null) {
                val savedBackgroundPath =
                        mySharedPref.getMeditationOrProgramBackground(meditationId)
                // An empty or blank saved value skips matching, and the default below selects
                // index 0.
                if (savedBackgroundPath != null && savedBackgroundPath.isNotBlank()) {
                    // Check which scene matches the saved background path and select it
                    val savedPath =
                            mySharedPref.getMeditationOrProgramBackground(
                                    meditationId
                            )
                    // Every match calls updateSelection, so when several scenes match, the adapter
                    // ends on the last one.
                    sceneList.forEachIndexed { index, scene ->
                        // Check if scene filePath matches saved background path
                        if (scene.filePath != null &&
                                        savedPath != null &&
                                        scene.filePath!!.contains(savedPath)
                        ) {
                            // A match only moves the adapter's highlight; currentSceneIndex is
                            // left for updateBackground to set.
                            rvScenes?.adapter?.let {
                                (it as SmallSceneRecyclerAdapter).updateSelection(index)
                            }
                            sceneSelected = true
                        }
                    }
                    // A saved thumbnail path never matches a video file path, so the scene id
                    // belonging to that thumbnail is looked up instead.
                    if (!sceneSelected) {
                        // Saved path may be a scene thumbnail, select the scene with its id
                        MySOSApplication.sceneIndex.forEach { sceneItem ->
                            sceneItem.thumbnail?.let { thumbnail ->
                                if (savedPath == thumbnail) {
                                    sceneId = sceneItem.id.toString()
                                }
                            }
                        }
                        sceneList.forEachIndexed { index, scene ->
                            if (scene.filePath != null &&
                                            savedPath != null &&
                                            scene.filePath!!.contains(sceneId)
                            ) {
                                rvScenes?.adapter?.let {
                                    (it as SmallSceneRecyclerAdapter).updateSelection(index)
                                }
                                sceneSelected = true
                            }
                        }
                    }
                }
            }

            // With no match, or no saved value, scene 0, the original background, is highlighted
            // and becomes the current scene.
            if (!sceneSelected) {
                // Nothing match, default to index 0 (original background/first scene)
                currentSceneIndex = 0
                rvScenes?.adapter?.let {
                    (it as SmallSceneRecyclerAdapter).updateSelection(currentSceneIndex)
                }
            }
        } else {
            // Program mode uses the same steps keyed by programId, and its default to index 0 runs
            // only when a programId exists.
            val programId = this.programId
            if (programId != null) {
                val savedBackgroundPath =
                        mySharedPref.getMeditationOrProgramBackground(programId)
                if (savedBackgroundPath != null && savedBackgroundPath.isNotBlank()) {
                    // Check which scene matches the saved background path and select it
                    val savedPath =
                            mySharedPref.getMeditationOrProgramBackground(
                                    programId
                            )
                    sceneList.forEachIndexed { index, scene ->
                        // Check if scene filePath matches saved background path
                        if (scene.filePath != null &&
                                        savedPath != null &&
                                        scene.filePath!!.contains(savedPath)
                        ) {
                            rvScenes?.adapter?.let {
                                (it as SmallSceneRecyclerAdapter).updateSelection(index)
                            }
                            sceneSelected = true
                        }
                    }
                    if (!sceneSelected) {
                        // Saved path may be a scene thumbnail, select the scene with its id
                        MySOSApplication.sceneIndex.forEach { sceneItem ->
                            sceneItem.thumbnail?.let { thumbnail ->
                                if (savedPath == thumbnail) {
                                    sceneId = sceneItem.id.toString()
                                }
                            }
                        }
                        sceneList.forEachIndexed { index, scene ->
                            if (scene.filePath != null &&
                                            savedPath != null &&
                                            scene.filePath!!.contains(sceneId)
                            ) {
                                rvScenes?.adapter?.let {
                                    (it as SmallSceneRecyclerAdapter).updateSelection(index)
                                }
                                sceneSelected = true
                            }
                        }
                    }
                }

                if (!sceneSelected) {
                    // Nothing match, default to index 0 (original background/first scene)
                    currentSceneIndex = 0
                    rvScenes?.adapter?.let {
                        (it as SmallSceneRecyclerAdapter).updateSelection(currentSceneIndex)
                    }
                }
            }
        }

        // When the full-size list settles, a changed scene is logged and the small list is told to
        // select the same position.
        rvScenesWithVideo.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        when (newState) {
                            RecyclerView.SCROLL_STATE_DRAGGING -> {}
                            RecyclerView.SCROLL_STATE_IDLE -> {
                                // With the snap helper attached in onCreate, the first visible
                                // item on idle is the scene that fills the screen.
                                val position = rvScenesWithVideoLayoutManager
                                        .findFirstVisibleItemPosition()

                                // Ignore if no item is visible
                                if (position == RecyclerView.NO_POSITION) return

                                // Settling on the current scene again reports nothing.
                                if (currentSceneIndex != position) {
                                    // A failure while building the analytics event is caught and
                                    // printed, so the selection below still happens.
                                    try {
                                        val sceneChanged = JSONObject()
                                        sceneChanged.put("user_id", mySharedPref.userId)
                                        sceneChanged.put(
                                                "scene_id",
                                                MySOSApplication.sceneIndex[currentSceneIndex].id
                                        )

                                        if (isMeditationMode(this@PlayerMainActivity)) {
                                            sceneChanged.put("id", getMeditationId(this@PlayerMainActivity))
                                            sceneChanged.put("type", "meditation")
                                        } else {
                                            sceneChanged.put("id", getProgramId(this@PlayerMainActivity))
                                            sceneChanged.put("type", "program")
                                        }
                                        logEvent("Change/Use Player Background", sceneChanged)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    // The small list is moved only while hidden; when it is
                                    // visible the user is already looking at its own position.
                                    if (rvScenes.visibility != View.VISIBLE) {
                                        // Keep the hidden small scene list on the same position
                                        rvScenes.scrollToPosition(position)
                                    }
                                    // Update adapter if there is any selection change
                                    rvScenes?.adapter?.let {
                                        // selectScene on the small adapter keeps both lists on the
                                        // same scene.
                                        if (it is SmallSceneRecyclerAdapter) {
                                            it.selectScene(position)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
        )
    }


    /**
     * Starts a one-shot 5 second timer; when it fires while the scene list is visible,
     * audio is paused if it is not playing and the timer is cancelled.
     */
    fun startAutoHideTimer() {
        if (autoHideTimer == null) {
            autoHideTimer = Timer()
            autoHideTimer?.schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        if (rvScenes.visibility == View.VISIBLE) {
                            if (!isPlayingAudio) {
                                pauseAudio()
                            }
                            if (!isFinishing) {
                                autoHideTimer?.cancel()
                            }
                        }
                    }
                }
            }, 5000)
        }
    }

    /**
     * Returns the default display's width in pixels; it is used for the half-width paddings that
     * let the first and last items reach the centre.
     */
    fun screenWidth(): Int {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val density = resources.displayMetrics.density
        val screenHeight = displayMetrics.heightPixels
        return displayMetrics.widthPixels
    }

    /**
     * Starts the current scene in a fresh looping ExoPlayer when it is a video; image scenes leave
     * any running player as it is.
     */
    fun playSceneVideo() {
        if (sceneList.isNotEmpty()) {
            if (currentSceneIndex != -1) {
                if (sceneList[currentSceneIndex].type == "video") {
                    // Any earlier instance is released before being replaced, so only one decoder
                    // is held.
                    if (this::exoPlayer.isInitialized)
                        exoPlayer.release()
                    // The activity's own scene player, separate from the audio controller and from
                    // the player inside PlayerSceneRecyclerAdapter.
                    exoPlayer = ExoPlayerFactory.newSimpleInstance(this, DefaultRenderersFactory(this),
                            DefaultTrackSelector(), DefaultLoadControl()
                    )
                    playerView.player = exoPlayer
                    // REPEAT_MODE_ALL loops the scene forever, and playWhenReady starts it as soon
                    // as it is prepared.
                    exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
                    exoPlayer.playWhenReady = true
                    // The ".temp" part is removed from the stored path before the file is opened.
                    val str = sceneList[currentSceneIndex].filePath?.replace(".temp", "")
                    val uri = Uri.parse(str)
                    // createMediaSource builds a progressive source that reads local files as well
                    // as http URLs.
                    exoPlayer.prepare(createMediaSource(uri, this))
                }
            }
        }
    }


    /**
     * Checked before every download, since files are written to external storage.
     */
    fun hasStoragePermission() = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED

    fun preloadThumbnails() {
        for (scene in sceneList) {
            Glide.with(this)
                    .load(scene.thumbnail)
                    .override(500, 500)

        }
    }


    /**
     * Stores the scene video's position, window and playWhenReady before releasing the player, so
     * onSaveInstanceState can keep them; errors are printed and ignored.
     */
    fun releasePlayer() {
        try {
            if (!this::exoPlayer.isInitialized) {
                return
            }
            // Read before release, while the player still holds its state.
            playbackPosition = exoPlayer.currentPosition
            currentWindow = exoPlayer.currentWindowIndex
            playWhenReady = exoPlayer.playWhenReady
            exoPlayer.release()
            exoPlayer.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs the player screen opening with a timestamp; onCreate calls it before the layout is set.
     */
    fun trackPlayerOpened() {
        val properties = JSONObject()
        properties.put("Opened At", getCurrentDateTime())
        logEvent("Opened PlayerScreen", properties)
    }

    /**
     * Logged when the full-size scene list becomes visible.
     */
    fun trackBackgroundOpened() {
        val properties = JSONObject()
        properties.put("Opened At", getCurrentDateTime())
        logEvent("Opened PlayerBackgroundScreen", properties)
    }

    /**
     * Opens the circular options dialog over a blurred snapshot of the screen. The lambda below is
     * matched on the picked label text, so labels and branches must use the same strings.
     */
    fun showOptionsCircle() {

        AudioPlayerController.getCurrentAudio()?.path


        // With alreadyRated set, the label becomes R.string.rated, which no branch below matches,
        // so tapping it does nothing here.
        val rateString = if (alreadyRated) getString(R.string.rated) else getString(R.string.rate)

        val rateIconInt = if (alreadyRated)
            R.drawable.ic_already_rated
        else
            R.drawable.ic_rate_circular

        // The favourite icon shows the current isFavorite state, which onFavoriteToggled flips.
        val favoriteIconInt = if (isFavorite)
            R.drawable.ic_already_favorite_circular
        else
            R.drawable.ic_favorite_circular


        // The blur is drawn into ivBackgroundNew from the current layout, and the unblurred bitmap
        // is handed to the dialog.
        ivBackgroundNew.setImageBitmap(BlurHelper.blurView(clParent))
        val parentBitmap = clParent.toBitmap()

        // textList and iconList are parallel; each label at index n uses the icon at index n.
        val textList = arrayListOf(
                getString(R.string.share),
                getString(R.string.favorite),
                getString(R.string.download),
                rateString,
                getString(R.string.background)
        )

        val iconList = arrayListOf(
                R.drawable.ic_share_circular,
                favoriteIconInt,
                R.drawable.ic_download,
                rateIconInt,
                R.drawable.ic_background_circular

        )
        // The callback receives the picked label and an optional program name from the dialog.
        circleDialog = CircleLayoutDialog2(this, parentBitmap, 0.0f, 90.0f,
                textList as List<String>, iconList as List<Int>, R.color.white, mySharedPref, programName) { option: String, resultProgramName: String? ->
            when (option) {
                // Sends the opposite of the current favourite state for the meditation or the
                // program; the icon changes only when onFavoriteToggled runs.
                getString(R.string.favorite) -> {
                    if (isMeditation) {
                        if (!isFavorite) {
                            if (mainMeditationData.id != null) {
                                presenter.addAsFavourite(AddAsFavouriteMeditationRequest(
                                        mainMeditationData.id, true))
                            }
                        } else {
                            if (mainMeditationData.id != null) {
                                presenter.addAsFavourite(AddAsFavouriteMeditationRequest(
                                        mainMeditationData.id, false))
                            }
                        }
                    } else {
                        if (!isFavorite) {
                            if (programId != null) {
                                presenter.addAsFavourite(AddAsFavouriteProgramRequest(
                                        programId, true))
                            }
                        } else {
                            if (programId != null) {
                                presenter.addAsFavourite(AddAsFavouriteProgramRequest(
                                        programId, false))
                            }
                        }
                    }
                }
                // Audio is paused before BackgroundVideoActivity opens; onResume then calls
                // refreshPlayer, which applies the newly saved background.
                getString(R.string.background) -> {

                    pauseAudio()
                    startActivity(Intent(this, BackgroundVideoActivity::class.java))
                }
                // Matches only if the dialog reports this label.
                getString(R.string.downloading) -> {
                    // nothing to do while a download is running
                }
                // Closes the circle after the already-downloaded toast, if it is still showing.
                getString(R.string.downloaded) -> {
                    showBottomToast(getString(R.string.error_song_already_downloaded)
                            , R.color.faded_red, R.color.white)

                    if (::circleDialog.isInitialized) {
                        if (circleDialog.isShowing()) {
                            circleDialog.dismiss()
                        }
                    }
                }
                getString(R.string.download) -> {
                    // programName is overwritten even when the result is null. Only a non-null
                    // name is passed to nextSceneId.
                    programName = resultProgramName
                    downloadUrl = resultProgramName
                    // The download starts, through the permission check, only when the dialog
                    // returned a name.
                    if (resultProgramName != null) {
                        MySOSApplication.nextSceneId = resultProgramName
                    }
                    if (downloadUrl != null) {
                            checkStoragePermission()
                    }
                }
                // Meditation ratings use startActivityForResult with ratingRequestCode so
                // alreadyRated can be updated; program ratings use startActivity and report
                // nothing back.
                getString(R.string.rate) -> {
                    MySOSApplication.ignoreFlag(true)
                    if (isMeditation) {
                        if (mainMeditationData.id != null) {
                            startActivityForResult(Intent(this@PlayerMainActivity, RatingActivity::class.java)
                                    .putExtra("id", mainMeditationData.id)
                                    .putExtra("coming_from", "meditations"), ratingRequestCode)
                        }
                    } else {
                        MySOSApplication.ignoreFlag(true)
                        if (programId != null) {
                            startActivity(Intent(this@PlayerMainActivity, RatingActivity::class.java)
                                    .putExtra("id", programId)
                                    .putExtra("coming_from", "programs"))
                        }
                    }
                }
                // The share text is R.string.share_content with the current title inserted.
                getString(R.string.share) -> {

                    val title = getString(R.string.app_name)
                    // This is the text that will be shared.
                    val text = String.format(getString(R.string.share_content), tvTitle.text)

                    // The share sheet is full width with a "Show more" entry; when branchObject is
                    // still null, nothing is shown.
                    val shareDialog = ShareSheetStyle(this, title, text)
                    shareDialog.setMoreOptionStyle(getDrawable(android.R.drawable.ic_menu_search), "Show more")
                    shareDialog.setAsFullWidthStyle(true)
                    shareDialog.setSharingTitle("Share With")
                    // The share listener's callbacks are all empty, so share results are not acted
                    // on.
                    branchObject?.showShareSheet(this, LinkProperties(), shareDialog, object : Branch.BranchLinkShareListener {
                        override fun onShareLinkDialogLaunched() {
                        }

                        override fun onShareLinkDialogDismissed() {
                        }

                        override fun onLinkShareResponse(sharedLink: String?, sharedChannel: String?, error: BranchError?) {
                        }

                        override fun onChannelSelected(channelName: String) {
                        }
                    })

                }
            }
        }

        // clCircle, ivCancel and parentView are the views the dialog draws into and closes with.
        circleDialog.show(clCircle, ivCancel, parentView)
    }


    /**
     * Asks whether the audio should be played from local storage; on yes,
     * stores the program source index and resumes the active audio player.
     */
    fun showDownloadedDialog() {
        // Showing a dialog on a finishing activity can fail, so nothing is shown then.
        if (!isFinishing) {
            dialog = MaterialDialog(this)
            dialog.title(res = R.string.downloaded)
            dialog.message(res = R.string.do_you_want_to_play_the_audio_from_local_storgae)
            dialog.positiveButton(text = getString(R.string.yes).toUpperCase()) {
                if (AudioPlayerController.isPlayerActive()) {

                    // isAudioDuration is checked first, so when both it and running are true,
                    // only localProgramIndex is set. Both branches store the same program source
                    // index.
                    if (MySOSApplication.isAudioDuration) {
                        localProgramIndex = MySOSApplication.programSourceIndex
                    } else if (MySOSApplication.running) {
                        localMeditationIndex = MySOSApplication.programSourceIndex
                    }

                    AudioPlayerController.play()
                    AudioPlayerController.resume()

                }
            }
            // The negative button just closes the dialog.
            dialog.negativeButton(text = getString(R.string.no).toUpperCase())
            dialog.show()
        }
    }



    /**
     * Only ratingRequestCode results are handled, and only RESULT_OK marks the content as rated.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ratingRequestCode) {
            if (resultCode == RESULT_OK) {
                alreadyRated = true
            }
        }
    }

    override fun onBackPressed() {
        // A visible overlay is closed first; the activity itself stays.
        val bottomBar: ViewGroup = findView(ViewIds.parentView) as ConstraintLayout
        // When the overlay is visible, hiding it is the whole action and the player stays open.
        if (bottomBar.visibility == View.VISIBLE) {
            val miniPlayer: ViewGroup = findView(ViewIds.parentView) as ConstraintLayout
            miniPlayer.visibility = View.GONE
        } else {
            // Otherwise the back press either returns home while audio keeps playing, or stops
            // everything and closes the player.
            if (MySOSApplication.pendingUrls != null) {
                // While audio keeps playing, go back to the home screen instead of closing the player.
                if (AudioPlayerController.instance.isPlayerActive() && !isExiting && !hideMiniPlayer) {
                    val toHome = Intent(this, HomeScreenActivity::class.java)
                    // The home screen gets redirect_to naming meditation or program so it can
                    // offer the mini player for the content that is still running.
                    toHome.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    if (isMeditation) {
                        toHome.putExtra("redirect_to", "meditation")
                    } else {
                        toHome.putExtra("redirect_to", "program")
                    }
                    if (!TextUtils.isEmpty(homeRedirect)) {
                        toHome.putExtra("home", "home")
                    }
                    // Unless the screen was opened minimized, audioReady is marked for a
                    // meditation and running for a program.
                    if (!isMinimized) {
                        if (isMeditation) {
                            MySOSApplication.audioReady = true
                        } else {
                            MySOSApplication.running = true
                        }
                    }
                    startActivity(toHome)
                } else {
                    AudioPlayerController.instance.sendStopEvents()
                    MySOSApplication.isPlaying = false
                    MySOSApplication.isPaused = false
                    isMeditation = false
                    MySOSApplication.offline = false
                    MySOSApplication.premium = false
                    MySOSApplication.reminderOn = false
                    MySOSApplication.meditationList = null
                    MySOSApplication.ignoreInt(0)
                    MySOSApplication.ignoreFloat(0f)
                    MySOSApplication.playbackPosition = 0.0
                    MySOSApplication.currentIndex = 0
                    MySOSApplication.audioDuration = 0.0
                    MySOSApplication.volumeLevel = 0f
                    MySOSApplication.meditationList = null
                    MySOSApplication.ignoreCount(-1)
                    // The mark is skipped when meditationHandled or programHandled is already set.
                    if (!isMinimized && !MySOSApplication.meditationHandled && !MySOSApplication.programHandled) {
                        if (isMeditation) {
                            MySOSApplication.audioReady = true
                        } else {
                            MySOSApplication.running = true
                        }
                    }
                    MySOSApplication.downloadedIds.clear()
                    MySOSApplication.downloadedUrls.clear()
                    try {
                        notificationManager.cancel(100)
                        notificationManager.cancelAll()
                    } catch (e: NullPointerException) {
                        showSuccessToast(e.message.toString())
                        e.printStackTrace()
                    }
                    MySOSApplication.meditationList = null
                    MySOSApplication.ignoreCount(-1)
                    super.onBackPressed()
                }
            } else {
                // Same close path as above, used when the shared pendingUrls value is null.
                MySOSApplication.isPlaying = false
                MySOSApplication.isPaused = false
                isMeditation = false
                MySOSApplication.offline = false
                MySOSApplication.premium = false
                MySOSApplication.reminderOn = false
                MySOSApplication.meditationList = null
                MySOSApplication.ignoreInt(0)
                MySOSApplication.ignoreFloat(0f)
                MySOSApplication.playbackPosition = 0.0
                MySOSApplication.currentIndex = 0
                MySOSApplication.audioDuration = 0.0
                if (!isMinimized && !MySOSApplication.meditationHandled && !MySOSApplication.programHandled) {
                    if (isMeditation) {
                        MySOSApplication.audioReady = true
                    } else {
                        MySOSApplication.running = true
                    }
                }
                MySOSApplication.volumeLevel = 0f
                MySOSApplication.meditationList = null
                MySOSApplication.ignoreCount(-1)
                MySOSApplication.downloadedIds.clear()
                AudioPlayerController.instance.sendStopEvents()
                MySOSApplication.downloadedUrls.clear()
                try {
                    notificationManager.cancel(100)
                    notificationManager.cancelAll()
                } catch (e: NullPointerException) {
                    showSuccessToast(e.message.toString())
                    e.printStackTrace()
                }
                MySOSApplication.meditationList = null
                MySOSApplication.ignoreCount(-1)
                super.onBackPressed()
            }
        }
    }


    /**
     * Click handler for the player controls; it is dispatched on the view id.
     */
    fun onClick(view: View) {
        // Taps on hidden controls, and on the toolbar, are passed to the scene video view instead.
        if (view.visibility == View.INVISIBLE || view.id == R.id.toolbar) {
            (findView(ViewIds.playerView) as PlayerView).performClick()
            return
        }
        when (view.id) {
            // Closes the player entirely: stops audio, resets the shared playback state, clears
            // the download lists and notifications, and finishes.
            R.id.ivClose -> {
                // This flag is set only when the screen is not already minimized and neither
                // programHandled nor meditationHandled is set. A meditation records itself as
                // minimized; a program sets running.
                if (!isMinimized && !MySOSApplication.programHandled && !MySOSApplication.meditationHandled) {
                    if (isMeditation) {
                        MySOSApplication.audioReady = true
                    } else {
                        MySOSApplication.running = true
                    }
                }

                // sendStopEvents goes out before the shared flags are cleared, as in the other
                // exit paths.
                AudioPlayerController.instance.sendStopEvents()
                MySOSApplication.tracking = false
                MySOSApplication.offline = false
                MySOSApplication.isSecondTrackPlaying = false
                isMeditation = false
                MySOSApplication.meditationList = null
                MySOSApplication.isPlaying = false
                MySOSApplication.isPaused = false
                MySOSApplication.ignoreCount(-1)
                MySOSApplication.downloadedIds.clear()
                MySOSApplication.downloadedUrls.clear()
                MySOSApplication.programProgress = null
                if (AudioPlayerController.instance.isPlayerActive()) {
                    AudioPlayerController.instance.play()
                } else {
                    MySOSApplication.finished = true
                }
                try {
                    notificationManager.cancel(100)
                    notificationManager.cancelAll()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
                finish()

            }

            // One tap closes the menu if it is open, otherwise toggles the controls when they are
            // showing, and otherwise shows all of them.
            R.id.ivBackground -> {
                if ((findView(ViewIds.cvMenu)as CardView).visibility == View.VISIBLE) {
                    (findView(ViewIds.ivMenuAnchor)as ImageView).visibility = View.GONE
                    (findView(ViewIds.cvMenu)as CardView).visibility = View.GONE
                } else if ((findView(ViewIds.ivBackgroundImage)as RoundedImageView).visibility == View.VISIBLE) {
                    toggleControlsVisibility()
                } else {
                    (findView(ViewIds.rvScenes)as RecyclerView).visibility = View.VISIBLE
                    if (!hideMiniPlayer)
                        (findView(ViewIds.ivMinimize)as ImageView).visibility = View.VISIBLE
                    (findView(ViewIds.tvTitle) as TextView).visibility = View.VISIBLE
                    (findView(ViewIds.ivClose) as ImageView).visibility = View.VISIBLE
                    (findView(ViewIds.circleSeekBarWithThumb) as CircleSeekBar).visibility = View.VISIBLE
                    (findView(ViewIds.circleSeekBarWithOutThumb) as CircleSeekBar).visibility = View.VISIBLE
                    (findView(ViewIds.ivPlay) as ImageView).visibility = View.VISIBLE
                    (findView(ViewIds.ivBackgroundImage) as RoundedImageView).visibility = View.VISIBLE
                    (findView(ViewIds.tvBottomText) as TextView).visibility = View.VISIBLE
                    (findView(ViewIds.ivFavoritePlayer) as ImageView).visibility = View.VISIBLE
                    // A running download shows its progress views and a pending download button;
                    // without one, the download button is shown.
                    if (downloadStarted && currentDownloadId != -1) {
                        (findView(ViewIds.progressBackground) as ProgressBar).visibility = View.VISIBLE
                        (findView(ViewIds.progressDownload) as ProgressBar).visibility = View.VISIBLE
                        (findView(ViewIds.ivProgressBackground) as ImageView).visibility = View.VISIBLE
                        if (downloadButtonPending) {
                            downloadButtonPending = false
                            (findView(ViewIds.ivDownloadPlayer) as ImageView).visibility = View.VISIBLE
                        }
                    } else
                        (findView(ViewIds.ivDownloadPlayer) as ImageView).visibility = View.VISIBLE
                    (findView(ViewIds.ivThreeDotsPlayer) as ImageView).visibility = View.VISIBLE

                }
            }


            // Goes to the home screen and finishes this activity while audio keeps playing.
            R.id.ivMinimize -> {
                val intent = Intent(this, HomeScreenActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                if (isMeditation) {
                    // For a meditation, the redirect is added only while meditationHandled is false. A
                    // program always redirects.
                    if (!MySOSApplication.meditationHandled)
                        intent.putExtra("redirect_to", "meditation")
                } else
                    intent.putExtra("redirect_to", "program")
                if (!TextUtils.isEmpty(homeRedirect))
                    intent.putExtra("home", "home")
                startActivity(intent)
                // The ready mark is set after startActivity, with the same rule as the close and
                // back paths.
                if (!isMinimized && !MySOSApplication.programHandled && !MySOSApplication.meditationHandled) {
                    if (isMeditation) {
                        MySOSApplication.audioReady = true
                    } else {
                        MySOSApplication.running = true
                    }
                }
                finish()
            }
            // Play/pause. An active player gets play() called on it and the screen switches to the
            // paused look. Otherwise the thumb bar is enabled and the play button disabled until
            // the next playing-time event turns it back on.
            R.id.ivPlay -> {

                if (AudioPlayerController.instance.isPlayerActive()) {
                    AudioPlayerController.instance.play()
                    pausedByUser = true
                    (findView(ViewIds.ivBar)as ImageView).visibility = View.GONE
                    (findView(ViewIds.circleSeekBarWithThumb) as CircleSeekBar).isEnabled = false
                    (findView(ViewIds.ivPlay)as ImageView).setImageResource(R.drawable.ic_triangle_play_right)
                } else {
                    (findView(ViewIds.circleSeekBarWithThumb) as CircleSeekBar).isEnabled = true
                    (findView(ViewIds.ivPlay)as ImageView).isEnabled = false
                    // From here the player is not active; a first start builds the queue, and a
                    // later tap resumes or pauses.
                    pausedByUser = false
                    // Meditation: the first tap stops the controller, replaces the shared lists
                    // with this screen's playlists and starts the first entry. Later taps restart
                    // the cached Media when MediaService runs.
                    if (isMeditation) {
                        MySOSApplication.loggedIn = true
                        if (!AudioPlayerController.instance.isPlayerActive() && !isPlayStarted) {
                            isPlayStarted = true
                            AudioPlayerController.instance.stop()
                            if (MySOSApplication.downloadedIds.size > 0) {
                                AudioPlayerController.instance.clearPlaylist()
                                MySOSApplication.downloadedIds.clear()
                            }
                            if (MySOSApplication.downloadedUrls.size > 0)
                                MySOSApplication.downloadedUrls.clear()
                            // MySOSApplication.downloadedIds and downloadedUrls always mirror
                            // audioPlaylist and cacheItems after a start.
                            MySOSApplication.downloadedIds.addAll(audioPlaylist)
                            MySOSApplication.downloadedUrls.addAll(cacheItems)
                            // playProgram gets programId and dayPosition with the meditation's
                            // first entry.
                            if (!MySOSApplication.downloadedIds.isEmpty()) {
                                AudioPlayerController.instance.playProgram(
                                    audioPlaylist[0],
                                    programId,
                                    dayPosition
                                )
                                val bitmap = albumArt
                            }
                            // The cached Media copy starts too when MediaService is running.
                            if (!MySOSApplication.downloadedUrls.isEmpty()) {
                                AudioPlayerController.instance.playProgram(
                                    audioPlaylist[0],
                                    programId,
                                    dayPosition
                                )
                                // Cached items are handed to playStop only while MediaService is
                                // running. Otherwise only the controller call above takes effect.
                                if (isServiceRunning(MediaService::class.java, this)) {
                                    MySOSApplication.downloadedUrls[0].playStop(
                                        this
                                    )
                                }
                            }
                        } else {
                            if (isServiceRunning(MediaService::class.java, this)) {
                                cacheItems[0].playStop(this)
                                if (isOpenTracked) {
                                    isPlayStarted = true
                                    isOpenTracked = false
                                    // Resume from the saved position
                                    RxMusicPlayer.action.onNext(
                                        Action.seek(
                                            TimeUnit.SECONDS.toMillis(
                                                audioCompletedSeconds.toLong()
                                            )
                                        )
                                    )
                                }
                            }
                        }
                        // The waveform of the selected audio sets both bar maximums; for example,
                        // 300 waveform values give max 300, so one bar step is one position on the
                        // circle.
                        val x = ArrayList<Float>()
                        mainMeditationData.audio?.get(audioPosition)?.audioDuration?.toDouble()?.let {
                            mainMeditationData.audio?.get(audioPosition)?.audioWaveform?.let {
                                x.clear()
                                x.addAll(
                                    it
                                )
                            }
                            (findView(ViewIds.circleSeekBarWithOutThumb) as CircleSeekBar).max = x.size
                            (findView(ViewIds.circleSeekBarWithOutThumb) as CircleSeekBar).minValue = 0
                            (findView(ViewIds.circleSeekBarWithThumb) as CircleSeekBar).max = x.size
                            if (!isOpenTracked)
                                (findView(ViewIds.circleSeekBarWithThumb) as CircleSeekBar).minValue = 0
                            (findView(ViewIds.rvWave) as RecyclerView).adapter = WaveFormAdapter(x)
                            mainMeditationData.audio?.get(audioPosition)?.audioDuration?.toDouble()?.let {
                                MySOSApplication.ignoreFloat(it.toFloat())
                            }
                        }
                    } else {
                        // Program: the first tap queues every JcAudio with the controller and
                        // every Media for the service, then starts either the day's first or
                        // second track.
                        if (!AudioPlayerController.instance.isPlayerActive() && !isPlayStarted) {
                            AudioPlayerController.instance.stop()
                            if (MySOSApplication.downloadedIds.size > 0) {
                                AudioPlayerController.instance.clearPlaylist()
                                MySOSApplication.downloadedIds.clear()
                            }
                            if (MySOSApplication.downloadedUrls.size > 0)
                                MySOSApplication.downloadedUrls.clear()
                            MySOSApplication.downloadedIds.addAll(audioPlaylist)
                            MySOSApplication.downloadedUrls.addAll(cacheItems)
                            for (item in MySOSApplication.downloadedIds)
                                AudioPlayerController.instance.playAudio(item)
                            for (item in MySOSApplication.downloadedUrls)
                                item.addQueue()
                            // When isSecondTrackPlaying is true and the screen was not opened from
                            // "program", the day starts on its second track. Otherwise it starts
                            // on the first track.
                            if (MySOSApplication.isSecondTrackPlaying && comingFrom != "program") {
                                // Second-track start: the bars and waveform use the day's
                                // meditation waveform and its duration.
                                val x = ArrayList<Float>()
                                if (isDownloading) {
                                    if (!dbHelper.getAudioData().isNullOrEmpty()) {
                                        val array1 = dbHelper.getAudioData()
                                        val list1 = ArrayList<ProgramsAndMeditationDownloadedData>()
                                        if (array1 != null) {
                                            for (i in array1) {
                                                if (i.type.equals("program")) {
                                                    val id = i.id.toString().split("-")[0]
                                                    if (id == programId) {
                                                        list1.add(i)
                                                    }
                                                }
                                            }
                                        }
                                        if (!list1.isEmpty()) {
                                            for (i in list1) {
                                                if (i.user_id == mySharedPref.userId) {
                                                }
                                            }
                                        }
                                    }
                                }
                                // dayPosition - 1 indexes days; a day without a meditation
                                // waveform leaves the list empty, so both maximums become 0.
                                programProgress?.days?.get(dayPosition - 1)?.meditation?.audioWaveform?.let {
                                    if (it.size > 0) {
                                        x.addAll(it)
                                    }
                                }
                                (findView(ViewIds.circleSeekBarWithOutThumb) as CircleSeekBar).max = x.size
                                (findView(ViewIds.circleSeekBarWithOutThumb) as CircleSeekBar).minValue = 0
                                (findView(ViewIds.circleSeekBarWithThumb) as CircleSeekBar).max = x.size
                                if (!isOpenTracked) {
                                    (findView(ViewIds.circleSeekBarWithThumb) as CircleSeekBar).minValue = 0
                                }
                                (findView(ViewIds.rvWave) as RecyclerView).adapter = WaveFormAdapter(x)
                                // The meditation length is passed here, matching the track that
                                // starts below.
                                MySOSApplication.ignoreFloat(meditationAudioDuration.toFloat())
                                audioPlaylist.size
                                MySOSApplication.isSecondTrackPlaying = true
                                MySOSApplication.tracking = false
                                // Start with the second track of the day
                                AudioPlayerController.instance.playProgram(
                                    audioPlaylist[1],
                                    programId,
                                    dayPosition
                                )
                                // The Media copy of the second entry starts when MediaService
                                // runs; this needs at least two entries in
                                // MySOSApplication.downloadedUrls.
                                if (cacheItems.isNotEmpty() && isServiceRunning(
                                        MediaService::class.java,
                                        this
                                    )
                                ) {
                                    isOpenTracked = false
                                    MySOSApplication.downloadedUrls[1].playStop(
                                        this
                                    )
                                }
                                // The title switches to the meditation's name; a missing day is
                                // caught and printed.
                                try {
                                    (findView(ViewIds.tvTitle) as TextView).text =
                                        programProgress?.days?.get(dayPosition - 1)?.meditation?.name
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    Unit.toString()
                                    e.printStackTrace()
                                }


                            } else {
                                // First-track start: the day's own waveform is shown, tracking is
                                // turned on, entry 0 starts, and entry 1 is queued after it.
                                val x = ArrayList<Float>()
                                programProgress?.days?.get(dayPosition - 1)?.audioWaveform?.let {
                                    if (it.size > 0) {
                                        x.addAll(it)
                                    }
                                }
                                (findView(ViewIds.circleSeekBarWithOutThumb) as CircleSeekBar).max = x.size
                                (findView(ViewIds.circleSeekBarWithOutThumb) as CircleSeekBar).minValue = 0
                                (findView(ViewIds.circleSeekBarWithThumb) as CircleSeekBar).max = x.size
                                (findView(ViewIds.circleSeekBarWithThumb) as CircleSeekBar).minValue = 0
                                (findView(ViewIds.rvWave) as RecyclerView).adapter = WaveFormAdapter(x)
                                // The program audio's length is passed, matching track 0.
                                MySOSApplication.ignoreFloat(programAudioDuration.toFloat())
                                MySOSApplication.tracking = true
                                MySOSApplication.isSecondTrackPlaying = false
                                AudioPlayerController.instance.playProgram(
                                    audioPlaylist[0],
                                    programId,
                                    dayPosition
                                )
                                // Cached playback runs only when MediaService is running;
                                // otherwise only the controller plays.
                                if (cacheItems.isNotEmpty()) {
                                    isOpenTracked = false
                                    if (isServiceRunning(MediaService::class.java, this)) {
                                        cacheItems[0].playStop(this)
                                        if (cacheItems.size > 1) {
                                            cacheItems[1].addQueue()
                                        }
                                    }
                                }
                            }
                            // Marks the queue as built, so later taps take the pause branch below.
                            isPlayStarted = true
                        } else {
                            // The queue was built earlier but the controller is not active, so it
                            // is paused and the saved-position seek is disarmed.
                            isOpenTracked = false
                            AudioPlayerController.instance.pause()
                        }
                    }
                    (findView(ViewIds.ivPlay)as ImageView).setImageResource(R.drawable.ic_button_pause)
                }

            }
            // Toggles the shared repeat flag, its icon and the controller's repeat mode together;
            // a RepeatEvent resets the icon later.
            R.id.ivRepeat -> {
                if (MySOSApplication.isRepeatEnabled) {
                    MySOSApplication.isRepeatEnabled = false
                    (findView(ViewIds.ivRepeat) as ImageView).setImageResource(R.drawable.ic_repeat_blue)
                    AudioPlayerController.instance.disableRepeat()
                } else {
                    MySOSApplication.isRepeatEnabled = true
                    (findView(ViewIds.ivRepeat) as ImageView).setImageResource(R.drawable.ic_repeat_enabled_blue)
                    AudioPlayerController.instance.enableRepeat()
                }
            }
            // Toggles the overflow menu card and its anchor arrow together.
            R.id.ivThreeDotsPlayer -> {
                if ((findView(ViewIds.cvMenu)as CardView).visibility == View.VISIBLE) {
                    (findView(ViewIds.ivMenuAnchor)as ImageView).visibility = View.GONE
                    (findView(ViewIds.cvMenu)as CardView).visibility = View.GONE
                } else {
                    (findView(ViewIds.cvMenu)as CardView).visibility = View.VISIBLE
                    (findView(ViewIds.ivMenuAnchor)as ImageView).visibility = View.VISIBLE
                }
            }

            R.id.tvCancelPlayer -> {
                (findView(ViewIds.ivMenuAnchor)as ImageView).visibility = View.GONE
                (findView(ViewIds.cvMenu)as CardView).visibility = View.GONE
            }

            // Closes the menu, logs a Share event with the content type, attaches the content id
            // and free flag, and opens the share sheet.
            R.id.tvSharePlayer -> {
                (findView(ViewIds.ivMenuAnchor)as ImageView).visibility = View.GONE
                (findView(ViewIds.cvMenu)as CardView).visibility = View.GONE
                val string = getString(R.string.app_name)
                val messageToSend =
                    java.lang.String.format(getString(R.string.share_content), (findView(ViewIds.tvTitle)as TextView).text)

                val shareStyle = ShareSheetStyle(this, string, messageToSend)
                shareStyle.setMoreOptionStyle(
                    getDrawable(android.R.drawable.ic_menu_search),
                    "Show more"
                )
                shareStyle.setAsFullWidthStyle(true)
                shareStyle.setSharingTitle("Share With")
                if (isMeditation) {

                    val params = JSONObject()
                    params.put("user_id", mySharedPref.userId)
                    params.put("type", "meditation")
                    logEvent("Share", params)
                    branchObject?.setContentMetadata(
                        ContentMetadata()
                            .addCustomMetadata("meditationId", meditationId)
                            .addCustomMetadata("isFree", mainMeditationData.isFree.toString())
                    )?.showShareSheet(
                        this,
                        LinkProperties(),
                        shareStyle,
                        PlayerLinkShareCallback()
                    )
                } else {
                    val params = JSONObject()
                    params.put("user_id", mySharedPref.userId)
                    params.put("type", "program")
                    logEvent("Share", params)
                    branchObject?.setContentMetadata(
                        ContentMetadata()
                            .addCustomMetadata("programId", programId)
                            .addCustomMetadata(
                                "isFree", programProgress?.isFree.toString()
                            )
                    )?.showShareSheet(
                        this,
                        LinkProperties(),
                        shareStyle,
                        PlayerLinkShareCallbackAlt()
                    )


                }
            }
            // Opens the rating screen unless the content is already rated; only the meditation
            // branch waits for a result.
            R.id.tvRatePlayer -> {
                if (isMeditation) {
                    if (mainMeditationData.id != null) {
                        if (!alreadyRated) {
                            MySOSApplication.ignoreFlag(true)
                            startActivityForResult(
                                Intent(this, RatingActivity::class.java)
                                    .putExtra("id", mainMeditationData.id)
                                    .putExtra("coming_from", "meditations"), ratingRequestCode
                            )
                        } else
                            showSuccessToast(getString(R.string.already_rated))
                    }
                } else {
                    MySOSApplication.ignoreFlag(true)
                    if (programId != null) {
                        if (!alreadyRated)
                            startActivity(
                                Intent(this, RatingActivity::class.java)
                                    .putExtra("id", programId)
                                    .putExtra("coming_from", "programs")
                            )
                        else
                            showSuccessToast(getString(R.string.already_rated))
                    }
                }
            }

            // Guests are sent to IntroActivity and users without an active subscription to
            // NewSubscriptionActivity; neither gets a download.
            R.id.ivDownloadPlayer -> {
                MySOSApplication.ignoreFlag(true)
                if (mySharedPref.isGuestUser) {
                    startActivity(Intent(this, IntroActivity::class.java).putExtra("coming_from", ""))
                    return
                }
                if (!mySharedPref.isMySubscriptionActive) {
                    startActivity(
                        Intent(
                            this,
                            NewSubscriptionActivity::class.java
                        ).putExtra("coming_from", "player")
                    )
                    return
                }
                // For a meditation, autoPlay means the file is already on disk, so only the
                // database record is checked or adopted; otherwise a download is started through
                // the permission check.
                if (isMeditation) {
                    // Logged with url_already_download true because the local file exists.
                    if (autoPlay) {
                        try {
                            val data = JSONObject()
                            data.put("user_id", mySharedPref.userId)
                            data.put("meditation_id", mainMeditationData.id)
                            data.put("meditation_title", mainMeditationData.name)
                            data.put(
                                "audio_url",
                                mainMeditationData.audio?.get(0)?.audioFullUrl
                            )
                            data.put("url_already_download", true)
                            logEvent("Meditation Download", data)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Looks for rows of this meditation, whose id part before "-" equals
                        // meditationId, and then for one owned by this user.
                        if (!dbHelper.getAudioData().isNullOrEmpty()) {
                            val array1 = dbHelper.getAudioData()
                            val list1 = ArrayList<ProgramsAndMeditationDownloadedData>()
                            if (array1 != null) {
                                for (i in array1) {
                                    if (i.type.equals("meditation")) {
                                        val id = i.id.toString().split("-")[0]
                                        if (id == meditationId) {
                                            list1.add(i)
                                        }
                                    }
                                }
                            }
                            var check = false
                            if (!list1.isEmpty()) {
                                for (i in list1) {
                                    if (i.user_id == mySharedPref.userId) {
                                        check = true
                                    }
                                }
                                // Rows exist but none is this user's: each row is rewritten with
                                // this user's id, and the downloaded dialog is shown once per row.
                                if (!check) {
                                    // Downloaded by another user on this device: take it over for the current one
                                    for (i in list1) {
                                        i.user_id = mySharedPref.userId
                                        i.id = meditationId + "-" + mySharedPref.userId
                                        dbHelper.saveAudioData(i)
                                        (findView(ViewIds.ivDownloadPlayer) as ImageView)
                                            .setImageDrawable(
                                                resources.getDrawable(
                                                    R.drawable.ic_downloaded_new
                                                )
                                            )
                                        showDownloadedDialog()
                                    }
                                } else {
                                    showBottomToast(
                                        getString(R.string.error_song_already_downloaded),
                                        R.color.faded_red,
                                        R.color.white
                                    )
                                }
                            } else {
                                showBottomToast(
                                    getString(R.string.error_song_already_downloaded),
                                    R.color.faded_red,
                                    R.color.white
                                )
                            }
                        } else {
                            showBottomToast(
                                getString(R.string.error_song_already_downloaded),
                                R.color.faded_red,
                                R.color.white
                            )
                        }
                    } else {
                        // Logged with url_already_download false before the permission check
                        // starts the download.
                        try {
                            val data = JSONObject()
                            data.put("user_id", mySharedPref.userId)
                            data.put("meditation_id", mainMeditationData.id)
                            data.put("meditation_title", mainMeditationData.name)
                            data.put("audio_url", audioUrl)
                            data.put("url_already_download", false)
                            logEvent("Meditation Download", data)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        checkStoragePermission()
                    }
                } else {
                    // Program: refreshDownloadStatus returns true when every file is recorded for
                    // this user; because isPlayRequested is set, it also records files already on
                    // disk.
                    isPlayRequested = true
                    // isBackgroundLoaded suppresses the already-downloaded toast once and is then
                    // cleared.
                    if (refreshDownloadStatus()) {
                        if (isBackgroundLoaded) {
                            isBackgroundLoaded = false
                        } else
                            showBottomToast(
                                getString(R.string.error_song_already_downloaded),
                                R.color.faded_red,
                                R.color.white
                            )
                    } else {
                        checkStoragePermission()
                    }
                }
            }

            // The controls are hidden first, and the options circle opens 500 ms later so its
            // blurred snapshot shows the screen without them.
            R.id.ivShare -> {
                toggleControlsVisibility()

                Handler().postDelayed({
                    if (!isFinishing) {
                        showOptionsCircle()
                    }
                }, 500)
            }
            // Sends the feedback screen the content type and its id.
            R.id.ivFeedback -> {
                MySOSApplication.ignoreFlag(true)
                if (isMeditation) {
                    startActivity(
                        Intent(this, UserFeedBackActivity::class.java)
                            .putExtra("coming_from", "meditation")
                            .putExtra("id", meditationId)
                    )
                } else {
                    startActivity(
                        Intent(this, UserFeedBackActivity::class.java)
                            .putExtra("coming_from", "program")
                            .putExtra("id", programId)
                    )
                }
            }
            // The first else belongs to the inner if, so programs send the opposite of isFavorite
            // as a program request and meditations, through the last two branches, as a meditation
            // request.
            R.id.ivFavoritePlayer -> {
                if (!isMeditation)
                    if (!isFavorite) {
                        programId?.let {
                            presenter.addProgramToFavourites(
                                AddAsFavouriteProgramRequest(
                                    it,
                                    true
                                )
                            )
                        }
                    } else {
                        programId?.let {
                            presenter.addProgramToFavourites(
                                AddAsFavouriteProgramRequest(
                                    it,
                                    false
                                )
                            )
                        }
                    }

                else if (!isFavorite) {
                    if (mainMeditationData.id != null) {
                        presenter.addMeditationToFavourites(
                            AddAsFavouriteMeditationRequest(
                                mainMeditationData.id,
                                true
                            )
                        )
                    }

                } else {
                    if (mainMeditationData.id != null)
                        presenter.addMeditationToFavourites(
                            AddAsFavouriteMeditationRequest(
                                mainMeditationData.id,
                                false
                            )
                        )
                }
            }
            // Pause/resume toggle for the downloads of this screen.
            R.id.progressBackground -> {
                // isBackgroundVisible selects between two states. When it is set, the download ids
                // are paused and the arrow icon is shown. When it is not set, they are resumed and
                // the pause icon is shown.
                if (isBackgroundVisible) {
                    isBackgroundVisible = false
                    if (isMeditation)
                        PRDownloader.pause(currentDownloadId)
                    else if (downloadIds.isNotEmpty())
                        downloadIds.forEach {
                            PRDownloader.pause(it)
                        }
                    (findView(ViewIds.ivProgressBackground) as ImageView).setImageDrawable(
                        resources.getDrawable(
                            R.drawable.ic_arrow_downward_black_24dp
                        )
                    )
                    // When pausing, this screen's URLs are removed from the shared pending list so
                    // they no longer count as running.
                    if (downloadUrls.isNotEmpty() && MySOSApplication.pendingUrls
                            .isNotEmpty()
                    ) {
                        for (i in downloadUrls) {
                            if (MySOSApplication.pendingUrls.contains(i)) {
                                MySOSApplication.pendingUrls.remove(i)
                            }
                        }
                    } else if (downloadUrls.isNotEmpty()) {
                        for (i in downloadUrls) {
                            MySOSApplication.pendingUrls.add(i)
                        }
                    }
                    // Its download ids are likewise taken out of the shared downloadingIds.
                    if (downloadIds.isNotEmpty() && MySOSApplication.downloadingIds.isNotEmpty()) {
                        for (i in downloadIds) {
                            if (MySOSApplication.downloadingIds.contains(i))
                                MySOSApplication.downloadingIds.remove(i)
                        }
                    } else if (downloadIds.isNotEmpty()) {
                        for (i in downloadIds) {
                            MySOSApplication.downloadingIds.add(i)
                        }
                    }
                } else {
                    // When resuming, the URLs and ids are added back to the shared lists without
                    // duplicates.
                    if (downloadUrls.isNotEmpty() && MySOSApplication.pendingUrls
                            .isNotEmpty()
                    ) {
                        for (i in downloadUrls) {
                            if (!MySOSApplication.pendingUrls.contains(i))
                                MySOSApplication.pendingUrls.add(i)
                        }
                    } else if (downloadUrls.isNotEmpty()) {
                        for (i in downloadUrls) {
                            MySOSApplication.pendingUrls.add(i)
                        }
                    }
                    if (downloadIds.isNotEmpty() && MySOSApplication.downloadingIds.isNotEmpty()) {
                        for (i in downloadIds) {
                            if (!MySOSApplication.downloadingIds.contains(i))
                                MySOSApplication.downloadingIds.add(i)
                        }
                    } else if (downloadIds.isNotEmpty()) {
                        for (i in downloadIds) {
                            MySOSApplication.downloadingIds.add(i)
                        }
                    }
                    // A meditation resumes currentDownloadId, and a program resumes every id in
                    // downloadIds; the icon changes to pause only when something was resumed.
                    isBackgroundVisible = true
                    if (isMeditation) {
                        if (currentDownloadId != -1) {
                            PRDownloader.resume(currentDownloadId)
                            (findView(ViewIds.ivProgressBackground) as ImageView)
                                .setImageDrawable(
                                    resources.getDrawable(
                                        R.drawable.ic_pause_white_very_small
                                    )
                                )
                        }
                    } else {
                        if (downloadIds.isNotEmpty()) {
                            downloadIds.forEach {
                                PRDownloader.resume(it)
                            }
                            (findView(ViewIds.ivProgressBackground) as ImageView)
                                .setImageDrawable(
                                    resources.getDrawable(
                                        R.drawable.ic_pause_white_very_small
                                    )
                                )
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets up the screen from the intent, reconciles it with whatever the shared controller is
     * already playing, and asks the presenter for the content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The open event is logged before the layout is set.
        trackPlayerOpened()
        setContentView(R.layout.activity_player)
        // presenter is lateinit and must be set before this line; attach hands this activity to it
        // as its ProgramView.
        presenter.attach(this)

        // Step 1: Initialize flags from Intent
        hideMiniPlayer = intent.hasExtra("dont-show_mini_player")
        // The minimize button follows the dont-show_mini_player extra from the start.
        val ivMinimize = findViewById<ImageView>(ViewIds.ivMinimize)
        if (hideMiniPlayer) ivMinimize.visibility = View.GONE else ivMinimize.visibility = View.VISIBLE

        // Opened HomeScreen marks a screen opened minimized, which changes the ready marks on
        // leaving.
        isMinimized = intent.hasExtra("Opened HomeScreen")

        // dont_play_if_paused arms dontPlayIfPaused for the next prepared event; when nothing is
        // playing, it also blocks the automatic start.
        if (intent.hasExtra("dont_play_if_paused")) {
            dontPlayIfPaused = true
            if (!AudioPlayerController.instance.isPlayerActive()) {
                isAutoStartBlocked = true
            }
        }

        // The back extra is kept both on the application and locally; ElteVikActivity later
        // receives back=home because of it.
        if (intent.hasExtra("back")) {
            MySOSApplication.openedFromBack = true
            openedFromBack = true
        } else {
            MySOSApplication.openedFromBack = false
        }
        if (intent.hasExtra("home")) {
            homeRedirect = "home"
        }

        // Step 2: Handle audio readiness and finish state
        MySOSApplication.finished = false
        // A pending timer state gets play() called on the controller once, and the flag is
        // cleared.
        if (MySOSApplication.timerRunning) {
            AudioPlayerController.instance.play()
            MySOSApplication.timerRunning = false
        }

        findViewById<ImageView>(ViewIds.ivBackground).setTag(R.id.tag1, getString(R.string.transparent))
        findViewById<ImageView>(ViewIds.ivBackground).setTag(R.id.tag2, getString(R.string.player))
        findViewById<RecyclerView>(ViewIds.rvWave).setOnTouchListener(waveTouchListener)

        // Snap helpers make each fling stop on exactly one scene, which the settle listener in
        // setupScenes relies on.
        PagerSnapHelper().attachToRecyclerView(findViewById(ViewIds.rvScenes))
        PagerSnapHelper().attachToRecyclerView(findViewById(ViewIds.rvScenesWithVideo))

        // Step 3: Initialize video playback state
        if (savedInstanceState == null) {
            // A fresh start plays the scene video from the beginning; a recreated activity
            // restores what onSaveInstanceState stored under the same keys.
            playWhenReady = true
            currentWindow = 0
            playbackPosition = 0
        } else {
            playWhenReady = savedInstanceState.getBoolean("play_video_when_ready")
            currentWindow = savedInstanceState.getInt("play_video_current_window")
            playbackPosition = savedInstanceState.getLong("play_video_playback_position")
        }

        // Step 4: Handle player state if already active
        if (AudioPlayerController.instance.isPlayerActive()) {
            // An already active controller means the screen opens in the playing state with the
            // start path marked as done.
            findViewById<ImageView>(ViewIds.ivPlay).isEnabled = false
            findViewById<ImageView>(ViewIds.ivPlay).setImageResource(R.drawable.ic_button_pause)
            isPlayStarted = true
        }

        // The thumbless bar only displays progress; the thumb bar is the one the user drags.
        findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithOutThumb).isEnabled = false

        // Step 5: Extract Intent extras
        intent?.let { intent ->
            if (intent.hasExtra("single_audio_play")) {
                singleAudioPlay = intent.getStringExtra("single_audio_play")
            }

            // Days are one-based, so the default 1 selects the first day.
            dayPosition = intent.getIntExtra("day_position", 1)

            if (intent.hasExtra("audio_pos")) {
                audioPosition = intent.getIntExtra("audio_pos", 0)
            }

            // The ids and background decide the mode; a background here keeps the loaded content's
            // image from replacing it later.
            programId = intent.getStringExtra("program_id")
            meditationId = intent.getStringExtra("meditation_id")
            backgroundImage = intent.getStringExtra("background_image")

            // With audio already playing, a coming_from extra switches the screen to meditation
            // mode.
            if (AudioPlayerController.instance.isPlayerActive()) {
                if (intent.hasExtra("coming_from")) {
                    comingFrom2 = intent.getStringExtra("coming_from")
                    isMeditation = true
                }

                // A program other than the one playing stops and clears the controller; for
                // example, playing program "7" and opening "9" stops it, while opening "7" again
                // keeps it running.
                if (!isMeditation && programId != MySOSApplication.currentAudioPath) {
                    autoPlayPending = true
                    AudioPlayerController.instance.play()
                    AudioPlayerController.instance.stop()
                    findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithOutThumb).setProgressDisplayAndInvalidate(0)
                    AudioPlayerController.instance.clearPlaylist()
                    MySOSApplication.volumeLevel = 0.0f
                    isPlayStarted = false
                }
            }

            // A program id is recorded as the current audio path; with only a meditation id, its
            // load starts here, and with neither the activity finishes and onCreate returns.
            if (programId != null) {
                MySOSApplication.currentAudioPath = programId.toString()
            } else {
                meditationId?.let {
                    presenter.loadMeditation(it)
                } ?: run {
                    finish()
                    return
                }
            }

            // Opening a different day than the last selected one resets the progress display and
            // marks autoPlayPending.
            if (MySOSApplication.selectedIndex != dayPosition) {
                autoPlayPending = true
                findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithOutThumb).setProgressDisplayAndInvalidate(0)
            }

            MySOSApplication.selectedIndex = dayPosition

            // A shared meditation that differs from this one, or a refresh extra, resets the
            // shared meditation and stops the running player.
            if (intent.hasExtra("coming_from")) {
                MySOSApplication.meditationList?.let {
                    it.id?.let { id ->
                        meditationId?.let { medId ->
                            if (getIntent().hasExtra("refresh")) {
                                isDialogShown = true
                            }
                            if (id != medId || isDialogShown) {
                                isPlayStarted = false
                                MySOSApplication.meditationList = null
                                findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithOutThumb).setProgressDisplayAndInvalidate(0)
                                MySOSApplication.ignoreCount(-1)

                                if (AudioPlayerController.instance.isPlayerActive()) {
                                    autoPlayPending = true
                                    AudioPlayerController.instance.play()
                                }
                                try {
                                    notificationManager.cancel(100)
                                    notificationManager.cancelAll()
                                } catch (e: NullPointerException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }

                comingFrom2 = intent.getStringExtra("coming_from")
            } else {
                // Without coming_from, a running program is stopped and the shared playlists are
                // cleared before this screen builds its own.
                if (MySOSApplication.isPlaying) {
                    if (AudioPlayerController.instance.isPlayerActive()) {
                        autoPlayPending = true
                        AudioPlayerController.instance.play()
                        findViewById<ImageView>(ViewIds.ivBar).visibility = View.GONE
                        findViewById<ImageView>(ViewIds.ivPlay).setImageResource(R.drawable.ic_triangle_play_right)
                        findViewById<ImageView>(ViewIds.ivPlay).isEnabled = true
                        isPlayStarted = false
                    }

                    AudioPlayerController.instance.stop()
                    MySOSApplication.downloadedIds.clear()
                    MySOSApplication.downloadedUrls.clear()
                }

                // The shared muted flag is cleared only on this path; onMeditationLoaded later
                // sets it to true.
                MySOSApplication.muted = false
            }
        }

        // Step 6: Setup wave UI and listeners
        findViewById<AudioWaveView>(ViewIds.wave).setOnProgressListener(PlaybackSeekListener())
        // Half the width of padding on each side lets the first and last waveform bars scroll to
        // the middle.
        findViewById<RecyclerView>(ViewIds.rvWave).setPadding(screenWidth() / 2, 0, screenWidth() / 2, 0)
        findViewById<RecyclerView>(ViewIds.rvWave).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // Runs once after the first layout, removes itself, reads the measured width and sets up
        // the waveform scroll handling.
        findViewById<RecyclerView>(ViewIds.rvWave).viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                findViewById<RecyclerView>(ViewIds.rvWave).viewTreeObserver.removeOnPreDrawListener(this)
                // itemIndex receives the measured width of rvWave in pixels.
                itemIndex = findViewById<RecyclerView>(ViewIds.rvWave).measuredWidth
                itemWidth = resources.getDimension(R.dimen.item_wave_width)
                // These offsets come from setVolume, setScale and setOpacity, which must have been
                // called before this first draw.
                val paddingPx = (volume - scale) / 2
                wavePadding = paddingPx
                startOffset = opacity

                // A fresh horizontal layout manager replaces the one set above.
                val linearLayoutManager = LinearLayoutManager(applicationContext)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                findViewById<RecyclerView>(ViewIds.rvWave).layoutManager = linearLayoutManager
                // Tracks the scroll state so scrolling done by code can be told apart from a
                // user's drag.
                findViewById<RecyclerView>(ViewIds.rvWave).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // -2 is not a RecyclerView state, so nothing counts as a drag before the first
                    // state change.
                    private var scrollState = -2

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        scrollState = newState
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        // Scrolls not caused by a drag mark isUserScrolling and move dayIndex by
                        // dx.
                        if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                            // Not dragged by the user
                            setControlsVisible(false)
                            isUserScrolling = true
                            dayIndex = scrollPosition + dx
                        } else {
                            // During a drag, the second under the centre is computed after the
                            // scroll settles and logged.
                            findViewById<RecyclerView>(ViewIds.rvWave).post(object : Runnable {
                                override fun run() {
                                    val rvScrollX = findViewById<RecyclerView>(ViewIds.rvWave).computeHorizontalScrollOffset()
                                    val rvExtent = findViewById<RecyclerView>(ViewIds.rvWave).computeHorizontalScrollExtent()
                                    // For example, offset 400 plus extent 1080, with opacity and
                                    // waveOffset 0 and scale 10, gives centre 1480, time 148.0 and
                                    // second 149.
                                    val centerX = rvScrollX + rvExtent + opacity - waveOffset
                                    val midTime = centerX / scale
                                    val midSec = Math.round(midTime) + 1
                                    Timber.d("SeekTime: $midSec MaxPosition = $screenHeight")
                                    screenHeight
                                }
                            })
                        }
                    }
                })
                return true
            }
        })

        startAutoHideTimer()

        // The thumb bar is the user's seek control; its progress is used directly as seconds.
        findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithThumb)
            .setSeekBarChangeListener(object : CircleSeekBar.SeekBarChangeListener {
                override fun onProgressChanged(circleSeekBar: CircleSeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        // With max 600, a drag to 599 passes 598, so the bar snaps back to
                        // MySOSApplication.currentIndex; a drag to 120 seeks to 120000 ms.
                        if (progress > (screenHeight - 2)) {
                            findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithThumb)
                                .setProgressDisplayAndInvalidate(MySOSApplication.currentIndex.toInt())
                        } else {
                            MySOSApplication.isSeekInProgress = true
                            isUserSeeking = true
                            RxMusicPlayer.action.onNext(Action.seek(TimeUnit.SECONDS.toMillis(progress.toLong())))
                        }
                        // The bar is disabled after each move and enabled again by the next
                        // playing-time event, so one seek runs at a time.
                        findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithThumb).isEnabled = false
                    }
                }

                override fun onStartTrackingTouch(seekBar: CircleSeekBar) {}
                override fun onStopTrackingTouch(seekBar: CircleSeekBar) {}
            })

        // A program's details are requested last, after all views and listeners are ready.
        programId?.let { presenter.loadProgram(it) }
    }

    /**
     * Releases the scene players, unregisters receivers and detaches from the presenter; each
     * release step catches and prints its own errors.
     */
    override fun onDestroy() {
        presenter.detach()
        try {
            try {
                // The scene video view's player is stopped and released if it has one.
                val player = findViewById<PlayerView>(ViewIds.playerView).player
                if (player != null) {
                    player.stop()
                    player.release()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // onPause may already have unregistered this receiver, which would throw, so the call
            // is wrapped.
            try { unregisterReceiver(receiver) } catch (e: Exception) { e.printStackTrace() }
            // The headphone receiver is unregistered only when onMeditationLoaded registered it.
            if (noisyReceiverRegistered) unregisterReceiver(noisyReceiver)
            // The full-size scene adapter owns its own ExoPlayer, which is released here as well.
            findViewById<RecyclerView>(ViewIds.rvScenesWithVideo)?.let { rv ->
                rv.adapter?.let { adapter ->
                    val sceneAdapter = adapter as PlayerSceneRecyclerAdapter
                    try {
                        sceneAdapter.exoPlayer.stop()
                        sceneAdapter.exoPlayer.release()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()    }


    /**
     * Handles the non-sticky events that drive the controls while audio plays or downloads.
     */
    override fun onEventReceived(event: Event) {
        super.onEventReceived(event)
        // A lost connection leaves the screen paused-looking with a toast; the controls are
        // enabled only while the connection is up.
        if (event is InternetConnectionEvent) {
            if (!event.isInternetAvailable) {
                AudioPlayerController.play()
                internetLost = true
                findView<ImageView>(ViewIds.ivBar).visibility = View.GONE
                findView<ImageView>(ViewIds.ivPlay)
                    .setImageResource(R.drawable.ic_triangle_play_right)
                showSuccessToast(getString(R.string.error_unknown))
            }
            findView<ImageView>(ViewIds.ivPlay).isEnabled = event.isInternetAvailable
            findView<ImageView>(ViewIds.ivBar).isEnabled = event.isInternetAvailable
            findView<CircleSeekBar>(ViewIds.circleSeekBarWithThumb).isEnabled = event.isInternetAvailable
        } else if (event is RepeatEvent) {
            // A RepeatEvent resets the repeat icon and turns tracking off.
            findView<ImageView>(ViewIds.ivRepeat).setImageResource(R.drawable.ic_repeat_blue)
            MySOSApplication.tracking = false
        } else if (event is ImageLoadingStateEvent) {
            // Only the loaded image of the current background is blurred; events for other URLs
            // are ignored.
            if (backgroundImage != null && backgroundImage == event.imageUrl) {
                // A bitmap is taken only from a BitmapDrawable; anything else leaves
                // backgroundBitmap null, and setBackgroundBlurred then does nothing.
                backgroundBitmap = if (findView<ImageView>(ViewIds.ivBackground).drawable is BitmapDrawable) {
                    (findView<ImageView>(ViewIds.ivBackground).drawable as BitmapDrawable).bitmap
                } else {
                    null
                }
                setBackgroundBlurred()
                // The one-time help dialog opens 500 ms later on a live screen, unless the options
                // circle is open.
                findView<ConstraintLayout>(ViewIds.clParent).postDelayed({
                    // The help tip is shown once, and not over an open circle dialog
                    if (!isFinishing && (!::circleDialog.isInitialized || !circleDialog.isShowing())) {
                        // The shown flag is stored before the dialog opens, so the tip appears
                        // once even if the dialog is left open.
                        if (!mySharedPref.isPlayerHelpDialogShown) {
                            mySharedPref.isPlayerHelpDialogShown = true
                            CustomDialog(
                                this@PlayerMainActivity,
                                R.drawable.ic_player_control_dialog,
                                getString(R.string.tip),
                                getString(R.string.tip_player),
                                getString(R.string.ok_success),
                                null,
                                findView<ConstraintLayout>(ViewIds.clParent).toBitmap(),
                                this@PlayerMainActivity
                            ).show()
                        }
                    }
                }, 500)
            }
        } else if (event is MusicCurrentPlayingTimeEvent) {
            // A zero-second tick right after a start with a stored position asks for a program
            // reload instead of updating the bars, and returns.
            if (isPlayStarted && MySOSApplication.playbackPosition > 0 && !isDownloading && event.seconds <= 0) {
                isReady = true
                isPlayStarted = false
                if (!isMeditation) {
                    autoPlayPending = true
                    programId?.let {
                        presenter.loadProgramProgress(it)
                        showLoading()
                    }
                }
                return
            }
            // From here each tick clears the pending states, enables the controls and hides the
            // loader.
            isDownloading = false
            isReady = false
            findView<CircleSeekBar>(ViewIds.circleSeekBarWithThumb).isEnabled = true
            Timber.d(event.time)
            if (findView<ProgressBar>(ViewIds.ivLoaderPlayer).visibility == View.VISIBLE) {
                findView<ProgressBar>(ViewIds.ivLoaderPlayer).visibility = View.GONE
            }
            if (!findView<ImageView>(ViewIds.ivPlay).isEnabled) {
                findView<ImageView>(ViewIds.ivPlay).isEnabled = true
            }
            // The shared elapsed time and position follow every tick.
            MySOSApplication.elapsedTime = event.time
            // A requested resume seeks the controller and the music player back to the stored
            // position once.
            if (isPlayingAudio) {
                isPlayingAudio = false
                AudioPlayerController.seekTo(TimeUnit.SECONDS.toMillis(MySOSApplication.playbackPosition.toLong()).toInt())
                RxMusicPlayer.action
                    .onNext(Action.seek(TimeUnit.SECONDS.toMillis(MySOSApplication.playbackPosition.toLong())))
            }
            MySOSApplication.playbackPosition = event.seconds.toDouble()
            // Every tick logs a listen event with the played seconds; a meditation reports
            // audioSizeSeconds, and a program reports its type and length per the shared flag.
            if (isMeditation) {
                dimAlpha = event.seconds
                try {
                    val o = JSONObject()
                    o.put("user_id", mySharedPref.userId)
                    o.put("meditation_id", mainMeditationData.id)
                    o.put("meditation_title", mainMeditationData.name)
                    o.put("audio_size_seconds", audioSizeSeconds)
                    o.put("played_seconds", MySOSApplication.playbackPosition)
                    logEvent("Meditation Listen", o)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                try {
                    val o = JSONObject()
                    o.put("user_id", mySharedPref.userId)
                    o.put("program_id", programProgress?.id)
                    o.put("program_title", programProgress?.name ?: null)
                    o.put("program_day", dayPosition)
                    // Inside a program, MySOSApplication.isPlaying selects whether the program
                    // audio or the day's meditation audio length is reported.
                    if (MySOSApplication.isPlaying) {
                        o.put("audio_type", "program")
                        o.put("audio_size_seconds", programAudioDuration)
                    } else {
                        o.put("audio_type", "meditation")
                        o.put("audio_size_seconds", meditationAudioDuration)
                    }
                    o.put("played_seconds", MySOSApplication.playbackPosition)
                    logEvent("Program Listen", o)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // The counter counts ticks; MySOSApplication.currentIndex receives it and is used when
            // a drag goes past the end.
            playedSecondsCounter++
            MySOSApplication.currentIndex = playedSecondsCounter
            // The bar index is seconds plus rvWave.verticalScrollbarPosition; with the default
            // position 0, a tick at 42 seconds gives 42.
            val i = findView<RecyclerView>(ViewIds.rvWave).verticalScrollbarPosition + MySOSApplication.playbackPosition.toInt()

            // lastPosition only grows; onResume and a track start reset it to 0.
            if (lastPosition < i) {
                lastPosition = i
            }
            // The thumbless bar moves only forward, to the tick's seconds.
            if (lastPosition > findView<CircleSeekBar>(ViewIds.circleSeekBarWithOutThumb).progressDisplay) {
                findView<CircleSeekBar>(ViewIds.circleSeekBarWithOutThumb).setProgressDisplayAndInvalidate(event.seconds.toInt())
            }

            // While isReady is set, the thumb bar is left where it is.
            if (!isReady) {
                findView<CircleSeekBar>(ViewIds.circleSeekBarWithThumb).setProgressDisplayAndInvalidate(i)
            }
            // The waveform scrolls to the current bar and redraws on every tick.
            findView<RecyclerView>(ViewIds.rvWave).scrollToPosition(i)
            findView<RecyclerView>(ViewIds.rvWave).adapter?.notifyDataSetChanged()
            if (!hasPlayedOnce) {
                hasPlayedOnce = true
            }
        } else if (event is JCPlayerPreparedEvent) {
            // Handles the prepared event: the restore-only mode seeks to the stored position, and
            // otherwise the saved progress is used.
            if (dontPlayIfPaused) {
                dontPlayIfPaused = false
                if (MySOSApplication.playbackPosition > 0) {
                    RxMusicPlayer.action
                        .onNext(Action.seek(TimeUnit.SECONDS.toMillis(MySOSApplication.playbackPosition.toLong())))
                }
            } else {
                // Scene-list playback resumes from meditation seconds, and only if
                // MySOSApplication.isAudioDuration allows it; program playback resumes from
                // audio seconds. A value of 0 means start from the beginning, so no seek is sent.
                if (MySOSApplication.sceneList) {
                    if (meditationCompletedSeconds > 0 && MySOSApplication.isAudioDuration) {
                        RxMusicPlayer.action
                            .onNext(Action.seek(TimeUnit.SECONDS.toMillis(meditationCompletedSeconds.toLong())))
                    }
                } else if (MySOSApplication.isPlaying) {
                    if (audioCompletedSeconds > 0) {
                        RxMusicPlayer.action
                            .onNext(Action.seek(TimeUnit.SECONDS.toMillis(audioCompletedSeconds.toLong())))
                    }
                }
            }
        } else if (event is ProgramCompleteEvent) {
        } else if (event is AudioDownloadedEvent) {
            // Meditation downloads are matched by meditation id and then by URL, so downloads for other
            // items do not change this screen.
            if (isMeditation) {
                // Updates the button for this meditation's own download; the URL stays in
                // downloadUrls.
                if (MySOSApplication.meditationIds.contains(meditationId)) {
                    if (downloadUrls.contains(event.audioUrl)) {
                        currentDownloadId = -1
                        findView<ImageView>(ViewIds.ivDownloadPlayer).setImageDrawable(
                            resources.getDrawable(R.drawable.ic_downloaded_new)
                        )
                        findView<ProgressBar>(ViewIds.progressDownload).visibility = View.GONE
                        findView<ImageView>(ViewIds.ivProgressBackground).visibility = View.GONE
                        findView<ProgressBar>(ViewIds.progressBackground).visibility = View.GONE
                        if (findView<ImageView>(ViewIds.ivThreeDotsPlayer).visibility == View.VISIBLE) {
                            findView<ImageView>(ViewIds.ivDownloadPlayer).visibility = View.VISIBLE
                        } else {
                            downloadButtonPending = true
                        }
                    }
                }
            }


            // Any finished download marks a meditation as playable from disk, and a program that
            // is not playing as pending.
            if (isMeditation) {
                isMeditationDownloading = false
                autoPlay = true
            } else {
                if (!MySOSApplication.isPlaying) {
                    downloadedProgramPending = true
                }
            }
            // A dialog already showing means a second finish event adds nothing.
            if (::dialog.isInitialized && dialog.isShowing) {
                return
            }
            // The option circle is closed so the dialog is not hidden behind it.
            if (::circleDialog.isInitialized) {
                circleDialog.dismiss()
            }
            // Meditation mode asks after every finished download whether to play from local
            // storage.
            if (isMeditation) {
                if (!isFinishing) {
                    dialog = MaterialDialog(this).apply {
                        title(R.string.downloaded)
                        message(R.string.do_you_want_to_play_the_audio_from_local_storgae)
                        positiveButton(text = getString(R.string.yes).toUpperCase()) {
                            // Yes acts only on an active player: the sceneList flag plays the
                            // shared current path, and otherwise a playing state copies that path
                            // into backgroundImage.
                            if (AudioPlayerController.isPlayerActive()) {
                                if (MySOSApplication.sceneList) {
                                    playDownloadedAudio(MySOSApplication.currentAudioPath)
                                } else if (MySOSApplication.isPlaying) {
                                    backgroundImage = MySOSApplication.currentAudioPath
                                }
                            }
                        }
                        negativeButton(text = getString(R.string.no).toUpperCase()) { it.dismiss() }
                    }
                    dialog.show()
                }
            } else {
                // Program mode waits until all of this program's URLs are done, removing each
                // finished one, and then asks once.
                if (MySOSApplication.programIds.contains(programId)) {
                    if (downloadUrls.contains(event.audioUrl)) {
                        if (downloadUrls.size > 0) {
                            downloadUrls.remove(event.audioUrl)
                        }
                        if (downloadUrls.size <= 0) {
                            if (!isFinishing) {
                                dialog = MaterialDialog(this).apply {
                                    title(R.string.downloaded)
                                    message(R.string.do_you_want_to_play_the_audio_from_local_storgae)
                                    positiveButton(text = getString(R.string.yes).toUpperCase()) {
                                        if (AudioPlayerController.isPlayerActive()) {
                                            if (MySOSApplication.sceneList) {
                                                playDownloadedAudio(MySOSApplication.currentAudioPath)
                                            } else if (MySOSApplication.isPlaying) {
                                                backgroundImage = MySOSApplication.currentAudioPath
                                            }
                                            AudioPlayerController.play()
                                            AudioPlayerController.stop()
                                        }
                                    }
                                    negativeButton(text = getString(R.string.no).toUpperCase()) { it.dismiss() }
                                }
                                dialog.show()
                            }
                            // With nothing outstanding, the progress views give way to the
                            // downloaded button.
                            currentDownloadId = -1
                            if (findView<ImageView>(ViewIds.ivThreeDotsPlayer).visibility == View.VISIBLE) {
                                findView<ImageView>(ViewIds.ivDownloadPlayer).visibility = View.VISIBLE
                            } else {
                                downloadButtonPending = true
                            }
                            findView<ProgressBar>(ViewIds.progressBackground).visibility = View.GONE
                            findView<ProgressBar>(ViewIds.progressDownload).visibility = View.GONE
                            findView<ImageView>(ViewIds.ivProgressBackground).visibility = View.GONE
                            findView<ImageView>(ViewIds.ivDownloadPlayer).setImageDrawable(
                                resources.getDrawable(R.drawable.ic_downloaded_new)
                            )
                            // Rechecks the files and records, so the icon matches what is really
                            // on disk.
                            refreshDownloadStatus()
                        }
                    }
                }
            }
        } else if (event is ErrorAudioDownloadedEvent) {
            // A failed URL is dropped from downloadUrls; once none remain, the progress views
            // close.
            if (!TextUtils.isEmpty(event.downloadUrl) && downloadUrls.size > 0) {
                downloadUrls.remove(event.downloadUrl)
            }
            if (downloadUrls.size == 0) {
                currentDownloadId = -1
                if (findView<ImageView>(ViewIds.ivThreeDotsPlayer).visibility == View.VISIBLE) {
                    findView<ImageView>(ViewIds.ivDownloadPlayer).visibility = View.VISIBLE
                } else {
                    downloadButtonPending = true
                }
                findView<ProgressBar>(ViewIds.progressBackground).visibility = View.GONE
                findView<ProgressBar>(ViewIds.progressDownload).visibility = View.GONE
                findView<ImageView>(ViewIds.ivProgressBackground).visibility = View.GONE
                // The downloaded icon set here is replaced by refreshDownloadStatus below whenever
                // files are still missing and the button is visible.
                findView<ImageView>(ViewIds.ivDownloadPlayer).setImageDrawable(
                    resources.getDrawable(R.drawable.ic_downloaded_new)
                )
                refreshDownloadStatus()
            }
        } else if (event is MusicContinuedEvent) {
            // Continued playback unfreezes the waveform and shows the pause icon.
            findView<RecyclerView>(ViewIds.rvWave).setLayoutFrozen(false)
            findView<ImageView>(ViewIds.ivPlay).setImageResource(R.drawable.ic_button_pause)
        } else if (event is MusicStartedPlayingEvent) {
            // A new track shows the loader and, unless timerRunning is set, rebuilds the bars from
            // the day's meditation waveform.
            val floats = ArrayList<Float>()
            findView<ProgressBar>(ViewIds.ivLoaderPlayer).visibility = View.VISIBLE
            // With timerRunning set, the loader stays up until the next playing-time event hides
            // it.
            if (!MySOSApplication.timerRunning) {
                lastPosition = 0
                try {
                    if (programProgress != null && programProgress?.days != null) {
                        // dayPosition - 1 indexes days; an index out of range is caught below and
                        // only printed.
                        val meditation = programProgress?.days!![dayPosition - 1]?.meditation
                        if (meditation != null) {
                            val audioWaveform = meditation.audioWaveform
                            if (audioWaveform != null) {
                                if (audioWaveform.size > 0) {
                                    floats.addAll(audioWaveform)
                                }
                            }
                        }
                    }
                    // Both bars restart at 0 with max equal to the waveform length; the thumb bar
                    // is left alone while isReady is set.
                    findView<CircleSeekBar>(ViewIds.circleSeekBarWithOutThumb).setMax(floats.size)
                    findView<CircleSeekBar>(ViewIds.circleSeekBarWithOutThumb).setMinValue(0)
                    findView<CircleSeekBar>(ViewIds.circleSeekBarWithOutThumb).setProgressDisplayAndInvalidate(0)
                    findView<CircleSeekBar>(ViewIds.circleSeekBarWithThumb).setMax(floats.size)
                    if (!isReady) {
                        findView<CircleSeekBar>(ViewIds.circleSeekBarWithThumb).setMinValue(0)
                        findView<CircleSeekBar>(ViewIds.circleSeekBarWithThumb).setProgressDisplayAndInvalidate(0)
                    }
                    findView<RecyclerView>(ViewIds.rvWave).adapter = WaveFormAdapter(floats)
                    // The meditation length is passed, matching the meditation waveform.
                    MySOSApplication.ignoreFloat(meditationAudioDuration.toFloat())
                    try {
                        findView<TextView>(ViewIds.tvTitle).text =
                            programProgress?.days?.get(dayPosition - 1)?.meditation?.name
                    } catch (e: java.lang.Exception) {
                        try {
                            findView<TextView>(ViewIds.tvTitle).text =
                                programProgress?.days?.get(dayPosition - 1)?.meditation?.name
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // The waveform unfreezes and the loader hides at the end, even when building the
                // bars failed.
                findView<RecyclerView>(ViewIds.rvWave).setLayoutFrozen(false)
                findView<ProgressBar>(ViewIds.ivLoaderPlayer).visibility = View.GONE
            }
        } else if (event is SceneClickedEvent) {
            // A tap on a scene shows or hides the controls.
            toggleControlsVisibility()
        } else if (event is AudioDownloadingProgressEvent) {
            // Progress is read from the application's downloadProgress map by download id; a
            // missing value counts as 0.
            val applicationContext = applicationContext as MySOSApplication
            if (isMeditation) {
                // Meditation progress follows currentDownloadId alone, and 100 marks it complete.
                if (currentDownloadId != -1 && (application as MySOSApplication).downloadProgress.containsKey(currentDownloadId)) {
                    val l: Long? = (application as MySOSApplication).downloadProgress[currentDownloadId]
                    val i = l?.toInt() ?: 0
                    Timber.d("progress% = $i")
                    // The bar animates from its current value to the new one over 500 ms.
                    val objectAnimator = ObjectAnimator.ofInt(
                        findView<ProgressBar>(ViewIds.progressDownload), "progress",
                        findView<ProgressBar>(ViewIds.progressDownload).progress,
                        i
                    )
                    objectAnimator.duration = 500
                    objectAnimator.start()
                    findView<ProgressBar>(ViewIds.progressDownload).progress = i
                    if (i == 100) {
                        if (isMeditation) {
                            findView<ImageView>(ViewIds.ivDownloadPlayer).setImageDrawable(
                                resources.getDrawable(R.drawable.ic_downloaded_new)
                            )
                        }
                        findView<ProgressBar>(ViewIds.progressDownload).visibility = View.GONE
                        findView<ImageView>(ViewIds.ivProgressBackground).visibility = View.GONE
                        findView<ProgressBar>(ViewIds.progressBackground).visibility = View.GONE
                        if (findView<ImageView>(ViewIds.ivThreeDotsPlayer).visibility == View.VISIBLE) {
                            findView<ImageView>(ViewIds.ivDownloadPlayer).visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                // Program progress is the sum over all ids, and max becomes 100 times the count;
                // for example, 100, 50 and 0 for three files show 150 of 300.
                if (downloadIds.size > 0) {
                    var totalPercentage = 0
                    for (id in downloadIds) {
                        val long = (application as MySOSApplication).downloadProgress[id]
                        val percentage: Int = long?.toInt() ?: 0
                        totalPercentage += percentage
                    }
                    findView<ProgressBar>(ViewIds.progressDownload).max = 100 * downloadIds.size

                    val animation = ObjectAnimator.ofInt(
                        findView<ProgressBar>(ViewIds.progressDownload), "progress",
                        findView<ProgressBar>(ViewIds.progressDownload).progress,
                        totalPercentage
                    )
                    animation.duration = 500
                    animation.start()
                    findView<ProgressBar>(ViewIds.progressDownload).progress = totalPercentage
                    totalPercentage.toString()
                    // Only when every file reaches 100 does the button switch to downloaded.
                    if (totalPercentage == 100 * downloadIds.size) {
                        findView<ImageView>(ViewIds.ivDownloadPlayer).setImageDrawable(
                            resources.getDrawable(R.drawable.ic_downloaded_new)
                        )
                        findView<ProgressBar>(ViewIds.progressDownload).visibility = View.GONE
                        findView<ImageView>(ViewIds.ivProgressBackground).visibility = View.GONE
                        findView<ProgressBar>(ViewIds.progressBackground).visibility = View.GONE
                        if (findView<ImageView>(ViewIds.ivThreeDotsPlayer).visibility == View.VISIBLE) {
                            findView<ImageView>(ViewIds.ivDownloadPlayer).visibility = View.VISIBLE
                        }
                    }
                }
            }
        } else if (event is ForcePlayerStopEvent) {
            // A forced stop shows the same paused, disabled state as a lost connection.
            AudioPlayerController.play()
            internetLost = true
            findView<CircleSeekBar>(ViewIds.circleSeekBarWithThumb).isEnabled = false
            findView<ImageView>(ViewIds.ivBar).visibility = View.GONE
            findView<ImageView>(ViewIds.ivPlay)
                .setImageResource(R.drawable.ic_triangle_play_right)
        } else if (event is ShowInternetErrorMessage) {
            showSuccessToast(getString(R.string.error_unknown))
        }

    }
    /**
     * The connectivity receiver is dropped whenever the screen pauses, and onStart registers a new
     * one.
     */
    override fun onPause() {
        super.onPause()
        try {
            unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isPaused = true
        // On API 23 and lower the scene player is released here, and above that in onStop,
        // matching when the activity stops being visible.
        if (Util.SDK_INT <= 23)
            releasePlayer()
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        error.printStackTrace()
    }

    /**
     * Keeps the screen on while the scene video plays and hides the static background once it is
     * ready.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        val playerView = findViewById<PlayerView>(ViewIds.playerView)
        // The screen stays on only while the player is buffering or ready and set to play.
        playerView.keepScreenOn = !(playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) && playWhenReady
        // 3 equals Player.STATE_READY; the blurred background is hidden so the video shows
        // through.
        if (playbackState == 3) {
            val ivBackground = findViewById<ImageView>(ViewIds.ivBackground)
            ivBackground.visibility = View.INVISIBLE
        }
    }

    /**
     * Continues the download after the storage prompt; other request codes are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_ACCESS_EXTERNAL_WRITE -> {
                // Anything other than exactly one result, such as a cancelled prompt with an empty
                // array, does nothing.
                if (grantResults.size != 1) {
                    return
                }
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // Permission denied by user
                    val warningMessage = getString(R.string.error_write_permission_denied)
                    showErrorToast(warningMessage)
                } else {
                    // With no download records at all, any leftover audio folder is deleted before
                    // new files are written.
                    val audioData = dbHelper.getAudioData()
                    if (audioData == null || audioData.isEmpty()) {
                        val file = File(Environment.getExternalStorageDirectory().path + "/SOS/.data/player_audio/")
                        file.deleteRecursively()
                    }
                    // The data folder is created if needed, with mkdir tried again when mkdirs
                    // fails, and the download starts only once the folder exists.
                    val dir = File(Environment.getExternalStorageDirectory().path + "/SOS/.data/")
                    if (!dir.exists()) {
                        if (!dir.mkdirs()) {
                            dir.mkdir()
                            if (dir.exists()) {
                                saveAndDownloadAudio()
                            }
                        } else {
                            saveAndDownloadAudio()
                        }
                    } else {
                        saveAndDownloadAudio()
                    }
                }
                return
            }
        }
    }

    /**
     * Restarts forward-only progress, reapplies the saved background and sets the play icon from
     * the controller's state.
     */
    override fun onResume() {
        super.onResume()
        // lastPosition restarts at 0, so the thumbless bar can follow the position again after the
        // screen returns.
        lastPosition = 0
        // A background picked in BackgroundVideoActivity is applied here.
        refreshPlayer()
        if (AudioPlayerController.isPlayerActive()) {
            findViewById<ImageView>(ViewIds.ivPlay).setImageResource(R.drawable.ic_button_pause)
        } else {
            findViewById<ImageView>(ViewIds.ivPlay).setImageResource(R.drawable.ic_triangle_play_right)
        }
    }

    /**
     * Saves the scene video's state under the keys onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (this::exoPlayer.isInitialized) {
            if (exoPlayer != null) {
                playbackPosition = exoPlayer.currentPosition
                currentWindow = exoPlayer.currentWindowIndex
                playWhenReady = exoPlayer.playWhenReady
            }
        }
        // The key strings equal the literals onCreate uses when restoring.
        outState.putBoolean(KEY_PLAY_VIDEO_WHEN_READY, playWhenReady)
        outState.putInt(KEY_PLAY_VIDEO_CURRENT_WINDOW, currentWindow)
        outState.putLong(KEY_PLAY_VIDEO_PLAYBACK_POSITION, playbackPosition)
        super.onSaveInstanceState(outState)
    }

    /**
     * Registers a new connectivity receiver on every start and syncs the repeat and play icons.
     */
    override fun onStart() {
        super.onStart()
        isPaused = false
        val s = "android.net.conn.CONNECTIVITY_CHANGE"
        val filter = IntentFilter(s)
        // A fresh receiver instance is created each time, and onPause unregisters it.
        receiver = InternetBroadCastReceivers()
        registerReceiver(receiver, filter)
        if (downloadRunning) {
            downloadRunning = false
        } else {
            AudioPlayerController.isPlayerActive()
        }

        // The repeat icon is shown as enabled while the controller reports playback active.
        if (AudioPlayerController.isPlaybackActive()) {
            findViewById<ImageView>(ViewIds.ivRepeat).setImageResource(R.drawable.ic_repeat_enabled_blue)
        }


        // A coming_from value stored in onCreate keeps meditation mode on after a restart.
        if (comingFrom2 != null) {
            isMeditation = true
            if (AudioPlayerController.isPlayerActive()) {
                findViewById<ImageView>(ViewIds.ivPlay).setImageResource(R.drawable.ic_button_pause)
            } else {
                findViewById<ImageView>(ViewIds.ivPlay).setImageResource(R.drawable.ic_triangle_play_right)
            }
        }
    }

    /**
     * Sticky events delivered on the main thread, including ones posted before this screen
     * existed; every event except ProgramCompleteStatusUpdateEvent is removed once handled.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    override fun onStickyEventReceived(event: Event) {
        // A finished meditation either completes a program day or closes the meditation and may
        // open ElteVikActivity.
        if (event is MeditationCompleteEvent) {
            // On a program's last day, completion is posted as a sticky event carrying the program
            // id.
            if (!isMeditation) {
                if (isLastDay) {
                    EventBus.getDefault().postSticky(programId?.let { ProgramCompleteStatusUpdateEvent(it) })
                }
            }
            // Program mode reloads progress through handleAudioCompletion, removes the event and
            // returns.
            if (!isMeditation) {
                handleAudioCompletion()
                EventBus.getDefault().removeStickyEvent(event)
                return
            } else if (isMeditation) {
                MySOSApplication.meditationList = null
                MySOSApplication.selectedIndex = -1
                if (AudioPlayerController.isPlayerActive()) {
                    AudioPlayerController.play()
                }

                // On the last day with no survey answer in theProgramData, ElteVikActivity opens;
                // the extras depend on whether a meditation was loaded.
                if (isLastDay && (theProgramData?.endUserSubmittedSurveyByMe == null)) {
                    val intent = Intent(this, ElteVikActivity::class.java)
                    // A loaded meditation passes its own id, and otherwise the program id is
                    // passed with a button label and a redirect target.
                    if (this::mainMeditationData.isInitialized) {
                        intent.putExtra("coming_from", "meditation")
                        intent.putExtra("program_id", mainMeditationData.id)
                    } else {
                        intent.putExtra("coming_from", "program")
                        intent.putExtra("program_id", programId)
                        intent.putExtra("go_to_button", getString(R.string.go_to_programs))
                        intent.putExtra("redirect_to", CategoryProgramListingActivity::class.java.simpleName)
                    }
                    // title and survey_id come from the loaded content's elteVik.
                    intent.putExtra("title", cachedProgramId)
                    intent.putExtra("survey_id", surveyId)
                    intent.putExtra("day_position", dayPosition)
                    try {
                        notificationManager.cancel(100)
                        notificationManager.cancelAll()
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                    startActivity(intent)
                    finish()

                } else {
                    // Otherwise ElteVikActivity opens only when the meditation has an elteVik,
                    // passing back=home when the screen was opened from back.
                    if (mainMeditationData.elteVik != null) {
                        val intent = Intent(this, ElteVikActivity::class.java)
                        intent.putExtra("coming_from", "meditation")
                        intent.putExtra("program_id", mainMeditationData.id)
                        intent.putExtra("title", cachedProgramId)
                        intent.putExtra("survey_id", surveyId)
                        intent.putExtra("day_position", dayPosition)
                        if (openedFromBack) {
                            intent.putExtra("back", "home")
                        }
                        try {
                            notificationManager.cancel(100)
                            notificationManager.cancelAll()
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }
                        startActivity(intent)
                        finish()
                    } else {
                        finish()
                    }
                }
                finish()
                try {
                    notificationManager.cancel(100)
                    notificationManager.cancelAll()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        } else if (event is MusicPausedEvent) {
            // A pause hides the bar, freezes the waveform and shows the play icon.
            val ivBar = findViewById<ImageView>(ViewIds.ivBar)
            ivBar.visibility = View.GONE
            val rvWave = findViewById<RecyclerView>(ViewIds.rvWave)
            rvWave.isLayoutFrozen = true
            findViewById<ImageView>(ViewIds.ivPlay).setImageResource(R.drawable.ic_triangle_play_right)
            // A pause this screen did not cause itself sets internetLost, which stops
            // showProgramProgress from starting playback by itself.
            internetLost = !autoPlayPending
        } else if (event is AudioCompleteEvent) {
            if (!isMeditation) {
                // In program mode, progress is reloaded when coming from a program or on a later
                // completion.
                if ("program" == comingFrom) {
                    handleAudioCompletion()
                } else if (isVideoMode) {
                    handleAudioCompletion()
                }
                if (downloadedProgramPending) {
                    val audioData = dbHelper.getAudioData()
                    if (!(audioData == null || audioData.isEmpty())) {
                        val aData = dbHelper.getAudioData()
                        val datas = ArrayList<ProgramsAndMeditationDownloadedData>()
                        if (aData != null) {
                            for (data in aData) {
                                val type = "program"
                                if (type == data.type) {
                                    val strings = data.id.toString().split("-")
                                    if (strings[0] == programId) {
                                        datas.add(data)
                                    }
                                }
                            }
                        }
                        if (!datas.isEmpty()) {
                            for (data in datas) {
                                if (data.user_id == mySharedPref.userId) {
                                }
                            }
                        }
                    }
                }
                // Prepares the day's meditation as the next track: loader shown, lastPosition
                // reset, URL and waveform taken from the day.
                val ivLoaderPlayer = findViewById<ProgressBar>(ViewIds.ivLoaderPlayer)
                ivLoaderPlayer.visibility = View.VISIBLE
                lastPosition = 0
                // A day with no downloadable meditation URL sets audioUrl and nextSceneId to "".
                if (theProgramData?.days?.get(dayPosition - 1)?.meditation?.audioDownloadableFullUrl != null) {
                    audioUrl = theProgramData?.days?.get(dayPosition - 1)?.meditation?.audioDownloadableFullUrl
                    if (audioUrl != null) {
                        MySOSApplication.nextSceneId = audioUrl.toString()
                    }
                } else {
                    audioUrl = ""
                    MySOSApplication.nextSceneId = ""
                }

                // The day's meditation waveform sets both bar maximums; without one, they become
                // 0.
                var wave = ArrayList<Float>()
                if (theProgramData != null) {
                    if (theProgramData?.days != null) {
                        if (theProgramData?.days?.get(dayPosition - 1)?.meditation?.audioWaveform != null) {
                            if (theProgramData?.days?.get(dayPosition - 1)?.meditation?.audioWaveform!!.size > 0) {
                                wave.addAll(theProgramData!!.days?.get(dayPosition - 1)?.meditation?.audioWaveform!!)
                            }
                        }
                    }
                }
                val circleSeekBarWithoutThumb = findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithOutThumb)
                circleSeekBarWithoutThumb.max = wave.size
                findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithOutThumb).minValue = 0
                findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithOutThumb).setProgressDisplayAndInvalidate(0)
                val circleSeekBarWithThumb = findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithThumb)
                circleSeekBarWithThumb.max = wave.size
                // The thumb bar resets only when isOpenTracked is not set.
                if (!isOpenTracked) {
                    findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithThumb).minValue = 0
                    findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithThumb).setProgressDisplayAndInvalidate(0)
                }
                val rvWave = findViewById<RecyclerView>(ViewIds.rvWave)
                rvWave.adapter = WaveFormAdapter(wave)
                // This is passed on as a Float through ignoreFloat, which does not keep the duration
                // this activity holds.
                MySOSApplication.ignoreFloat(meditationAudioDuration.toFloat())
                // The title switches to the meditation; a failure is retried once and then
                // printed.
                try {
                    findViewById<TextView>(ViewIds.tvTitle).text = theProgramData?.days?.get(dayPosition - 1)?.meditation?.name
                } catch (e: Exception) {
                    try {
                        findViewById<TextView>(ViewIds.tvTitle).text = theProgramData?.days?.get(dayPosition - 1)?.meditation?.name
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (MySOSApplication.isAudioDuration) {
                // A finished meditation with isAudioDuration set closes the screen after clearing
                // notifications.
                try {
                    notificationManager.cancel(100)
                    notificationManager.cancelAll()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
                finish()
            }
            // The play button stays disabled until the next playing-time event, and an open
            // downloaded dialog is closed.
            val ivPlay = findViewById<ImageView>(ViewIds.ivPlay)
            ivPlay.isEnabled = false
            if (this::dialog.isInitialized && dialog.isShowing) {
                dialog.dismiss()
            }
            // The first completion outside a program sets isVideoMode, and a later one sets
            // isExiting.
            if (!(comingFrom == "program" || isVideoMode)) {
                isVideoMode = true
            } else {
                isExiting = true
            }
        }
        // The completion posted above stays for the home screen, which sends it.
        if (event !is ProgramCompleteStatusUpdateEvent) EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * Above API 23 the scene player is released once the screen is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) releasePlayer()
    }

    /**
     * Draws a blurred copy of the loaded background into ivBackground; nothing happens while no
     * bitmap is held.
     */
    fun setBackgroundBlurred() {
        backgroundBitmap?.let {
            findViewById<ImageView>(ViewIds.ivBackground).setImageBitmap(BlurHelper.blurBitmap(this, it))
        }
    }







    // Switches the player's scene lists, controls and download views between shown and hidden,
    // then shows either the video or the background image.
    fun toggleControlsVisibility() {

        (findView(ViewIds.rvScenesWithVideo) as RecyclerView).visibility = if ((findView(ViewIds.rvScenesWithVideo) as RecyclerView).visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        // Opening the full-size scene list is logged.
        if ((findView(ViewIds.rvScenesWithVideo) as RecyclerView).visibility == View.VISIBLE)
            trackBackgroundOpened()

        (findView(ViewIds.rvScenes) as RecyclerView).visibility = if ((findView(ViewIds.rvScenes) as RecyclerView).visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE


        (findView(ViewIds.ivMinimize) as ImageView).visibility = if ((findView(ViewIds.ivMinimize) as ImageView).visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE

        // The minimize button stays gone when the mini player is disabled, whatever the toggle
        // above set.
        if (hideMiniPlayer) {

            (findView(ViewIds.ivMinimize) as ImageView).visibility = View.GONE
        }

        (findView(ViewIds.tvTitle) as TextView).visibility = if ((findView(ViewIds.tvTitle) as TextView).visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        (findView(ViewIds.ivClose) as ImageView).visibility = if ((findView(ViewIds.ivClose) as ImageView).visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        (findView(ViewIds.circleSeekBarWithOutThumb) as CircleSeekBar).visibility = if ((findView(ViewIds.circleSeekBarWithOutThumb) as CircleSeekBar).visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE



        (findView(ViewIds.circleSeekBarWithThumb) as CircleSeekBar).visibility = if ((findView(ViewIds.circleSeekBarWithThumb) as CircleSeekBar).visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        (findView(ViewIds.ivPlay) as ImageView).visibility = if ((findView(ViewIds.ivPlay) as ImageView).visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE

        (findView(ViewIds.tvBottomText) as TextView).visibility = if ((findView(ViewIds.tvBottomText) as TextView).visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE



        (findView(ViewIds.ivFavoritePlayer) as ImageView).visibility = if ((findView(ViewIds.ivFavoritePlayer) as ImageView).visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE



        // While a download runs, the button stays gone and the progress views toggle with the
        // controls; a pending button appears only when the controls become visible.
        if (downloadStarted && currentDownloadId != -1) {
            (findView(ViewIds.ivDownloadPlayer) as ImageView).visibility = View.GONE // Hide download button


            (findView(ViewIds.progressBackground) as ProgressBar).visibility = if ((findView(ViewIds.progressBackground) as ProgressBar).visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
            (findView(ViewIds.progressDownload) as ProgressBar).visibility = if ((findView(ViewIds.progressDownload) as ProgressBar).visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
            (findView(ViewIds.ivProgressBackground) as ImageView).visibility = if ((findView(ViewIds.ivProgressBackground) as ImageView).visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
            if((findView(ViewIds.ivPlay) as ImageView).visibility == View.VISIBLE) {
                if (downloadButtonPending) {
                    downloadButtonPending = false
                    (findView(ViewIds.ivDownloadPlayer) as ImageView).visibility = View.VISIBLE
                }
            }

        } else {
            (findView(ViewIds.progressBackground) as ProgressBar).visibility =View.GONE
            (findView(ViewIds.progressDownload) as ProgressBar).visibility =View.GONE
            (findView(ViewIds.ivProgressBackground) as ImageView).visibility = View.GONE
            (findView(ViewIds.ivDownloadPlayer) as ImageView).visibility = if ((findView(ViewIds.ivDownloadPlayer) as ImageView).visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE

            // Without a download, a pending downloaded button is shown at once.
            if (downloadButtonPending) {
                downloadButtonPending = false
                (findView(ViewIds.ivDownloadPlayer) as ImageView).visibility = View.VISIBLE
            }
        }


        (findView(ViewIds.ivThreeDotsPlayer) as ImageView).visibility = if ((findView(ViewIds.ivThreeDotsPlayer) as ImageView).visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE



        // The saved background is applied again on every toggle.
        updateBackground(backgroundImage)

        // With the controls hidden, a video scene shows the video view in place of the still
        // image, and an image scene shows the image.
        if ((findView(ViewIds.rvScenes) as RecyclerView).visibility == View.INVISIBLE) {

            if (currentSceneIndex != -1 && sceneList.isNotEmpty()) {
                val currentScene = sceneList[currentSceneIndex]
                if (currentScene.type == "video") {
                    (findView(ViewIds.playerView) as PlayerView).visibility = View.VISIBLE

                    (findView(ViewIds.ivBackgroundImage) as RoundedImageView).visibility = View.GONE
                } else {
                    (findView(ViewIds.ivBackgroundImage) as RoundedImageView).visibility = View.VISIBLE
                }
            }

        } else {

            (findView(ViewIds.ivBackgroundImage) as RoundedImageView).visibility = View.VISIBLE

        }

    }


    /**
     * Rebuilds downloadableList from the program's days, records files already on disk when a
     * download was requested, sets the download icon, and returns whether every file is recorded
     * for this user.
     */
    fun refreshDownloadStatus(): Boolean {
        downloadableList.clear()
        // Nothing is added without loaded program progress, and the result is then true with an
        // empty list.
        programProgress?.let { programProgress ->
            programProgress.days?.let {
                // Each day can add two entries: its own audio and its meditation's audio, each
                // only when a downloadable URL exists.
                it.forEach { day ->
                    if (!TextUtils.isEmpty(day.audioDownloadableFullUrl)) {
                        day.audio?.let { audio ->
                            val fileStorage = "/SOS/.data/player_audio/" + mySharedPref.userId

                            // The local name is taken from the day's audio path the same way as
                            // when downloading, with m3u8 changed to mp3; for example
                            // "media/d1/a.m3u8" for program 42 becomes "/42-programd1a.mp3".
                            val fileName = day.audio?.substring(
                                audio.indexOf("/", 0, false)
                            )?.replace("/", "")
                            val filePath = "/" + programId + "-program" + fileName
                            val fullPath = "${Environment.getExternalStorageDirectory().path}$fileStorage${filePath.replace("m3u8", "mp3")}"

                            var isMetaMeditation = false
                            var urlDownloaded = false
                            // A file on disk counts as recorded only when a program row for this
                            // program id belongs to this user.
                            if (File(fullPath).exists()) {
                                urlDownloaded = true
                                if (!dbHelper.getAudioData().isNullOrEmpty()) {
                                    val data = dbHelper.getAudioData()
                                    val tempList =
                                        ArrayList<ProgramsAndMeditationDownloadedData>()
                                    data?.forEach { audioData ->
                                        if (audioData.type == "program" && (audioData.id.toString().split(
                                                "-"
                                            ))[0] == programId
                                        ) {
                                            tempList.add(audioData)
                                        }
                                    }
                                    if (tempList.isNotEmpty()) {
                                        tempList.forEach {
                                            if (it.user_id == mySharedPref.userId) {
                                                isMetaMeditation = true
                                            }
                                        }

                                    }
                                }

                            }
                            // The entry keeps the URL, the this-user record flag and the file
                            // flag.
                            day.audioDownloadableFullUrl?.let {
                                downloadableList.add(
                                    DownloadableListData(
                                        it,
                                        isMetaMeditation,
                                        urlDownloaded
                                    )
                                )
                            }

                            // A Program Download event is logged for every entry on every call.
                            try {
                                val jsonObject = JSONObject()
                                jsonObject.put("user_id", mySharedPref.userId)
                                jsonObject.put("program_id", programProgress.id)
                                jsonObject.put("program_title", programProgress.name)
                                jsonObject.put("audio_url",day.audioDownloadableFullUrl )
                                jsonObject.put("url_already_download", isMetaMeditation)
                                logEvent("Program Download", jsonObject)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                    // The meditation's entry uses the same naming and checks, under the program's
                    // id.
                    if (day.meditation?.audioDownloadableFullUrl != null) {
                        if (!TextUtils.isEmpty(day.meditation?.audioDownloadableFullUrl)) {
                            var isMetaMeditation = false
                            var urlDownloaded = false
                            day.meditation?.audio?.let { audio ->

                                val fileStorage = "/SOS/.data/player_audio/" + mySharedPref.userId

                                val fileName = day.meditation?.audio?.substring(
                                    audio.indexOf("/", 0, false)
                                )?.replace("/", "")
                                val filePath = "/" + programId + "-program" + fileName
                                val fullPath = "${Environment.getExternalStorageDirectory().path}$fileStorage${filePath.replace("m3u8", "mp3")}"

                                if (File(fullPath).exists()) {
                                    urlDownloaded = true
                                    if (!dbHelper.getAudioData().isNullOrEmpty()) {
                                        val data = dbHelper.getAudioData()
                                        val tempList =
                                            ArrayList<ProgramsAndMeditationDownloadedData>()
                                        data?.forEach { audioData ->
                                            if (audioData.type == "program" && (audioData.id.toString().split(
                                                    "-"
                                                ))[0] == programId
                                            ) {
                                                tempList.add(audioData)
                                            }
                                        }
                                        if (tempList.isNotEmpty()) {
                                            tempList.forEach {
                                                if (it.user_id == mySharedPref.userId) {
                                                    isMetaMeditation = true
                                                }
                                            }

                                        }
                                    }

                                }
                            }
                            day.meditation?.audioDownloadableFullUrl?.let {
                                downloadableList.add(
                                    DownloadableListData(
                                        it,
                                        isMetaMeditation,
                                        urlDownloaded
                                    )
                                )
                            }
                            try {
                                val jsonObject = JSONObject()
                                jsonObject.put("user_id", mySharedPref.userId)
                                jsonObject.put("program_id", programProgress.id)
                                jsonObject.put("program_title", programProgress.name)
                                jsonObject.put("audio_url",day.meditation!!.audioDownloadableFullUrl )
                                jsonObject.put("url_already_download", isMetaMeditation)
                                logEvent("Program Download", jsonObject)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                }
            }
        }

        // allDownloaded needs every entry recorded for this user; mainAudioDownloaded needs every
        // file on disk.
        allDownloaded = true
        var mainAudioDownloaded = true
        if (downloadableList.size > 0) {
            downloadableList.forEach {
                if (!it.isDownloadedFully)
                    allDownloaded = false
                if (!it.exitsInLocal)
                    mainAudioDownloaded = false
            }
        }

        // All files present but not all recorded, after a download request: the row is written for
        // this user, the state counts as downloaded, and the request is consumed.
        if (mainAudioDownloaded && !allDownloaded && isPlayRequested) {
            val gson = Gson()
            val programDownloaded = ProgramsAndMeditationDownloadedData()
            programDownloaded.user_id = pref.userId
            if (isMeditation) {
                // The contains check keeps the meditation id from being added to the shared
                // meditationIds list twice.
                if (!MySOSApplication.meditationIds.contains(meditationId))
                   meditationId?.let {  MySOSApplication.meditationIds.add(it) }
                programDownloaded.type = "meditation"
                programDownloaded.id =  if (meditationId != null) meditationId + "-" + mySharedPref.userId else 1.toString()
                programDownloaded.data = gson.toJson(mainMeditationData).toString()
                programDownloaded.name = mainMeditationData.name ?: ""
                programDownloaded.description = mainMeditationData.description ?: ""
                programDownloaded.imageFullUrl = mainMeditationData.imageFullUrl ?: ""
            } else {
                // The contains check keeps the program id from being added to the shared programIds
                // list twice.
                if (!MySOSApplication.programIds.contains(programId))
                    programId?.let { MySOSApplication.programIds.add(it) }
                programDownloaded.type = "program"
                val downloadingId = MySOSApplication.programProgress?.id
                programDownloaded.id = if (downloadingId != null) downloadingId + "-" + mySharedPref.userId else 1.toString()
                programDownloaded.data = gson.toJson(programProgress).toString()
                programDownloaded.name = programProgress?.name ?: ""
                programDownloaded.description = programProgress?.description ?: ""
                programDownloaded.imageFullUrl = programProgress?.image ?: ""
            }
            dbHelper.saveAudioData(programDownloaded)
            allDownloaded = true
            downloadSaved = true
            isPlayRequested = false
        }
        // The downloaded icon is set whenever all are recorded; the cloud icon is set only on a
        // visible button.
        if (allDownloaded) {
            findViewById<ImageView>(R.id.ivDownloadPlayer).setImageDrawable(resources.getDrawable(R.drawable.ic_downloaded_new))
        } else {
            if (findViewById<ImageView>(R.id.ivDownloadPlayer).visibility == View.VISIBLE) {
                findViewById<ImageView>(R.id.ivDownloadPlayer).setImageDrawable(
                    resources.getDrawable(R.drawable.ic_cloud_download_white_24dp)
                )
            }
        }
        return allDownloaded
    }

    /**
     * dayIndex is also moved by the waveform scroll listener.
     */
    fun setDayIndex(dayIndex: Int) {
        this.dayIndex = dayIndex
    }
    fun setItemIndex(itemIndex: Int) {
        this.itemIndex = itemIndex
    }
    /**
     * Called by the scene adapter callback with the picked index, which may be -1.
     */
    fun setSessionIndex(index: Int) {
        this.currentSceneIndex = index
    }



    /**
     * Applies the background: a saved choice for the current content wins over backgroundUrl.
     * Saved player_image or player_thumbnail paths load as local files and other values load as
     * given. When no scene is chosen, the matching scene is also found and selected.
     */
    fun updateBackground(backgroundUrl: String?) {

        // Meditation and program modes read the saved choice under their own id.
        if (isMeditation) {
            meditationId?.let {

                // A null or empty saved choice falls through to backgroundUrl.
                if (!mySharedPref.getMeditationOrProgramBackground(it)
                        .isNullOrEmpty()
                ) {
                    // Paths from the scene folders load as files with ".temp" removed from the
                    // name.
                    if (mySharedPref.getMeditationOrProgramBackground(it)!!
                            .contains("player_image/") ||
                        mySharedPref.getMeditationOrProgramBackground(it)!!
                            .contains("player_thumbnail/")
                    ) {
                        backgroundImage = mySharedPref.getMeditationOrProgramBackground(it)
                        val url = mySharedPref.getMeditationOrProgramBackground(it)!!
                            .replace(".temp", "")
                        findViewById<RoundedImageView>(ViewIds.ivBackgroundImage).loadImage(
                            File(url),
                            getDefaultPlaceholderResId(),
                            getPlaceholderResId(),
                            ImageView.ScaleType.CENTER_CROP
                        )
                    } else {
                        // Any other saved value, such as a URL, is passed to loadImage as it is.
                        backgroundImage = mySharedPref.getMeditationOrProgramBackground(it)
                        findViewById<RoundedImageView>(ViewIds.ivBackgroundImage).loadImage(
                            mySharedPref.getMeditationOrProgramBackground(it),
                            getDefaultPlaceholderResId(),
                            getDefaultPlaceholderResId(),
                            ImageView.ScaleType.CENTER_CROP
                        )
                    }
                } else if (backgroundUrl != null) {
                    // With nothing saved, the passed URL becomes the background.
                    backgroundImage = backgroundUrl
                    findViewById<RoundedImageView>(ViewIds.ivBackgroundImage).loadImage(
                        backgroundUrl,
                        getDefaultPlaceholderResId(),
                        getDefaultPlaceholderResId(),
                        ImageView.ScaleType.CENTER_CROP
                    )
                }
            }
        } else {
            // Program mode uses the same rules keyed by programId.
            programId?.let {
                if (!mySharedPref.getMeditationOrProgramBackground(it)
                        .isNullOrEmpty()
                ) {
                    if (mySharedPref.getMeditationOrProgramBackground(it)!!
                            .contains("player_image/") ||
                        mySharedPref.getMeditationOrProgramBackground(it)!!
                            .contains("player_thumbnail/")
                    ) {
                        backgroundImage = mySharedPref.getMeditationOrProgramBackground(it)!!
                            .replace(".temp", "")
                        findViewById<RoundedImageView>(ViewIds.ivBackgroundImage).loadImage(
                            File(
                                mySharedPref.getMeditationOrProgramBackground(it)!!
                                    .replace(".temp", "")
                            ),
                            getDefaultPlaceholderResId(),
                            getPlaceholderResId(),
                            ImageView.ScaleType.CENTER_CROP
                        )
                    } else {
                        backgroundImage = mySharedPref.getMeditationOrProgramBackground(it)
                        findViewById<RoundedImageView>(ViewIds.ivBackgroundImage).loadImage(
                            mySharedPref.getMeditationOrProgramBackground(it),
                            getDefaultPlaceholderResId(),
                            getDefaultPlaceholderResId(),
                            ImageView.ScaleType.CENTER_CROP
                        )
                    }
                } else if (backgroundUrl != null) {
                    backgroundImage = backgroundUrl
                    findViewById<RoundedImageView>(ViewIds.ivBackgroundImage).loadImage(
                        backgroundUrl,
                        getDefaultPlaceholderResId(),
                        getDefaultPlaceholderResId(),
                        ImageView.ScaleType.CENTER_CROP
                    )
                }
            }
        }

        // Scene matching runs only while currentSceneIndex is -1, which happens only when the
        // scene adapter has reported -1.
        if (currentSceneIndex == -1) {
            if (isMeditation) {
                var isFiledMatched = false
                meditationId?.let { m_id ->
                    if (!mySharedPref.getMeditationOrProgramBackground(m_id).isNullOrBlank()) {
                        //Check the recent file path first
                        val imagePath =
                            mySharedPref.getMeditationOrProgramBackground(m_id)

                        // First pass: a scene path containing the saved path; each match scrolls
                        // both lists, starts its video and highlights it.
                        for ((index, model) in sceneList.withIndex()) {
                            if (model.filePath != null && imagePath != null) {
                                if (model.filePath.contains(imagePath)) {
                                    isFiledMatched = true
                                    findViewById<RecyclerView>(ViewIds.rvScenes).scrollToPosition(
                                        index
                                    )
                                    findViewById<RecyclerView>(ViewIds.rvScenesWithVideo).scrollToPosition(
                                        index
                                    )
                                    currentSceneIndex = index
                                    playSceneVideo()
                                    (findViewById<RecyclerView>(ViewIds.rvScenes).adapter as SmallSceneRecyclerAdapter).updateSelection(
                                        index
                                    )
                                }
                            }
                        }

                        // Second pass: a saved thumbnail maps to its scene id, and the scene whose
                        // thumbnail contains that id is picked.
                        if (!isFiledMatched) {
                            var video_title = ""
                            for (pathModel in MySOSApplication.sceneIndex) {
                                if (pathModel.thumbnail != null) {
                                    if (imagePath == pathModel.thumbnail) {
                                        video_title = pathModel.id.toString()
                                    }
                                }

                            }
                            if (!TextUtils.isEmpty(video_title)) {
                                for ((index, model) in sceneList.withIndex()) {
                                    if (model.thumbnail != null && imagePath != null) {
                                        if (model.thumbnail?.contains(video_title) == true) {
                                            isFiledMatched = true
                                            findViewById<RecyclerView>(ViewIds.rvScenes).scrollToPosition(
                                                index
                                            )
                                            findViewById<RecyclerView>(ViewIds.rvScenesWithVideo).scrollToPosition(
                                                index
                                            )
                                            currentSceneIndex = index
                                            playSceneVideo()
                                            (findViewById<RecyclerView>(ViewIds.rvScenes).adapter as SmallSceneRecyclerAdapter).updateSelection(
                                                index
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        // Third pass: a scene id found inside the saved path selects the scene
                        // whose path contains it.
                        if (!isFiledMatched) {
                            var videoTitle = ""

                            for (pathModel in MySOSApplication.sceneIndex) {
                                if (pathModel.id != null) {
                                    if (imagePath?.contains(pathModel.id.toString())!!) {
                                        videoTitle = pathModel.id.toString()
                                    }

                                }
                            }

                            for ((index, model) in sceneList.withIndex()) {
                                if (model.filePath != null && imagePath != null) {
                                    if (model.filePath.contains(videoTitle)) {
                                        isFiledMatched = true
                                        findViewById<RecyclerView>(ViewIds.rvScenes).scrollToPosition(
                                            index
                                        )
                                        findViewById<RecyclerView>(ViewIds.rvScenesWithVideo).scrollToPosition(
                                            index
                                        )
                                        currentSceneIndex = index
                                        playSceneVideo()
                                        val scenesIds = findViewById<RecyclerView>(ViewIds.rvScenes)
                                        val adapter_scene = scenesIds?.adapter

                                        // When the list or its adapter is not ready yet, the
                                        // highlight is retried 500 ms later.
                                        if (scenesIds == null || adapter_scene == null) {
                                            Handler().postDelayed({
                                                (findViewById<RecyclerView>(ViewIds.rvScenes).adapter as SmallSceneRecyclerAdapter).updateSelection(
                                                    index
                                                )
                                            }, 500)
                                        } else {
                                            (findViewById<RecyclerView>(ViewIds.rvScenes).adapter as SmallSceneRecyclerAdapter).updateSelection(
                                                index
                                            )
                                        }
                                    }
                                }
                            }
                        }

                    }

                    // With no match, or nothing saved, scene 0 is used; a missing adapter is
                    // retried once after 500 ms.
                    if (!isFiledMatched) {
                        currentSceneIndex = 0
                        playSceneVideo()
                        if (findViewById<RecyclerView>(ViewIds.rvScenes).adapter != null) {
                            (findViewById<RecyclerView>(ViewIds.rvScenes).adapter as SmallSceneRecyclerAdapter).updateSelection(
                                currentSceneIndex
                            )
                        } else {
                            Handler().postDelayed({
                                if (findViewById<RecyclerView>(ViewIds.rvScenes).adapter != null) {
                                    (findViewById<RecyclerView>(ViewIds.rvScenes).adapter as SmallSceneRecyclerAdapter).updateSelection(
                                        currentSceneIndex
                                    )
                                }
                            }, 500)
                        }
                    }
                }
            } else if (programId != null) {
                // Program mode runs the same three passes.
                var isMatch = false

                programId?.let { p_id ->
                    if (!mySharedPref.getMeditationOrProgramBackground(p_id).isNullOrBlank()) {
                        val imagePath = mySharedPref.getMeditationOrProgramBackground(p_id)

                        for ((index, model) in sceneList.withIndex()) {
                            if (model.filePath != null && imagePath != null) {

                                if (model.filePath.contains(imagePath)) {
                                    findViewById<RecyclerView>(ViewIds.rvScenes).scrollToPosition(
                                        index
                                    )
                                    findViewById<RecyclerView>(ViewIds.rvScenesWithVideo).scrollToPosition(
                                        index
                                    )
                                    currentSceneIndex = index
                                    playSceneVideo()
                                    (findViewById<RecyclerView>(ViewIds.rvScenes).adapter as SmallSceneRecyclerAdapter).updateSelection(
                                        index
                                    )
                                    isMatch = true
                                }
                            }
                        }

                        if (!isMatch) {
                            var video_title = ""
                            for (pathModel in MySOSApplication.sceneIndex) {
                                if (pathModel.thumbnail != null) {
                                    if (imagePath == pathModel.thumbnail) {
                                        video_title = pathModel.id.toString()
                                    }
                                }

                            }

                            if (!TextUtils.isEmpty(video_title)) {
                                for ((index, model) in sceneList.withIndex()) {
                                    if (model.filePath != null && imagePath != null) {

                                        if (model.filePath.contains(video_title)) {
                                            findViewById<RecyclerView>(ViewIds.rvScenes).scrollToPosition(
                                                index
                                            )
                                            findViewById<RecyclerView>(ViewIds.rvScenesWithVideo).scrollToPosition(
                                                index
                                            )
                                            currentSceneIndex = index
                                            playSceneVideo()
                                            (findViewById<RecyclerView>(ViewIds.rvScenes).adapter as SmallSceneRecyclerAdapter).updateSelection(
                                                index
                                            )
                                            isMatch = true
                                        }
                                    }
                                }
                            }
                        }

                        if (!isMatch) {
                            var video_title = ""

                            for (pathModel in MySOSApplication.sceneIndex) {
                                if (pathModel.id != null) {
                                    if (imagePath?.contains(pathModel.id.toString())!!) {
                                        video_title = pathModel.id.toString()
                                    }

                                }
                            }

                            for ((index, model) in sceneList.withIndex()) {
                                if (model.filePath != null && imagePath != null) {

                                    if (model.filePath.contains(video_title)) {
                                        findViewById<RecyclerView>(ViewIds.rvScenes).scrollToPosition(
                                            index
                                        )
                                        findViewById<RecyclerView>(ViewIds.rvScenesWithVideo).scrollToPosition(
                                            index
                                        )
                                        currentSceneIndex = index
                                        playSceneVideo()
                                        (findViewById<RecyclerView>(ViewIds.rvScenes).adapter as SmallSceneRecyclerAdapter).updateSelection(
                                            index
                                        )
                                        isMatch = true
                                    }
                                }
                            }
                        }
                    }

                    // The program fallback to scene 0 catches a missing adapter instead of
                    // retrying.
                    if (!isMatch) {
                        currentSceneIndex = 0
                        playSceneVideo()
                        try {
                            (findViewById<RecyclerView>(ViewIds.rvScenes).adapter as SmallSceneRecyclerAdapter).updateSelection(
                                currentSceneIndex
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        // Load the background as a bitmap when there is no album art
        if (albumArt == null && !TextUtils.isEmpty(backgroundUrl)) {
            // Loaded only when there is no album art and a non-empty URL was passed.
            val request = Picasso.get().load(backgroundUrl)
            request.placeholder(R.drawable.ic_place_holder)
            request.error(R.drawable.ic_place_holder)
            request.into(object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    runOnUiThread {
                    }
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }

                override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                }
            })
        }
    }


    /**
     * The help dialog's result marks the tip as shown.
     */
    override fun onResult(result: String) {
        mySharedPref.isPlayerHelpDialogShown = true
    }

    override fun showProgress() {
        findView<View>(ViewIds.progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findView<View>(ViewIds.progress).visibility = View.GONE
    }

    /**
     * setOpacity, setVolume and setScale feed the waveform offsets read in onCreate's pre-draw and
     * scroll code.
     */
    fun setOpacity(opacity: Float) {
        this.opacity = opacity
    }

    fun setVolume(volume: Float) {
        this.volume = volume
    }

    fun setScale(scale: Float) {
        this.scale = scale
    }

    /**
     * Presenter callback for a meditation: builds its playlist from disk or stream, restores
     * download and favourite state, and may start playback.
     */
    override fun onMeditationLoaded(result: MeditationList) {
        // Clearing the current path means a program opened later counts as different and stops
        // this audio.
        MySOSApplication.currentAudioPath = ""
        if (!isFinishing) {
            isPlayerReleased = true
            MySOSApplication.ignoreIndex(0)
            val audioList = result.audio
            // The selected audio's URLs, duration and waveform are copied onto the result only
            // when audioPosition is inside the list.
            if (audioList != null && audioList.size > 0 && audioPosition < audioList.size) {
                result.audioDownloadableFullUrl = result.audio?.get(audioPosition)?.audioDownloadableFullUrl
                result.audioFullUrl = result.audio?.get(audioPosition)?.audioFullUrl
                result.audioDuration = result.audio?.get(audioPosition)?.audioDuration?.toFloat()
                result.audioWaveform = result.audio?.get(audioPosition)?.audioWaveform
            }
            if (audioList != null) {
                // The duration is rounded to whole seconds for analytics; for example 312.6
                // becomes 313.
                result.audio?.get(audioPosition)?.audioDuration?.let { audioSizeSeconds = it.roundToInt() }
                if (audioList.size > 0) {
                    audioUrl = result.audio?.get(audioPosition)?.audioDownloadableFullUrl ?: ""
                    MySOSApplication.nextSceneId = result.audio?.get(audioPosition)?.audioDownloadableFullUrl ?: ""
                }
            }
            mainMeditationData = result
            MySOSApplication.meditationList = result
            MySOSApplication.meditationList?.audioPos = audioPosition
            // A program that was running, or the isAudioDuration state, has play() called on the
            // active player and the shared premium and offline flags cleared.
            if (MySOSApplication.running || MySOSApplication.isAudioDuration) {

                if (AudioPlayerController.isPlayerActive()) {
                    autoPlayPending = true
                    AudioPlayerController.play()
                }

                isPlayStarted = false
                MySOSApplication.premium = false
                MySOSApplication.offline = false

            }

            // A meditation counts as its own last day, so completion goes through the
            // ElteVikActivity checks.
            MySOSApplication.muted = true
            isLastDay = true
            MySOSApplication.downloading = true

            // The elteVik title and id are kept for ElteVikActivity.
            if (result?.elteVik != null) {
                cachedProgramId = result.elteVik!!.title
                surveyId = result.elteVik!!.id
            }

            // Store the loaded meditation for the current user's downloaded copy of it
            dbHelper.getAudioData()?.let {
                for (data in it) {
                    data.apply {
                        if (meditationId == null || id == null) {
                        } else if (this.id!!.split("-").getOrNull(1) == mySharedPref.userId && id!!.contains(meditationId!!)) {
                            dbHelper.updateAProgramORMeditation(id!!, Gson().toJson(mainMeditationData))
                        }
                    }
                }
            }

            // Without a background from the intent, the meditation image is used, scenes are
            // built, and updateBackground applies any saved choice.
            if (backgroundImage.isNullOrBlank() || TextUtils.isEmpty(backgroundImage)) {
                backgroundImage = result.imageFullUrl
                setupScenes()
                if (backgroundImage != null) {
                    sceneList.add(0, SceneDownloadedModel(backgroundImage!!, "isImage", ""))
                }

                updateBackground(backgroundImage)
            }

            // The waveform length sets both bar maximums.
            if (result.audio?.get(audioPosition)?.audioWaveform != null) {
                circleSeekBarWithOutThumb.max = result!!.audio?.get(audioPosition)!!.audioWaveform!!.size
                circleSeekBarWithOutThumb.setMinValue(0)
                circleSeekBarWithThumb.max = result!!.audio?.get(audioPosition)?.audioWaveform!!.size
                if (!isOpenTracked) {
                    circleSeekBarWithThumb.setMinValue(0)
                }

                rvWave.adapter = WaveFormAdapter(result.audio?.get(audioPosition)?.audioWaveform!!)

            }


            // Rating and favourite states come from the server, and the favourite icon follows.
            alreadyRated = result.isAlreadyRated
            isFavorite = result.isMyFavorite
            if (isFavorite) {
                ivFavoritePlayer.setImageDrawable(resources.getDrawable(R.drawable.ic_favorite_white_filled))
            } else {
                ivFavoritePlayer.setImageDrawable(resources.getDrawable(R.drawable.ic_favorite))
            }

            if (result.shareLink.toString() != null) {

                // The share object uses the current title and the meditation id.
                branchObject = BranchUniversalObject()
                        .setCanonicalIdentifier("")
                        .setTitle(String.format(getString(R.string.share_content), tvTitle.text))
                branchObject?.setContentMetadata(ContentMetadata().addCustomMetadata("meditationId", result.id))


            }


            // The controller is stopped and its playlist cleared before this meditation is queued.
            AudioPlayerController.stop()
            AudioPlayerController.clearPlaylist()
            val fullUrl = result.audio?.get(audioPosition)?.audioFullUrl
            if (fullUrl != null) {
                // The local copy lives under external storage in a per-user folder, named as the
                // download names it: the stream URL from its first slash, slashes stripped, m3u8
                // becoming mp3, after "<meditation id>-meditation".
                val baseDir = "/SOS/.data/player_audio/" + mySharedPref.userId
                val audioName = result.audio?.get(audioPosition)?.audioFullUrl?.substring(fullUrl!!.indexOf("/"))
                val url = result.audio?.get(audioPosition)?.audioFullUrl?.substring(fullUrl!!.lastIndexOf("/"))

                // For example, meditation "12" with "media/m/calm.m3u8" gives
                // "/12-meditationmcalm.mp3".
                val audioDir = "/" + meditationId + "-meditation" + audioName?.replace("/", "")?.replace("m3u8", "mp3")

                var jcAudio: JcAudio? = null
                // A local file plays from disk and shows the downloaded icon, unless database rows
                // for this meditation exist and none is this user's, or no row for it exists at
                // all.
                if (File(Environment.getExternalStorageDirectory().getPath() + baseDir + audioDir).exists()) {
                    autoPlay = true
                    ivDownloadPlayer.setImageDrawable(resources.getDrawable(R.drawable.ic_downloaded_new))
                    if (dbHelper.getAudioData().isNullOrEmpty()) {

                    } else {
                        val datas = dbHelper.getAudioData()
                        val requiredData = java.util.ArrayList<ProgramsAndMeditationDownloadedData>()
                        datas?.let { it ->
                            it.filter { it!!.type == "meditation" && it.id.toString().split("-")[0] == meditationId }.let {
                                requiredData.addAll(it)
                            }
                        }
                        if (requiredData.isNotEmpty()) {
                            var isExists = false
                            requiredData.forEach { it: ProgramsAndMeditationDownloadedData ->
                                when (it.user_id) {
                                    mySharedPref.userId -> isExists = true
                                    else -> isExists = isExists
                                }
                            }
                            if (isExists) {
                            } else {
                                ivDownloadPlayer.setImageDrawable(resources.getDrawable(R.drawable.ic_cloud_download_white_24dp))
                            }
                        } else {
                            ivDownloadPlayer.setImageDrawable(resources.getDrawable(R.drawable.ic_cloud_download_white_24dp))
                        }
                    }
                    // The path has "//" collapsed and m3u8 changed to mp3; the title falls back to
                    // "Audio".
                    if (!TextUtils.isEmpty(result.name)) result.name?.let { jcAudio = JcAudio.createFromFilePath(it, (Environment.getExternalStorageDirectory().getPath() + baseDir + audioDir).replace("//", "/").replace("m3u8", "mp3")) }
                    else jcAudio = JcAudio.createFromFilePath("Audio", (Environment.getExternalStorageDirectory().getPath() + baseDir + audioDir).replace("//", "/").replace("m3u8", "mp3"))
                } else {
                    // Without a local file, the audio streams from the full URL and the cloud icon
                    // is shown.
                    autoPlay = false
                    ivDownloadPlayer.setImageDrawable(resources.getDrawable(R.drawable.ic_cloud_download_white_24dp))
                    if (!TextUtils.isEmpty(result.name)) result.name?.let { jcAudio = JcAudio.createFromURL(it, fullUrl) }
                    else jcAudio = JcAudio.createFromURL("Audio", fullUrl)
                }

                jcAudio?.let {
                    audioPlaylist.add(it)
                    // The cache entry is added only alongside a playlist entry, so both lists stay
                    // the same length. A downloaded file (autoPlay) plays from its path.
                    cacheItems.add(Media(audioPosition, result.imageFullUrl, result.name, "Meditation", if (autoPlay) it.path else result.audio?.get(audioPosition)?.audioDownloadableFullUrl, result.audio?.get(audioPosition)?.audioDuration?.toInt()))
                }
            }
            // The shared lists mirror this screen's lists, each JcAudio is handed to the
            // controller, and each Media is set up in the audio cache.
            MySOSApplication.downloadedIds.clear()
            MySOSApplication.downloadedUrls.clear()
            MySOSApplication.downloadedIds.addAll(audioPlaylist)
            MySOSApplication.downloadedUrls.addAll(cacheItems)

            MySOSApplication.downloadedIds.forEach { it ->
                AudioPlayerController.playAudio(it)
            }

            MySOSApplication.downloadedUrls.forEach { it ->
                AudioCacheUtil.initVideoCache(it)
            }


            result.name?.let {
                tvTitle.text = toTitleCase(it)
            }

            result.description?.let {
                tvSongName.text = it
            }

            // Only audio not yet cached shows the play state here and may start automatically.
            if (AudioCacheUtil.isCached(cacheItems)) {
                //Files are already cached
            } else {
                ivBar.visibility = View.GONE
                ivPlay.setImageResource(R.drawable.ic_triangle_play_right)
                ivPlay.isEnabled = true
                // The automatic start goes through the same onClick path a user's tap uses.
                if (!skipAutoPlay && !isAutoStartBlocked) {
                    onClick(ivPlay)
                }
            }

            // downloadMeditation's answer sets the icon again, after the choices above.
            meditationId?.let {
                updateMeditationState(result, it)
            }

            // The headphone receiver is registered once per activity.
            registerKeyEventReceiver()

            // Any pending automatic start is finished with once the meditation is loaded.
            autoPlayPending = false
        }
    }

    /**
     * Presenter callback for program progress: stores the progress, restores the day's completed
     * seconds, builds the two-track playlist and may start playback.
     */
    override fun showProgramProgress(result: ProgramProgressResult) {
        // Results for a closing screen are ignored.
        if (isFinishing) {
            return
        }
        // A screen set to exit leaves through onBackPressed instead of loading the day.
        if (isExiting) {
            AudioPlayerController.instance.play()
            onBackPressed()
            AudioPlayerController.instance.sendStopEvents()
            return
        }
        isPlayerReleased = true
        MySOSApplication.muted = false
        // The result is shared through MySOSApplication.programProgress, which
        // saveAndDownloadAudio reads for the row id.
        programProgress = result
        MySOSApplication.programProgress = programProgress!!
        result.elteVik?.let {
            surveyId = it.id
            cachedProgramId = it.title
        }
        // This user's rows for this program get the fresh JSON.
        val audioList = dbHelper.getAudioData()
        audioList?.let {
            for (item in audioList) {
                programId?.let { pId ->
                    if (item.id?.split("-")?.getOrNull(1) == mySharedPref.userId && item.id!!.contains(pId)) {
                        dbHelper.updateAProgramORMeditation(
                            item.id!!,
                            Gson().toJson(programProgress)
                        )
                    }
                }
            }
        }
        // The day's title is shown only when dayPosition is inside days.
        if (result.days?.isNotEmpty() == true && dayPosition - 1 < result.days.size) {
            result.days[dayPosition - 1].title?.let { tvTitle.text = toTitleCase(it) }
        }
        // The lists are rebuilt from scratch, and download status is refreshed against the new
        // progress.
        downloadableList.clear()
        audioPlaylist.clear()
        cacheItems.clear()
        refreshDownloadStatus()
        // For the matching day, seconds are restored; isPlaying becomes whether the program audio
        // is fully done, and isPaused whether the meditation is, for example audioCompleted 600 of
        // length 600.
        if (result.progress?.programProgress != null) {
            result.progress.programProgress.forEach { programProgress ->
                if (programProgress.day == dayPosition) {
                    audioCompletedSeconds = programProgress.audioCompleted.toInt()
                    meditationCompletedSeconds = programProgress.meditationCompleted.toInt()
                    MySOSApplication.isPlaying =
                        programProgress.audioCompleted == programProgress.audioLength
                    MySOSApplication.isPaused =
                        programProgress.meditationCompleted == programProgress.meditationLength
                }
            }
        } else {
            audioCompletedSeconds = 0
            meditationCompletedSeconds = 0
            MySOSApplication.isPlaying = false
            MySOSApplication.isPaused = false
        }
        // With no progress, or a progress list of size 3 while dayPosition is 4 (3 ≤ 3), the day
        // starts from zero.
        if (result.progress == null) {
            audioCompletedSeconds = 0
            meditationCompletedSeconds = 0
            MySOSApplication.isPlaying = false
            MySOSApplication.isPaused = false
        } else {
            if (result.progress.programProgress != null && result.progress.programProgress.size > 0 &&
                result.progress.programProgress.size <= dayPosition - 1
            ) {
                audioCompletedSeconds = 0
                meditationCompletedSeconds = 0
                MySOSApplication.isPlaying = false
                MySOSApplication.isPaused = false
            }
        }
        // The last day is the day number of the final entry, and 0 when there are no days.
        val largestDay =
            if (result.days?.isNotEmpty() == true) result.days[result.days.size - 1]?.day ?: 0
            else 0
        isLastDay = largestDay == dayPosition
        MySOSApplication.finished = isLastDay
        alreadyRated = result.isAlreadyRated
        isFavorite = result.isMyFavorite
        if (isFavorite)
            ivFavoritePlayer.setImageDrawable(resources.getDrawable(R.drawable.ic_favorite_white_filled))
        else
            ivFavoritePlayer.setImageDrawable(resources.getDrawable(R.drawable.ic_favorite))
        branchObject =
            BranchUniversalObject().setCanonicalIdentifier("").setTitle(
                String.format(
                    getString(R.string.share_content),
                    tvTitle.text
                )
            )
        branchObject?.setContentMetadata(ContentMetadata().addCustomMetadata("programId", result.id))
        // Without a background from the intent, the program image is used and scenes are built.
        if (backgroundImage.isNullOrBlank()) {
            backgroundImage = result.image
            setupScenes()
            backgroundImage?.let {
                sceneList.add(
                    0, SceneDownloadedModel(
                        it,
                        "isImage", ""
                    )
                )
            }
            updateBackground(backgroundImage)
        }
        MySOSApplication.selectedIndex = dayPosition
        // The day matching dayPosition supplies durations and the shared position.
        result.days?.let { days ->
            tvSongName.text = result.description
            days.forEach {
                if (it.day == dayPosition) {
                    dayItem = it
                    // MySOSApplication.playbackPosition is set to the day meditation's audio
                    // duration, or 0.0 when missing.
                    MySOSApplication.audioDuration = dayItem!!.audioDuration
                    MySOSApplication.playbackPosition = dayItem?.meditation?.audioDuration ?: 0.0
                }
            }
            // A day number missing from days closes the screen.
            if (dayItem == null) {
                finish()
                return
            }
            // A fully finished day starts over with tracking disabled.
            if (MySOSApplication.isPlaying && MySOSApplication.isPaused) {
                audioCompletedSeconds = 0
                MySOSApplication.isPlaying = false
                meditationCompletedSeconds = 0
                MySOSApplication.isPaused = false
                dayItem!!.disableTracking = true
            }
            // audioSizeSeconds and meditationAudioDuration drop any fractional seconds.
            audioSizeSeconds = dayItem!!.audioDuration.toInt()
            dayItem!!.meditation?.let {
                meditationAudioDuration = it.audioDuration.toInt()
            }
            // The day's own waveform sets the bar maximums; an empty one leaves them as they were.
            if (dayItem!!.audioWaveform?.isNotEmpty() == true) {
                circleSeekBarWithOutThumb.max = dayItem!!.audioWaveform.size
                circleSeekBarWithOutThumb.setMinValue(0)
                circleSeekBarWithThumb.max = dayItem!!.audioWaveform.size
                if (!isOpenTracked)
                    circleSeekBarWithThumb.setMinValue(0)
                rvWave.adapter = WaveFormAdapter(dayItem!!.audioWaveform)
            }
            // The day's own audio becomes entry 0; until it is complete, its URL is the one
            // downloaded.
            dayItem!!.audio?.let {
                if (!MySOSApplication.isPlaying) {
                    audioUrl = dayItem!!.audioDownloadableFullUrl
                    MySOSApplication.nextSceneId = audioUrl.toString()
                }
                // The local name follows the program naming used by refreshDownloadStatus, and an
                // existing file plays from disk.
                val audioDirName = "/SOS/.data/player_audio/${mySharedPref.userId}"
                val endIndex = it.indexOf("/")
                var fileName = dayItem!!.audio?.substring(endIndex)
                fileName = fileName?.replace("/", "")
                fileName = "/" + "$programId-program$fileName"
                val myDirectory = File(Environment.getExternalStorageDirectory().path + audioDirName + fileName!!.replace("m3u8", "mp3"))
                if (myDirectory.exists()) {
                    val audioList = dbHelper.getAudioData()
                    if (!audioList.isNullOrEmpty()) {
                        var programAudioList = arrayListOf<ProgramsAndMeditationDownloadedData>()
                        dbHelper.getAudioData()?.let {
                            for (itemProgram in it) {
                                if (itemProgram.type == "program" && itemProgram.id.toString()
                                        .split("-")[0] == programId
                                ) {
                                    programAudioList.add(itemProgram)
                                }
                            }
                        }
                        if (programAudioList.isNotEmpty()) {
                            for (item in programAudioList) {
                                // No action is taken for entries of the current user.
                                if (item.user_id == mySharedPref.userId) {
                                }
                            }
                        }
                    }
                    // The playlist title is the program name, or "Audio" when it is empty.
                    audioPlaylist.add(
                        JcAudio.createFromFilePath(
                            if (!TextUtils.isEmpty(result.name)) result.name.toString() else "Audio",
                            Environment.getExternalStorageDirectory().path + audioDirName + "/" + fileName.replace(
                                "/",
                                ""
                            ).replace("m3u8", "mp3")
                        )
                    )
                } else {
                    // Without a local file, the day's audio path streams.
                    val jcAudio = if (!TextUtils.isEmpty(result.name))
                        JcAudio.createFromURL(
                            result.name.toString(),
                            dayItem!!.audio.toString()
                        )
                    else
                        JcAudio.createFromURL("Audio", dayItem!!.audio.toString())
                    audioPlaylist.add(jcAudio)
                }
                val image = result.image
                // The Media entry for the service always uses the downloadable URL.
                cacheItems.add(
                    Media(
                        0,
                        image,
                        result.name,
                        "Program",
                        dayItem!!.audioDownloadableFullUrl,
                        dayItem!!.audioDuration?.toInt()
                    )
                )
            }
            // The day's meditation becomes entry 1; once the program audio is complete, its URL
            // becomes audioUrl.
            dayItem?.meditation?.audio?.let {
                if (MySOSApplication.isPlaying) {
                    if (dayItem?.meditation?.audioDownloadableFullUrl != null) {
                        audioUrl = dayItem?.meditation?.audioDownloadableFullUrl
                        MySOSApplication.nextSceneId = audioUrl.toString()
                    } else {
                        audioUrl = ""
                        MySOSApplication.nextSceneId = ""
                    }
                }
                val audioDirName = "/SOS/.data/player_audio/${mySharedPref.userId}"
                val endIndex = it.indexOf("/")
                var fileName = dayItem?.meditation?.audio?.substring(endIndex)
                fileName = fileName?.replace("/", "")
                fileName = "/" + "$programId-program$fileName"
                // downloadedProgramPending follows whether the meditation's file exists.
                val myDirectory = File(Environment.getExternalStorageDirectory().path + audioDirName + fileName!!.replace("m3u8", "mp3"))
                val jcAudio: JcAudio?
                if (myDirectory.exists()) {
                    downloadedProgramPending = true
                    jcAudio = if (!dayItem?.meditation?.name.isNullOrEmpty())
                        JcAudio.createFromFilePath(
                            dayItem?.meditation?.name.toString(),
                            Environment.getExternalStorageDirectory().path + audioDirName + "/" + fileName!!.replace("m3u8", "mp3")
                        )
                    else
                        JcAudio.createFromFilePath(
                            "Audio",
                            Environment.getExternalStorageDirectory().path + audioDirName + "/" + fileName!!.replace("m3u8", "mp3")
                        )
                } else {
                    downloadedProgramPending = false
                    jcAudio = if (!dayItem?.meditation?.name.isNullOrEmpty())
                        dayItem?.meditation?.audio?.let { audio ->
                            JcAudio.createFromURL(
                                dayItem?.meditation?.name.toString(),
                                audio
                            )
                        }
                    else
                        dayItem?.meditation?.audio?.let { audio ->
                            JcAudio.createFromURL(
                                "Audio",
                                audio
                            )
                        }
                }
                // Entry 1 is added to both lists only when a JcAudio was built, keeping them the
                // same length.
                jcAudio?.let { audio ->
                    audioPlaylist.add(audio)
                    val image = result.image
                    cacheItems.add(
                        Media(
                            0,
                            image,
                            dayItem?.meditation?.name,
                            "Meditation",
                            dayItem?.meditation?.audioDownloadableFullUrl,
                            dayItem?.meditation?.audioDuration?.toInt()
                        )
                    )
                }
            }
            // While some program plays, a different program or a pending switch gets play() called
            // on the controller and shows the play icon; the same program shows pause.
            if (AudioPlayerController.instance.isPlayerActive() && TextUtils.isEmpty(programId).not()) {
                if (TextUtils.isEmpty(
                        MySOSApplication.currentAudioPath
                    ).not()
                ) {
                    if (programId != MySOSApplication.currentAudioPath || autoPlayPending) {
                        autoPlayPending = false
                        AudioPlayerController.instance.play()
                        isPlayStarted = false
                        internetLost = false
                        ivBar.visibility = View.GONE
                        ivPlay.setImageResource(R.drawable.ic_triangle_play_right)
                    } else {
                        ivPlay.setImageResource(R.drawable.ic_button_pause)
                    }
                }
            }
            // The title shows the meditation's name when audioUrl points at it; a bad index is
            // printed.
            try {
                if (audioUrl == result.days[dayPosition - 1].meditation?.audioDownloadableFullUrl) {
                    tvTitle.text = result.days[dayPosition - 1].meditation?.name
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (comingFrom == "meditation") {
            MySOSApplication.isPlaying = true
            try {
                tvTitle.text = result.days?.get(dayPosition - 1)?.meditation?.name
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (comingFrom == "program") {
            if (MySOSApplication.isPlaying) {
                audioCompletedSeconds = 0
            }
            if (audioPlaylist.size == 2) {
                audioPlaylist.removeAt(1)
            }
            if (cacheItems.size == 2) {
                cacheItems.removeAt(1)
            }
        }
        // Starts automatically unless something plays already, the connection was lost, or
        // auto-start is blocked.
        if (!AudioPlayerController.instance.isPlayerActive() && !internetLost && !isAutoStartBlocked)
            onClick(ivPlay)
        // The play icon is finally set from the controller's state.
        refreshPlayerState()
    }


    fun setControlsVisible(visible: Boolean) {}

    override fun onVisibilityChange(visibility: Int) {}

    /**
     * Cancels the player notifications and finishes; a NullPointerException while cancelling is
     * printed.
     */
    override fun cancelNotificationsAndFinish() {
        try {
            notificationManager.cancel(100)
            notificationManager.cancelAll()
        } catch (nullPointer: NullPointerException) {
            nullPointer.printStackTrace()
        }
        finish()
    }


    /**
     * Errors show as a top toast anchored at vLine1.
     */
    override fun showErrorMessage(errorMessage: Int) {
        showTopErrorToast(getString(errorMessage), findView(ViewIds.vLine1)!!)
    }

    override fun showErrorResponse(response: ErrorResponse) {
        showErrorResponse(response, findView(ViewIds.vLine1)!!)
    }


    /**
     * The toast colour comes from the faviourite argument, green-named apple for true and reddish
     * for false.
     */
    override fun onFavoriteToggled(commonResponse: CommonResponse, faviourite: Boolean) {

        val bgColor = if (faviourite) R.color.apple else R.color.reddish

        commonResponse.result?.message?.let {
            showBottomToast(
                it, bgColor,
                R.color.white
            )
        }
        // The local flag flips on every call, and the icon follows the flipped value.
        isFavorite = !isFavorite

        if (isFavorite) {
            (findView(ViewIds.ivFavoritePlayer) as ImageView).setImageDrawable(resources.getDrawable(R.drawable.ic_favorite_white_filled))

        } else {
            (findView(ViewIds.ivFavoritePlayer) as ImageView).setImageDrawable(resources.getDrawable(R.drawable.ic_favorite))
        }
    }



    /**
     * DefaultDataSourceFactory opens file and http URIs alike, and ExtractorMediaSource plays
     * progressive files such as mp4.
     */
    fun createMediaSource(uri: Uri, context: Context) : MediaSource{
        val dataSourceFactory = DefaultDataSourceFactory(context, "ua")
            val mediaSource: MediaSource = ExtractorMediaSource.Factory(dataSourceFactory)
                .createMediaSource(uri)
            return mediaSource
    }

    // Starts the audio download and returns whether this user already has the meditation downloaded
    fun downloadMeditation(meditationList: MeditationList, noRegisteredAudioType: String) : Boolean {
        // Returns true only when the file is on disk and a meditation row for this id belongs to
        // this user.
        var isDownloading =false
        if(!TextUtils.isEmpty(meditationList.audioDownloadableFullUrl)){
        meditationList.audioDownloadableFullUrl?.let { audioUrl->
            var destinationPath = "/SOS/.data/player_audio/"+mySharedPref.userId
            // The name is built as in saveAndDownloadAudio, and the exists check swaps m3u8 for
            // mp3.
            val slashPosition = audioUrl.indexOf("/")
            val destinationFileName =
                "/"+noRegisteredAudioType+"-meditation"+meditationList.audioDownloadableFullUrl?.substring(slashPosition)?.replace("/","")


            val externalStoragePath = Environment.getExternalStorageDirectory()
            val fullDirectory = externalStoragePath.path + destinationPath
            val checkFullFileName = fullDirectory+destinationFileName.replace("m3u8","mp3")
            val file = File(checkFullFileName)

            val externalStoragePath2 = Environment.getExternalStorageDirectory() // same as above
            val fullDirectory2 = externalStoragePath2.path + destinationPath
            // The download id is derived from the name before the mp3 swap, matching the id
            // saveAndDownloadAudio computes.
            currentDownloadId = Utils.getUniqueId(audioUrl, fullDirectory2, destinationFileName)

            var fileExist = true

            // A missing file leaves the result false and marks the entry as absent.
            if (file.exists()) {
                if (dbHelper.getAudioData().isNullOrEmpty().not()) {
                    var filterTypeId = dbHelper.getAudioData()

                    var data = ArrayList<ProgramsAndMeditationDownloadedData>()
                    filterTypeId?.filterTo(data) {
                        it.type == "meditation" && it.id.toString().split("-")[0] == noRegisteredAudioType
                    }

                    if (data.isNotEmpty()) {
                        var foundInner = false
                        data.forEach {
                            if(it.user_id == mySharedPref.userId) {
                                foundInner = true
                            }

                        }
                        if (foundInner) isDownloading = foundInner
                    }
                }

            } else {
                fileExist = false
            }
            // downloadableList is replaced with this meditation's single entry.
            meditationList.audioDownloadableFullUrl?.let {
                downloadableList = mutableListOf()
                    downloadableList.add(DownloadableListData(it, isDownloading, fileExist))

            }
        }
        }
        return isDownloading
    }

    /** The largest seek position of the thumb bar (one step per waveform bar). */
    private val screenHeight: Int
        get() = findView<CircleSeekBar>(ViewIds.circleSeekBarWithThumb).max
    /**
     * itemWidth, wavePadding and startOffset are set in the pre-draw listener; waveOffset and
     * scrollPosition feed the scroll math.
     */
    private var itemWidth = 0f
    private var wavePadding = 0f
    private var startOffset = 0f
    private var waveOffset = 0f
    private var isUserScrolling = false
    private var scrollPosition = 0
    /**
     * Written by the downloaded dialog with MySOSApplication.programSourceIndex.
     */
    private var localProgramIndex = 0
    private var localMeditationIndex = 0
    /**
     * Tracks the headphone receiver so onDestroy unregisters it only when it was registered.
     */
    private var noisyReceiverRegistered = false

    /** Pauses playback when headphones are unplugged (ACTION_AUDIO_BECOMING_NOISY). */
    private val noisyReceiver = object : BroadcastReceiver() {
        // Headphones being unplugged pause the audio.
        override fun onReceive(context: Context, intent: Intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) pauseAudio()
        }
    }

    /**
     * Every pause from this screen goes through the controller.
     */
    private fun pauseAudio() {
        AudioPlayerController.pause()
    }

    /**
     * A program track has ended: the controls return to "play" and the program progress is
     * loaded again, so the finished track counts and the next one is offered.
     */
    private fun handleAudioCompletion() {
        isPlayStarted = false
        findView<ImageView>(ViewIds.ivPlay).setImageResource(R.drawable.ic_triangle_play_right)
        findView<ImageView>(ViewIds.ivPlay).isEnabled = true
        programId?.let { presenter.loadProgramProgress(it) }
    }

    /** Plays a downloaded file through the controller. */
    private fun playDownloadedAudio(path: String) {
        AudioPlayerController.playAudio(JcAudio.createFromFilePath(tvTitle.text.toString(), path))
    }

    /** Back on screen (e.g. from the background picker): shows the saved background again. */
    private fun refreshPlayer() {
        updateBackground(backgroundImage)
    }

    /** The play button follows the controller's state. */
    private fun refreshPlayerState() {
        if (AudioPlayerController.isPlayerActive()) {
            findView<ImageView>(ViewIds.ivPlay).setImageResource(R.drawable.ic_button_pause)
        } else {
            findView<ImageView>(ViewIds.ivPlay).setImageResource(R.drawable.ic_triangle_play_right)
        }
    }

    /**
     * Registers the headphone receiver once; repeated loads keep the single registration.
     */
    private fun registerKeyEventReceiver() {
        if (!noisyReceiverRegistered) {
            registerReceiver(noisyReceiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
            noisyReceiverRegistered = true
        }
    }

    /** Download state of the loaded meditation, shown on the download button. */
    private fun updateMeditationState(meditation: MeditationList, meditationId: String) {
        allDownloaded = downloadMeditation(meditation, meditationId)
        if (allDownloaded) {
            findView<ImageView>(ViewIds.ivDownloadPlayer).setImageDrawable(resources.getDrawable(R.drawable.ic_downloaded_new))
        } else {
            findView<ImageView>(ViewIds.ivDownloadPlayer).setImageDrawable(resources.getDrawable(R.drawable.ic_cloud_download_white_24dp))
        }
    }

    // Looks up a view by id, caching the result
    fun <T : View> findView(id: Int): T {
        // The map is created on first use.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A view that was not found is stored as null and looked up again next time.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        // The cast is unchecked, so asking for the wrong type fails at the caller's use.
        return view as T
    }



    /**
     * Keys for the saved video state, the permission request code, and static helpers used by
     * adapters and other classes.
     */
    companion object {

        const val KEY_PLAY_VIDEO_WHEN_READY = "play_video_when_ready"
        private const val KEY_PLAY_VIDEO_CURRENT_WINDOW = "play_video_current_window"
        private const val KEY_PLAY_VIDEO_PLAYBACK_POSITION = "play_video_playback_position"
        /**
         * The request code that checkStoragePermission sends and onRequestPermissionsResult
         * matches.
         */
        const val PERMISSION_ACCESS_EXTERNAL_WRITE = 1021

        /**
         * These static helpers let adapters and callbacks read and change the activity's content
         * ids and background.
         */
        @JvmStatic
        fun setAudioUrl(mPlayerMainActivity: PlayerMainActivity, audioUrl: String) {
            mPlayerMainActivity.audioUrl = audioUrl
        }

        @JvmStatic
        fun setBackgroundImage(mPlayerMainActivity: PlayerMainActivity, backgroundImage: String) {
            mPlayerMainActivity.backgroundImage = backgroundImage
        }

        @JvmStatic
        fun updateBackground(mPlayerMainActivity: PlayerMainActivity, backgroundUrl: String) {
            mPlayerMainActivity.updateBackground(backgroundUrl)
        }

        @JvmStatic
        fun isMeditationMode(mPlayerMainActivity: PlayerMainActivity) = mPlayerMainActivity.isMeditation

        @JvmStatic
        fun getMeditationId(mPlayerMainActivity: PlayerMainActivity) = mPlayerMainActivity.meditationId

        @JvmStatic
        fun getProgramId(mPlayerMainActivity: PlayerMainActivity) = mPlayerMainActivity.programId

        /**
         * An unset background returns "".
         */
        @JvmStatic
        fun getBackgroundPath(mPlayerMainActivity: PlayerMainActivity) = mPlayerMainActivity.backgroundImage ?: ""

        /** A newly picked scene: a video scene starts playing behind the controls. */
        @JvmStatic
        fun updateSceneBackground(mPlayerMainActivity: PlayerMainActivity) {
            mPlayerMainActivity.playSceneVideo()
        }




        /**
         * These setters let other classes set the completed seconds and the ready and downloading
         * flags, which the playing-time and prepared handlers read.
         */
        fun setAudioCompletedSeconds(activity: PlayerMainActivity, audioCompletedSeconds: Int) {
            activity!!.audioCompletedSeconds = audioCompletedSeconds
        }

        fun setMeditationCompletedSeconds(activity: PlayerMainActivity, meditationCompletedSeconds: Int) {
            activity.meditationCompletedSeconds = meditationCompletedSeconds
        }

        fun setReady(activity: PlayerMainActivity, isReady: Boolean) {
            activity.isReady = isReady

        }

        fun setDownloading(activity: PlayerMainActivity, isDownloading: Boolean) {
            activity.isDownloading = isDownloading
        }
    }
}
