/*
 * Plays a video from the intent's url in an ExoPlayer view and records analytics when the screen
 * opens and when it is destroyed. Play-when-ready, window index and position survive recreation
 * through the saved-state bundle and are applied each time initializePlayer prepares the media.
 * onStop pauses while remembering the user's play state, onStart restores it, and
 * onSaveInstanceState avoids reading the forced pause. The fullscreen button requests the other
 * orientation, onStart sets the controls to match the current one, and the end of playback closes
 * the screen.
 */
package co.prirovex.mobile.view.videoPlayer

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import app.injection.base.BaseActivity

import co.prirovex.mobile.R
import co.prirovex.mobile.data.Constants
import co.prirovex.mobile.data.MySharedPref

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util

import org.json.JSONObject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_video_full_view_player.*

class FullViewVideoPlayer : BaseActivity(), Player.EventListener, PlayerControlView.VisibilityListener {

    private var player: ExoPlayer? = null

    @Inject
    lateinit var mySharedPref: MySharedPref

    // Holds the user's play choice across stop, save and restore, while the player's own flag is
    // forced false during a stop.
    private var playWhenReady = true

    private var currentWindow = 0
    // Updated only in onSaveInstanceState, so it reflects the position at the last save.
    private var playbackPosition: Long = 0

    // True in portrait, where the button requests landscape and the back arrow follows the
    // controller's visibility.
    private var isFullscreen = false

    private var videoUrl: String? = null

    // Set by onStop and cleared by onStart, so onSaveInstanceState knows whether the player's flag
    // is the forced pause.
    private var isStopped = false

    private var comingFrom = ""
    private var videoTitle = ""

    fun onClick(view: View) {
        if (view.id == R.id.ivBack) {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_video_full_view_player)

        trackScreenOpened()

        // A fresh launch starts at window 0, position 0 and plays as soon as it is ready.
        if (savedInstanceState == null) {
            playWhenReady = true

            currentWindow = 0
            playbackPosition = 0
        } else {
            playWhenReady = savedInstanceState.getBoolean("play_video_when_ready")

            currentWindow = savedInstanceState.getInt("play_video_current_window")

            playbackPosition = savedInstanceState.getLong("play_video_playback_position")
        }

        val receivedIntent = intent

        if (receivedIntent != null) {
            if (receivedIntent.hasExtra(Constants.TITLE))
                videoTitle = receivedIntent.getStringExtra(Constants.TITLE)

            if (receivedIntent.hasExtra(Constants.COMING_FROM))
                comingFrom = receivedIntent.getStringExtra(Constants.COMING_FROM)

            // Without a url the screen closes; initializePlayer still runs after this block but
            // prepares no media for a null videoUrl.
            if (receivedIntent.hasExtra("url"))
                videoUrl = receivedIntent.getStringExtra("url")

            else {
                showSuccessToast(getString(R.string.val_video_url))

                onBackPressed()
            }
        } else {
            showSuccessToast(getString(R.string.val_video_url))

            onBackPressed()
        }

        initializePlayer()
    }

    override fun onDestroy() {
        super.onDestroy()

        val user = JSONObject()

        // The player is released only at the end of this method, so its position and duration can
        // still be read here.
        user.put("user_id", mySharedPref.userId)

        user.put("video_title", videoTitle)

        // Evaluates to null when no player was created.
        user.put("seconds_played", player?.let {
            TimeUnit.MILLISECONDS.toSeconds(it.currentPosition)
        })

        // Counts as completed only when the position equals the duration exactly.
        if (player?.currentPosition == player?.duration)
            user.put("is_completed", true)
        else
            user.put("is_completed", false)

        user.put("from_screen_name", comingFrom)

        logEvent("Video Tutorial Playback", user)

        player?.release()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Example: STATE_READY with playWhenReady true keeps the screen on; a pause, idle or ended
        // state lets it turn off.
        exoplayer.keepScreenOn = !(playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) && playWhenReady

        if (playbackState == Player.STATE_ENDED) {
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()

        hideSystemUi()

        // On API 23 and below initializePlayer also runs on every resume; because it reuses an
        // existing player, this prepares the media again and seeks to the saved position.
        if (Util.SDK_INT <= 23 ||
                player == null) {
            initializePlayer()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val localPlayer: Player? = this.player

        if (localPlayer != null) {
            playbackPosition = localPlayer.currentPosition

            currentWindow = localPlayer.currentWindowIndex

            // When onStop has already run, the player's flag is the forced pause, so the value
            // captured in onStop is kept.
            if (!isStopped) playWhenReady = localPlayer.playWhenReady
        }

        outState.putBoolean("play_video_when_ready", playWhenReady)
        outState.putInt("play_video_current_window", currentWindow)
        outState.putLong("play_video_playback_position", playbackPosition)

        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        isStopped = false
        // Resumes with the play state remembered in onStop or restored from the bundle.
        player?.playWhenReady = playWhenReady

        // The button icon, back arrow and isFullscreen follow the current orientation: portrait
        // shows the enter-fullscreen icon, landscape the exit icon with the arrow hidden.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            exo_fullscreen.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen))

            ivBack.visibility = View.VISIBLE

            isFullscreen = true
        } else {
            exo_fullscreen.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_exit))

            ivBack.visibility = View.GONE

            isFullscreen = false
        }
    }

    override fun onStop() {
        super.onStop()

        player?.let {
            // Captures the user's choice before pausing, so onStart can restore it.
            playWhenReady = it.playWhenReady
            it.playWhenReady = false
        }
        isStopped = true
    }

    override fun onVisibilityChange(visibility: Int) {
        if (isFullscreen)
            ivBack.visibility = visibility
    }

    @SuppressLint("InlinedApi")
    private fun hideSystemUi() {
        // Sticky immersive mode hides the status and navigation bars over the player until the
        // user swipes them back.
        exoplayer.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    private fun initializePlayer() {
        // The player is built once; later calls only prepare the media again.
        if (player == null) {
            val renderersFactory = DefaultRenderersFactory(this)
            player = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, DefaultTrackSelector(), DefaultLoadControl())

            exoplayer.player = player

            player?.playWhenReady = playWhenReady

            player?.addListener(this)

            exoplayer.setControllerVisibilityListener(this)
        }

        // With no url the method returns here, after the player exists but before any media is
        // prepared and before the fullscreen button gets its listener.
        val uri =  Uri.parse(videoUrl ?: return)

        val mediaSource: MediaSource = buildMediaSource(uri)

        // resetPosition is true, so the saved window and position come from the seekTo that
        // follows.
        player?.prepare(mediaSource, true, false)

        // Repeat-one mode loops the single item.
        player?.repeatMode = Player.REPEAT_MODE_ONE

        player?.playWhenReady = playWhenReady

        player?.seekTo(currentWindow, playbackPosition)

        exo_fullscreen.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                if (isFullscreen) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        })
    }

    private fun trackScreenOpened() {
        val user = JSONObject()

        user.put("Opened At", getCurrentDateTime())

        logEvent("Opened VideoPlayerScreen", user)
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        // Streams the uri over HTTP with "ua" as the user agent string.
        return ExtractorMediaSource.Factory(DefaultHttpDataSourceFactory("ua")).createMediaSource(uri)
    }
}
