// A small stand-in for Orfium RxMusicPlayer (com.github.Orfium:RxMusicPlayer-android), which no registry here serves.
// Stands in for com.orfium.rx.musicplayer.common.Action: the commands sent to the player through
// RxMusicPlayer.action (positions in ms).
package com.orfium.rx.musicplayer.common

import com.orfium.rx.musicplayer.media.Media

sealed class Action {
    data class Start(val media: Media) : Action()

    object Resume : Action()

    object Pause : Action()

    object Stop : Action()

    data class Seek(val position: Long) : Action()

    companion object {
        @JvmStatic
        fun start(media: Media): Action = Start(media)

        @JvmStatic
        fun resume(): Action = Resume

        @JvmStatic
        fun pause(): Action = Pause

        @JvmStatic
        fun stop(): Action = Stop

        @JvmStatic
        fun seek(position: Long): Action = Seek(position)
    }
}
