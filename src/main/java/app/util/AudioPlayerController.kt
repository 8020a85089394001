package app.util

import android.graphics.Bitmap
import com.example.jean.jcplayer.JcPlayerManagerListener
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.data.event.AudioCompleteEvent
import co.prirovex.mobile.data.event.JCPlayerPreparedEvent
import co.prirovex.mobile.data.event.MeditationCompleteEvent
import co.prirovex.mobile.data.event.MusicContinuedEvent
import co.prirovex.mobile.data.event.MusicCurrentPlayingTimeEvent
import co.prirovex.mobile.data.event.MusicPausedEvent
import co.prirovex.mobile.data.event.MusicStartedPlayingEvent
import co.prirovex.mobile.data.model.UpdateProgressForAudioRequest
import com.example.jean.jcplayer.model.JcAudio
import com.orfium.rx.musicplayer.RxMusicPlayer
import com.orfium.rx.musicplayer.common.Action
import com.orfium.rx.musicplayer.common.PlaybackState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * Play and pause go to the media service through RxMusicPlayer, whose state and position are told
 * to the screens as player events. The remaining calls go through the nullable
 * MySOSApplication.jcPlayerView; while it is null, they are dropped and queries return false or null.
 */
object AudioPlayerController {

    /** Callers written against a singleton accessor reach the object itself. */
    val instance: AudioPlayerController
        get() = this

    var playing = false
    var currentProgramId: String? = null
    /**
     * The value -1 means no playlist position has been recorded.
     */
    var programIndex: Int = -1
    private var last: PlaybackState? = null
    private var progress: UpdateProgressForAudioRequest? = null

    init {
        // The media service's state and position, told to the screens as the player events they take.
        RxMusicPlayer.state.subscribe { state ->
            val bus = EventBus.getDefault()
            val was = last
            last = state
            if (was is PlaybackState.Playing && (state is PlaybackState.Completed || state is PlaybackState.Buffering && state.media != was.media)) {
                // A track ended (the next one starts, or the queue is done); the sticky progress of a
                // program's track is sent by the home screen.
                currentProgramId?.let { program ->
                    val before = progress?.takeIf { it.program == program && it.day == programIndex }
                    val audio = was.media.artist == "Program"
                    progress = UpdateProgressForAudioRequest(program, audio || before?.programAudioCompleted == true,
                        !audio || before?.programMeditationCompleted == true, programIndex).also { bus.postSticky(it) }
                }
                bus.postSticky(AudioCompleteEvent())
                if (state is PlaybackState.Completed) bus.postSticky(MeditationCompleteEvent()) else bus.post(MusicStartedPlayingEvent())
            } else if (state is PlaybackState.Paused) {
                bus.postSticky(MusicPausedEvent())
            } else if (state is PlaybackState.Playing && was is PlaybackState.Paused) {
                bus.post(MusicContinuedEvent())
            } else if (state is PlaybackState.Playing && was is PlaybackState.Buffering) {
                bus.post(JCPlayerPreparedEvent())
            }
        }
        RxMusicPlayer.state.switchMap { if (it is PlaybackState.Playing) Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()) else Observable.empty() }
            .subscribe {
                val ms = RxMusicPlayer.position
                EventBus.getDefault().post(MusicCurrentPlayingTimeEvent(String.format("%02d:%02d", ms / 60000, ms / 1000 % 60), ms / 1000f))
            }
    }

    fun playAudio(jcAudio: JcAudio) {
        MySOSApplication.jcPlayerView?.playAudio(jcAudio)
    }

    /**
     * Play, pause and stop go to the media service through RxMusicPlayer. Callers send play() or
     * pause() to a playing player to pause it and to any other to go on.
     */
    fun play() {
        RxMusicPlayer.action.onNext(if (isPlayerActive()) Action.pause() else Action.resume())
    }

    fun pause() {
        play()
    }

    fun resume() {
        MySOSApplication.jcPlayerView?.continueAudio()
    }

    fun stop() {
        MySOSApplication.jcPlayerView?.kill()
    }

    fun sendStopEvents() {
        RxMusicPlayer.action.onNext(Action.stop())
        RxMusicPlayer.state.onNext(PlaybackState.stopped())
    }

    fun seekTo(position: Int) {
        MySOSApplication.jcPlayerView?.seekTo(position)
    }

    fun skipToNext() {
        MySOSApplication.jcPlayerView?.next()
    }

    fun skipToPrevious() {
        MySOSApplication.jcPlayerView?.previous()
    }

    fun playPlaylist(list: ArrayList<JcAudio>, listener: JcPlayerManagerListener) {
        MySOSApplication.jcPlayerView?.initPlaylist(list, listener)
    }

    fun isViewPlaying(): Boolean {
        return MySOSApplication.jcPlayerView?.isPlaying ?: false
    }

    fun isPlaybackActive(): Boolean {
        return MySOSApplication.jcPlayerView?.jcPlayerManager?.isPlaying ?: false
    }

    fun enableRepeat() {
        MySOSApplication.jcPlayerView?.jcPlayerManager?.repeatCurrAudio = true
    }

    fun disableRepeat() {
        MySOSApplication.jcPlayerView?.jcPlayerManager?.repeatCurrAudio = false
    }

    fun getCurrentAudio(): JcAudio? {
        return MySOSApplication.jcPlayerView?.currentAudio
    }

    fun clearPlaylist() {
        MySOSApplication.jcPlayerView?.myPlaylist = ArrayList()
    }

    fun updateArtwork(audioArtwork: Bitmap? = null) {
        // With no bitmap createNotification() runs instead, which is taken to reset the artwork.
        audioArtwork?.let { MySOSApplication.jcPlayerView?.createNotification(it) } ?: MySOSApplication.jcPlayerView?.createNotification()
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
        val event = RxMusicPlayer.state.value
        return event is PlaybackState.Playing
    }

    fun isCurrentProgram(programId: String?, playingProgramID: String, playableIndex: Int): Boolean {
        val nowPlaying = (RxMusicPlayer.state.value as? PlaybackState.Playing)?.media
        // All five conditions must hold: the track's media id matches, the player is in the
        // Playing state, the stored program id is non-blank and contains playingProgramID, and the
        // stored index equals playableIndex.
        return programId == nowPlaying?.id?.toString() && isPlayerActive() && currentProgramId?.isNotBlank() == true && currentProgramId?.contains(playingProgramID) == true && programIndex == playableIndex
    }
}
