/*
 * Stand-in for com.aspsine.multithreaddownload.DownloadInfo of Aspsine's MultiThreadDownload (no
 * registry here serves it): how far one download has got.
 */
package com.aspsine.multithreaddownload;

public class DownloadInfo {

    volatile long finished;
    volatile long length;

    public long getFinished() {
        return finished;
    }

    public long getLength() {
        return length;
    }

    /** Percent done, 0 while the length is unknown. */
    public int getProgress() {
        return length > 0 ? (int) (finished * 100 / length) : 0;
    }
}
