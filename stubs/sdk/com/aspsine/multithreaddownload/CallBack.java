/*
 * Stand-in for com.aspsine.multithreaddownload.CallBack of Aspsine's MultiThreadDownload (no
 * registry here serves it): the app's callbacks for one download, called on the main thread.
 */
package com.aspsine.multithreaddownload;

public interface CallBack {

    void onStarted();

    void onConnecting();

    void onConnected(long total, boolean isRangeSupport);

    void onProgress(long finished, long total, int progress);

    void onCompleted();

    void onDownloadPaused();

    void onDownloadCanceled();

    void onFailed(DownloadException e);
}
