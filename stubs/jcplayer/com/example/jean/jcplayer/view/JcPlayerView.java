// A small stand-in for JcPlayer (io.github.jeancsanchez.jcplayer 2.x), which no registry here serves.
// Stands in for com.example.jean.jcplayer.view.JcPlayerView: the player's view; playback itself is done
// by its JcPlayerManager (android.media.MediaPlayer). Besides the playlist controls it offers seekTo(ms),
// setMyPlaylist and createNotification(), createNotification(Bitmap), which post a plain media
// notification with the current title (and the given artwork).
package com.example.jean.jcplayer.view;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.LinearLayout;

import androidx.core.app.NotificationCompat;

import com.example.jean.jcplayer.JcPlayerManager;
import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.model.JcAudio;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards playlist and playback calls to one JcPlayerManager and builds its own plain
 * notification. Unlike JcPlayer's view, it is a bare LinearLayout that inflates no buttons, seek
 * bar or title, so it shows nothing on screen.
 */
public class JcPlayerView extends LinearLayout {
    public static final int NOTIFICATION_ID = 0x4a43;
    private static final String CHANNEL_ID = "jcplayer";

    private final JcPlayerManager jcPlayerManager;

    public JcPlayerView(Context context) {
        super(context);
        jcPlayerManager = new JcPlayerManager();
    }

    public JcPlayerManager getJcPlayerManager() {
        return jcPlayerManager;
    }

    /**
     * The listener is ignored in this stub, unlike JcPlayer, which hands it to the manager for
     * playback events.
     */
    public void initPlaylist(List<JcAudio> playlist, JcPlayerManagerListener listener) {
        jcPlayerManager.setPlaylist(playlist);
    }

    public List<JcAudio> getMyPlaylist() {
        return jcPlayerManager.getPlaylist();
    }

    public void setMyPlaylist(List<JcAudio> playlist) {
        jcPlayerManager.setPlaylist(playlist != null ? playlist : new ArrayList<>());
    }

    public JcAudio getCurrentAudio() {
        return jcPlayerManager.getCurrentAudio();
    }

    public boolean isPlaying() {
        return jcPlayerManager.isPlaying();
    }

    public void playAudio(JcAudio jcAudio) {
        jcPlayerManager.playAudio(jcAudio);
    }

    public void continueAudio() {
        jcPlayerManager.continueAudio();
    }

    public void next() {
        jcPlayerManager.nextAudio();
    }

    public void previous() {
        jcPlayerManager.previousAudio();
    }

    public void seekTo(int positionMs) {
        jcPlayerManager.seekTo(positionMs);
    }

    public void kill() {
        jcPlayerManager.kill();
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }

    public void createNotification() {
        createNotification((Bitmap) null);
    }

    public void createNotification(Bitmap artwork) {
        Context context = getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Player", NotificationManager.IMPORTANCE_LOW));
        }
        JcAudio audio = getCurrentAudio();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(isPlaying() ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(audio != null ? audio.getTitle() : "")
                .setOnlyAlertOnce(true)
                .setOngoing(isPlaying());
        if (artwork != null) {
            builder.setLargeIcon(artwork);
        }
        try {
            manager.notify(NOTIFICATION_ID, builder.build());
        } catch (SecurityException e) {
            // notifications not allowed: the player plays on without one
        }
    }
}
