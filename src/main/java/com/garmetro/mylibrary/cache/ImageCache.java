/*
 * Serves image URLs from a disk cache keyed by the URL's MD5 hash, and downloads again once the
 * cached file is older than the given age and the network is available. Fresh copies, and any copy
 * while offline, are loaded through BitmapLoader and BitmapCallback. Stale copies go to
 * NetApi.service.download with an ImageDownloadCallback, which delivers the result and then
 * persists the bytes through saveBytes and ImagePathAction.
 */
package com.garmetro.mylibrary.cache;

import com.garmetro.mylibrary.config.AppConfig;
import com.garmetro.mylibrary.tools.HashUtils;
import com.garmetro.mylibrary.tools.NetworkUtils;
import com.garmetro.mylibrary.utils.AsyncUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.network.NetApi;

import java.io.File;

import rx.Observable;

public class ImageCache {

    /**
     * Defaults to returning the cached file path instead of a bitmap.
     */
    public static void loadImage(String url, long seconds, ImageCallback callback) {
        loadImageWithType(url, seconds, YBImageCallBackType.FilePathType, callback);
    }

    public static void loadImageWithType(String url, long seconds, YBImageCallBackType type, ImageCallback callback) {
        // An empty URL returns without ever invoking the callback.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        String key = HashUtils.md5(url);
        if (StringUtils.isEmpty(key)) {
            key = url.replace("://", "").replace(".", "");
        }
        // With caching disabled, the URL is loaded directly and nothing is written to disk.
        if (!NetworkUtils.isCacheEnabled()) {
            ImageCache.loadBitmap(url, type, callback);
            return;
        }
        boolean isReload = false;
        File cacheFile = new File(AppConfig.imagePath, key);
        // A missing file gives a time of -1, so the age check below treats it as expired.
        long time = cacheFile.exists() ? cacheFile.lastModified() : -1;
        // The age is measured in milliseconds, so a negative value falls back to 300000 ms (five
        // minutes).
        if (seconds < 0) {
            seconds = 300000L;
        }
        if (Math.abs(System.currentTimeMillis() - time) > seconds) {
            isReload = true;
        }

        // Offline, a stale cache file is still served; if there is no file, the callback gets
        // null.
        if (isReload && NetworkUtils.isNetworkAvailable()) {
            NetApi.service.download(url, new ImageDownloadCallback(callback, cacheFile, type));
        } else {
            if (callback != null) {
                if (cacheFile.exists()) {
                    ImageCache.loadBitmap(cacheFile, type, callback);
                } else {
                    callback.callBack(null);
                }
            }
        }
    }

    public static void loadBitmap(Object source, YBImageCallBackType type, ImageCallback callback) {
        // A null source or callback skips the load entirely.
        if (source != null && callback != null) {
            AsyncUtils.subscribeAndObserve(Observable.create(new BitmapLoader(source)), new BitmapCallback(callback, type, source));
        }
    }

    /**
     * 图片下载完成后,也需要加入缓存
     */
    static void saveBytes(byte[] bytes, File cacheFile, YBImageCallBackType type, ImageCallback callback) {
        // The file is written in the background, and ImagePathAction forwards the saved path only
        // in path mode.
        AsyncUtils.subscribeAndObserve(Observable.create(new FileSaver(cacheFile, bytes)),
                new ImagePathAction(type, callback));
    }

}
