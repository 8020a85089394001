/*
 * Shows one row per scene, either a still image or a muted, looping video preview, with a label
 * that reads apply or remove. The label comes from scanning a fixed external-storage folder for a
 * file whose name begins with the scene id, then checking whether the saved player-background
 * preference contains that name. Tapping a row passes the label text and the row position to the
 * listener, so the caller learns both the scene and the action the row offered.
 */
package app.injection.background

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImageWithOptions
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.SceneListItem
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.makeramen.roundedimageview.RoundedImageView
import java.io.File
import java.util.ArrayList

class BackgroundVideoAdapter(
    val preferences: MySharedPref,
    val scenes: List<SceneListItem>,
    val listener: (String, Int) -> Unit
) :
    RecyclerView.Adapter<BackgroundVideoAdapter.BackgroundViewHolder>() {
    /**
     * Collects every preview player created by bindScene, one for each video row bound without a
     * local copy, so the players stay reachable after binding.
     */
    val players: ArrayList<SimpleExoPlayer> = ArrayList()
    override fun getItemCount(): Int = scenes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundViewHolder {
        return BackgroundViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_background_video, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BackgroundViewHolder, position: Int) {
        holder.bindScene(position)
    }

    /**
     * Builds a progressive source that reads the URI through a default data source factory, which
     * handles local and network URIs; the second argument is the user agent string.
     */
    private fun createMediaSource(uri: Uri, context: Context): MediaSource {
        return ExtractorMediaSource.Factory(
            DefaultDataSourceFactory(
                context, "ua"
            )
        ).createMediaSource(uri)
    }

    @Suppress("ClassName")
    inner class BackgroundViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * Rows are recycled, so every bind resets elevation, visibility and the label rather than
         * keeping what a previous scene left; when the scene id is null, only the tag, title,
         * elevation and click handler are updated.
         */
        fun bindScene(position: Int) {
            val scene = scenes[position]
            itemView.findViewById<RoundedImageView>(ViewIds.ivBackgroundImage).setTag(
                R.id.tag1,
                itemView.context.getString(R.string.transparent)
            )
            itemView.findViewById<TextView>(ViewIds.tvName).text = scene.title
            rootView.findViewById<ConstraintLayout>(ViewIds.clParent).elevation = 0f
            // The image branch takes priority: the elvis branch runs only when image is null,
            // because the image lambda otherwise ends with Unit, never null.
            scene.id?.let { id ->
                scene.image?.let { image ->
                    itemView.findViewById<PlayerView>(ViewIds.playerView).visibility = View.GONE
                    itemView.findViewById<RoundedImageView>(ViewIds.ivBackgroundImage).visibility = View.VISIBLE
                    itemView.findViewById<RoundedImageView>(ViewIds.ivBackgroundImage).loadImageWithOptions(
                        image, getDefaultPlaceholderResId(), getPlaceholderResId(),
                        ImageView.ScaleType.CENTER_CROP, R.color.light_pink
                    )
                    val file = File("${Environment.getExternalStorageDirectory().path}/SOS/.data/player_image/")
                    itemView.findViewById<TextView>(ViewIds.tvApply).text =
                        itemView.context.getString(R.string.apply)
                    // The label starts as apply and switches to remove only when a file starting
                    // with the scene id exists and the saved image preference contains its name;
                    // for example, id 7, file 7_sky.jpg and a preference ending in 7_sky.jpg give
                    // remove.
                    if (file.exists() && file.isDirectory) {
                        file.listFiles()?.forEach {
                            if (it.name.startsWith(id)) {
                                preferences.musicPlayerBackgroundImage?.let { pref ->
                                    if (pref.contains(it.name)) {
                                        itemView.findViewById<TextView>(ViewIds.tvApply).text =
                                            itemView.context.getString(R.string.remove)
                                    }
                                }
                                // first matching file found: stop searching
                                return@let
                            }
                        }
                    }
                } ?: apply {
                    // Reached only when the scene has no image; if video is also null, no player
                    // is assigned in this bind.
                    itemView.findViewById<PlayerView>(ViewIds.playerView).visibility = View.VISIBLE
                    itemView.findViewById<RoundedImageView>(ViewIds.ivBackgroundImage).visibility = View.GONE
                    scene.video?.let {
                        val file =
                            File("${Environment.getExternalStorageDirectory().path}/SOS/.data/player_video/")
                        itemView.findViewById<TextView>(ViewIds.tvApply).text =
                            itemView.context.getString(R.string.apply)
                        if (file.exists() && file.isDirectory) {
                            file.listFiles()?.forEach {
                                // Same prefix and preference check as the image branch, against
                                // the saved video preference; a match also leaves the let early,
                                // so the player creation below is skipped.
                                if (it.name.startsWith(id)) {
                                    preferences.musicPlayerBackgroundVideo?.let { pref ->
                                        if (pref.contains(it.name)) {
                                            itemView.findViewById<TextView>(ViewIds.tvApply).text =
                                                itemView.context.getString(R.string.remove)
                                        }
                                    }
                                    // video already stored locally: no preview player is created
                                    itemView.findViewById<PlayerView>(ViewIds.playerView).player = null
                                    return@let
                                }
                            }
                        }
                        // Reached only when no local file starts with the scene id, so the preview
                        // plays the scene's video string parsed as a URI.
                        val player = ExoPlayerFactory.newSimpleInstance(
                            itemView.context, DefaultRenderersFactory(itemView.context),
                            DefaultTrackSelector(), DefaultLoadControl()
                        )
                        itemView.findViewById<PlayerView>(ViewIds.playerView).player = player
                        player?.audioComponent?.volume = 0f
                        player?.repeatMode = Player.REPEAT_MODE_ALL               // Repeat the playlist indefinitely
                        player?.playWhenReady = true
                        players.add(player)
                        val mediaSource =
                            createMediaSource(
                                Uri.parse(
                                    it
                                ), itemView.context
                            )
                        // resetPosition true starts from the beginning of the source; playback
                        // begins once buffered because playWhenReady was set above.
                        player?.prepare(mediaSource, true, false)
                    }
                }
            }
            // The listener gets the label as it reads at click time, apply or remove, together
            // with the bound position.
            itemView.findViewById<View>(ViewIds.vClick).setOnClickListener {
                listener(itemView.findViewById<TextView>(ViewIds.tvApply).text as String, position)
            }
        }
    }
}
