/*
 * Stand-in for com.aspsine.multithreaddownload.DownloadException of Aspsine's MultiThreadDownload
 * (no registry here serves it): why a download failed.
 */
package com.aspsine.multithreaddownload;

public class DownloadException extends Exception {

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
