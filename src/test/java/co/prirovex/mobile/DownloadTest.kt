/*
 * Exercises the app's audio downloads under Robolectric against the stub API server. The
 * subscriber helper makes a server subscription, sets the local subscribed flag and grants storage
 * permission, so the player's download tap saves a file and a database record. The offline test
 * then stops the server and clears the active network before playing that file from the downloads
 * list. The progress test registers itself on the default EventBus so its two subscriber methods
 * record progress values and the finished URL, and it unregisters afterwards.
 */
package co.prirovex.mobile

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import co.prirovex.mobile.data.event.AudioDownloadedEvent
import co.prirovex.mobile.data.event.AudioDownloadingProgressEvent
import co.prirovex.mobile.view.download.DownloadActivity
import co.prirovex.mobile.view.player.OfflinePlayerActivity
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity
import co.prirovex.stub.server.ApiServer
import com.downloader.utils.Utils
import com.orfium.rx.musicplayer.RxMusicPlayer
import com.orfium.rx.musicplayer.common.PlaybackState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J22 downloads and offline play, and the download progress steps they rest on. */
@RunWith(RobolectricTestRunner::class)
class DownloadTest : AppTestBase() {

    /**
     * Sets both the server-side subscription and the local pref flag, so the account counts as
     * subscribed on both sides.
     */
    private fun subscriber(): Account {
        val account = signIn()
        api("POST", "subscription/create", """{"sku":"sub_monthly","platform":"android","totalAmount":"9.99"}""", account.token)
        pref.isMySubscriptionActive = true
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return account
    }

    /**
     * J22: a subscriber downloads a meditation in the player; with the network gone, the downloads
     * list opens the offline player, which plays the downloaded file through the media service.
     */
    @Test
    fun downloadedMeditationPlaysOffline() {
        val account = subscriber()
        val player = player("med1")
        waitForText(player, "Three-Minute Breath")
        click(player, R.id.ivDownloadPlayer)
        val dir = File(android.os.Environment.getExternalStorageDirectory(), "SOS/.data/player_audio/${account.id}")
        // singleOrNull gives null while the directory is missing or holds zero or several files
        // starting with "med1-".
        fun audioFile() = dir.listFiles()?.singleOrNull { it.name.startsWith("med1-") }
        waitUntil("the downloaded file and its record") {
            // The database record's id joins the meditation id and the account id, such as "med1-"
            // followed by the account id.
            audioFile()?.length() == 31692L && player.dbHelper.getAudioData()?.any { it.id == "med1-${account.id}" } == true
        }
        val audio = audioFile()!!

        // The port is kept so the finally block restarts a server on the same port, even when
        // offline playback fails.
        val port = server.port()
        server.stop()
        try {
            playOffline(audio)
        } finally {
            server = ApiServer(port).start()
        }
    }

    private fun playOffline(audio: File) {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val downloads = launch(DownloadActivity::class.java)
        startMediaService(downloads)
        waitForText(downloads, "Three-minute breath")
        clickRow(downloads, "Three-minute breath")
        val offline = open(awaitStarted(OfflinePlayerActivity::class.java))
        waitForText(offline, "Three-Minute Breath")
        click(offline, R.id.ivPlay)
        // Passes only when the player is Playing with the local file's path as its stream URL.
        waitUntil("offline playback of ${audio.path}", seen = { RxMusicPlayer.state.value }) {
            (RxMusicPlayer.state.value as? PlaybackState.Playing)?.media?.streamUrl == audio.path
        }
    }

    /** J22: a non-subscriber's download tap leads to the subscription screen and downloads nothing. */
    @Test
    fun downloadNeedsSubscription() {
        val account = signIn()
        val player = player("med1")
        waitForText(player, "Three-Minute Breath")
        click(player, R.id.ivDownloadPlayer)
        assertEquals("player", awaitStarted(NewSubscriptionActivity::class.java).getStringExtra("coming_from"))
        // A null record list and an empty one both mean nothing was downloaded.
        assertTrue(player.dbHelper.getAudioData().isNullOrEmpty())
        assertFalse(File(android.os.Environment.getExternalStorageDirectory(), "SOS/.data/player_audio/${account.id}").exists())
    }

    /**
     * Filled on the event thread and read by the test, so every access locks on the list; finished
     * is volatile for the same reason.
     */
    private val progressSeen = ArrayList<Long>()
    @Volatile
    private var finished: String? = null

    @Subscribe
    fun onProgress(event: AudioDownloadingProgressEvent) {
        // Takes the largest value in the progress map, or -1 when the map is empty; -1 fails the
        // later step check because -1 % 20 is -1.
        synchronized(progressSeen) { progressSeen.add(app.downloadProgress.values.maxOrNull() ?: -1L) }
    }

    @Subscribe
    fun onDownloaded(event: AudioDownloadedEvent) {
        finished = event.audioUrl
    }

    /** Download steps: progress is reported only at whole 20 % steps, ends at 100 %, and the "downloading" flag is cleared. */
    @Test
    fun downloadReportsProgressInTwentyPercentSteps() {
        val url = server.origin() + "/media/steps.mp3"
        val dir = File(app.filesDir, "downloads").path
        EventBus.getDefault().register(this)
        try {
            app.downloadAudio(url, dir, "steps.mp3")
            waitUntil("the download to finish") { finished == url }
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertEquals(31692L, File(dir, "steps.mp3").length())
        // The map key is built from the URL, directory and file name, the same three values given
        // to downloadAudio.
        assertEquals(100L, app.downloadProgress[Utils.getUniqueId(url, dir, "steps.mp3")])
        synchronized(progressSeen) {
            // For example, [20, 40, 60, 80, 100] passes, while a 37 fails because its remainder is
            // not zero.
            assertTrue("progress events at $progressSeen", progressSeen.isNotEmpty() && progressSeen.all { it % 20 == 0L })
            assertEquals(100L, progressSeen.last())
        }
        assertFalse(pref.isAudioFileDownloading(url))
    }
}
