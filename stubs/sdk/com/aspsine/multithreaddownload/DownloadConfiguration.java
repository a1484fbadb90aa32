/*
 * Stand-in for com.aspsine.multithreaddownload.DownloadConfiguration of Aspsine's
 * MultiThreadDownload (no registry here serves it): how many downloads run at once. The stand-in
 * fetches each file on one thread, so the threads-per-task setting is taken but not used.
 */
package com.aspsine.multithreaddownload;

public class DownloadConfiguration {

    int maxThreadNum = 3;

    public void setMaxThreadNum(int maxThreadNum) {
        this.maxThreadNum = maxThreadNum;
    }

    public void setThreadNum(int threadNum) {
    }
}
