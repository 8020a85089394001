// A small stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves.
// Stands in for com.downloader.OnStartOrResumeListener: told on the main thread when a download
// starts or resumes transferring.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
