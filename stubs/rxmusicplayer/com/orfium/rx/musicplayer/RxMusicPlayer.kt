// A small stand-in for Orfium RxMusicPlayer (com.github.Orfium:RxMusicPlayer-android), which no registry here serves.
// Stands in for com.orfium.rx.musicplayer.RxMusicPlayer: the player's entry point. start() starts
// MediaService (which plays through android.media.MediaPlayer); commands go in through 'action', the
// current PlaybackState comes out of 'state', the track's position out of 'position'. Commands sent
// before the service is up wait for it.
package com.orfium.rx.musicplayer

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.orfium.rx.musicplayer.common.Action
import com.orfium.rx.musicplayer.common.PlaybackState
import com.orfium.rx.musicplayer.media.Media
import com.orfium.rx.musicplayer.media.MediaService
import com.orfium.rx.musicplayer.playback.LocalPlayback
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

object RxMusicPlayer {
    @JvmStatic
    val state: BehaviorSubject<PlaybackState> = BehaviorSubject.createDefault(PlaybackState.Idle)

    @JvmStatic
    val action: PublishSubject<Action> = PublishSubject.create()

    /** The screen a tap on the player's notification opens (given to start). */
    @JvmStatic
    var intent: Intent? = null
        private set

    /** Where the current track is, in ms (0 until it is prepared). */
    @JvmStatic
    val position: Long
        get() = playback?.position ?: 0

    private val mainHandler = Handler(Looper.getMainLooper())
    private val pending = ArrayList<Any>()
    private var playback: LocalPlayback? = null

    init {
        action.subscribe { command -> onMain { deliver(command) } }
    }

    @JvmStatic
    @JvmOverloads
    fun start(context: Context, intent: Intent? = null) {
        if (intent != null) {
            this.intent = intent
        }
        context.startService(Intent(context, MediaService::class.java))
    }

    internal fun enqueue(media: Media) {
        onMain { deliver(media) }
    }

    private fun deliver(command: Any) {
        val target = playback
        if (target == null) {
            pending.add(command)
        } else {
            target.handle(command)
        }
    }

    internal fun attach(target: LocalPlayback) {
        onMain {
            playback = target
            val waiting = ArrayList(pending)
            pending.clear()
            waiting.forEach { target.handle(it) }
        }
    }

    internal fun detach(target: LocalPlayback) {
        onMain {
            if (playback === target) {
                playback = null
            }
        }
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }
}
