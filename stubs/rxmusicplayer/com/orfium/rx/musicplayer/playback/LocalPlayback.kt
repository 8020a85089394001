// A small stand-in for Orfium RxMusicPlayer (com.github.Orfium:RxMusicPlayer-android), which no registry here serves.
// The stand-in's own player behind MediaService: a play queue played through android.media.MediaPlayer,
// publishing each change to RxMusicPlayer.state.
package com.orfium.rx.musicplayer.playback

import android.media.MediaPlayer
import com.orfium.rx.musicplayer.RxMusicPlayer
import com.orfium.rx.musicplayer.common.Action
import com.orfium.rx.musicplayer.common.PlaybackState
import com.orfium.rx.musicplayer.media.Media

internal class LocalPlayback {
    private val queue = ArrayList<Media>()
    private var index = -1
    private var player: MediaPlayer? = null
    private var prepared = false

    private val current: Media?
        get() = queue.getOrNull(index)

    val position: Long
        get() = if (prepared) player?.currentPosition?.toLong() ?: 0 else 0

    fun handle(command: Any) {
        when (command) {
            is Media -> queue.add(command)
            is Action.Start -> {
                queue.clear()
                queue.add(command.media)
                index = 0
                play()
            }
            is Action.Seek -> if (prepared) player?.seekTo(command.position.toInt())
            Action.Resume -> resume()
            Action.Pause -> pause()
            Action.Stop -> stop()
        }
    }

    private fun play() {
        val media = current ?: return
        prepared = false
        val mediaPlayer = player ?: MediaPlayer().also { created ->
            created.setOnPreparedListener { onPrepared() }
            created.setOnCompletionListener { onCompleted() }
            created.setOnErrorListener { _, _, _ ->
                prepared = false
                RxMusicPlayer.state.onNext(PlaybackState.Stopped(current))
                true
            }
            player = created
        }
        mediaPlayer.reset()
        RxMusicPlayer.state.onNext(PlaybackState.Buffering(media))
        try {
            mediaPlayer.setDataSource(media.streamUrl)
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            RxMusicPlayer.state.onNext(PlaybackState.Stopped(media))
        }
    }

    private fun onPrepared() {
        val media = current ?: return
        prepared = true
        player?.start()
        RxMusicPlayer.state.onNext(PlaybackState.Playing(media))
    }

    private fun onCompleted() {
        val media = current ?: return
        if (index + 1 < queue.size) {
            index++
            play()
        } else {
            prepared = false
            RxMusicPlayer.state.onNext(PlaybackState.Completed(media))
        }
    }

    private fun resume() {
        val media = current
        if (media == null) {
            if (queue.isNotEmpty()) {
                index = 0
                play()
            }
            return
        }
        val mediaPlayer = player
        if (mediaPlayer != null && prepared) {
            if (!mediaPlayer.isPlaying) {
                mediaPlayer.start()
            }
            RxMusicPlayer.state.onNext(PlaybackState.Playing(media))
        } else {
            play()
        }
    }

    private fun pause() {
        val media = current ?: return
        val mediaPlayer = player ?: return
        if (prepared && mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            RxMusicPlayer.state.onNext(PlaybackState.Paused(media))
        }
    }

    private fun stop() {
        player?.let {
            if (prepared) {
                it.stop()
            }
            it.reset()
        }
        prepared = false
        RxMusicPlayer.state.onNext(PlaybackState.Stopped(current))
    }

    fun release() {
        stop()
        player?.release()
        player = null
    }
}
