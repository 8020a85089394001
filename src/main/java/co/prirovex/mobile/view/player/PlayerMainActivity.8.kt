package co.prirovex.mobile.view.player

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.sos.main.ViewIds
import app.util.AudioPlayerController
import app.util.CircleLayoutDialog2
import app.sos.main.utils.toBitmap
import app.sos.main.view.base.MySOSBaseActivity
import app.dialog.CustomDialog
import app.meditation.ui.ProgramPresenterImpl
import app.meditation.ui.ProgramView
import app.meditation.ui.WaveFormAdapter
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.database.DBHelper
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
import co.prirovex.mobile.data.model.MeditationList
import co.prirovex.mobile.data.model.ProgramProgressResult
import co.prirovex.mobile.data.model.SceneClickedEvent
import co.prirovex.mobile.utils.CircleSeekBar
import co.prirovex.receivers.InternetBroadCastReceivers
import com.afollestad.materialdialogs.MaterialDialog
import com.audio.player.core.ExoPlayerManager
import com.audio.player.core.event.SeekPositionEvent
import com.audio.player.core.model.AudioTrack
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import org.json.JSONObject
import util.log.Logger
import java.util.concurrent.TimeUnit

class PlayerMainActivity : MySOSBaseActivity(), CustomDialog.Listener, ProgramView, Player.EventListener,
    PlayerControlView.VisibilityListener {

    private lateinit var mainMeditationData: MeditationList
    private var autoPlayPending = false
    private var programAudioDuration = 0
    /**
     * Initial playback duration passed to MySOSApplication.setPlaybackRate when a new track
     * starts, and reported as audio_size_seconds for meditation audio inside a program.
     */
    private var meditationAudioDuration = 0
    private var audioSizeSeconds = 0
    /**
     * When set, the next JCPlayerPreparedEvent only restores the position from
     * MySOSApplication.isFinished() and skips the completed-seconds seek; it is cleared on that
     * first prepared event.
     */
    private var dontPlayIfPaused = false
    private var audioTitle: String? = null
    private var isPlayingAudio = false
    /**
     * Set when a program download finishes while MySOSApplication.isPlaying() is false.
     */
    private var downloadedProgramPending = false
    private var autoPlay = false
    private var isMeditationDownloading = false
    private var internetLost = false
    private var isPaused = false
    /**
     * Set when a download ends while the three-dots control is hidden, so the download button is
     * not shown on a hidden toolbar.
     */
    private var downloadButtonPending = false
    private var isOpenTracked = false
    private var isReady = false
    private var dimAlpha = 0f
    private var programProgress: ProgramProgressResult? = null
    private var internetBroadCastReceivers: InternetBroadCastReceivers? = null
    lateinit var mySharedPref: MySharedPref
    private var playedSecondsCounter = 0
    private lateinit var presenter: ProgramPresenterImpl
    private var isDownloading = false
    private var dbHelper: DBHelper? = null
    private var programId: String? = null
    private var meditationId: String? = null
    private var backgroundImage: String? = null
    private var backgroundBitmap: Bitmap? = null
    private var isPlayStarted = false
    private var audioCompletedSeconds = 0
    private var meditationCompletedSeconds = 0
    private lateinit var dialog: MaterialDialog
    lateinit var circleDialog: CircleLayoutDialog2
    /**
     * Highest waveform index reached so far; it only grows until a new track resets it to 0 in
     * MusicStartedPlayingEvent.
     */
    private var lastPosition = 0
    private var hasPlayedOnce = false
    private var audioPath: String? = null
    private var isMeditation = false
    private var dayPosition = 0
    private var audioList = ArrayList<AudioTrack>()
    private var isCompleted = false
    /**
     * URLs still downloading for the current item. Program completion is detected when this list
     * becomes empty, so each finished or failed URL must be removed exactly once.
     */
    private var downloadUrls: MutableList<String> = ArrayList()
    /**
     * -1 means no download is being tracked; progress events are ignored for meditations while it
     * is -1.
     */
    private var currentDownloadId = 0
    private var downloadIds: List<Int> = ArrayList()

    /**
     * Single dispatcher for all bus events on this screen. Branches are exclusive and run in the
     * order tested, so an event type matched earlier is never seen by a later branch.
     */
    override fun onEventReceived(event: Event) {
        super.onEventReceived(event)
        if (event is InternetConnectionEvent) {
            if (!event.isInternetAvailable) {
                // On losing connectivity the controls are disabled and the play icon shown, so the
                // user must act again once the connection returns.
                AudioPlayerController.play()
                internetLost = true
                findView<ImageView>(ViewIds.ivBar).visibility = View.GONE
                findView<ImageView>(ViewIds.ivPlay)
                    .setImageResource(R.drawable.ic_triangle_play_right)
                showSuccessToast(getString(R.string.error_unknown))
            }
            // Enable state always follows the latest connectivity flag, so regaining the
            // connection re-enables the controls without a separate branch.
            findView<ImageView>(ViewIds.ivPlay).isEnabled = event.isInternetAvailable
            findView<ImageView>(ViewIds.ivBar).isEnabled = event.isInternetAvailable
            findView<CircleSeekBar>(ViewIds.circleSeekBarWithThumb).isEnabled = event.isInternetAvailable
        } else if (event is RepeatEvent) {
            findView<ImageView>(ViewIds.ivRepeat).setImageResource(R.drawable.ic_repeat_blue)
            MySOSApplication.setTracking(false)
        } else if (event is ImageLoadingStateEvent) {
            // Only the image this screen asked for counts; loading events for other URLs are
            // ignored.
            if (backgroundImage != null && backgroundImage == event.imageUrl) {
                // Only a BitmapDrawable yields a reusable bitmap; any other drawable clears the
                // cached bitmap to null.
                backgroundBitmap = if (findView<ImageView>(ViewIds.ivBackground).drawable is BitmapDrawable) {
                    (findView<ImageView>(ViewIds.ivBackground).drawable as BitmapDrawable).bitmap
                } else {
                    null
                }
                onBackgroundImageLoaded()
                // The 500 ms delay lets the background settle before the parent layout is captured
                // as the tip dialog's backdrop.
                findView<ConstraintLayout>(ViewIds.clParent).postDelayed({
                    // The help tip is shown once, and not over an open circle dialog
                    if (!isFinishing && (!::circleDialog.isInitialized || !circleDialog.isShowing())) {
                        // The flag is written before showing, so the tip appears at most once even
                        // if the dialog is dismissed abruptly.
                        if (!mySharedPref.isPlayerHelpDialogShown()) {
                            mySharedPref.setPlayerHelpDialogShown(true)
                            CustomDialog(
                                this@PlayerMainActivity,
                                R.drawable.ic_player_control_dialog,
                                getString(R.string.tip),
                                getString(R.string.tip_player),
                                getString(R.string.ok_success),
                                null,
                                toBitmap(findView<ConstraintLayout>(ViewIds.clParent)),
                                this@PlayerMainActivity
                            ).show()
                        }
                    }
                }, 500)
            }
        } else if (event is MusicCurrentPlayingTimeEvent) {
            // A tick at zero seconds after a restart while a saved position exists means the track
            // has reset; for programs the progress is reloaded and autoplay resumes once it
            // arrives, and normal tick handling is skipped.
            if (isPlayStarted && MySOSApplication.isFinished() > 0 && !isDownloading && event.seconds <= 0) {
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
            // Any normal tick means playback is live, so download and ready states are cleared and
            // the seek bar is re-enabled.
            isDownloading = false
            isReady = false
            findView<CircleSeekBar>(ViewIds.circleSeekBarWithThumb).isEnabled = true
            Logger.log(event.time)
            if (findView<ProgressBar>(ViewIds.ivLoaderPlayer).visibility == View.VISIBLE) {
                findView<ProgressBar>(ViewIds.ivLoaderPlayer).visibility = View.GONE
            }
            if (!findView<ImageView>(ViewIds.ivPlay).isEnabled) {
                findView<ImageView>(ViewIds.ivPlay).isEnabled = true
            }
            MySOSApplication.setElapsedTime(event.time)
            // One-shot resume: the first live tick after a pending play seeks both the controller
            // and the ExoPlayer publisher to the saved second (e.g. 42 s gives 42000 ms).
            if (isPlayingAudio) {
                isPlayingAudio = false
                AudioPlayerController.seekTo(TimeUnit.SECONDS.toMillis(MySOSApplication.isFinished().toLong()).toInt())
                ExoPlayerManager.seekPublisher()
                    .onNext(SeekPositionEvent.create(TimeUnit.SECONDS.toMillis(MySOSApplication.isFinished().toLong())))
            }
            MySOSApplication.setPlaybackPosition(event.seconds)
            // Meditations and programs send separate analytics payloads on every tick.
            if (isMeditation) {
                dimAlpha = event.seconds
                try {
                    val o = JSONObject()
                    o.put("user_id", mySharedPref.userId)
                    o.put("meditation_id", mainMeditationData.id)
                    o.put("meditation_title", mainMeditationData.name)
                    o.put("audio_size_seconds", audioSizeSeconds)
                    o.put("played_seconds", MySOSApplication.isFinished())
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
                    // Inside a program, MySOSApplication.isPlaying() selects whether the program
                    // audio or the day's meditation audio length is reported.
                    if (MySOSApplication.isPlaying()) {
                        o.put("audio_type", "program")
                        o.put("audio_size_seconds", programAudioDuration)
                    } else {
                        o.put("audio_type", "meditation")
                        o.put("audio_size_seconds", meditationAudioDuration)
                    }
                    o.put("played_seconds", MySOSApplication.isFinished())
                    logEvent("Program Listen", o)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            playedSecondsCounter++
            MySOSApplication.setCurrentIndex(playedSecondsCounter)
            // Waveform index = scrollbar position + saved seconds; e.g. 0 + 42 gives bar 42.
            val i = findView<RecyclerView>(ViewIds.rvWave).verticalScrollbarPosition + MySOSApplication.isFinished().toInt()

            // The thumb-less ring only moves forward, so a backward seek does not shrink the
            // played arc.
            if (lastPosition < i) {
                lastPosition = i
            }
            if (lastPosition > findView<CircleSeekBar>(ViewIds.circleSeekBarWithOutThumb).progressDisplay && isOpenTracked) {
                findView<CircleSeekBar>(ViewIds.circleSeekBarWithOutThumb).setProgressDisplayAndInvalidate(event.seconds.toInt())
            }

            // While a restart is pending (isReady), the thumb is left alone so it is not reset to
            // the new track's zero tick.
            if (isOpenTracked && !isReady) {
                findView<CircleSeekBar>(ViewIds.circleSeekBarWithThumb).setProgressDisplayAndInvalidate(i)
            }
            findView<RecyclerView>(ViewIds.rvWave).scrollToPosition(i)
            findView<RecyclerView>(ViewIds.rvWave).adapter?.notifyDataSetChanged()
            if (!hasPlayedOnce) {
                hasPlayedOnce = true
            }
        } else if (event is JCPlayerPreparedEvent) {
            // Prepared events consume the pause flag first; only an unpaused prepare may seek to
            // stored completion seconds.
            if (dontPlayIfPaused) {
                dontPlayIfPaused = false
                if (MySOSApplication.isFinished() > 0) {
                    ExoPlayerManager.seekPublisher()
                        .onNext(SeekPositionEvent.create(TimeUnit.SECONDS.toMillis(MySOSApplication.isFinished().toLong())))
                }
            } else {
                // Scene-list playback resumes from meditation seconds, and only if
                // MySOSApplication.getAudioDuration() allows it; program playback resumes from
                // audio seconds. A value of 0 means start from the beginning, so no seek is sent.
                if (MySOSApplication.getSceneList()) {
                    if (meditationCompletedSeconds > 0 && MySOSApplication.getAudioDuration()) {
                        ExoPlayerManager.seekPublisher()
                            .onNext(SeekPositionEvent.create(TimeUnit.SECONDS.toMillis(meditationCompletedSeconds.toLong())))
                    }
                } else if (MySOSApplication.isPlaying()) {
                    if (audioCompletedSeconds > 0) {
                        ExoPlayerManager.seekPublisher()
                            .onNext(SeekPositionEvent.create(TimeUnit.SECONDS.toMillis(audioCompletedSeconds.toLong())))
                    }
                }
            }
        } else if (event is ProgramCompleteEvent) {
        } else if (event is AudioDownloadedEvent) {
            // Meditation downloads are matched by scene id and then by URL, so downloads for other
            // items do not change this screen.
            if (isMeditation) {
                if (MySOSApplication.getSceneId().contains(meditationId)) {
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


            // These flags are updated even when the download belongs to another item.
            if (isMeditation) {
                isMeditationDownloading = false
                autoPlay = true
            } else {
                if (!MySOSApplication.isPlaying()) {
                    downloadedProgramPending = true
                }
            }
            // If the "play from local storage" dialog is already open, the event stops here so a
            // second copy is not stacked on top.
            if (::dialog.isInitialized && dialog.isShowing) {
                return
            }
            if (::circleDialog.isInitialized) {
                circleDialog.dismiss()
            }
            if (isMeditation) {
                if (!isFinishing) {
                    dialog = MaterialDialog(this).apply {
                        title(R.string.downloaded)
                        message(R.string.do_you_want_to_play_the_audio_from_local_storgae)
                        positiveButton(text = getString(R.string.yes).toUpperCase()) {
                            if (AudioPlayerController.isPlayerActive()) {
                                if (MySOSApplication.getSceneList()) {
                                    playDownloadedAudio(MySOSApplication.getCurrentAudioPath())
                                } else if (MySOSApplication.isPlaying()) {
                                    backgroundImage = MySOSApplication.getCurrentAudioPath()
                                }
                            }
                        }
                        negativeButton(text = getString(R.string.no).toUpperCase()) { it.dismiss() }
                    }
                    dialog.show()
                }
            } else {
                if (MySOSApplication.getProgramIds().contains(programId)) {
                    if (downloadUrls.contains(event.audioUrl)) {
                        // A program may download several files; the completion UI and the prompt
                        // appear only after the last URL is removed.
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
                                            if (MySOSApplication.getSceneList()) {
                                                playDownloadedAudio(MySOSApplication.getCurrentAudioPath())
                                            } else if (MySOSApplication.isPlaying()) {
                                                backgroundImage = MySOSApplication.getCurrentAudioPath()
                                            }
                                            // play() followed by stop() hands control back to the
                                            // controller after the local path is chosen.
                                            AudioPlayerController.play()
                                            AudioPlayerController.stop()
                                        }
                                    }
                                    negativeButton(text = getString(R.string.no).toUpperCase()) { it.dismiss() }
                                }
                                dialog.show()
                            }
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
                            refreshDownloadStatus()
                        }
                    }
                }
            }
        } else if (event is ErrorAudioDownloadedEvent) {
            // A failed download is removed like a finished one, so the remaining count still
            // reaches zero and the progress UI is closed.
            if (!TextUtils.isEmpty(event.downloadUrl) && downloadUrls.size > 0) {
                downloadUrls.remove(event.downloadUrl)
            }
            // With nothing left, the UI shows the downloaded state even though the last file
            // failed.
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
                findView<ImageView>(ViewIds.ivDownloadPlayer).setImageDrawable(
                    resources.getDrawable(R.drawable.ic_downloaded_new)
                )
                refreshDownloadStatus()
            }
        } else if (event is MusicContinuedEvent) {
            findView<RecyclerView>(ViewIds.rvWave).setLayoutFrozen(false)
            findView<ImageView>(ViewIds.ivPlay).setImageResource(R.drawable.ic_button_pause)
        } else if (event is MusicStartedPlayingEvent) {
            // An empty waveform gives max 0 on both rings, which leaves the seek bars with no
            // range.
            val floats = ArrayList<Float>()
            findView<ProgressBar>(ViewIds.ivLoaderPlayer).visibility = View.VISIBLE
            // While a timer is running the current track's waveform and rings are kept; they are
            // only rebuilt for a fresh start.
            if (!MySOSApplication.isTimerRunning()) {
                lastPosition = 0
                try {
                    if (programProgress != null && programProgress?.days != null) {
                        // dayPosition is 1-based; a value of 0 or past the end throws, which the
                        // surrounding catch absorbs, leaving the rings unset.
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
                    findView<CircleSeekBar>(ViewIds.circleSeekBarWithOutThumb).setMax(floats.size)
                    findView<CircleSeekBar>(ViewIds.circleSeekBarWithOutThumb).setMinValue(0)
                    findView<CircleSeekBar>(ViewIds.circleSeekBarWithOutThumb).setProgressDisplayAndInvalidate(0)
                    findView<CircleSeekBar>(ViewIds.circleSeekBarWithThumb).setMax(floats.size)
                    // A pending restart keeps the thumb where it was so the resumed position stays
                    // visible.
                    if (!isReady) {
                        findView<CircleSeekBar>(ViewIds.circleSeekBarWithThumb).setMinValue(0)
                        findView<CircleSeekBar>(ViewIds.circleSeekBarWithThumb).setProgressDisplayAndInvalidate(0)
                    }
                    findView<RecyclerView>(ViewIds.rvWave).adapter = WaveFormAdapter(floats)
                    MySOSApplication.setPlaybackRate(meditationAudioDuration.toFloat())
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
                findView<RecyclerView>(ViewIds.rvWave).setLayoutFrozen(false)
                findView<ProgressBar>(ViewIds.ivLoaderPlayer).visibility = View.GONE
            }
        } else if (event is SceneClickedEvent) {
            toggleControlsVisibility()
        } else if (event is AudioDownloadingProgressEvent) {
            // Progress percentages live on the application object keyed by download id, so they
            // survive this activity being recreated.
            val applicationContext = applicationContext as MySOSApplication
            if (isMeditation) {
                // A meditation has one file; its percent (0–100) is animated from the bar's
                // current value over 500 ms.
                if (currentDownloadId != -1 && applicationContext.getDownloadProgress().containsKey(currentDownloadId)) {
                    val l: Long? = applicationContext.getDownloadProgress()[currentDownloadId]
                    val i = l?.toInt() ?: 0
                    Logger.log("progress% = $i")
                    val objectAnimator = ObjectAnimator.ofInt(
                        findView<ProgressBar>(ViewIds.progressDownload), "progress",
                        findView<ProgressBar>(ViewIds.progressDownload).progress,
                        i
                    )
                    objectAnimator.duration = 500
                    objectAnimator.start()
                    // progress is also set directly so the final value holds even if the animation
                    // is cancelled.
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
                // A program sums its files' percents against a max of 100 per file; e.g. 3 files
                // at 100, 50 and 0 give 150 of 300. Ids with no entry count as 0.
                if (downloadIds.size > 0) {
                    var totalPercentage = 0
                    for (id in downloadIds) {
                        val long = applicationContext.getDownloadProgress()[id]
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
                    // Completion requires every file to reach exactly 100.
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
            // A forced stop looks the same as losing the connection: controls are disabled and
            // internetLost is set, so both recover the same way.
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
}
