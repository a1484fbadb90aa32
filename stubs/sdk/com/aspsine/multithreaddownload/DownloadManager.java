/*
 * Stand-in for com.aspsine.multithreaddownload.DownloadManager of Aspsine's MultiThreadDownload (no
 * registry here serves it). A small working downloader: each request is fetched over HTTP on a
 * worker thread into folder/title, a paused download resumes where its file ends (when the server
 * honours Range), and the app's CallBack hears of start, connection, progress, completion, pause,
 * cancel and failure on the main thread. Tasks are keyed by the app's tag.
 */
package com.aspsine.multithreaddownload;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {

    private static DownloadManager instance;

    private final Map<String, DownloadTask> tasks = new LinkedHashMap<>();
    private ExecutorService executor;

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public synchronized void init(Context context, DownloadConfiguration config) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(Math.max(1, config.maxThreadNum));
        }
    }

    /** A download already running under the tag is left alone. */
    public synchronized void download(DownloadRequest request, String tag, CallBack callBack) {
        DownloadTask running = tasks.get(tag);
        if (running != null && running.isRunning()) {
            return;
        }
        if (executor == null) {
            init(null, new DownloadConfiguration());
        }
        DownloadTask task = new DownloadTask(request, callBack);
        tasks.put(tag, task);
        task.start(executor);
    }

    /** Pauses the download running under the tag; false when none is running. */
    public synchronized boolean pause(String tag) {
        DownloadTask task = tasks.get(tag);
        if (task != null && task.isRunning()) {
            task.pause();
            return true;
        }
        return false;
    }

    public synchronized void pauseAll() {
        for (DownloadTask task : tasks.values()) {
            if (task.isRunning()) {
                task.pause();
            }
        }
    }

    /** Running downloads stop and drop their file; paused or failed ones drop theirs at once. */
    public synchronized void cancelAll() {
        for (DownloadTask task : tasks.values()) {
            task.cancel();
        }
    }

    public synchronized DownloadInfo getDownloadInfo(String tag) {
        DownloadTask task = tasks.get(tag);
        return task == null ? null : task.info;
    }
}
