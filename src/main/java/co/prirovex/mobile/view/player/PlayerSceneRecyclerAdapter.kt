/*
 * Shows each scene as a full-size page. Every holder is a FrameLayout with a center-cropped
 * ImageView, and video scenes also get a PlayerView with no controls stacked on top. Binding loads
 * the picture with Picasso and records the video's Uri. When a video page's frame is attached to
 * the window, startVideo gives the adapter's single exoPlayer to that page and prepares its Uri.
 * Any path not starting with "http" is read as a local file with ".temp" removed.
 */
package co.prirovex.mobile.view.player

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import co.prirovex.mobile.data.model.SceneDownloadedModel
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.squareup.picasso.Picasso
import java.io.File

/**
 * Full-width pages of the player's scenes (rvScenesWithVideo): an image scene shows its picture, a
 * video scene plays muted and looped through the one exoPlayer, which the activity releases.
 */
class PlayerSceneRecyclerAdapter(
    private val activity: Activity,
    private val scenes: List<SceneDownloadedModel>
) : RecyclerView.Adapter<PlayerSceneRecyclerAdapter.SceneViewHolder>() {

    /**
     * Volume 0 mutes the video, and REPEAT_MODE_ONE loops the current item for as long as the page
     * shows it.
     */
    val exoPlayer: SimpleExoPlayer = SimpleExoPlayer.Builder(activity).build().apply {
        volume = 0f
        repeatMode = Player.REPEAT_MODE_ONE
    }

    override fun getItemCount(): Int = scenes.size

    /** Video scenes are view type 1, which the activity keeps out of the recycled pool. */
    override fun getItemViewType(position: Int): Int = if (scenes[position].type == "isImage") 0 else 1

    /**
     * The PlayerView is added after the image, so it draws over it. The image stays underneath in
     * case the video has not rendered yet.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneViewHolder {
        val frame = FrameLayout(activity)
        frame.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val image = ImageView(activity)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        frame.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        var playerView: PlayerView? = null
        if (viewType == 1) {
            playerView = PlayerView(activity)
            playerView.useController = false
            frame.addView(playerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        return SceneViewHolder(frame, image, playerView)
    }

    override fun onBindViewHolder(holder: SceneViewHolder, position: Int) {
        holder.bindScene(scenes[position])
    }

    inner class SceneViewHolder(
        frame: FrameLayout,
        private val image: ImageView,
        private val playerView: PlayerView?
    ) : RecyclerView.ViewHolder(frame) {

        /**
         * This is only set for video holders. It stays null for image holders, so startVideo does
         * nothing for them.
         */
        private var videoUri: Uri? = null

        init {
            // A page bound before reaching the window starts its video here once attached.
            // Detaching does nothing, so playback continues until another page sets its own media
            // item.
            frame.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    startVideo()
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }

        private fun startVideo() {
            val uri = videoUri ?: return
            val view = playerView ?: return
            view.player = exoPlayer
            exoPlayer.setMediaItem(MediaItem.fromUri(uri))
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true
        }

        fun bindScene(scene: SceneDownloadedModel) {
            // Image scenes show filePath, video scenes show their thumbnail until the video runs.
            val picture = if (scene.type == "isImage") scene.filePath else scene.thumbnail
            picture?.let {
                // For example, "/x/a.jpg.temp" loads the file "/x/a.jpg". Every ".temp" in the
                // path is removed, not just a trailing one.
                if (it.startsWith("http")) Picasso.get().load(it).into(image)
                else Picasso.get().load(File(it.replace(".temp", ""))).into(image)
            }
            if (playerView != null) {
                videoUri = scene.filePath?.let {
                    if (it.startsWith("http")) Uri.parse(it) else Uri.fromFile(File(it.replace(".temp", "")))
                }
                // A holder rebound while already attached gets no new attach event, so its video
                // must be started here.
                if (itemView.isAttachedToWindow) startVideo()
            }
        }
    }
}
