package co.prirovex.mobile.view.player

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

import app.mobile.common.ViewIds
import app.util.AudioPlayerController
import app.injection.base.BaseActivity
import app.meditation.ui.ProgramView
import app.dialog.CustomDialog

import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.view.home.HomeScreenActivity
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView

/**
 * Player screen that also acts as a rating-dialog result listener, program view and ExoPlayer
 * event and controls-visibility listener; back press either returns home with playback running or
 * tears down all shared playback state.
 */
class PlayerMainActivity : BaseActivity(), CustomDialog.ResultListener, ProgramView, Player.EventListener, PlayerControlView.VisibilityListener  {


    /**
     * Request code used to launch the rating flow; onActivityResult matches results against this
     * value.
     */
    val ratingRequestCode = 0
    var alreadyRated = false
    var dayPosition = 0
    var homeRedirect: String? = null
    var isMeditation: Boolean = false
    var isExiting = false
    var hideMiniPlayer = false
    var autoPlay = false
    var isMinimized: Boolean = false


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ratingRequestCode) {
            // Only RESULT_OK marks the user as rated; a cancelled or failed result leaves
            // alreadyRated unchanged.
            if (resultCode == RESULT_OK) {
                alreadyRated = true
            }
        }
    }

    override fun onBackPressed() {
        // A visible overlay is closed first; the activity itself stays.
        val bottomBar: ViewGroup = findView(ViewIds.parentView) as ConstraintLayout
        if (bottomBar.visibility == View.VISIBLE) {
            val miniPlayer: ViewGroup = findView(ViewIds.parentView) as ConstraintLayout
            miniPlayer.visibility = View.GONE
        } else {
            // A null pendingUrls skips the keep-playing check and always resets state and closes
            // the player.
            if (MySOSApplication.pendingUrls != null) {
                // While audio keeps playing, go back to the home screen instead of closing the player.
                if (AudioPlayerController.instance.isPlayerActive && !isExiting && !hideMiniPlayer) {
                    val toHome = Intent(this, HomeScreenActivity::class.java)
                    // CLEAR_TASK with CLEAR_TOP makes the home screen the only activity in the
                    // task, so back from home does not return here.
                    toHome.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    if (isMeditation) {
                        toHome.putExtra("redirect_to", "meditation")
                    } else {
                        toHome.putExtra("redirect_to", "program")
                    }
                    // TextUtils.isEmpty treats null as empty, so the "home" extra is added only
                    // for a non-empty homeRedirect.
                    if (!TextUtils.isEmpty(homeRedirect)) {
                        toHome.putExtra("home", "home")
                    }
                    // The flag that tells home to reopen the player is raised only when the player
                    // was not minimized.
                    if (!isMinimized) {
                        if (isMeditation) {
                            MySOSApplication.audioReady = true
                        } else {
                            MySOSApplication.running = true
                        }
                    }
                    startActivity(toHome)
                } else {
                    // Stop events go out before the shared fields are cleared, while the
                    // controller still reflects the current session.
                    AudioPlayerController.instance.sendStopEvents()
                    MySOSApplication.playing = false
                    MySOSApplication.paused = false
                    isMeditation = false
                    MySOSApplication.offline = false
                    MySOSApplication.premium = false
                    MySOSApplication.reminderOn = false
                    MySOSApplication.meditationList = null
                    MySOSApplication.ignoreInt = 0
                    MySOSApplication.ignoreFloat = 0f
                    MySOSApplication.playbackPosition = 0.0
                    MySOSApplication.currentIndex = 0
                    MySOSApplication.audioDuration = 0.0
                    MySOSApplication.volumeLevel = 0f
                    MySOSApplication.meditationList = null
                    // Zero is a real value for ignoreCount, so the reset uses -1.
                    MySOSApplication.ignoreCount = -1
                    if (!isMinimized && !MySOSApplication.meditationHandled && !MySOSApplication.programHandled) {
                        if (isMeditation) {
                            MySOSApplication.audioReady = true
                        } else {
                            MySOSApplication.running = true
                        }
                    }
                    MySOSApplication.downloadedIds.clear()
                    MySOSApplication.downloadedUrls.clear()
                    // Only NullPointerException is caught here; any other failure from the
                    // notification manager still propagates out of back handling.
                    try {
                        notificationManager.cancel(100)
                        // cancelAll also removes notification 100, so both calls together leave no
                        // notification from this app.
                        notificationManager.cancelAll()
                    } catch (e: NullPointerException) {
                        showSuccessToast(e.message.toString())
                        e.printStackTrace()
                    }
                    MySOSApplication.meditationList = null
                    MySOSApplication.ignoreCount = -1
                    // The default back handling finishes the activity only after every shared
                    // field has been reset.
                    super.onBackPressed()
                }
            } else {
                // Same teardown as the stop path above, but without first checking whether the
                // player is still active.
                MySOSApplication.playing = false
                MySOSApplication.paused = false
                isMeditation = false
                MySOSApplication.offline = false
                MySOSApplication.premium = false
                MySOSApplication.reminderOn = false
                MySOSApplication.meditationList = null
                MySOSApplication.ignoreInt = 0
                MySOSApplication.ignoreFloat = 0f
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
                MySOSApplication.ignoreCount = -1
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
                MySOSApplication.ignoreCount = -1
                super.onBackPressed()
            }
        }
    }

}
