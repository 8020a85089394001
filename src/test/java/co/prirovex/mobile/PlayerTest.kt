package co.prirovex.mobile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.view.View
import co.prirovex.mobile.data.database.DBHelper
import co.prirovex.mobile.data.database.SqliteDatabase
import co.prirovex.mobile.data.event.AudioPauseEvent
import co.prirovex.mobile.data.model.ProgramsAndMeditationDownloadedData
import co.prirovex.mobile.data.event.InternetConnectionEvent
import co.prirovex.mobile.data.event.MusicCurrentPlayingTimeEvent
import co.prirovex.mobile.view.background_image.BackgroundVideoActivity
import co.prirovex.mobile.utils.CircleSeekBar
import co.prirovex.mobile.view.favorite.FavoriteActivity
import co.prirovex.mobile.view.home.HomeScreenActivity
import co.prirovex.mobile.view.player.PlayerMainActivity
import co.prirovex.mobile.view.rating.RatingActivity
import co.prirovex.mobile.view.userFeedBack.UserFeedBackActivity
import com.orfium.rx.musicplayer.RxMusicPlayer
import com.orfium.rx.musicplayer.common.PlaybackState
import com.warkiz.widget.IndicatorSeekBar
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J20 the player (play, favourite), J24 rating, J21 background scenes. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest : AppTestBase() {

    /** The track the media service is playing. */
    private fun playing(): String? = (RxMusicPlayer.state.value as? PlaybackState.Playing)?.media?.streamUrl

    /** Opens the player on med1 from home and waits until its audio plays. */
    private fun playMed1() {
        signIn()
        startMediaService(launch(HomeScreenActivity::class.java))
        val player = player("med1")
        waitForText(player, "Three-Minute Breath")
        waitUntil("playback of med1.mp3", seen = { RxMusicPlayer.state.value }) { playing()?.endsWith("/media/med1.mp3") == true }
    }

    /**
     * J20: the player loads the meditation from the server and plays its audio through the media
     * service; a lost connection, as the receiver posts it, pauses the sound.
     */
    @Test
    fun playerPlaysMeditation() {
        playMed1()
        EventBus.getDefault().post(InternetConnectionEvent(false))
        pump(200)
        assertTrue("${RxMusicPlayer.state.value}", RxMusicPlayer.state.value is PlaybackState.Paused)
    }

    /** J20: a pause event posted while a meditation plays pauses it on the same track. */
    @Test
    fun pauseEventPausesPlayback() {
        playMed1()
        EventBus.getDefault().post(AudioPauseEvent())
        pump(200)
        val state = RxMusicPlayer.state.value
        assertTrue("$state", state is PlaybackState.Paused && state.media?.streamUrl?.endsWith("/media/med1.mp3") == true)
    }

    /**
     * J20 on a program day: one stream plays, the ring and time follow it, pause then play goes on,
     * and the end of the day's tracks reaches the server as progress and completion.
     */
    @Test
    fun programDayFollowsPlaybackToTheServer() {
        val account = signIn()
        startMediaService(launch(HomeScreenActivity::class.java))
        val player = player("prog4", programDay = 1)
        waitUntil("playback of prog4-day1.mp3", seen = { RxMusicPlayer.state.value }) { playing()?.endsWith("/media/prog4-day1.mp3") == true }
        assertNull(MySOSApplication.jcPlayerView)
        val ring = player.findViewById<CircleSeekBar>(R.id.circleSeekBarWithThumb)
        val play = player.findViewById<View>(R.id.ivPlay)
        waitUntil("the ring, time and play button to follow playback") { ring.progressDisplay > 0 && MySOSApplication.elapsedTime != "00:00" && play.isEnabled }
        click(player, R.id.ivPlay)
        assertTrue(RxMusicPlayer.state.value is PlaybackState.Paused)
        click(player, R.id.ivPlay)
        assertTrue(playing()?.endsWith("/media/prog4-day1.mp3") == true)
        waitUntil("the day's completion on the server", 20_000) { server.log().any { it.contains("entities/mark-as-completed") } }
        fun day() = result(api("GET", "program/prog4/details", token = account.token)).get("progress")
            ?.takeIf { it.isJsonObject }?.asJsonObject?.getAsJsonArray("programProgress")?.firstOrNull()?.asJsonObject
        waitUntil("the day's progress on the server", seen = { day() }) { day()?.get("meditationCompleted")?.asDouble == 600.0 }
        assertEquals(180.0, day()!!.get("audioCompleted").asDouble, 0.0)
    }

    /** J20: a saved download under the fallback id "1" (no user part) does not stop a meditation from loading. */
    @Test
    fun meditationLoadsBesideRecordWithoutUserPart() {
        signIn()
        DBHelper(SqliteDatabase(app)).saveAudioData(ProgramsAndMeditationDownloadedData().apply { id = "1"; type = "program" })
        val player = player("med1")
        waitForText(player, "Three-Minute Breath")
        pump(200)
    }

    /** J20: closing the player after it was paused lets go of its headphone receiver. */
    @Test
    fun closedPlayerUnregistersHeadphoneReceiver() {
        signIn()
        val screen = Robolectric.buildActivity(PlayerMainActivity::class.java, Intent().putExtra("meditation_id", "med1").putExtra("coming_from", "meditations")).setup()
        waitForText(screen.get(), "Three-Minute Breath")
        screen.pause().stop().destroy()
        assertTrue(shadowOf(app).registeredReceivers.none { it.intentFilter.hasAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY) })
    }

    /** J20 on a program day: progress loaded again at a restart tick queues the day's two tracks once. */
    @Test
    fun programReloadQueuesTheDayOnce() {
        signIn()
        startMediaService(launch(HomeScreenActivity::class.java))
        player("prog4", programDay = 1)
        waitUntil("playback of prog4-day1.mp3") { playing()?.endsWith("/media/prog4-day1.mp3") == true }
        fun loads() = server.log().count { it.contains("program/prog4/details") }
        val before = loads()
        EventBus.getDefault().post(MusicCurrentPlayingTimeEvent("00:00", 0f))
        waitUntil("the day's progress loaded again") { loads() > before }
        pump(500)
        assertEquals(2, MySOSApplication.downloadedIds.size)
    }

    /** J20: feedback opened from a meditation's player shows meditation feedback. */
    @Test
    fun feedbackFromMeditationIsMeditationFeedback() {
        signIn()
        val player = player("med1")
        waitForText(player, "Three-Minute Breath")
        click(player, R.id.ivFeedback)
        assertEquals("meditation", awaitStarted(UserFeedBackActivity::class.java).getStringExtra("coming_from"))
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

    /** J21: the player's menu opens the scene picker; a video scene is downloaded and applied as video. */
    @Test
    fun backgroundSceneIsDownloadedAndApplied() {
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val player = player("med1")
        waitForText(player, "Three-Minute Breath")
        click(player, R.id.ivShare)
        pump(600)
        clickRow(player, "Background")
        val scenes = open(awaitStarted(BackgroundVideoActivity::class.java))
        waitForText(scenes, "Ocean")
        val list = scenes.findViewById<RecyclerView>(R.id.rvImageList)
        val ocean = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Ocean") }
        ocean.findViewById<View>(R.id.vClick).performClick()
        waitUntil("the scene to be applied") { pref.musicPlayerBackgroundVideo != null }
        val file = File(pref.musicPlayerBackgroundVideo!!)
        assertEquals("scene1.mp4", file.name)
        assertTrue("downloaded scene $file", file.isFile && file.length() > 0)
        assertEquals(null, pref.musicPlayerBackgroundImage)
    }
}
