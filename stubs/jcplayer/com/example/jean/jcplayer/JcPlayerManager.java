// A small stand-in for JcPlayer (io.github.jeancsanchez.jcplayer 2.x), which no registry here serves.
// Stands in for com.example.jean.jcplayer.JcPlayerManager: plays the playlist through
// android.media.MediaPlayer (urls and file paths as given); repeatCurrAudio plays the same item
// again when it ends, otherwise the next item follows and playback stops at the end of the list.
package com.example.jean.jcplayer;

import android.media.MediaPlayer;

import com.example.jean.jcplayer.model.JcAudio;

import java.util.ArrayList;
import java.util.List;

public class JcPlayerManager {
    private List<JcAudio> playlist = new ArrayList<>();
    private JcAudio currentAudio;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean repeatCurrAudio;

    public List<JcAudio> getPlaylist() {
        return playlist;
    }

    public void setPlaylist(List<JcAudio> playlist) {
        this.playlist = playlist != null ? new ArrayList<>(playlist) : new ArrayList<>();
    }

    public JcAudio getCurrentAudio() {
        return currentAudio;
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

    public void playAudio(final JcAudio jcAudio) {
        if (jcAudio == null) {
            return;
        }
        if (!playlist.contains(jcAudio)) {
            playlist.add(jcAudio);
        }
        currentAudio = jcAudio;
        prepared = false;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(player -> {
                prepared = true;
                player.start();
            });
            mediaPlayer.setOnCompletionListener(player -> onCompleted());
            mediaPlayer.setOnErrorListener((player, what, extra) -> {
                prepared = false;
                return true;
            });
        } else {
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setDataSource(jcAudio.getPath());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            prepared = false;
        }
    }

    private void onCompleted() {
        if (repeatCurrAudio) {
            playAudio(currentAudio);
            return;
        }
        int index = playlist.indexOf(currentAudio);
        if (index >= 0 && index + 1 < playlist.size()) {
            playAudio(playlist.get(index + 1));
        }
    }

    public void continueAudio() {
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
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
        }
    }

    public void previousAudio() {
        int index = playlist.indexOf(currentAudio);
        if (index > 0) {
            playAudio(playlist.get(index - 1));
        }
    }

    /** Stops playback and releases the MediaPlayer. */
    public void kill() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
    }
}
