package co.prirovex.mobile.view.player

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.util.DisplayMetrics
import android.view.View
import androidx.core.content.ContextCompat
import app.util.AudioPlayerController
import app.util.BlurHelper
import app.util.CircleLayoutDialog2
import app.mobile.common.util.toBitmap
import app.injection.base.BaseActivity
import app.dialog.CustomDialog
import app.meditation.ui.ProgramPresenterImpl
import app.meditation.ui.ProgramView
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.database.DBHelper
import co.prirovex.mobile.data.model.AddAsFavouriteMeditationRequest
import co.prirovex.mobile.data.model.AddAsFavouriteProgramRequest
import co.prirovex.mobile.data.model.DownloadableListData
import co.prirovex.mobile.data.model.SceneDownloadedModel
import co.prirovex.mobile.view.background_image.BackgroundVideoActivity
import co.prirovex.mobile.view.rating.RatingActivity
import co.prirovex.receivers.InternetBroadCastReceivers
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerControlView
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties
import kotlinx.android.synthetic.main.activity_player_main.*
import lib.dialogs.core.DialogBuilder
import lib.images.core.ImageRequestManager
import lib.media.audio.core.model.AudioTrack
import vendor.sharing.sheet.style.ShareDialog
import java.util.Timer
import java.util.TimerTask
import org.json.JSONObject

class PlayerMainActivity : BaseActivity(), CustomDialog.ResultListener, ProgramView, Player.EventListener,
        PlayerControlView.VisibilityListener {

    private var isFavorite = false
    private var alreadyRated = false
    private var isMinimized = false

    lateinit var exoPlayer: SimpleExoPlayer

    private var cachedProgramId: String? = null

    private var surveyId: String? = null

    private var isPlayingAudio = false
    private var downloadedProgramPending = false

    private var isOpenTracked = false
    private var isBackgroundVisible = false

    private var internetLost = false

    private var isLoaded = false

    private var downloadButtonPending = false

    private var isPlayerReleased = false
    private var isMuted = false

    private lateinit var internetReceiver: InternetBroadCastReceivers

    lateinit var presenter: ProgramPresenterImpl

    internal lateinit var mySharedPref: MySharedPref


    private var isDownloading = false
    var dbHelper: DBHelper? = null

    private var playbackPosition: Long = 0L
    private var currentWindow = 0

    private lateinit var dialog: DialogBuilder
    private lateinit var circleDialog: CircleLayoutDialog2

    private var autoHideTimer: Timer? = null

    /**
     * Starts a one-shot 5 second timer; when it fires while the scene list is visible,
     * audio is paused if it is not playing and the timer is cancelled.
     */
    fun startAutoHideTimer() {
        // Once created, the timer is never set back to null, so only the first call schedules
        // anything; later calls are no-ops even after the task has fired or been cancelled.
        if (autoHideTimer == null) {
            autoHideTimer = Timer()
            autoHideTimer?.schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's background thread, so view state is read and
                    // changed only inside runOnUiThread.
                    runOnUiThread {
                        if (rvScenes.visibility == View.VISIBLE) {
                            if (!isAudioPlaying) {
                                pauseAudio()
                            }
                            // The cancel is skipped when the activity is already finishing.
                            if (!isFinishing) {
                                autoHideTimer?.cancel()
                            }
                        }
                    }
                }
            }, 5000)
        }
    }

    private var dimAlpha = 0f
    var volume = 0f
    var opacity = 0f
    var scale = 0f

    /**
     * Returns the display width in pixels. The density and height are read but not returned.
     */
    fun screenWidth(): Int {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val density = resources.displayMetrics.density
        val screenHeight = displayMetrics.heightPixels
        return displayMetrics.widthPixels
    }


    var isReminderOn = false


    private var comingFrom: String? = null
    var itemIndex: Int = 0
        private set
    private lateinit var mediaItemList: ArrayList<AudioTrack>

    private var albumArt: Bitmap? = null
    private var downloadableList1: List<DownloadableListData>? = null
    private var allDownloaded: Boolean = false
    private var programIdList: List<String>? = null
    private var downloadUrl: String? = null

    private var playWhenReady = true

    private var programName: String? = null
    private var playbackSpeed = 1

    var currentSceneIndex: Int = -1
    var nextSceneIndex: Int = -1
    var sceneList: List<SceneDownloadedModel> = ArrayList()
        private set

    fun playSceneVideo() {
        // An index of -1 means no scene is selected, and only scenes of type "video" replace the
        // player.
        if (sceneList.isNotEmpty()) {
            if (currentSceneIndex != -1) {
                if (sceneList[currentSceneIndex].type == "video") {
                    // The previous player is released before a new one replaces it, so only one
                    // player holds the decoders and the surface at a time.
                    if (this::exoPlayer.isInitialized)
                        exoPlayer.release()
                    exoPlayer = ExoPlayerFactory.newSimpleInstance(this, DefaultRenderersFactory(this),
                            DefaultTrackSelector(), DefaultLoadControl()
                    )
                    playerView.player = exoPlayer
                    // Scene videos loop until the player is released or replaced.
                    exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
                    exoPlayer.playWhenReady = true
                    // Every ".temp" in the stored path is removed, for example "scene.temp.mp4"
                    // becomes "scene.mp4". A null filePath stays null here.
                    val str = sceneList[currentSceneIndex].filePath?.replace(".temp", "")
                    val uri = Uri.parse(str)
                    createMediaSource4(uri, this)
                }
            }
        }
    }


    /**
     * Only WRITE_EXTERNAL_STORAGE is checked. The result is true only when it is currently
     * granted.
     */
    fun hasStoragePermission() = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED

    fun preloadThumbnails() {
        for (scene in sceneList) {
            // Each thumbnail request is sized to 500 by 500.
            ImageRequestManager.with(this)
                    .load(scene.thumbnail)
                    .override(500, 500)

        }
    }


    fun releasePlayer() {
        // Any exception during release is printed and swallowed, so callers such as lifecycle
        // callbacks never see it.
        try {
            // Reading a lateinit property before assignment throws, so a player that was never
            // created leaves the saved position, window and play flag unchanged.
            if (!this::exoPlayer.isInitialized) {
                return
            }
            // Position, window index and playWhenReady are copied before release, because a
            // released player no longer reports its state.
            playbackPosition = exoPlayer.currentPosition
            currentWindow = exoPlayer.currentWindowIndex
            playWhenReady = exoPlayer.playWhenReady
            exoPlayer.release()
            exoPlayer.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackPlayerOpened() {
        val properties = JSONObject()
        properties.put("Opened At", currentDateTime)
        logEvent("Opened PlayerScreen", properties)
    }

    fun trackBackgroundOpened() {
        val properties = JSONObject()
        properties.put("Opened At", currentDateTime)
        logEvent("Opened PlayerBackgroundScreen", properties)
    }

    fun showOptionsCircle() {

        AudioPlayerController.currentAudio?.f()


        val rateString = if (alreadyRated) getString(R.string.rated) else getString(R.string.rate)

        val rateIconInt = if (alreadyRated)
            R.drawable.ic_already_rated
        else
            R.drawable.ic_rate_circular

        val favoriteIconInt = if (isFavorite)
            R.drawable.ic_already_favorite_circular
        else
            R.drawable.ic_favorite_circular


        // The blurred snapshot and the bitmap are taken before the circle dialog is shown, so
        // neither includes the dialog itself.
        ivBackgroundNew.setImageBitmap(BlurHelper.blurView(clParent))
        val parentBitmap = clParent.toBitmap()

        val textList = arrayListOf(
                getString(R.string.share),
                getString(R.string.favorite),
                getString(R.string.download),
                rateString
        )

        val iconList = arrayListOf(
                R.drawable.ic_share_circular,
                favoriteIconInt,
                R.drawable.ic_download,
                rateIconInt

        )
        // The option is matched against localized strings, so each branch fires only when the
        // dialog returns exactly the text of that resource.
        circleDialog = CircleLayoutDialog2(this, parentBitmap, 0.0f, 90.0f,
                textList as List<String>, iconList as List<Int>, R.color.white, mySharedPref, programName) { option: String, resultProgramName: String? ->
            when (option) {
                getString(R.string.favorite) -> {
                    if (isMeditationMode) {
                        // The favourite flag is true when isProgram is false and false when it is
                        // true. Requests are sent only when the id or key is non-null.
                        if (!isProgram) {
                            if (meditation.id != null) {
                                presenter.addAsFavourite(AddAsFavouriteMeditationRequest(
                                        meditation.id, true))
                            }
                        } else {
                            if (meditation.id != null) {
                                presenter.addAsFavourite(AddAsFavouriteMeditationRequest(
                                        meditation.id, false))
                            }
                        }
                    } else {
                        if (!isProgram) {
                            if (categoryKey != null) {
                                presenter.addAsFavourite(AddAsFavouriteProgramRequest(
                                        categoryKey, true))
                            }
                        } else {
                            if (categoryKey != null) {
                                presenter.addAsFavourite(AddAsFavouriteProgramRequest(
                                        categoryKey, false))
                            }
                        }
                    }
                }
                getString(R.string.background) -> {

                    pauseAudio()
                    startActivity(Intent(this, BackgroundVideoActivity::class.java))
                }
                getString(R.string.downloading) -> {
                    // nothing to do while a download is running
                }
                getString(R.string.downloaded) -> {
                    showBottomToast(getString(R.string.error_song_already_downloaded)
                            , R.color.faded_red, R.color.white)

                    if (downloadShowcase != null) {
                        if (showcase.isParentVisibleAtStart) {
                            showcase.dismiss()
                        }
                    }
                }
                getString(R.string.download) -> {
                    // programName is overwritten even when the result is null. Only a non-null
                    // name is passed to setNextSceneId.
                    programName = resultProgramName
                    if (resultProgramName != null) {
                        MySOSApplication.setNextSceneId(resultProgramName)
                    }
                    // Without a download URL, choosing download only updates the name.
                    if (downloadUrl != null) {
                            startDownload()
                    }
                }
                getString(R.string.rate) -> {
                    MySOSApplication.ignoreFlag(true)
                    if (isMeditationMode) {
                        if (meditation.id != null) {
                            // Meditation ratings use startActivityForResult with
                            // ratingRequestCode. Program ratings use startActivity, so no result
                            // returns to this screen for programs.
                            startActivityForResult(Intent(this@PlayerMainActivity, RatingActivity::class.java)
                                    .putExtra("id", meditation.id)
                                    .putExtra("coming_from", "meditations"), ratingRequestCode)
                        }
                    } else {
                        MySOSApplication.ignoreFlag(true)
                        if (categoryKey != null) {
                            startActivity(Intent(this@PlayerMainActivity, RatingActivity::class.java)
                                    .putExtra("id", categoryKey)
                                    .putExtra("coming_from", "programs"))
                        }
                    }
                }
                getString(R.string.share) -> {

                    val title = getString(R.string.app_name)
                    // This is the text that will be shared.
                    val text = String.format(getString(R.string.share_content), tvTitle.text)

                    val shareDialog = ShareDialog(this, title, text)
                    shareDialog.addAction(getDrawable(android.R.drawable.ic_menu_search), "Show more")
                    shareDialog.setEnabled(true)
                    shareDialog.setChooserTitle("Share With")
                    // branchUniversalObject is nullable, so share does nothing when it is null.
                    branchUniversalObject?.showShareSheet(this, LinkProperties(), shareDialog, object : Branch.BranchLinkShareListener {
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

        circleDialog.show(clCircle, ivCancel, parentView)
    }


    /**
     * Asks whether the audio should be played from local storage; on yes,
     * stores the program source index and resumes the active audio player.
     */
    fun showDownloadedDialog() {
        // Building a dialog on a finishing activity is skipped, so no dialog is attached to a
        // window that is going away.
        if (!isFinishing) {
            dialog = DialogBuilder(this)
            dialog.title(id = R.string.downloaded)
            dialog.message(id = R.string.do_you_want_to_play_the_audio_from_local_storgae)
            dialog.positiveButton(text = getString(R.string.yes).toUpperCase()) {
                // Choosing yes has no effect unless a player is already active.
                if (AudioPlayerController.isPlayerActive) {

                    // isAudioDuration is checked first, so when both it and isRunning are true,
                    // only localProgramIndex is set. Both branches store the same program source
                    // index.
                    if (MySOSApplication.isAudioDuration()) {
                        localProgramIndex = MySOSApplication.getProgramSourceIndex()
                    } else if (MySOSApplication.isRunning()) {
                        localMeditationIndex = MySOSApplication.getProgramSourceIndex()
                    }

                    // play() is called before resume().
                    AudioPlayerController.play()
                    AudioPlayerController.resume()

                }
            }
            dialog.negativeButton(text = getString(R.string.no).toUpperCase())
            dialog.show()
        }
    }

}
