// Stands in for rm.com.audiowave.OnProgressListener (audiowave-progressbar), which no registry here serves.
// A small stand-in: told when the user starts and stops dragging the wave and as the progress changes.
package rm.com.audiowave;

public interface OnProgressListener {
    void onStartTracking(float progress);

    void onStopTracking(float progress);

    void onProgressChanged(float progress, boolean byUser);
}
