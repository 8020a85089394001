package co.prirovex.mobile.view.player

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.common.ViewIds
import app.injection.base.BaseActivity
import app.dialog.CustomDialog
import app.meditation.ui.ProgramView
import app.meditation.ui.WaveFormAdapter
import app.util.AudioPlayerController
import app.util.BlurHelper
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.database.DBHelper
import co.prirovex.mobile.data.event.AudioCompleteEvent
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.event.MeditationCompleteEvent
import co.prirovex.mobile.data.event.MusicPausedEvent
import co.prirovex.mobile.data.event.ProgramCompleteStatusUpdateEvent
import co.prirovex.mobile.data.model.MeditationList
import co.prirovex.mobile.data.model.ProgramProgressResult
import co.prirovex.mobile.data.model.ProgramsAndMeditationDownloadedData
import co.prirovex.mobile.utils.CircleSeekBar
import co.prirovex.mobile.view.categories_details.CategoryProgramListingActivity
import co.prirovex.mobile.view.end_survey.ElteVikActivity
import co.prirovex.receivers.InternetBroadCastReceivers
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlayerMainActivity : BaseActivity(), PlayerControlView.VisibilityListener, Player.EventListener,
    CustomDialog.ResultListener, ProgramView {

    private var isLastDay = false
    private var autoPlayPending = false


    var isExiting = false
    private var meditationAudioDuration = 0
    lateinit var mainMeditationData: MeditationList
    /** The ExoPlayer used for playback.  */
    lateinit var exoPlayer: SimpleExoPlayer
    var cachedProgramId: String? = null
    var surveyId: String? = null
    var downloadedProgramPending = false
    var autoPlay = false
    private var internetLost = false
    lateinit var receiver: InternetBroadCastReceivers
    var isPaused = false
    lateinit var mySharedPref: MySharedPref
    private lateinit var dbHelper: DBHelper
    private var isPlayerReleased = false
    private var isOpenTracked = false
    private var theProgramData: ProgramProgressResult? = null
    private var playbackPosition: Long = 0
    private var currentWindow = 0
    private var programId: String? = null
    private var playWhenReady = false
    private var audioUrl: String? = null
    private var backgroundBitmap: Bitmap? = null
    private lateinit var dialog: c.a.a.c
    var lastPosition = 0
    private var openedFromBack = false

    private var comingFrom2: String? = null

    private var isMeditation = false
    var downloadRunning = false
    var dayPosition = 0

    private var isVideoMode = false

    private var comingFrom = ""
    override fun onPause() {
        super.onPause()
        try {
            // The receiver is registered in onStart. The catch absorbs the exception thrown when
            // it was never registered or is already unregistered, so pausing cannot crash.
            unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isPaused = true
        // Releasing here on API 23 and below, and in onStop on API 24 and above, means each
        // lifecycle path releases the player exactly once. On newer APIs a paused activity can
        // stay visible in multi-window, so playback continues until onStop.
        if (Util.SDK_INT <= 23)
            releasePlayer()
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        error.printStackTrace()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        val playerView = findViewById<PlayerView>(ViewIds.playerView)
        // The screen stays on only while playback is requested and the player is neither idle nor
        // ended. Pausing, stopping or finishing lets the screen sleep again.
        playerView.keepScreenOn = !(playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) && playWhenReady
        // State 3 is Player.STATE_READY. The static background is hidden only once media is ready
        // to play, so nothing blank shows while buffering.
        if (playbackState == 3) {
            val ivBackground = findViewById<ImageView>(ViewIds.ivBackground)
            ivBackground.visibility = View.INVISIBLE
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_ACCESS_EXTERNAL_WRITE -> {
                // An interrupted permission request can return an empty result array. It is
                // ignored with no message, since this request asks for exactly one permission.
                if (grantResults.size != 1) {
                    return
                }
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // Permission denied by user
                    val warningMessage = getString(R.string.error_write_permission_denied)
                    showMessage(warningMessage)
                } else {
                    val audioData = getDbHelper().audioData
                    // With no downloaded audio recorded in the database, any files left in the
                    // player audio folder have no owner, so the folder is wiped before new
                    // downloads.
                    if (audioData == null || audioData.isEmpty()) {
                        val file = File(Environment.getExternalStorageDirectory().path + "/SOS/.data/player_audio/")
                        file.deleteRecursively()
                    }
                    val dir = File(Environment.getExternalStorageDirectory().path + "/SOS/.data/")
                    if (!dir.exists()) {
                        // If mkdirs fails, a single-level mkdir is tried. The download starts only
                        // if the directory exists afterwards, so it never writes into a missing
                        // path.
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

    override fun onResume() {
        super.onResume()
        lastPosition = 0
        refreshPlayer()
        if (AudioPlayerController.isPlayerActive()) {
            findViewById<ImageView>(ViewIds.ivPlay).setImageResource(R.drawable.ic_button_pause)
        } else {
            findViewById<ImageView>(ViewIds.ivPlay).setImageResource(R.drawable.ic_triangle_play_right)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Checking isInitialized avoids an exception when state is saved before the player is
        // created. In that case the last stored position, window and play flag are written
        // unchanged.
        if (this::exoPlayer.isInitialized) {
            if (exoPlayer != null) {
                playbackPosition = exoPlayer.currentPosition
                currentWindow = exoPlayer.currentWindowIndex
                playWhenReady = exoPlayer.playWhenReady
            }
        }
        // These keys must match the ones read when state is restored, or playback restarts from
        // zero.
        outState.putBoolean(KEY_PLAY_VIDEO_WHEN_READY, playWhenReady)
        outState.putInt(KEY_PLAY_VIDEO_CURRENT_WINDOW, currentWindow)
        outState.putLong(KEY_PLAY_VIDEO_PLAYBACK_POSITION, playbackPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        isPaused = false
        val s = "android.net.conn.CONNECTIVITY_CHANGE"
        val filter = IntentFilter(s)
        receiver = InternetBroadCastReceivers()
        // A new receiver instance is created on every start because onPause unregisters the
        // previous one.
        registerReceiver(receiver, filter)
        if (downloadRunning) {
            downloadRunning = false
        } else {
            AudioPlayerController.isPlayerActive()
        }

        if (AudioPlayerController.isPlaybackActive()) {
            findViewById<ImageView>(ViewIds.ivRepeat).setImageResource(R.drawable.ic_repeat_enabled_blue)
        }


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
     * The event is sticky and delivered on the main thread, so the view updates below need no
     * thread switch. An event posted before this activity subscribed is still received.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    override fun onStickyEventReceived(event: Event) {
        if (event is MeditationCompleteEvent) {
            if (!isMeditation) {
                if (isLastDay) {
                    EventBus.getDefault().b(programId?.let { ProgramCompleteStatusUpdateEvent(it) })
                }
            }
            // Program mode: completion is handled in place and the activity stays open.
            if (!isMeditation) {
                handleAudioCompletion()
                EventBus.getDefault().e(event)
                return
            } else if (isMeditation) {
                // Meditation mode clears the shared current meditation. Position -1 marks that no
                // item is selected.
                MySOSApplication.currentMeditation = null
                MySOSApplication.currentPosition = -1
                if (AudioPlayerController.isPlayerActive()) {
                    AudioPlayerController.play()
                }

                // The end survey applies only on the last day when the user has not submitted it
                // yet. A null survey field counts as not submitted.
                if (isLastDay && (theProgramData?.endUserSubmittedSurveyByMe == null)) {
                    val intent = Intent(this, ElteVikActivity::class.java)
                    // mainMeditationData is lateinit. The check separates the meditation case from
                    // the program case, and only the program case adds the redirect back to the
                    // program listing.
                    if (this::mainMeditationData.isInitialized) {
                        intent.putExtra("coming_from", "meditation")
                        intent.putExtra("program_id", mainMeditationData.id)
                    } else {
                        intent.putExtra("coming_from", "program")
                        intent.putExtra("program_id", programId)
                        intent.putExtra("go_to_button", getString(R.string.go_to_programs))
                        intent.putExtra("redirect_to", CategoryProgramListingActivity::class.java.simpleName)
                    }
                    intent.putExtra("title", cachedProgramId)
                    intent.putExtra("survey_id", surveyId)
                    intent.putExtra("day_position", dayPosition)
                    try {
                        notificationManager.cancel(100)
                        notificationManager.cancelAll()
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }

                    finish()

                } else {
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
            val ivBar = findViewById<ImageView>(ViewIds.ivBar)
            ivBar.visibility = View.GONE
            val rvWave = findViewById<RecyclerView>(ViewIds.rvWave)
            rvWave.isLayoutFrozen = true
            findViewById<ImageView>(ViewIds.ivPlay).setImageResource(R.drawable.ic_triangle_play_right)
            // A pause counts as a lost connection unless it happened while an autoplay was
            // pending.
            internetLost = !autoPlayPending
        } else if (event is AudioCompleteEvent) {
            if (!isMeditation) {
                if ("program" == comingFrom) {
                    handleAudioCompletion()
                } else if (isVideoMode) {
                    handleAudioCompletion()
                }
                if (downloadedProgramPending) {
                    val audioData = getDbHelper().audioData
                    if (!(audioData == null || audioData.isEmpty())) {
                        val aData = getDbHelper().audioData
                        val datas = ArrayList<ProgramsAndMeditationDownloadedData>()
                        if (aData != null) {
                            for (data in aData) {
                                val type = "program"
                                if (type == data.type) {
                                    // Downloaded ids are matched on the text before the first "-".
                                    // For example, "42-3" matches programId "42".
                                    val strings = data.id.toString().split("-")
                                    if (strings[0] == programId) {
                                        datas.add(data)
                                    }
                                }
                            }
                        }
                        if (!datas.isEmpty()) {
                            for (data in datas) {
                                if (data.user_id == mySharedPref.getUserId()) {
                                }
                            }
                        }
                    }
                }
                val ivLoaderPlayer = findViewById<ProgressBar>(ViewIds.ivLoaderPlayer)
                ivLoaderPlayer.visibility = View.VISIBLE
                lastPosition = 0
                // dayPosition is 1-based: day 1 reads days[0]. It must lie between 1 and
                // days.size, because List.get throws outside that range.
                if (theProgramData?.days?.get(dayPosition - 1)?.meditation?.audioDownloadableFullUrl != null) {
                    audioUrl = theProgramData?.days?.get(dayPosition - 1)?.meditation?.audioDownloadableFullUrl
                    if (audioUrl != null) {
                        MySOSApplication.nextSceneId = audioUrl
                    }
                } else {
                    // With no downloadable URL, both fields become an empty string rather than
                    // keeping the previous day's URL.
                    audioUrl = ""
                    MySOSApplication.nextSceneId = ""
                }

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
                // Both circular bars use the waveform sample count as their maximum, so progress
                // is measured in waveform bars. For example, 120 samples gives max 120, and with
                // no waveform the max is 0.
                circleSeekBarWithoutThumb.max = wave.size
                findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithOutThumb).minValue = 0
                findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithOutThumb).setProgressDisplayAndInvalidate(0)
                val circleSeekBarWithThumb = findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithThumb)
                circleSeekBarWithThumb.max = wave.size
                // The thumb bar's progress is reset only when the opening has not been tracked.
                // Otherwise the user's current position on it is kept.
                if (!isOpenTracked) {
                    findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithThumb).minValue = 0
                    findViewById<CircleSeekBar>(ViewIds.circleSeekBarWithThumb).setProgressDisplayAndInvalidate(0)
                }
                val rvWave = findViewById<RecyclerView>(ViewIds.rvWave)
                rvWave.adapter = WaveFormAdapter(wave)
                // This is published globally as a Float, so other screens read the same duration
                // this activity holds.
                MySOSApplication.meditationDuration = meditationAudioDuration.toFloat()
                try {
                    findViewById<TextView>(ViewIds.tvTitle).text = theProgramData?.days?.get(dayPosition - 1)?.meditation?.name
                } catch (e: Exception) {
                    try {
                        findViewById<TextView>(ViewIds.tvTitle).text = theProgramData?.days?.get(dayPosition - 1)?.meditation?.name
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (MySOSApplication.audioDuration) {
                try {
                    notificationManager.cancel(100)
                    notificationManager.cancelAll()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
                finish()
            }
            val ivPlay = findViewById<ImageView>(ViewIds.ivPlay)
            // The play button is disabled after completion, so the finished audio cannot be
            // restarted from here.
            ivPlay.isEnabled = false
            if (this::dialog.isInitialized && dialog.isShowing) {
                dialog.dismiss()
            }
            // Outside program and video modes, the first completion switches to video mode. In
            // those modes, completion marks the activity as exiting.
            if (!(comingFrom == "program" || isVideoMode)) {
                isVideoMode = true
            } else {
                isExiting = true
            }
        }
        EventBus.getDefault().e(event)
    }

    override fun onStop() {
        super.onStop()
        // This is the counterpart of the SDK_INT <= 23 branch in onPause. Keep both thresholds
        // identical, or the player is released twice or not at all.
        if (Util.SDK_INT > 23) releasePlayer()
    }

    fun setBackgroundBlurred() {
        backgroundBitmap?.let {
            findViewById<ImageView>(ViewIds.ivBackground).setImageBitmap(BlurHelper.blurBitmap(this, it))
        }
    }

    override fun getDbHelper(): DBHelper {
        return dbHelper
    }

    companion object {
        const val KEY_PLAY_VIDEO_WHEN_READY = "play_video_when_ready"
        private const val KEY_PLAY_VIDEO_CURRENT_WINDOW = "play_video_current_window"
        private const val KEY_PLAY_VIDEO_PLAYBACK_POSITION = "play_video_playback_position"
        /**
         * This must equal the request code passed when asking for the write permission, or
         * onRequestPermissionsResult ignores the result.
         */
        const val PERMISSION_ACCESS_EXTERNAL_WRITE = 1021
    }
}
