/*
 * Turns image URLs into a cached file on external storage or a decoded Bitmap, and delivers the
 * result through an ImageCallback. fetchImageWithUrl names the cache file by the MD5 of the URL.
 * It downloads through BaseHttpMgr.cacheNetRequest when the file is older than the expiry and the
 * network is up, hands the bytes to saveImageCache for a background write, and otherwise decodes
 * the existing file through asyncGetBitmap. The fetchLocalImageWithUrl methods only read the
 * cache. The YBImageCallBackType argument decides whether callers get an absolute path string or a
 * Bitmap.
 */
package com.garmetro.mylibrary.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garmetro.mylibrary.BaseApplication;
import com.garmetro.mylibrary.common.BaseVariable;
import com.garmetro.mylibrary.storage.FileUtils;
import com.garmetro.mylibrary.http.BaseHttpMgr;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.image.ImageUtils;
import com.garmetro.mylibrary.util.Logger;
import com.garmetro.mylibrary.tools.NetworkUtils;
import com.garmetro.mylibrary.utils.AsyncUtils;
import com.garmetro.mylibrary.tools.HashUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.tools.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class YBImageCacheHandler {
    /**
     * Durations are in milliseconds. The products are computed in int and all stay below
     * Integer.MAX_VALUE; one week is 604,800,000.
     */
    public static final long YB_NET_CACHE_DEFAULT_TIME = 5 * 60 * 1000;
    public static final long YB_NET_CACHE_ONE_MINUTE = 60 * 1000;
    public static final long YB_NET_CACHE_QUARTER_HOUR = 15 * 60 * 1000;
    public static final long YB_NET_CACHE_HALF_HOUR = 30 * 60 * 1000;
    public static final long YB_NET_CACHE_ONE_HOUR = 60 * 60 * 1000;
    public static final long YB_NET_CACHE_HALF_DAY = 12 * 60 * 60 * 1000;
    public static final long YB_NET_CACHE_ONE_DAY = 24 * 60 * 60 * 1000;
    public static final long YB_NET_CACHE_ONE_WEEK = 7 * 24 * 60 * 60 * 1000;

    /**
     * Defaults to FilePathType, so the callback receives the cached file's absolute path or null.
     */
    public static void fetchImageWithUrl(String urlStr, long expireTime, final ImageCallback complete) {
        fetchImageWithUrl(urlStr, expireTime, YBImageCallBackType.FilePathType, complete);
    }

    public static void fetchImageWithUrl(String urlStr, long expireTime, final YBImageCallBackType type, final ImageCallback complete) {
        if (StringUtils.isEmpty(urlStr)) {
            return;
        }

        // If hashing yields an empty string, the name is built by removing "://" and every "."
        // from the URL. Any remaining slashes then act as subdirectories under IMAGE_PATH.
        String key = HashUtils.md5(urlStr);
        if (StringUtils.isEmpty(key)) {
            key = urlStr.replace("://", "").replace(".", "");
        }
        if (FileUtils.isSdCardMounted()) {
            final File file = new File(BaseVariable.IMAGE_PATH, key);
            // A missing file keeps -1, so timeSpace is roughly the current epoch time, which
            // exceeds any realistic expiry and forces a download. Math.abs also makes a future
            // timestamp count as old.
            long lastModifiedTime = -1;
            if (file.exists())
                lastModifiedTime = file.lastModified();

            long timeSpace = Math.abs(System.currentTimeMillis() - lastModifiedTime);
            // An expireTime of zero is kept as given, so any existing file counts as stale.
            long expireLong = expireTime < 0 ? YB_NET_CACHE_DEFAULT_TIME : expireTime; //缓存过期时间默认为5分钟
            // A fresh file, or no network, leads to the else branch, which serves the file as it
            // is regardless of its age.
            if (timeSpace > expireLong && NetworkUtils.isNetworkAvailable()) {
                BaseHttpMgr.cacheNetRequest.downloadFile(urlStr, new ResponseCallback<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.error(e);
                        // On a failed download an existing file is served. Its modification time
                        // is then reset to now, so calls within the next expiry window skip the
                        // network.
                        if (complete != null) {
                            if (file.exists()) {
                                asyncGetBitmap(file, type, complete);
                                file.setLastModified(System.currentTimeMillis());
                            } else {
                                complete.callBack(null);
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        byte[] bytes = null;
                        try {
                            // For BitmapType the callback gets the bitmap decoded straight from
                            // the response, before the file is written. decodeByteArray gives null
                            // for bytes it cannot decode.
                            bytes = response.bytes();
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            if (complete != null && YBImageCallBackType.BitmapType == type) {
                                complete.callBack(bitmap);
                            }

                        } catch (IOException e) {
                            Logger.error(e);
                        }
                        // Saving happens only when the body was read. For FilePathType the
                        // callback is reached only through the save.
                        if (bytes != null) {
                            byte[] temp = Arrays.copyOf(bytes, bytes.length);
                            saveImageCache(temp, file, type, complete);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
            } else {
                if (complete != null) {
                    if(file.exists()){
                        asyncGetBitmap(file, type, complete);
                    } else {
                        complete.callBack(null);
                    }

                }
            }
        } else {
            // Without a mounted card there is no cache directory, so the URL string goes straight
            // to asyncGetBitmap. With FilePathType that gives null, because only a File yields a
            // path.
            asyncGetBitmap(urlStr, type, complete);
        }
    }

    /**
     * Writes the bytes on the subscription side of AsyncUtils.subscribeAndObserve and emits the
     * absolute path, or null when the file cannot be created or written. Only FilePathType callers
     * are notified here, because BitmapType callers were already answered from the download.
     */
    private static void saveImageCache(final byte[] data, final File file, final YBImageCallBackType type, final ImageCallback complete) {
        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                FileOutputStream fos = null;
                try {
                    boolean result = FileUtils.ensureFileExists(file);
                    if (!result) {
                        subscriber.onNext(null);
                    } else {
                        fos = new FileOutputStream(file);
                        fos.write(data);
                        subscriber.onNext(file.getAbsolutePath());
                    }
                } catch (Exception e) {
                    Logger.error(e);
                    subscriber.onNext(null);
                } finally {
                    // The stream is closed in finally before onCompleted, so a failed write still
                    // releases it.
                    IoUtils.closeQuietly(fos);
                }
                subscriber.onCompleted();
            }
        });
        AsyncUtils.subscribeAndObserve(observable, new Action1<String>() {
            @Override
            public void call(String path) {
                if (YBImageCallBackType.FilePathType == type) {
                    if (complete != null) {
                        complete.callBack(path);
                    }
                }
            }
        });

    }

    /**
     * Returns without any callback when obj or complete is null. A String is decoded as a URL or
     * path and a File as a file, both through ImageUtils.getBitmap with the application context.
     */
    public static void asyncGetBitmap(final Object obj, final YBImageCallBackType type, final ImageCallback complete) {
        if (obj == null || complete == null)
            return;

        Observable<Bitmap> observable = Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                // An obj that is neither String nor File emits nothing, so complete is not called.
                if (obj instanceof String) {
                    Bitmap bitmap = ImageUtils.getBitmap(BaseApplication.getApplication().getApplicationContext(), (String) obj);
                    subscriber.onNext(bitmap);
                } else if (obj instanceof File) {
                    Bitmap bitmap = ImageUtils.getBitmap(BaseApplication.getApplication().getApplicationContext(), (File) obj);
                    subscriber.onNext(bitmap);
                }
            }
        });

        // A decoding error reaches onError, which answers null whatever the type.
        AsyncUtils.subscribeAndObserve(observable, new ResponseCallback<Bitmap>() {
            @Override
            public void onError(Throwable e) {
                Logger.error(e);
                complete.callBack(null);
            }

            @Override
            public void onNext(Bitmap bitmap) {
                // With FilePathType the decoded bitmap is not passed on; a non-File obj gives null.
                if (YBImageCallBackType.FilePathType == type) {
                    File file = obj instanceof File ? (File) obj : null;
                    if (file != null && file.exists()) {
                        complete.callBack(file.getAbsolutePath());
                    } else {
                        complete.callBack(null);
                    }
                } else {
                    complete.callBack(bitmap);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Uses the same key derivation as fetchImageWithUrl but never downloads and ignores the file's
     * age. A missing file answers null at once, on the calling thread.
     */
    public static void fetchLocalImageWithUrl(String urlStr, YBImageCallBackType type, final ImageCallback complete) {
        if (StringUtils.isEmpty(urlStr)) {
            return;
        }

        String key = HashUtils.md5(urlStr);
        if (StringUtils.isEmpty(key)) {
            key = urlStr.replace("://", "").replace(".", "");
        }
        File file = new File(BaseVariable.IMAGE_PATH, key);
        if (complete != null) {
            if (file.exists()) {
                asyncGetBitmap(file, type, complete);
            } else {
                complete.callBack(null);
            }
        }
    }

    /**
     * Synchronous variant. It returns null for an empty URL, a null type or a missing file.
     */
    public static Object fetchLocalImageWithUrl(String urlStr, YBImageCallBackType type) {
        Object obj = null;
        if (StringUtils.isEmpty(urlStr) || type == null) {
            return obj;
        }

        String key = HashUtils.md5(urlStr);
        if (StringUtils.isEmpty(key)) {
            key = urlStr.replace("://", "").replace(".", "");
        }
        File file = new File(BaseVariable.IMAGE_PATH, key);
        if (file.exists()) {
            if (YBImageCallBackType.FilePathType == type) {
                obj = file.getAbsolutePath();
            } else {
                // For non-path types the decode runs on the calling thread.
                obj = ImageUtils.getBitmap(BaseApplication.getApplication().getApplicationContext(), file);
            }
        }

        return obj;
    }
}
