// A small stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves.
// The stand-in's own worker: fetches the url over HttpURLConnection into "<file>.temp" (continuing a
// partial file with a Range request), renames it to dirPath/fileName when done, and reports start,
// progress, completion and errors on the main thread. Pause, or a new request for the same id, stops it
// between reads.
package com.downloader.internal;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;
import com.downloader.Status;
import com.downloader.request.DownloadRequest;
import com.downloader.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

final class DownloadTask implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    final DownloadRequest request;
    volatile Future<?> future;
    private volatile Status stopWith;
    private final AtomicBoolean progressPending = new AtomicBoolean();
    private volatile Progress latestProgress;

    DownloadTask(DownloadRequest request) {
        this.request = request;
    }

    void stop(Status status) {
        stopWith = status;
        request.setStatus(status);
    }

    @Override
    public void run() {
        if (stopWith != null) {
            return;
        }
        request.setStatus(Status.RUNNING);
        File dir = new File(Utils.getTempPath(request.getDirPath(), request.getFileName())).getParentFile();
        File target = new File(Utils.getPath(request.getDirPath(), request.getFileName()));
        File temp = new File(Utils.getTempPath(request.getDirPath(), request.getFileName()));
        HttpURLConnection connection = null;
        try {
            if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
                throw new IOException("cannot create directory " + dir);
            }
            long offset = temp.exists() ? temp.length() : 0L;
            connection = open(request.getUrl(), offset);
            int code = connection.getResponseCode();
            if (code >= 400) {
                Error error = new Error();
                error.setServerError(true);
                error.setResponseCode(code);
                fail(error);
                return;
            }
            boolean append = offset > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                offset = 0;
            }
            long length = connection.getContentLengthLong();
            long total = length < 0 ? -1 : length + offset;
            postStartOrResume();
            long current = offset;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(temp, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (stopWith != null) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    current += read;
                    postProgress(new Progress(current, total));
                }
            }
            if (stopWith != null) {
                return;
            }
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp + " to " + target);
            }
            request.setStatus(Status.COMPLETED);
            DownloadRequestQueue.getInstance().finished(this);
            final OnDownloadListener listener = request.getOnDownloadListener();
            MAIN.post(() -> {
                if (listener != null) {
                    listener.onDownloadComplete();
                }
            });
        } catch (IOException | RuntimeException e) {
            if (stopWith != null) {
                return;
            }
            Error error = new Error();
            error.setConnectionError(true);
            error.setConnectionException(e);
            fail(error);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private HttpURLConnection open(String address, long offset) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(request.getConnectTimeout());
        connection.setReadTimeout(request.getReadTimeout());
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        return connection;
    }

    private void fail(Error error) {
        request.setStatus(Status.FAILED);
        DownloadRequestQueue.getInstance().finished(this);
        final OnDownloadListener listener = request.getOnDownloadListener();
        MAIN.post(() -> {
            if (listener != null) {
                listener.onError(error);
            }
        });
    }

    private void postStartOrResume() {
        final OnStartOrResumeListener listener = request.getOnStartOrResumeListener();
        if (listener != null) {
            MAIN.post(() -> {
                if (stopWith == null) {
                    listener.onStartOrResume();
                }
            });
        }
    }

    /** Only the newest figure is handed over; reads that arrive while one is waiting replace it. */
    private void postProgress(Progress progress) {
        final OnProgressListener listener = request.getOnProgressListener();
        if (listener == null) {
            return;
        }
        latestProgress = progress;
        if (progressPending.compareAndSet(false, true)) {
            MAIN.post(() -> {
                progressPending.set(false);
                if (stopWith == null) {
                    listener.onProgress(latestProgress);
                }
            });
        }
    }
}
