// A small stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves.
// Stands in for com.downloader.OnProgressListener: told on the main thread as bytes arrive.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
