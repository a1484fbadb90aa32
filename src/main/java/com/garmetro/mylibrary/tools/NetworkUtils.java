/*
 * Static network helpers. Each reads the active network from the BaseApplication instance's
 * ConnectivityManager, so that application must exist before any of them is called. The
 * cache-directory check and size text depend on AppConfig and FileUtils instead.
 */
package com.garmetro.mylibrary.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.garmetro.mylibrary.BaseApplication;
import com.garmetro.mylibrary.config.AppConfig;
import com.garmetro.mylibrary.storage.FileUtils;

import java.io.File;

/**
 * 网络状态（应用的 Context）、图片缓存目录是否可用，以及下载进度的大小文字。
 */
public class NetworkUtils {

    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service the methods below see null and report no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isWifi() {
        NetworkInfo info = activeNetwork();
        // True only for a connected network whose type is Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * "WIFI"、"MOBILE" 等连接类型名，无网络时为 "NONE"
     */
    public static String getNetworkType() {
        NetworkInfo info = activeNetwork();
        // The platform type name is uppercased, so "mobile" becomes "MOBILE".
        return info != null && info.isConnected() ? info.getTypeName().toUpperCase() : "NONE";
    }

    /**
     * 错误上报用的网络描述，例如 "WIFI(CONNECTED) "
     */
    public static String getNetworkInfo() {
        NetworkInfo info = activeNetwork();
        // Unlike the methods above, this reports a network that is not connected, together with
        // its state, with a trailing space.
        return info == null ? "NONE " : info.getTypeName() + "(" + info.getState() + ") ";
    }

    /**
     * 图片缓存目录（AppConfig.imagePath）可用：已存在或能建立
     */
    public static boolean isCacheEnabled() {
        if (TextUtils.isEmpty(AppConfig.imagePath)) {
            return false;
        }
        File dir = new File(AppConfig.imagePath);
        // mkdirs runs only when the directory is missing; if a plain file sits at that path both
        // checks fail and the result is false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 已下载/总大小，例如 "1.50MB/3.00MB"
     */
    public static String formatSize(long finished, long total) {
        // Both sizes use two decimal places through FileUtils.formatFileSize.
        return FileUtils.formatFileSize(finished, 2) + "/" + FileUtils.formatFileSize(total, 2);
    }
}
