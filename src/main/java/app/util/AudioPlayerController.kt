package app.util

import android.graphics.Bitmap
import c.g.a.a.b_2
import co.prirovex.mobile.MySOSApplication
import com.example.jean.jcplayer.model.JcAudio
import media.player.core.playback.PlayerEventBus
import media.player.core.playback.events.PlayerAction
import media.player.core.playback.events.PlayerState
import media.player.core.playback.holder.AudioPlayerHolder

/**
 * Every player call goes through the nullable MySOSApplication.jcPlayerView. While it is null,
 * commands are silently dropped and queries return false or null.
 */
object AudioPlayerController {

    var playing = false
    var currentProgramId: String? = null
    /**
     * The value -1 means no playlist position has been recorded.
     */
    var programIndex: Int = -1

    fun playAudio(jcAudio: JcAudio) {
        MySOSApplication.jcPlayerView?.a(jcAudio)
    }

    /**
     * Play, pause and stop go through PlayerEventBus instead of calling the view directly, so any
     * subscriber can react to them.
     */
    fun play() {
        PlayerEventBus.actions().onNext(PlayerAction.play())
    }

    fun pause() {
        PlayerEventBus.actions().onNext(PlayerAction.pause())
    }

    fun resume() {
        MySOSApplication.jcPlayerView?.b()
    }

    fun stop() {
        MySOSApplication.jcPlayerView?.a()
    }

    fun sendStopEvents() {
        PlayerEventBus.actions().onNext(PlayerAction.stop())
        PlayerEventBus.states().onNext(PlayerState.stopped())
    }

    fun seekTo(position: Int) {
        MySOSApplication.jcPlayerView?.b(position)
    }

    fun skipToNext() {
        MySOSApplication.jcPlayerView?.h()
    }

    fun skipToPrevious() {
        MySOSApplication.jcPlayerView?.j()
    }

    fun playPlaylist(list: ArrayList<JcAudio>, listener: b_2) {
        MySOSApplication.jcPlayerView?.a(list, listener)
    }

    fun isViewPlaying(): Boolean {
        return MySOSApplication.jcPlayerView?.f() ?: false
    }

    fun isPlaybackActive(): Boolean {
        return MySOSApplication.jcPlayerView?.getJcPlayerManager()?.j() ?: false
    }

    fun enableRepeat() {
        MySOSApplication.jcPlayerView?.getJcPlayerManager()?.b(true)
    }

    fun disableRepeat() {
        MySOSApplication.jcPlayerView?.getJcPlayerManager()?.b(false)
    }

    fun getCurrentAudio(): JcAudio? {
        return MySOSApplication.jcPlayerView?.getCurrentAudio()
    }

    fun clearPlaylist() {
        MySOSApplication.jcPlayerView?.setMyPlaylist(ArrayList())
    }

    fun updateArtwork(audioArtwork: Bitmap? = null) {
        // With no bitmap the c() call runs instead, which is taken to reset the artwork.
        audioArtwork?.let { MySOSApplication.jcPlayerView?.a(it) } ?: MySOSApplication.jcPlayerView?.c()
    }

    /**
     * This only records the program and index. The jcAudio argument is not used, so playback must
     * be started elsewhere.
     */
    fun playProgram(jcAudio: JcAudio, programId: String? = null, index: Int = -1) {
        MySOSApplication.ignoreToggle(false)
        programIndex = index
        currentProgramId = programId
    }

    fun isPlayerActive(): Boolean {
        val event = PlayerEventBus.states().value
        return event is PlayerState.Playing
    }

    fun isCurrentProgram(programId: String?, playingProgramID: String, playableIndex: Int): Boolean {
        val nowPlaying = AudioPlayerHolder.currentTrack()
        // All five conditions must hold: the track's media id matches, the player is in the
        // Playing state, the stored program id is non-blank and contains playingProgramID, and the
        // stored index equals playableIndex.
        return programId == nowPlaying?.mediaId() && isPlayerActive() && currentProgramId?.isNotBlank() == true && currentProgramId?.contains(playingProgramID) == true && programIndex == playableIndex
    }
}
