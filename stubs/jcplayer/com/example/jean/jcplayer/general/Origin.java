// A small stand-in for JcPlayer (io.github.jeancsanchez.jcplayer 2.x), which no registry here serves.
// Stands in for com.example.jean.jcplayer.general.Origin: where a JcAudio's path points.
package com.example.jean.jcplayer.general;

public enum Origin {
    URL,
    RAW,
    ASSETS,
    FILE_PATH
}
