// A small stand-in for Orfium RxMusicPlayer (com.github.Orfium:RxMusicPlayer-android), which no registry here serves.
// Stands in for com.orfium.rx.musicplayer.media.Media: one track of the play queue.
package com.orfium.rx.musicplayer.media

data class Media(
    val id: Int?,
    val image: String?,
    val title: String?,
    val artist: String?,
    val streamUrl: String?,
    val duration: Int?
)
