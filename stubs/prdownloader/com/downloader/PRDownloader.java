// A small stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves.
// Stands in for com.downloader.PRDownloader: the entry point. download(...) builds a request whose
// start(...) fetches the url into dirPath/fileName on a background thread; pause and resume
// act on the id that start(...) returned (the same as Utils.getUniqueId(url, dirPath, fileName)).
package com.downloader;

import android.content.Context;

import com.downloader.internal.DownloadRequestQueue;
import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {
    private static volatile PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    private PRDownloader() {
    }

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig != null ? downloaderConfig : PRDownloaderConfig.newBuilder().build();
    }

    public static PRDownloaderConfig getConfig() {
        return config;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void pause(int downloadId) {
        DownloadRequestQueue.getInstance().pause(downloadId);
    }

    public static void resume(int downloadId) {
        DownloadRequestQueue.getInstance().resume(downloadId);
    }
}
