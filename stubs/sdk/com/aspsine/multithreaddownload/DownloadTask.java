/*
 * Part of the stand-in for Aspsine's MultiThreadDownload (see DownloadManager): one download, run on
 * a worker thread with HttpURLConnection, reporting to the app's CallBack on the main thread.
 */
package com.aspsine.multithreaddownload;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

class DownloadTask implements Runnable {

    private static final int STARTED = 1;
    private static final int CONNECTING = 2;
    private static final int CONNECTED = 3;
    private static final int PROGRESS = 4;
    private static final int COMPLETED = 5;
    private static final int PAUSED = 6;
    private static final int CANCELED = 7;
    private static final int FAILED = 8;

    final DownloadInfo info = new DownloadInfo();
    private final DownloadRequest request;
    private final CallBack callBack;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile int status;
    private volatile boolean pauseRequested;
    private volatile boolean cancelRequested;

    DownloadTask(DownloadRequest request, CallBack callBack) {
        this.request = request;
        this.callBack = callBack;
    }

    boolean isRunning() {
        return status == STARTED || status == CONNECTING || status == CONNECTED || status == PROGRESS;
    }

    void start(Executor executor) {
        status = STARTED;
        deliver(STARTED, 0, 0, false, null);
        executor.execute(this);
    }

    void pause() {
        pauseRequested = true;
    }

    synchronized void cancel() {
        if (isRunning()) {
            cancelRequested = true;
        } else if (status == PAUSED || status == FAILED) {
            file().delete();
            info.finished = 0;
            status = CANCELED;
            deliver(CANCELED, 0, 0, false, null);
        }
    }

    private File file() {
        return new File(request.folder, String.valueOf(request.title));
    }

    /**
     * Unlike the library, which splits a download among several threads by byte range and keeps
     * each thread's progress in a database for resuming, this stub reads the whole file on one
     * thread and resumes only from the length of the file already on disk.
     */
    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            if (stopIfAsked()) {
                return;
            }
            status = CONNECTING;
            deliver(CONNECTING, 0, 0, false, null);
            File file = file();
            if (request.folder != null) {
                request.folder.mkdirs();
            }
            long start = file.exists() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(request.uri).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (start > 0) {
                connection.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code + " for " + request.uri);
            }
            boolean rangeSupport = code == HttpURLConnection.HTTP_PARTIAL;
            if (!rangeSupport) {
                start = 0;
            }
            long contentLength = connection.getContentLengthLong();
            long total = contentLength < 0 ? -1 : start + contentLength;
            info.finished = start;
            info.length = total;
            status = CONNECTED;
            deliver(CONNECTED, total, 0, rangeSupport, null);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file, rangeSupport);
            boolean ended = false;
            try {
                byte[] buffer = new byte[8192];
                int lastProgress = -1;
                while (!pauseRequested && !cancelRequested) {
                    int read = in.read(buffer);
                    if (read == -1) {
                        ended = true;
                        break;
                    }
                    out.write(buffer, 0, read);
                    info.finished += read;
                    int progress = info.getProgress();
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        status = PROGRESS;
                        deliver(PROGRESS, info.finished, total, false, null);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (!ended && stopIfAsked()) {
                return;
            }
            if (total < 0) {
                info.length = info.finished;
            }
            status = COMPLETED;
            deliver(COMPLETED, 0, 0, false, null);
        } catch (IOException e) {
            status = FAILED;
            String message = e.getMessage() == null ? e.toString() : e.getMessage();
            deliver(FAILED, 0, 0, false, new DownloadException(message, e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Ends the run when a cancel (file dropped) or a pause (file kept for resuming) was asked. */
    private synchronized boolean stopIfAsked() {
        if (cancelRequested) {
            file().delete();
            info.finished = 0;
            status = CANCELED;
            deliver(CANCELED, 0, 0, false, null);
            return true;
        }
        if (pauseRequested) {
            status = PAUSED;
            deliver(PAUSED, 0, 0, false, null);
            return true;
        }
        return false;
    }

    private void deliver(final int what, final long a, final long b, final boolean flag, final DownloadException e) {
        if (callBack == null) {
            return;
        }
        final int progress = info.getProgress();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (what) {
                    case STARTED:
                        callBack.onStarted();
                        break;
                    case CONNECTING:
                        callBack.onConnecting();
                        break;
                    case CONNECTED:
                        callBack.onConnected(a, flag);
                        break;
                    case PROGRESS:
                        callBack.onProgress(a, b, progress);
                        break;
                    case COMPLETED:
                        callBack.onCompleted();
                        break;
                    case PAUSED:
                        callBack.onDownloadPaused();
                        break;
                    case CANCELED:
                        callBack.onDownloadCanceled();
                        break;
                    default:
                        callBack.onFailed(e);
                        break;
                }
            }
        });
    }
}
