// A small stand-in for JcPlayer (io.github.jeancsanchez.jcplayer 2.x), which no registry here serves.
// Stands in for com.example.jean.jcplayer.JcPlayerManagerListener: what the player tells its owner.
package com.example.jean.jcplayer;

import com.example.jean.jcplayer.general.JcStatus;

public interface JcPlayerManagerListener {
    void onPreparedAudio(JcStatus status);

    void onCompletedAudio();

    void onPaused(JcStatus status);

    void onContinueAudio(JcStatus status);

    void onPlaying(JcStatus status);

    void onTimeChanged(JcStatus status);

    void onStopped(JcStatus status);

    void onJcpError(Throwable throwable);
}
