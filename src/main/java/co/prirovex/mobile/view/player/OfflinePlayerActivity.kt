package co.prirovex.mobile.view.player

import android.os.Bundle
import co.prirovex.mobile.data.model.MeditationList
import com.google.gson.Gson

/**
 * Plays a downloaded meditation without the network: the player screen of PlayerMainActivity, fed
 * from the saved meditation JSON in the "data" extra (FavoriteDownloadAdapter) instead of the
 * server, so the audio plays from the downloaded files under /SOS/.data/player_audio/.
 */
class OfflinePlayerActivity : PlayerMainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The player's own onCreate may already have finished the screen; then nothing more is set
        // up.
        if (isFinishing) return
        val data = intent.getStringExtra("data")
        // With no saved meditation, the screen stays as PlayerMainActivity set it up.
        if (data.isNullOrEmpty()) return
        // The meditation request started by the player is dropped; the view stays attached for the
        // favourite option.
        presenter.detach()
        presenter.attach(this)
        // The saved JSON takes the path of a server answer. A null parse result loads nothing.
        Gson().fromJson(data, MeditationList::class.java)?.let { onMeditationLoaded(it) }
    }
}
