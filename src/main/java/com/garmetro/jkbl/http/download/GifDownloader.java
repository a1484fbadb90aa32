/*
 * Downloads a fixed set of GIFs, listed as name-to-URL pairs in an asset JSON, one at a time and
 * only on Wi-Fi. start queues each entry whose MD5-named file is not yet in the gif folder, then
 * calls downloadNext, which pops one entry and hands it to DownloadManager with a TaskListener. On
 * completion the listener submits a CopyTask, which copies the file and calls downloadNext; on
 * failure the listener calls downloadNext directly. The downloading flag stops overlapping runs.
 */
package com.garmetro.jkbl.http.download;

import android.content.Context;

import com.aspsine.multithreaddownload.CallBack;
import com.aspsine.multithreaddownload.DownloadException;
import com.aspsine.multithreaddownload.DownloadManager;
import com.aspsine.multithreaddownload.DownloadRequest;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.http.interceptor.ServerRedirectInterceptor;
import com.garmetro.mylibrary.tools.NetworkUtils;
import com.garmetro.mylibrary.util.Logger;
import com.garmetro.mylibrary.storage.FileUtils;
import com.garmetro.mylibrary.tools.HashUtils;
import com.garmetro.mylibrary.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class GifDownloader {
    private String saveDir;
    private List<String> pendingUrls = new ArrayList<>();
    private Context context;
    private List<GifEntry> queue = new ArrayList<>();
    /**
     * One thread runs copy tasks in submission order, away from the download callback.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private boolean downloading = false;

    public GifDownloader(Context context) {
        this.context = context;
    }

    public void start() {
        Logger.info("start gif download");
        // The flag is set before the Wi-Fi check, so that early return must clear it again.
        if (downloading) {
            return;
        }
        downloading = true;
        if (!NetworkUtils.isWifi()) {
            Logger.info("not wifi network,stop download.");
            downloading = false;
            return;
        }
        String json = FileUtils.readAssetText(context, "km4/gif/kmsdh2gif.json");
        boolean result = true;
        File tmpDir = new File(AppState.filePath + "tmp/");
        File sdDir = new File(AppState.filePath + "gif/");
        // result is false only when tmp was missing and mkdirs failed.
        if (!tmpDir.exists()) result = tmpDir.mkdirs();
        if (!sdDir.exists()) sdDir.mkdirs();
        // 临时目录不可用时直接下载到gif目录
        if (!result) {
            saveDir = AppState.filePath + "gif/";
        } else {
            saveDir = AppState.filePath + "tmp/";
        }
        // File.list returns null when the folder can't be listed; that case counts as no files
        // present.
        String[] exsits = sdDir.list();
        List<String> fileList = exsits != null ? Arrays.asList(exsits) : new ArrayList<>();
        try {
            JSONObject gifs = new JSONObject(json);
            int count = 0;
            for (Iterator iterator = gifs.keys(); iterator.hasNext(); ) {
                ++count;
                String key = (String) iterator.next();
                // A rerun fetches only the names whose hashed file is missing.
                if (fileList.contains(toFileName(key))) {
                    continue;
                }
                String url = gifs.getString(key);
                GifEntry entry = new GifEntry();
                entry.name = key;
                entry.url = url;
                queue.add(entry);
                pendingUrls.add(url);
            }
            if (queue.size() == 0) {
                downloading = false;
                return;
            }
            downloadNext();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final void downloadNext() {
        // Each call dispatches at most one entry; the next call comes from CopyTask or onFailed,
        // so downloads run strictly one after another.
        if (queue.size() > 0 && NetworkUtils.isWifi()) {
            GifEntry entry = queue.remove(0);
            DownloadRequest task = new DownloadRequest.Builder()
                    .setTitle(toFileName(entry.name))
                    .setUri(ServerRedirectInterceptor.redirect(entry.url))
                    .setFolder(new File(saveDir))
                    .build();
            DownFile file = new DownFile("", entry.name, "", entry.url);
            pendingUrls.remove(entry.url);
            Logger.info("gif download");
            DownloadManager.getInstance().download(task, entry.url, new TaskListener(file));
        } else if (queue.size() > 0) {
            Logger.info("not wifi network,stop download.");
            queue.clear();
            pendingUrls.clear();
            downloading = false;
        }
    }

    final String toFileName(String name) {
        String key = HashUtils.md5(name);
        // Falls back to the raw name plus ".ybjk" when the hash comes back empty.
        if (StringUtils.isEmpty(key)) key = name + ".ybjk";
        return key;
    }

    class TaskListener implements CallBack {
        /**
         * CopyTask receives only this listener, so the reference lets it reach toFileName and
         * downloadNext.
         */
        final GifDownloader downloader = GifDownloader.this;
        DownFile file;

        public TaskListener(DownFile file) {
            this.file = file;
        }

        @Override
        public void onStarted() {
            Logger.info("start " + file.getName() + " download");
        }

        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnected(long l, boolean b) {

        }

        @Override
        public void onProgress(long fileSize, long downloadedSize, int progress) {
        }

        @Override
        public void onCompleted() {
            Logger.info("gif " + file.getName() + " onCompleted.");
            // The flag clears once no URLs remain in pendingUrls, while the copy and the next
            // dispatch run on the executor.
            pendingUrls.remove(file.getUrl());
            executor.execute(new CopyTask(this));
            if (pendingUrls.size() == 0) {
                downloading = false;
            }
        }

        @Override
        public void onDownloadPaused() {
        }

        @Override
        public void onDownloadCanceled() {
        }

        @Override
        public void onFailed(DownloadException e) {
            Logger.info("gif " + file.getName() + " onFailed " + e.getErrorMessage());
            // On an empty queue downloadNext does nothing, so this is where the run ends after a
            // last failure.
            if (queue.isEmpty()) {
                downloading = false;
            }
            downloadNext();
        }
    }

    class GifEntry {
        String name;
        String url;
    }
}
