/*
 * Stand-in for com.aspsine.multithreaddownload.DownloadConfiguration of Aspsine's
 * MultiThreadDownload (no registry here serves it): how many downloads run at once. The stand-in
 * fetches each file on one thread, so the threads-per-task setting is kept but not used.
 */
package com.aspsine.multithreaddownload;

public class DownloadConfiguration {

    int maxThreadNum = 3;
    int threadNum = 1;

    public void setMaxThreadNum(int maxThreadNum) {
        this.maxThreadNum = maxThreadNum;
    }

    public void setThreadNum(int threadNum) {
        this.threadNum = threadNum;
    }
}
