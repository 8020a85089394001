package co.prirovex.mobile.view.player

import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import app.core.main.ViewIds
import app.util.AudioPlayerController
import app.injection.base.BaseActivity
import app.meditation.ui.ProgramView
import app.meditation.ui.ProgramPresenterImpl
import app.meditation.ui.WaveFormAdapter
import app.dialog.CustomDialog
import c.e.f_2
import c.q.a.a.d_2
import c.q.a.a.e.b_2
import c.q.a.a.g.a_2

import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.database.DBHelper
import co.prirovex.mobile.data.model.AddAsFavouriteMeditationRequest
import co.prirovex.mobile.data.model.AddAsFavouriteProgramRequest
import co.prirovex.mobile.data.model.MeditationList
import co.prirovex.mobile.data.model.ProgramProgressResult
import co.prirovex.mobile.data.model.ProgramsAndMeditationDownloadedData
import co.prirovex.mobile.utils.CircleSeekBar
import co.prirovex.mobile.view.home.HomeScreenActivity
import co.prirovex.mobile.view.intro.intro_activity.IntroActivity
import co.prirovex.mobile.view.rating.RatingActivity
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity
import co.prirovex.mobile.view.userFeedBack.UserFeedBackActivity
import co.prirovex.receivers.InternetBroadCastReceivers

import com.example.jean.jcplayer.model.JcAudio
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.makeramen.roundedimageview.RoundedImageView
import com.orfium.rx.musicplayer.media.MediaService

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.LinkProperties
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class PlayerMainActivity : BaseActivity(), CustomDialog.ResultListener, ProgramView,
    Player.EventListener, PlayerControlView.VisibilityListener {
    var isBackgroundVisible = false
    var internetReceiver: InternetBroadCastReceivers? = null
    lateinit var mySharedPref: MySharedPref
    private lateinit var presenter: ProgramPresenterImpl

    private var isDownloading = false
    private var downloadIds: List<Int> = ArrayList()
    private var downloadUrls: List<String> = ArrayList()
    private var exoPlayer: SimpleExoPlayer? = null

    private var dbHelper5: DBHelper? = null
    private var programId: String? = null
    private var meditationId: String? = null
    private var audioUrl: String? = null
    var isBackgroundLoaded = false
    var downloadStarted = false
    var isPlayStarted = false
    private var pausedByUser = false
    private var audioCompletedSeconds = 0f
    private var lastPosition = 0
    var isMeditation = false
    private var isPlayRequested = false
    private val ratingRequestCode: Int
    private lateinit var mainMeditationData: MeditationList
    private var dayPosition = 0
    private var audioPlaylist = ArrayList<JcAudio>()
    private var cacheItems = ArrayList<a_2>()
    private var currentIndex = 0
    private var downloadRunning = false
    private var currentDownloadId = 0
    private var programAudioDuration = 0
    private var meditationAudioDuration = 0
    private var hideMiniPlayer = false
    private var isMinimized = false
    private var isFavorite = false
    private var alreadyRated = false
    private var downloadedProgramPending = false
    private var autoPlay = false
    private var downloadButtonPending = false
    private var isOpenTracked = false
    private var comingFrom: String? = null
    private var homeRedirect: String? = null
    private var audioPosition = 0
    var internetLost = false
    var isRetryPending = false
    var albumArt: Bitmap? = null

    var programProgress: ProgramProgressResult? = null

    var branchObject: BranchUniversalObject? = null

    fun onClick(view: View) {
        // Taps on hidden controls or the toolbar go to the player view instead, so tapping where
        // the controls were still behaves like tapping the video area. The return keeps such taps
        // out of the id dispatch below.
        if (view.visibility == View.INVISIBLE || view.id == R.id.toolbar) {
            (findView(ViewIds.playerView) as PlayerView).performClick()
            return
        }
        when (view.id) {
            R.id.ivClose -> {
                // This flag is set only when the screen is not already minimized and neither
                // playbackPosition nor isAudioReady is set. A meditation records itself as
                // minimized; a program sets isRunning.
                if (!isMinimized && !MySOSApplication.playbackPosition && !MySOSApplication.isAudioReady) {
                    if (isMeditation) {
                        MySOSApplication.setMeditationMinimized(true)
                    } else {
                        MySOSApplication.isRunning = true
                    }
                }

                // Stop events are sent before the shared state below is reset.
                AudioPlayerController.instance.sendStopEvents()
                MySOSApplication.setTracking(false)
                MySOSApplication.isOffline = false
                MySOSApplication.setSecondTrackPlaying(false)
                isMeditation = false
                MySOSApplication.setMeditationList(null)
                MySOSApplication.isPlaying = false
                MySOSApplication.isPaused = false
                // The app-wide tracking, playlist and progress state is reset here, so other
                // screens do not see this session after the player closes.
                MySOSApplication.ignoreCount(-1)
                MySOSApplication.getDownloadedIds().clear()
                MySOSApplication.getDownloadedUrls().clear()
                MySOSApplication.setProgramProgress(null)
                // If the controller still reports an active player, play() is called. Otherwise
                // the session is only marked finished.
                if (AudioPlayerController.instance.isPlayerActive) {
                    AudioPlayerController.instance.play()
                } else {
                    MySOSApplication.isFinished = true
                }
                // A NullPointerException from the notification manager is caught so that finish()
                // still runs.
                try {
                    notificationManager.cancel(100)
                    notificationManager.cancelAll()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
                finish()

            }

            R.id.ivBackground -> {
                // While the overflow menu is open, a background tap only closes it and changes
                // nothing else.
                if ((findView(ViewIds.cvMenu)as CardView).visibility == View.VISIBLE) {
                    (findView(ViewIds.ivMenuAnchor)as ImageView).visibility = View.GONE
                    (findView(ViewIds.cvMenu)as CardView).visibility = View.GONE
                } else if ((findView(ViewIds.ivBackgroundImage)as RoundedImageView).visibility == View.VISIBLE) {
                    // When the artwork is visible, the tap toggles the controls. Otherwise the
                    // whole control set below is restored.
                    toggleControlsVisibility()
                } else {
                    (findView(ViewIds.rvScenes)as RecyclerView).visibility = View.VISIBLE
                    // The minimize button stays hidden whenever hideMiniPlayer is set.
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
                    // Download progress views are shown only after a download has started. A
                    // currentDownloadId of -1 is treated as no active download, and then the plain
                    // download button is shown instead.
                    if (downloadStarted && currentDownloadId != -1) {
                        (findView(ViewIds.progressBackground) as ProgressBar).visibility = View.VISIBLE
                        (findView(ViewIds.progressDownload) as ProgressBar).visibility = View.VISIBLE
                        (findView(ViewIds.ivProgressBackground) as ImageView).visibility = View.VISIBLE
                        // A pending download button is shown once, and the flag is cleared so
                        // later taps do not show it again.
                        if (downloadButtonPending) {
                            downloadButtonPending = false
                            (findView(ViewIds.ivDownloadPlayer) as ImageView).visibility = View.VISIBLE
                        }
                    } else
                        (findView(ViewIds.ivDownloadPlayer) as ImageView).visibility = View.VISIBLE
                    (findView(ViewIds.ivThreeDotsPlayer) as ImageView).visibility = View.VISIBLE

                }
            }


            R.id.ivMinimize -> {
                val intent = Intent(this, HomeScreenActivity::class.java)
                // CLEAR_TASK together with CLEAR_TOP removes this player from the back stack, so
                // Back on the home screen does not return here. SINGLE_TOP reuses the home screen
                // if it is already on top.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                if (isMeditation) {
                    // For a meditation, the redirect is added only while isAudioReady is false. A
                    // program always redirects.
                    if (!MySOSApplication.isAudioReady)
                        intent.putExtra("redirect_to", "meditation")
                } else
                    intent.putExtra("redirect_to", "program")
                // A non-empty homeRedirect adds the "home" extra. A null or empty value adds
                // nothing.
                if (!TextUtils.isEmpty(homeRedirect))
                    intent.putExtra("home", "home")
                startActivity(intent)
                // This is the same minimized bookkeeping as on close. It runs after the home
                // screen starts and before this screen finishes.
                if (!isMinimized && !MySOSApplication.playbackPosition && !MySOSApplication.isAudioReady) {
                    if (isMeditation) {
                        MySOSApplication.setMeditationMinimized(true)
                    } else {
                        MySOSApplication.isRunning = true
                    }
                }
                finish()
            }
            R.id.ivPlay -> {

                // An active player counts as a pause by the user: play() is issued, seeking is
                // disabled, and the play icon is shown.
                if (AudioPlayerController.instance.isPlayerActive) {
                    AudioPlayerController.instance.play()
                    pausedByUser = true
                    (findView(ViewIds.ivBar)as ImageView).visibility = View.GONE
                    (findView(ViewIds.circleSeekBarWithThumb) as CircleSeekBar).isEnabled = false
                    (findView(ViewIds.ivPlay)as ImageView).setImageResource(R.drawable.ic_triangle_play_right)
                } else {
                    (findView(ViewIds.circleSeekBarWithThumb) as CircleSeekBar).isEnabled = true
                    (findView(ViewIds.ivPlay)as ImageView).isEnabled = false
                    pausedByUser = false
                    if (isMeditation) {
                        MySOSApplication.isLoggedIn = true
                        // Only the first start rebuilds the shared id and url lists from this
                        // screen's playlist and cache items. Later taps take the resume branch
                        // below.
                        if (!AudioPlayerController.instance.isPlayerActive && !isPlayStarted) {
                            isPlayStarted = true
                            AudioPlayerController.instance.stop()
                            // The controller playlist is cleared only when the shared id list held
                            // entries from an earlier session.
                            if (MySOSApplication.getDownloadedIds().size > 0) {
                                AudioPlayerController.instance.clearPlaylist()
                                MySOSApplication.getDownloadedIds().clear()
                            }
                            if (MySOSApplication.getDownloadedUrls().size > 0)
                                MySOSApplication.getDownloadedUrls().clear()
                            MySOSApplication.getDownloadedIds().addAll(audioPlaylist)
                            MySOSApplication.getDownloadedUrls().addAll(cacheItems)
                            if (!MySOSApplication.getDownloadedIds().isEmpty()) {
                                // playProgram always takes audioPlaylist[0], so audioPlaylist must
                                // not be empty once the shared lists are filled.
                                AudioPlayerController.instance.playProgram(
                                    audioPlaylist[0],
                                    programId,
                                    dayPosition
                                )
                                val bitmap = albumArt
                            }
                            if (!MySOSApplication.getDownloadedUrls().isEmpty()) {
                                AudioPlayerController.instance.playProgram(
                                    audioPlaylist[0],
                                    programId,
                                    dayPosition
                                )
                                // Cached items are handed to b_2 only while MediaService is
                                // running. Otherwise only the controller call above takes effect.
                                if (isServiceRunning(MediaService::class.java, this)) {
                                    b_2.a(
                                        MySOSApplication.getDownloadedUrls()[0],
                                        this
                                    )
                                }
                            }
                        } else {
                            // This is the resume path. It reuses the first cache item, so
                            // cacheItems must hold at least one entry here.
                            if (isServiceRunning(MediaService::class.java, this)) {
                                b_2.a(cacheItems[0], this)
                                // When isOpenTracked is set, playback seeks to the saved position:
                                // audioCompletedSeconds 75.0 becomes 75 seconds, which is 75000
                                // ms. The flag is cleared so the seek happens only once.
                                if (isOpenTracked) {
                                    isPlayStarted = true
                                    isOpenTracked = false
                                    // Resume from the saved position
                                    d_2.a().onNext(
                                        c.q.a.a.e.a_2.a.a(
                                            TimeUnit.SECONDS.toMillis(
                                                audioCompletedSeconds.toLong()
                                            )
                                        )
                                    )
                                }
                            }
                        }
                        val x = ArrayList<Float>()
                        // The waveform is rebuilt only when the current audio has a duration.
                        // audioPosition must be a valid index into mainMeditationData.audio.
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
                            // While a saved position is being restored, the thumb bar's minValue
                            // is left untouched so the resume point is not reset to 0.
                            if (!isOpenTracked)
                                (findView(ViewIds.circleSeekBarWithThumb) as CircleSeekBar).minValue = 0
                            (findView(ViewIds.rvWave) as RecyclerView).adapter = WaveFormAdapter(x)
                            mainMeditationData.audio?.get(audioPosition)?.audioDuration?.toDouble()?.let {
                                MySOSApplication.ignoreFloat(it.toFloat())
                            }
                        }
                    } else {
                        // On a program's first start, every playlist entry and every cache item is
                        // queued in order before the track choice below.
                        if (!AudioPlayerController.instance.isPlayerActive && !isPlayStarted) {
                            AudioPlayerController.instance.stop()
                            if (MySOSApplication.getDownloadedIds().size > 0) {
                                AudioPlayerController.instance.clearPlaylist()
                                MySOSApplication.getDownloadedIds().clear()
                            }
                            if (MySOSApplication.getDownloadedUrls().size > 0)
                                MySOSApplication.getDownloadedUrls().clear()
                            MySOSApplication.getDownloadedIds().addAll(audioPlaylist)
                            MySOSApplication.getDownloadedUrls().addAll(cacheItems)
                            for (item in MySOSApplication.getDownloadedIds())
                                AudioPlayerController.instance.playAudio(item)
                            for (item in MySOSApplication.getDownloadedUrls())
                                b_2.a(item)
                            // When getElapsedTime() is true and the screen was not opened from
                            // "program", the day starts on its second track. Otherwise it starts
                            // on the first track.
                            if (MySOSApplication.getElapsedTime() && comingFrom != "program") {
                                val x = ArrayList<Float>()
                                if (isDownloading) {
                                    if (!getDbHelper().audioData.isNullOrEmpty()) {
                                        val array1 = getDbHelper().audioData
                                        val list1 = ArrayList<ProgramsAndMeditationDownloadedData>()
                                        if (array1 != null) {
                                            for (i in array1) {
                                                if (i.type.equals("program")) {
                                                    // Stored ids have the form "<itemId>-<userId>", as
                                                    // built when a download is claimed further down. For
                                                    // example, "42-7" splits to "42" and is compared
                                                    // with programId.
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
                                // dayPosition is 1-based: day 1 reads days[0]. A dayPosition of 0
                                // would index -1.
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
                                // On the second-track path, the duration and waveform come from
                                // the day's meditation, not from the program audio.
                                MySOSApplication.ignoreFloat(meditationAudioDuration.toFloat())
                                audioPlaylist.size
                                MySOSApplication.setSecondTrackPlaying(true)
                                MySOSApplication.setTracking(false)
                                // Start with the second track of the day
                                AudioPlayerController.instance.playProgram(
                                    audioPlaylist[1],
                                    programId,
                                    dayPosition
                                )
                                if (cacheItems.isNotEmpty() && isServiceRunning(
                                        MediaService::class.java,
                                        this
                                    )
                                ) {
                                    // isOpenTracked is cleared only when the second cache item is
                                    // handed over.
                                    isOpenTracked = false
                                    b_2.a(
                                        MySOSApplication.getDownloadedUrls()[1],
                                        this
                                    )
                                }
                                // The title is set inside try so that a failed day lookup does not
                                // abort the start that has already begun.
                                try {
                                    (findView(ViewIds.tvTitle) as TextView).text =
                                        programProgress?.days?.get(dayPosition - 1)?.meditation?.name
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    Unit.toString()
                                    e.printStackTrace()
                                }


                            } else {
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
                                MySOSApplication.ignoreFloat(programAudioDuration.toFloat())
                                MySOSApplication.setTracking(true)
                                MySOSApplication.setSecondTrackPlaying(false)
                                AudioPlayerController.instance.playProgram(
                                    audioPlaylist[0],
                                    programId,
                                    dayPosition
                                )
                                // The first cache item is passed with this activity, and the
                                // second, if present, without it. Both are passed only while
                                // MediaService runs.
                                if (cacheItems.isNotEmpty()) {
                                    isOpenTracked = false
                                    if (isServiceRunning(MediaService::class.java, this)) {
                                        b_2.a(cacheItems[0], this)
                                        if (cacheItems.size > 1) {
                                            b_2.a(cacheItems[1])
                                        }
                                    }
                                }
                            }
                            // After this, a tap with an inactive player takes the pause branch
                            // instead of restarting.
                            isPlayStarted = true
                        } else {
                            // Pausing also drops any pending position restore.
                            isOpenTracked = false
                            AudioPlayerController.instance.pause()
                        }
                    }
                    (findView(ViewIds.ivPlay)as ImageView).setImageResource(R.drawable.ic_button_pause)
                }

            }
            R.id.ivRepeat -> {
                // The repeat mode is stored app-wide and mirrored in the controller, and the icon
                // follows it.
                if (MySOSApplication.isRepeatEnabled) {
                    MySOSApplication.setRepeatMode(false)
                    (findView(ViewIds.ivRepeat) as ImageView).setImageResource(R.drawable.ic_repeat_blue)
                    AudioPlayerController.instance.disableRepeat()
                } else {
                    MySOSApplication.setRepeatMode(true)
                    (findView(ViewIds.ivRepeat) as ImageView).setImageResource(R.drawable.ic_repeat_enabled_blue)
                    AudioPlayerController.instance.enableRepeat()
                }
            }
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

            R.id.tvSharePlayer -> {
                (findView(ViewIds.ivMenuAnchor)as ImageView).visibility = View.GONE
                (findView(ViewIds.cvMenu)as CardView).visibility = View.GONE
                val string = getString(R.string.app_name)
                val messageToSend =
                    java.lang.String.format(getString(R.string.share_content), (findView(ViewIds.tvTitle)as TextView).text)

                val shareStyle = f.b.b.v0.f_2(this, string, messageToSend)
                shareStyle.a(
                    getDrawable(android.R.drawable.ic_menu_search),
                    "Show more"
                )
                shareStyle.a(true)
                shareStyle.a("Share With")
                // A "Share" event is logged with the user and content type before the link is
                // built. The link is built only when branchObject is set.
                if (isMeditation) {

                    val params = JSONObject()
                    params.put("user_id", mySharedPref.userId)
                    params.put("type", "meditation")
                    logEvent("Share", params)
                    branchObject?.setContentMetadata(
                        ContentMetadata()
                            .addCustomMetadata("meditationId", meditationId)
                            .addCustomMetadata("isFree", mainMeditationData.isFree.toString())
                    )?.a(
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
                    )?.a(
                        this,
                        LinkProperties(),
                        shareStyle,
                        PlayerLinkShareCallbackAlt()
                    )


                }
            }
            R.id.tvRatePlayer -> {
                if (isMeditation) {
                    // Only a meditation rating is started for a result with ratingRequestCode. A
                    // program rating opens without a result.
                    if (mainMeditationData.id != null) {
                        if (!alreadyRated) {
                            // ignoreFlag(true) is set before any screen change away from the
                            // player, for rating, download and feedback alike.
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

            R.id.ivDownloadPlayer -> {
                MySOSApplication.ignoreFlag(true)
                // Guests are sent to the intro and users without an active subscription to the
                // subscription screen. Both return before any download event is logged.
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
                if (isMeditation) {
                    // With autoPlay set, the audio is treated as already fetched, and only the
                    // local record is checked or claimed.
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

                        if (!getDbHelper().audioData.isNullOrEmpty()) {
                            val array1 = getDbHelper().audioData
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
                            // check turns true if any matching record already belongs to the
                            // current user.
                            var check = false
                            if (!list1.isEmpty()) {
                                for (i in list1) {
                                    if (i.user_id == mySharedPref.userId) {
                                        check = true
                                    }
                                }
                                // When no record belongs to the current user, each one is
                                // rewritten to that user and saved. For example, "12-3" becomes
                                // "12-9" for user 9. The downloaded icon and dialog are shown once
                                // per record.
                                if (!check) {
                                    // Downloaded by another user on this device: take it over for the current one
                                    for (i in list1) {
                                        i.user_id = mySharedPref.userId
                                        i.id = meditationId + "-" + mySharedPref.userId
                                        getDbHelper().saveAudioData(i)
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
                        startDownload()
                    }
                } else {
                    isPlayRequested = true
                    // A true result from refreshDownloadStatus means the program is already
                    // downloaded. A pending background load is consumed silently once; after that
                    // the "already downloaded" toast is shown.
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
                        startDownload()
                    }
                }
            }

            R.id.ivShare -> {
                toggleControlsVisibility()

                // The 500 ms delay lets the control toggle take effect first. The callback is
                // skipped once the activity is finishing.
                Handler().postDelayed({
                    if (!isFinishing) {
                        isPlayerReady(this)
                    }
                }, 500)
            }
            R.id.ivFeedback -> {
                MySOSApplication.ignoreFlag(true)
                if (isMeditation) {
                    startActivity(
                        Intent(this, UserFeedBackActivity::class.java)
                            .putExtra("coming_from", "program")
                            .putExtra("id", meditationId)
                    )
                } else {
                    startActivity(
                        Intent(this, UserFeedBackActivity::class.java)
                            .putExtra("coming_from", "meditation")
                            .putExtra("id", programId)
                    )
                }
            }
            R.id.ivFavoritePlayer -> {
                // Each favourite request sends the opposite of isFavorite. Without a programId, or
                // for a meditation without an id, nothing is sent.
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
            R.id.progressBackground -> {
                // isBackgroundVisible selects between two states. When it is set, f_2.b is applied
                // to the download ids and the arrow icon is shown. When it is not set, f_2.c is
                // applied and the pause icon is shown.
                if (isBackgroundVisible) {
                    isBackgroundVisible = false
                    if (isMeditation)
                        f_2.b(currentDownloadId)
                    else if (downloadIds.isNotEmpty())
                        downloadIds.forEach {
                            f_2.b(it)
                        }
                    (findView(ViewIds.ivProgressBackground) as ImageView).setImageDrawable(
                        resources.getDrawable(
                            R.drawable.ic_arrow_downward_black_24dp
                        )
                    )
                    // When both lists have entries, this screen's urls are removed from the shared
                    // list. When the shared list is empty, they are added instead.
                    if (downloadUrls.isNotEmpty() && MySOSApplication.getPlaybackRate()
                            .isNotEmpty()
                    ) {
                        for (i in downloadUrls) {
                            if (MySOSApplication.getPlaybackRate().contains(i)) {
                                MySOSApplication.getPlaybackRate().remove(i)
                            }
                        }
                    } else if (downloadUrls.isNotEmpty()) {
                        for (i in downloadUrls) {
                            MySOSApplication.getPlaybackRate().add(i)
                        }
                    }
                    // Ids follow the same rule: they are removed when both lists have entries, and
                    // added when the shared list is empty.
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
                    // In this state, missing urls and ids are added without duplicates. When the
                    // shared list is empty, all of them are added.
                    if (downloadUrls.isNotEmpty() && MySOSApplication.getPlaybackRate()
                            .isNotEmpty()
                    ) {
                        for (i in downloadUrls) {
                            if (!MySOSApplication.getPlaybackRate().contains(i))
                                MySOSApplication.getPlaybackRate().add(i)
                        }
                    } else if (downloadUrls.isNotEmpty()) {
                        for (i in downloadUrls) {
                            MySOSApplication.getPlaybackRate().add(i)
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
                    isBackgroundVisible = true
                    if (isMeditation) {
                        // A currentDownloadId of -1 leaves the meditation download and its icon
                        // unchanged.
                        if (currentDownloadId != -1) {
                            f_2.c(currentDownloadId)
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
                                f_2.c(it)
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
}
