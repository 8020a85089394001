// A small stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves.
// Stands in for com.downloader.OnDownloadListener: told on the main thread when a download ends.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
