/*
 * Seeks the shared audio player only when the user releases the waveform; start and progress
 * callbacks do nothing. For example, 12.7 seconds truncates to 12, seeking to 12000 ms.
 */
package co.prirovex.mobile.view.player

import app.util.AudioPlayerController

import java.util.concurrent.TimeUnit

import rm.com.audiowave.OnProgressListener

/**
 * Audio playback seek listener that updates the audio player position
 */
class PlaybackSeekListener : OnProgressListener {
    override fun onStartTracking(value: Float) {
    }

    override fun onStopTracking(position: Float) {
        AudioPlayerController.instance.seekTo(TimeUnit.SECONDS.toMillis(position.toLong()).toInt())
    }

    override fun onProgressChanged(position: Float, fromUser: Boolean) {
    }
}
