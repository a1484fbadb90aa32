/*
 * Runs on the downloader's single-thread executor after a download completes. It copies the
 * MD5-named file from tmp to gif and logs the outcome. It then starts the next queued download,
 * whether or not the copy succeeded.
 */
package com.garmetro.jkbl.http.download;

import com.garmetro.jkbl.common.AppState;
import com.garmetro.mylibrary.util.Logger;
import com.garmetro.mylibrary.storage.FileUtils;

class CopyTask implements Runnable {
    final GifDownloader.TaskListener listener;

    CopyTask(GifDownloader.TaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Logger.info("start copy " + listener.file.getName());
        boolean result = FileUtils.copyFile(AppState.filePath + "tmp/", listener.downloader.toFileName(listener.file.getName()), AppState.filePath + "gif/", listener.downloader.toFileName(listener.file.getName()));
        Logger.info("copy " + listener.file.getName() + (result ? " success" : " failed"));
        listener.downloader.downloadNext();
    }
}
