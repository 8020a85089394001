package co.prirovex.mobile.view.player

import app.util.AudioPlayerController

import java.util.concurrent.TimeUnit

import n.a.a.b_2

/**
 * Audio playback seek listener that updates the audio player position
 */
class PlaybackSeekListener : b_2 {
    override fun a(value: Float) {
    }

    override fun b(position: Float) {
        // The position is in seconds and its fraction is truncated, so 12.9 becomes 12 and then
        // 12000 ms.
        AudioPlayerController.instance.seekTo(TimeUnit.SECONDS.toMillis(position.toLong()).toInt())
    }

    override fun a(position: Float, fromUser: Boolean) {
    }
}
