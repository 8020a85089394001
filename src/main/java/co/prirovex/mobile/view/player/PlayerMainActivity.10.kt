package co.prirovex.mobile.view.player

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.core.ViewIds
import app.injection.base.BaseActivity
import app.dialog.CustomDialog
import app.meditation.ui.ProgramView
import co.prirovex.mobile.data.model.SceneDownloadedModel
import co.prirovex.mobile.utils.CircleSeekBar
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.makeramen.roundedimageview.RoundedImageView

/**
 * Full-screen player screen that plays scenes, handles dialog results and program callbacks, and
 * reacts to player events and control visibility changes.
 */
class PlayerMainActivity : BaseActivity(), CustomDialog.ResultListener, ProgramView, Player.EventListener, PlayerControlView.VisibilityListener {

    var hideMiniPlayer: Boolean = false
    var downloadButtonPending: Boolean = false
    var albumArt: Bitmap? = null
    /**
     * Must be set before toggleControlsVisibility runs, which reads it on every call.
     */
    lateinit var backgroundImage: String
    var mIsPlaying: Boolean = false
    var downloadStarted: Boolean = false
    var isSwitching = false
    /**
     * -1 means no active download; the toggle then treats the download as not started.
     */
    var currentDownloadId = 0
    var currentSceneIndex = 0




    /**
     * Must be initialized before the toggle runs once controls are hidden, since it is read there.
     */
    lateinit var sceneList: MutableList<SceneDownloadedModel>






    // Switches the player's scene lists, controls and download views between shown and hidden,
    // then shows either the video or the background image.
    fun toggleControlsVisibility() {

        (findView(ViewIds.rvScenesWithVideo) as RecyclerView).visibility = if ((findView(ViewIds.rvScenesWithVideo) as RecyclerView).visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        // Tracked only when the video scene list becomes visible, not when it hides.
        if ((findView(ViewIds.rvScenesWithVideo) as RecyclerView).visibility == View.VISIBLE)
            trackBackgroundOpened()

        (findView(ViewIds.rvScenes) as RecyclerView).visibility = if ((findView(ViewIds.rvScenes) as RecyclerView).visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE


        (findView(ViewIds.ivMinimize) as ImageView).visibility = if ((findView(ViewIds.ivMinimize) as ImageView).visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE

        // Forces the minimize icon to GONE on every toggle while set. GONE is not VISIBLE, so the
        // next toggle would show it again without this override.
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



        // While a download runs, the download button stays hidden and the progress views toggle
        // with the other controls.
        if (downloadStarted && currentDownloadId != -1) {
            (findView(ViewIds.ivDownloadPlayer) as ImageView).visibility = View.GONE // Hide download button


            (findView(ViewIds.progressBackground) as ProgressBar).visibility = if ((findView(ViewIds.progressBackground) as ProgressBar).visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
            (findView(ViewIds.progressDownload) as ProgressBar).visibility = if ((findView(ViewIds.progressDownload) as ProgressBar).visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
            (findView(ViewIds.ivProgressBackground) as ImageView).visibility = if ((findView(ViewIds.ivProgressBackground) as ImageView).visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
            // This relies on ivPlay having been toggled above. A pending download button is
            // revealed only when the controls have just been shown.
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

            // With no active download, a pending button is shown whichever way the controls just
            // toggled, and the flag is cleared so this happens once.
            if (downloadButtonPending) {
                downloadButtonPending = false
                (findView(ViewIds.ivDownloadPlayer) as ImageView).visibility = View.VISIBLE
            }
        }


        (findView(ViewIds.ivThreeDotsPlayer) as ImageView).visibility = if ((findView(ViewIds.ivThreeDotsPlayer) as ImageView).visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE



        // Refreshes the background on every toggle, before deciding whether it or the video is
        // shown.
        updateBackground(backgroundImage)

        // rvScenes toggles together with the other controls, so INVISIBLE here means the controls
        // were just hidden and the scene's own content takes the screen.
        if ((findView(ViewIds.rvScenes) as RecyclerView).visibility == View.INVISIBLE) {

            // Skips the scene lookup when no scene is selected (-1) or the list is empty. In that
            // case the view visibility is left as it was.
            if (currentSceneIndex != -1 && sceneList.isNotEmpty()) {
                val currentScene = sceneList[currentSceneIndex]
                // Only "video" scenes show the player. Other types show the image and leave
                // playerView's visibility unchanged.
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

}
