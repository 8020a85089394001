// A small stand-in for Orfium RxMusicPlayer (com.github.Orfium:RxMusicPlayer-android), which no registry here serves.
// Stands in for the Media extension functions of com.orfium.rx.musicplayer.common:
//  - playStop(context): plays this track now (starting MediaService if need be), goes on with it when
//    it is the one paused, or stops it when it is the one playing;
//  - addQueue(): puts this track at the end of the play queue.
package com.orfium.rx.musicplayer.common

import android.content.Context
import com.orfium.rx.musicplayer.RxMusicPlayer
import com.orfium.rx.musicplayer.media.Media

fun Media.playStop(context: Context) {
    val current = RxMusicPlayer.state.value
    if ((current is PlaybackState.Playing || current is PlaybackState.Buffering) && current.media == this) {
        RxMusicPlayer.action.onNext(Action.stop())
        return
    }
    if (current is PlaybackState.Paused && current.media == this) {
        RxMusicPlayer.action.onNext(Action.resume())
        return
    }
    RxMusicPlayer.start(context)
    RxMusicPlayer.action.onNext(Action.start(this))
}

fun Media.addQueue() {
    RxMusicPlayer.enqueue(this)
}
