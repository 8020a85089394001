/*
 * Plays a bundled intro video once, muted, then sends the user to the next screen based on stored
 * flags. onCreate marks the intro as shown and builds the player. It attaches the player to
 * playerView and prepares the asset through buildMediaSource. It then registers a listener that
 * picks the destination when playback ends or fails. onDestroy releases the player created in
 * onCreate.
 */
package co.prirovex.mobile.view.intro_video

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.injection.base.BaseActivity
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.view.home.HomeScreenActivity
import co.prirovex.mobile.view.intro.intro_activity.IntroActivity
import co.prirovex.mobile.view.login.LoginActivity
import co.prirovex.mobile.view.reminder.ReminderActivity
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_intro_video.*

class IntroVideoActivity : BaseActivity() {

    // Assigned in onCreate and released in onDestroy, so onDestroy relies on onCreate having
    // reached the assignment; otherwise the lateinit access throws.
    lateinit var exoPlayerVideo: ExoPlayer

    @Inject
    lateinit var mySharedPref: MySharedPref

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro_video)
        // Set before playback starts, so the flag is already true even if the user leaves before
        // the video ends.
        mySharedPref.isIntroVideoShown = true
        exoPlayerVideo = ExoPlayerFactory.newSimpleInstance(
            this,
            DefaultRenderersFactory(this),
            DefaultTrackSelector(),
            DefaultLoadControl()
        )
        playerView.setPlayer(exoPlayerVideo)
        playerView.getPlayer()?.setVolume(0f) /*Mute volume*/
        // With repeat off, playback can reach STATE_ENDED, which is the only state the listener
        // acts on; with repeat on, that state would not be reached.
        exoPlayerVideo.repeatMode = Player.REPEAT_MODE_OFF
        // Playback begins on its own once the source is prepared, with no separate play call.
        exoPlayerVideo.playWhenReady = true
        val mediaSource: MediaSource =
            buildMediaSource(Uri.parse("asset:///intro.mp4"))
        // The second argument resets the position, so playback starts from the beginning of the
        // asset.
        exoPlayerVideo.prepare(mediaSource, true, false)
        // The redirect runs once the video has played to its end, or at once when it cannot play,
        // then the activity finishes.
        exoPlayerVideo.addListener(object : Player.EventListener {
            // Failures reuse the ended path, so the same destination logic runs.
            override fun onPlayerError(error: ExoPlaybackException) = onPlayerStateChanged(false, Player.STATE_ENDED)
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState != Player.STATE_ENDED) return
            val intent = Intent()
            // Destination order: onboarding not yet shown goes to IntroActivity, then an empty or
            // null token goes to LoginActivity, then ReminderActivity until the reminder is set,
            // and otherwise HomeScreenActivity.
            if (!mySharedPref.isOnboardingShown) {
                intent.setClass(this@IntroVideoActivity, IntroActivity::class.java)
            } else {
                if (mySharedPref.token.isNullOrEmpty()) {
                    intent.setClass(this@IntroVideoActivity, LoginActivity::class.java)
                } else {
                    // Only the first extra found is stored, checked as toolId, programId,
                    // meditationId; an intent carrying both toolId and programId stores only
                    // showTools.
                    if (this@IntroVideoActivity.intent != null && this@IntroVideoActivity.intent.hasExtra("toolId")) {
                        mySharedPref.showTools = this@IntroVideoActivity.intent.getStringExtra("toolId")
                    } else if (this@IntroVideoActivity.intent != null && this@IntroVideoActivity.intent.hasExtra("programId")) {
                        mySharedPref.showProgram = this@IntroVideoActivity.intent.getStringExtra("programId")
                    } else if (this@IntroVideoActivity.intent != null && this@IntroVideoActivity.intent.hasExtra("meditationId")) {
                        mySharedPref.showMeditation = this@IntroVideoActivity.intent.getStringExtra("meditationId")
                    }
                    if (!mySharedPref.isReminderScreenSet) {
                        intent.setClass(this@IntroVideoActivity, ReminderActivity::class.java)
                    } else {
                        intent.setClass(this@IntroVideoActivity, HomeScreenActivity::class.java)

                    }
                }
            }
            this@IntroVideoActivity.startActivity(intent)
            // Finishing after the start removes this screen from the back stack, so Back from the
            // next screen does not replay the video.
            finish()
            }
        })
    }

    fun buildMediaSource(uri: Uri): MediaSource {
        return ExtractorMediaSource.Factory(DefaultDataSourceFactory(this, "ua"))
            .createMediaSource(uri)
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayerVideo.release()
    }
}
