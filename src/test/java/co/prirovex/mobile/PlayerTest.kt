package co.prirovex.mobile

import android.Manifest
import android.app.Activity
import android.content.Intent
import app.util.AudioPlayerController
import co.prirovex.mobile.view.background_image.BackgroundVideoActivity
import co.prirovex.mobile.view.favorite.FavoriteActivity
import co.prirovex.mobile.view.player.PlayerMainActivity
import co.prirovex.mobile.view.rating.RatingActivity
import com.orfium.rx.musicplayer.RxMusicPlayer
import com.warkiz.widget.IndicatorSeekBar
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J20 the player (play, favourite), J24 rating, J21 background scenes. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest : AppTestBase() {

    /** What the app's player is playing (its audio controller, or the media service's current track). */
    private fun playing(): String? =
        AudioPlayerController.getCurrentAudio()?.path ?: RxMusicPlayer.state.value?.media?.streamUrl

    private fun player(meditationId: String): PlayerMainActivity {
        pref.isPlayerHelpDialogShown = true
        pref.isPlayerShowcaseShown = true
        return launch(PlayerMainActivity::class.java,
            Intent().putExtra("meditation_id", meditationId).putExtra("coming_from", "meditations"))
    }

    /** J20: the player loads the meditation from the server and plays its audio when play is tapped. */
    @Test
    fun playerPlaysMeditation() {
        signIn()
        val player = player("med1")
        waitForText(player, "Three-Minute Breath")
        click(player, R.id.ivPlay)
        waitUntil("playback of med1.mp3 (playing: ${playing()})") { playing()?.endsWith("/media/med1.mp3") == true }
    }

    /** J20/J23: a favourite added in the player appears in the favourites list. */
    @Test
    fun favouriteFromPlayerAppearsInFavourites() {
        val account = signIn()
        val player = player("med4")
        waitForText(player, "Counting Breaths")
        click(player, R.id.ivFavoritePlayer)
        waitUntil("the favourite on the server") {
            result(api("GET", "favorite/listing", token = account.token)).getAsJsonArray("meditations").size() == 1
        }
        val favourites = launch(FavoriteActivity::class.java)
        click(favourites, R.id.rbMeditation)
        waitForText(favourites, "Counting breaths")
    }

    /** J24: rating a meditation from the player records the rating on the server. */
    @Test
    fun ratingFromPlayerIsRecorded() {
        val account = signIn()
        val player = player("med1")
        waitForText(player, "Three-Minute Breath")
        click(player, R.id.tvRatePlayer)
        val ratingIntent = awaitStarted(RatingActivity::class.java)
        assertEquals("meditations", ratingIntent.getStringExtra("coming_from"))
        val rating = open(ratingIntent)
        rating.findViewById<IndicatorSeekBar>(R.id.seekBarTwo).setProgress(4f)
        click(rating, R.id.tvSubmit)
        waitUntil("the rating to be sent") { rating.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(rating).resultCode)
        assertTrue(result(api("GET", "meditation/med1/details", token = account.token)).get("isAlreadyRated").asBoolean)
    }

    /** J21: choosing a picture scene downloads it and makes it the player background. */
    @Test
    fun backgroundSceneIsDownloadedAndApplied() {
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val scenes = launch(BackgroundVideoActivity::class.java)
        waitForText(scenes, "Ocean")
        scenes.findViewById<RecyclerView>(R.id.rvImageList).scrollToPosition(1)
        waitForText(scenes, "Forest")
        val list = scenes.findViewById<RecyclerView>(R.id.rvImageList)
        val forest = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Forest") }
        forest.findViewById<android.view.View>(R.id.vClick).performClick()
        waitUntil("the scene to be applied") { pref.musicPlayerBackgroundImage != null }
        val file = File(pref.musicPlayerBackgroundImage!!)
        assertTrue("downloaded scene $file", file.isFile && file.length() > 0)
        assertEquals(null, pref.musicPlayerBackgroundVideo)
    }
}
