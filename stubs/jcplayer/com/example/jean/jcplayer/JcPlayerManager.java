// A small stand-in for JcPlayer (io.github.jeancsanchez.jcplayer 2.x), which no registry here serves.
// Stands in for com.example.jean.jcplayer.JcPlayerManager: plays the playlist through
// android.media.MediaPlayer (urls and file paths as given, assets through the AssetManager) and tells
// its listeners; repeatCurrAudio plays the same item again when it ends, repeatPlaylist starts over
// after the last item, otherwise playback stops at the end of the list.
package com.example.jean.jcplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.Origin;
import com.example.jean.jcplayer.model.JcAudio;

import java.util.ArrayList;
import java.util.List;

public class JcPlayerManager {
    private static final long TIME_TICK_MS = 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<JcPlayerManagerListener> listeners = new ArrayList<>();
    private List<JcAudio> playlist = new ArrayList<>();
    private JcAudio currentAudio;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean paused;
    private boolean repeatPlaylist;
    private boolean repeatCurrAudio;

    private final Runnable timeTicker = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                JcStatus status = status(JcStatus.PlayState.PLAYING);
                for (JcPlayerManagerListener listener : new ArrayList<>(listeners)) {
                    listener.onTimeChanged(status);
                }
                handler.postDelayed(this, TIME_TICK_MS);
            }
        }
    };

    public JcPlayerManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void addListener(JcPlayerManagerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(JcPlayerManagerListener listener) {
        listeners.remove(listener);
    }

    public List<JcAudio> getPlaylist() {
        return playlist;
    }

    public void setPlaylist(List<JcAudio> playlist) {
        this.playlist = playlist != null ? new ArrayList<>(playlist) : new ArrayList<>();
    }

    public JcAudio getCurrentAudio() {
        return currentAudio;
    }

    public boolean getRepeatPlaylist() {
        return repeatPlaylist;
    }

    public void setRepeatPlaylist(boolean repeatPlaylist) {
        this.repeatPlaylist = repeatPlaylist;
    }

    public boolean getRepeatCurrAudio() {
        return repeatCurrAudio;
    }

    public void setRepeatCurrAudio(boolean repeatCurrAudio) {
        this.repeatCurrAudio = repeatCurrAudio;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return paused;
    }

    private JcStatus status(JcStatus.PlayState state) {
        long duration = mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
        long position = mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
        return new JcStatus(currentAudio, duration, position, state);
    }

    public void playAudio(final JcAudio jcAudio) {
        if (jcAudio == null) {
            return;
        }
        if (!playlist.contains(jcAudio)) {
            playlist.add(jcAudio);
        }
        currentAudio = jcAudio;
        paused = false;
        prepared = false;
        handler.removeCallbacks(timeTicker);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(player -> onPrepared());
            mediaPlayer.setOnCompletionListener(player -> onCompleted());
            mediaPlayer.setOnErrorListener((player, what, extra) -> {
                fail(new IllegalStateException("MediaPlayer error " + what + "/" + extra + " for " + currentAudio));
                return true;
            });
        } else {
            mediaPlayer.reset();
        }
        try {
            if (jcAudio.getOrigin() == Origin.ASSETS) {
                try (AssetFileDescriptor descriptor = context.getAssets().openFd(jcAudio.getPath())) {
                    mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                }
            } else {
                mediaPlayer.setDataSource(jcAudio.getPath());
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail(e);
        }
    }

    private void onPrepared() {
        prepared = true;
        mediaPlayer.start();
        JcStatus status = status(JcStatus.PlayState.PREPARING);
        for (JcPlayerManagerListener listener : new ArrayList<>(listeners)) {
            listener.onPreparedAudio(status);
        }
        JcStatus playing = status(JcStatus.PlayState.PLAYING);
        for (JcPlayerManagerListener listener : new ArrayList<>(listeners)) {
            listener.onPlaying(playing);
        }
        handler.post(timeTicker);
    }

    private void onCompleted() {
        handler.removeCallbacks(timeTicker);
        for (JcPlayerManagerListener listener : new ArrayList<>(listeners)) {
            listener.onCompletedAudio();
        }
        if (repeatCurrAudio) {
            playAudio(currentAudio);
            return;
        }
        int index = playlist.indexOf(currentAudio);
        if (index >= 0 && index + 1 < playlist.size()) {
            playAudio(playlist.get(index + 1));
        } else if (repeatPlaylist && !playlist.isEmpty()) {
            playAudio(playlist.get(0));
        } else {
            JcStatus status = status(JcStatus.PlayState.STOP);
            for (JcPlayerManagerListener listener : new ArrayList<>(listeners)) {
                listener.onStopped(status);
            }
        }
    }

    private void fail(Throwable throwable) {
        prepared = false;
        handler.removeCallbacks(timeTicker);
        for (JcPlayerManagerListener listener : new ArrayList<>(listeners)) {
            listener.onJcpError(throwable);
        }
    }

    public void pauseAudio() {
        if (isPlaying()) {
            mediaPlayer.pause();
            paused = true;
            handler.removeCallbacks(timeTicker);
            JcStatus status = status(JcStatus.PlayState.PAUSE);
            for (JcPlayerManagerListener listener : new ArrayList<>(listeners)) {
                listener.onPaused(status);
            }
        }
    }

    public void continueAudio() {
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            paused = false;
            JcStatus status = status(JcStatus.PlayState.CONTINUE);
            for (JcPlayerManagerListener listener : new ArrayList<>(listeners)) {
                listener.onContinueAudio(status);
            }
            handler.post(timeTicker);
        } else if (mediaPlayer == null && currentAudio != null) {
            playAudio(currentAudio);
        }
    }

    public void seekTo(int positionMs) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(positionMs);
        }
    }

    public void nextAudio() {
        int index = playlist.indexOf(currentAudio);
        if (index + 1 < playlist.size()) {
            playAudio(playlist.get(index + 1));
        } else if (repeatPlaylist && !playlist.isEmpty()) {
            playAudio(playlist.get(0));
        }
    }

    public void previousAudio() {
        int index = playlist.indexOf(currentAudio);
        if (index > 0) {
            playAudio(playlist.get(index - 1));
        } else if (repeatPlaylist && !playlist.isEmpty()) {
            playAudio(playlist.get(playlist.size() - 1));
        }
    }

    /** Stops playback and releases the MediaPlayer. */
    public void kill() {
        handler.removeCallbacks(timeTicker);
        if (mediaPlayer != null) {
            JcStatus status = status(JcStatus.PlayState.STOP);
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
            paused = false;
            for (JcPlayerManagerListener listener : new ArrayList<>(listeners)) {
                listener.onStopped(status);
            }
        }
    }
}
