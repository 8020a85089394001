// A small stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves.
// Stands in for com.downloader.request.DownloadRequestBuilder: takes the timeouts from the config and
// builds the request.
package com.downloader.request;

import com.downloader.PRDownloader;

/**
 * Unlike PRDownloader's, this builder cannot set per-request timeouts.
 */
public class DownloadRequestBuilder {
    final String url;
    final String dirPath;
    final String fileName;
    final int readTimeout;
    final int connectTimeout;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.readTimeout = PRDownloader.getConfig().getReadTimeout();
        this.connectTimeout = PRDownloader.getConfig().getConnectTimeout();
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
