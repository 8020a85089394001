// A small stand-in for Orfium RxMusicPlayer (com.github.Orfium:RxMusicPlayer-android), which no registry here serves.
// Stands in for com.orfium.rx.musicplayer.common.PlaybackState: what the player is doing, and with
// which track; RxMusicPlayer.state always holds the latest one.
package com.orfium.rx.musicplayer.common

import com.orfium.rx.musicplayer.media.Media

sealed class PlaybackState {
    abstract val media: Media?

    object Idle : PlaybackState() {
        override val media: Media? = null
    }

    data class Buffering(override val media: Media) : PlaybackState()

    data class Playing(override val media: Media) : PlaybackState()

    data class Paused(override val media: Media) : PlaybackState()

    data class Completed(override val media: Media) : PlaybackState()

    data class Stopped(override val media: Media?) : PlaybackState()

    companion object {
        @JvmStatic
        fun stopped(): PlaybackState = Stopped(null)
    }
}
