// A small stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves.
// The stand-in's own bookkeeping: the requests by id and the threads that run them.
package com.downloader.internal;

import com.downloader.Status;
import com.downloader.request.DownloadRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadRequestQueue {
    private static final DownloadRequestQueue INSTANCE = new DownloadRequestQueue();

    private final Map<Integer, DownloadTask> tasks = new HashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "PRDownloader");
        thread.setDaemon(true);
        return thread;
    });

    private DownloadRequestQueue() {
    }

    public static DownloadRequestQueue getInstance() {
        return INSTANCE;
    }

    /** A request for an id that is still active replaces it; the new one carries on from the partial file. */
    public synchronized void add(DownloadRequest request) {
        DownloadTask previous = tasks.remove(request.getDownloadId());
        if (previous != null) {
            previous.stop(Status.CANCELLED);
        }
        DownloadTask task = new DownloadTask(request);
        tasks.put(request.getDownloadId(), task);
        request.setStatus(Status.QUEUED);
        task.future = executor.submit(task);
    }

    public synchronized void pause(int downloadId) {
        DownloadTask task = tasks.get(downloadId);
        if (task != null && (task.request.getStatus() == Status.QUEUED || task.request.getStatus() == Status.RUNNING)) {
            task.stop(Status.PAUSED);
        }
    }

    public synchronized void resume(int downloadId) {
        DownloadTask task = tasks.get(downloadId);
        if (task != null && task.request.getStatus() == Status.PAUSED) {
            DownloadTask next = new DownloadTask(task.request);
            tasks.put(downloadId, next);
            task.request.setStatus(Status.QUEUED);
            next.future = executor.submit(next);
        }
    }

    synchronized void finished(DownloadTask task) {
        if (tasks.get(task.request.getDownloadId()) == task) {
            tasks.remove(task.request.getDownloadId());
        }
    }
}
