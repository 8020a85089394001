// A small stand-in for JcPlayer (io.github.jeancsanchez.jcplayer 2.x), which no registry here serves.
// Stands in for com.example.jean.jcplayer.JcPlayerManagerListener: the type of the listener the app
// hands over with a playlist; the app implements none of its callbacks.
package com.example.jean.jcplayer;

/**
 * Empty here; JcPlayer's listener declares playback callbacks.
 */
public interface JcPlayerManagerListener {
}
