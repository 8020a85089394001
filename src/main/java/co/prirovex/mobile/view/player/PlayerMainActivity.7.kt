package co.prirovex.mobile.view.player

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.ViewIds
import app.util.AudioPlayerController
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.database.DBHelper
import co.prirovex.mobile.utils.CircleSeekBar
import app.injection.base.BaseActivity
import app.dialog.CustomDialog
import co.prirovex.receivers.InternetBroadCastReceivers
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import java.util.concurrent.TimeUnit
import media.player.event.bus.PlayerEventBus
import media.player.event.bus.action.PlayerAction
import rm.com.audiowave.AudioWaveView
import util.logging.Logger

/**
 * Full-screen player for a program day or a single meditation. It reads its mode from Intent
 * extras and shares playback state with MySOSApplication and the single AudioPlayerController
 * instance.
 */
class PlayerMainActivity : BaseActivity(), CustomDialog.ResultListener, ProgramView, Player.EventListener, PlayerControlView.VisibilityListener {
    private var currentIndex = 0
    private var exoPlayer: SimpleExoPlayer? = null
    private var isBackgroundVisible = false
    private var playWhenReady = false
    private var currentWindow = 0
    private var playbackPosition = 0L
    private var isWaveReady = false
    private var audioPosition = 0
    private var isBackgroundLoaded = false
    private var hasPlayedOnce = false
    private var openedFromBack = false
    private var isPlayStarted = false
    private var audioCompletedSeconds = 0
    private var backgroundImage: String? = null
    private var homeRedirect: String? = null
    private var autoPlayPending = false
    private var cachedProgramId: String? = null
    private var isOpenTracked = false
    private var hideMiniPlayer = false
    private var dontPlayIfPaused = false
    private var isAutoStartBlocked = false
    private var isDialogShown = false
    private var isDownloading = false
    private var allDownloaded = false
    private var isMeditation = false
    private var isMinimized = false
    private var isPlayerPrepared = false
    private var isCompleted = false
    private var isUserSeeking = false
    private var dayPosition = 0
    private var programId: String? = null
    private var meditationId: String? = null
    private var comingFrom2 = ""
    private var singleAudioPlay = ""

    private var scrollOffset = 0f

    lateinit var receiver: InternetBroadCastReceivers
    var sharedPref: MySharedPref? = null
    lateinit var presenter: ProgramPresenterImpl
    var dbHelper: DBHelper? = null

    private val waveTouchListener = PlayerNoOpTouchListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackPlayerOpened()
        setContentView(R.layout.activity_player)
        presenter.attach(this)

        // Step 1: Initialize flags from Intent
        hideMiniPlayer = intent.hasExtra("dont-show_mini_player")
        val ivMinimize = findViewById<ImageView>(ViewIds.ivMinimize)
        if (hideMiniPlayer) ivMinimize.visibility = View.GONE else ivMinimize.visibility = View.VISIBLE

        isMinimized = intent.hasExtra("Opened HomeScreen")

        // The auto-start block is set only when the controller is not already playing. An active
        // session keeps running.
        if (intent.hasExtra("dont_play_if_paused")) {
            dontPlayIfPaused = true
            if (!AudioPlayerController.instance.isPlayerActive()) {
                isAutoStartBlocked = true
            }
        }

        // Both branches write the flag, so a true value left by an earlier open is always cleared.
        if (intent.hasExtra("back")) {
            MySOSApplication.setOpenedFromBack(true)
            openedFromBack = true
        } else {
            MySOSApplication.setOpenedFromBack(false)
        }
        if (intent.hasExtra("home")) {
            homeRedirect = "home"
        }

        // Step 2: Handle audio readiness and finish state
        MySOSApplication.setFinished(false)
        if (MySOSApplication.getProgramProgress()) {
            AudioPlayerController.instance.play()
            MySOSApplication.setTimerRunning(false)
        }

        findViewById<ImageView>(ViewIds.ivBackground).setTag(R.id.tag1, getString(R.string.transparent))
        findViewById<ImageView>(ViewIds.ivBackground).setTag(R.id.tag2, getString(R.string.player))
        findViewById<RecyclerView>(ViewIds.rvWave).setOnTouchListener(waveTouchListener)

        PagerSnapHelper().attachToRecyclerView(findViewById(ViewIds.rvScenes))
        PagerSnapHelper().attachToRecyclerView(findViewById(ViewIds.rvScenesWithVideo))

        // Step 3: Initialize video playback state
        if (savedInstanceState == null) {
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
            findViewById<ImageView>(ViewIds.ivPlay).isEnabled = false
            findViewById<ImageView>(ViewIds.ivPlay).setImageResource(R.drawable.ic_button_pause)
            isPlayStarted = true
        }

        findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithOutThumb).isEnabled = false

        // Step 5: Extract Intent extras
        intent?.let { intent ->
            if (intent.hasExtra("single_audio_play")) {
                singleAudioPlay = intent.getStringExtra("single_audio_play")
            }

            // Without the extra, the day position is 1.
            dayPosition = intent.getIntExtra("day_position", 1)

            if (intent.hasExtra("audio_pos")) {
                audioPosition = intent.getIntExtra("audio_pos", 0)
            }

            programId = intent.getStringExtra("program_id")
            meditationId = intent.getStringExtra("meditation_id")
            backgroundImage = intent.getStringExtra("background_image")

            if (AudioPlayerController.instance.isPlayerActive()) {
                if (intent.hasExtra("coming_from")) {
                    comingFrom2 = intent.getStringExtra("coming_from")
                    isMeditation = true
                }

                // A different program arrived while audio is active. The old session is played,
                // stopped, its playlist cleared and its volume set to 0, so the new program starts
                // from progress 0.
                if (!isMeditation && programId != MySOSApplication.getProgramId()) {
                    autoPlayPending = true
                    AudioPlayerController.instance.play()
                    AudioPlayerController.instance.stop()
                    findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithOutThumb).setProgressDisplayAndInvalidate(0)
                    AudioPlayerController.instance.clearPlaylist()
                    MySOSApplication.setVolumeLevel(0.0f)
                    isPlayStarted = false
                }
            }

            // With neither a program id nor a meditation id, the activity finishes and returns.
            // Everything after this is skipped, including the wave setup, the seek listeners and
            // loadProgram.
            if (programId != null) {
                MySOSApplication.setCurrentAudioPath(programId.toString())
            } else {
                meditationId?.let {
                    presenter.loadMeditation(it)
                } ?: run {
                    finish()
                    return
                }
            }

            // A day other than the one last selected resets the progress display and marks
            // auto-play as pending.
            if (MySOSApplication.getUtility() != dayPosition) {
                autoPlayPending = true
                findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithOutThumb).setProgressDisplayAndInvalidate(0)
            }

            MySOSApplication.setSelectedIndex(dayPosition)

            if (intent.hasExtra("coming_from")) {
                MySOSApplication.getMeditationList()?.let {
                    it.id?.let { id ->
                        meditationId?.let { medId ->
                            if (getIntent().hasExtra("refresh")) {
                                isDialogShown = true
                            }
                            // The "refresh" extra forces this reset even when the stored
                            // meditation id matches the requested one.
                            if (id != medId || isDialogShown) {
                                isPlayStarted = false
                                MySOSApplication.setMeditationList(null)
                                findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithOutThumb).setProgressDisplayAndInvalidate(0)
                                MySOSApplication.ignoreCount(-1)

                                if (AudioPlayerController.instance.isPlayerActive()) {
                                    autoPlayPending = true
                                    AudioPlayerController.instance.play()
                                }
                                // A NullPointerException while cancelling notifications is logged
                                // and does not stop onCreate.
                                try {
                                    getNotificationManager().cancel(100)
                                    getNotificationManager().cancelAll()
                                } catch (e: NullPointerException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }

                // The value is read again here because the earlier read happens only while the
                // player is active.
                comingFrom2 = intent.getStringExtra("coming_from")
            } else {
                // This is the path without "coming_from": audio still flagged as playing is
                // stopped, and the downloaded ids and URLs are cleared.
                if (MySOSApplication.isAudioPlaying()) {
                    if (AudioPlayerController.instance.isPlayerActive()) {
                        autoPlayPending = true
                        AudioPlayerController.instance.play()
                        findViewById<ImageView>(ViewIds.ivBar).visibility = View.GONE
                        findViewById<ImageView>(ViewIds.ivPlay).setImageResource(R.drawable.ic_triangle_play_right)
                        findViewById<ImageView>(ViewIds.ivPlay).isEnabled = true
                        isPlayStarted = false
                    }

                    AudioPlayerController.instance.stop()
                    MySOSApplication.getDownloadedIds().clear()
                    MySOSApplication.getDownloadedUrls().clear()
                }

                MySOSApplication.setMuted(false)
            }
        }

        // Step 6: Setup wave UI and listeners
        findViewById<AudioWaveView>(ViewIds.wave).setOnProgressListener(PlaybackSeekListener())
        // Half the wave width of padding on each side lets the first and last items scroll to the
        // centre. For example, a width of 400 gives 200 px on the left and on the right.
        findViewById<RecyclerView>(ViewIds.rvWave).setPadding(getWaveWidth() / 2, 0, getWaveWidth() / 2, 0)
        findViewById<RecyclerView>(ViewIds.rvWave).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        findViewById<RecyclerView>(ViewIds.rvWave).viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first, so this setup runs once, on the first
                // pre-draw, after the RecyclerView has been measured. Returning true lets that
                // frame draw.
                findViewById<RecyclerView>(ViewIds.rvWave).viewTreeObserver.removeOnPreDrawListener(this)
                itemIndex = findViewById<RecyclerView>(ViewIds.rvWave).measuredWidth
                itemWidth = resources.getDimension(R.dimen.item_wave_width)
                val paddingPx = (volume - scale) / 2
                wavePadding = paddingPx
                startOffset = opacity

                // This replaces the horizontal layout manager set in Step 6, now that measured
                // sizes are known.
                val linearLayoutManager = LinearLayoutManager(applicationContext)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                findViewById<RecyclerView>(ViewIds.rvWave).layoutManager = linearLayoutManager
                findViewById<RecyclerView>(ViewIds.rvWave).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // -2 matches none of RecyclerView's scroll states. Until the first state
                    // change, onScrolled therefore takes the not-dragging branch.
                    private var scrollState = -2

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        scrollState = newState
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        // This branch covers scrolls that are not a finger drag: programmatic
                        // scrolls and settling after a fling.
                        if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                            // Not dragged by the user
                            setControlsVisible(false)
                            isUserScrolling = true
                            dayIndex = scrollPosition + dx
                        } else {
                            // Posting defers the offset read until the current scroll pass has
                            // been applied, so the offsets reflect the new position.
                            findViewById<RecyclerView>(ViewIds.rvWave).post(object : Runnable {
                                override fun run() {
                                    val rvScrollX = findViewById<RecyclerView>(ViewIds.rvWave).computeHorizontalScrollOffset()
                                    val rvExtent = findViewById<RecyclerView>(ViewIds.rvWave).computeHorizontalScrollExtent()
                                    val centerX = rvScrollX + rvExtent + opacity - waveOffset
                                    val midTime = centerX / scale
                                    // The rounded value is shifted by one second. For example, a
                                    // midTime of 41.6 gives 43.
                                    val midSec = Math.round(midTime) + 1
                                    Logger.log("SeekTime: $midSec MaxPosition = $screenHeight")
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

        findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithThumb)
            .setSeekBarChangeListener(object : CircleSeekBar.SeekBarChangeListener {
                override fun onProgressChanged(circleSeekBar: CircleSeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        // A user drag to within 2 of screenHeight snaps back to the current
                        // progress instead of seeking.
                        if (progress > (screenHeight - 2)) {
                            findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithThumb)
                                .setProgressDisplayAndInvalidate(MySOSApplication.getCurrentProgress().toInt())
                        } else {
                            MySOSApplication.setSeekInProgress(true)
                            isUserSeeking = true
                            // Progress is in seconds and the seek is sent in milliseconds. For
                            // example, 90 becomes 90000.
                            PlayerEventBus.subject().onNext(PlayerAction.seekTo(TimeUnit.SECONDS.toMillis(progress.toLong())))
                        }
                        // The thumb is disabled after every user change, whether it seeked or
                        // snapped back.
                        findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithThumb).isEnabled = false
                    }
                }

                override fun onStartTrackingTouch(seekBar: CircleSeekBar) {}
                override fun onStopTrackingTouch(seekBar: CircleSeekBar) {}
            })

        // The program loads only when a program id was given. The meditation path loads earlier,
        // in Step 5.
        programId?.let { presenter.loadProgram(it) }
    }

    override fun onDestroy() {
        presenter.detach()
        // The inner try keeps a failure while releasing the player from skipping
        // unregisterReceiver.
        try {
            try {
                val player = findViewById<PlayerView>(ViewIds.playerView).player
                if (player != null) {
                    player.stop()
                    player.release()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            unregisterReceiver(receiver)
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
        // super.onDestroy runs last, after every release attempt, whether or not those attempts
        // threw.
        super.onDestroy()    }

}
