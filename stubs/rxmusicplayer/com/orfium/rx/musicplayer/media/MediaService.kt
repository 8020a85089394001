// A small stand-in for Orfium RxMusicPlayer (com.github.Orfium:RxMusicPlayer-android), which no registry here serves.
// Stands in for com.orfium.rx.musicplayer.media.MediaService: the started service that plays the
// queue (through the stand-in's LocalPlayback, android.media.MediaPlayer) while it runs, and shows a
// plain notification with the playing track that opens the intent given to RxMusicPlayer.start.
// The app's manifest must declare it.
package com.orfium.rx.musicplayer.media

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.orfium.rx.musicplayer.RxMusicPlayer
import com.orfium.rx.musicplayer.common.PlaybackState
import com.orfium.rx.musicplayer.playback.LocalPlayback
import io.reactivex.disposables.Disposable

class MediaService : Service() {
    private var playback: LocalPlayback? = null
    private var stateSubscription: Disposable? = null

    override fun onCreate() {
        super.onCreate()
        val created = LocalPlayback()
        playback = created
        stateSubscription = RxMusicPlayer.state.subscribe { showState(it) }
        RxMusicPlayer.attach(created)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        playback?.let {
            RxMusicPlayer.detach(it)
            it.release()
        }
        playback = null
        stateSubscription?.dispose()
        stateSubscription = null
        (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(NOTIFICATION_ID)
        super.onDestroy()
    }

    private fun showState(state: PlaybackState) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        val media = state.media
        if (media == null || state is PlaybackState.Stopped || state is PlaybackState.Completed) {
            manager.cancel(NOTIFICATION_ID)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Player", NotificationManager.IMPORTANCE_LOW))
        }
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(if (state is PlaybackState.Playing) android.R.drawable.ic_media_play else android.R.drawable.ic_media_pause)
            .setContentTitle(media.title ?: "")
            .setContentText(media.artist ?: "")
            .setOnlyAlertOnce(true)
        RxMusicPlayer.intent?.let {
            builder.setContentIntent(PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
        try {
            manager.notify(NOTIFICATION_ID, builder.build())
        } catch (e: SecurityException) {
            // notifications not allowed: playback goes on without one
        }
    }

    private companion object {
        const val NOTIFICATION_ID = 0x524d
        const val CHANNEL_ID = "rxmusicplayer"
    }
}
