/*
 * Reads the bundled raw properties resource at startup and copies its values into static AppState
 * fields: database names, storage paths, and app identity such as package, version and channel.
 * loadSystemProperties owns the stream and closes it in every case. applyProperties runs only when
 * the properties load without an IOException. DaoManager reads the database names from AppState,
 * so this must run before any database is opened.
 */
package com.garmetro.jkbl.util;

import android.content.Context;
import android.os.Environment;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.mylibrary.util.Logger;
import com.garmetro.mylibrary.storage.FileUtils;
import com.garmetro.mylibrary.tools.IoUtils;
import com.garmetro.mylibrary.utils.AppUtils;
import com.garmetro.mylibrary.utils.ChannelUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppConfigLoader {
    public static void loadSystemProperties(Context context) {
        Logger.debug("initSystemProperties");
        InputStream inputStream = context.getResources().openRawResource(R.raw.system);
        Properties p = new Properties();
        try {
            p.load(inputStream);
            applyProperties(context, p);
        } catch (IOException e) {
            Logger.error(e.getMessage());
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    private static void applyProperties(Context context, Properties p) {
        // debugMode is forced off whatever the properties contain.
        AppState.debugMode = false;
        AppState.baseDbName = p.getProperty("dbname1");
        AppState.userDbName = p.getProperty("dbname2");
        try {
            // Each path is the external storage root followed by the configured relative path. If
            // any of these four lines throws, all four paths fall back to the app's internal cache
            // directory.
            AppState.filePath = Environment.getExternalStorageDirectory() + p.getProperty("filepath");
            AppState.logPath = Environment.getExternalStorageDirectory() + p.getProperty("logpath");
            AppState.cachePath = Environment.getExternalStorageDirectory() + p.getProperty("cachepath");
            AppState.imagePath = Environment.getExternalStorageDirectory() + p.getProperty("imagepath");
        } catch (Exception e) {
            AppState.filePath = context.getCacheDir() + "/";
            AppState.logPath = context.getCacheDir() + "/";
            AppState.cachePath = context.getCacheDir() + "/";
            AppState.imagePath = context.getCacheDir() + "/";
            Logger.error(e.getMessage());
        }

        try {
            // Only the file, log and cache directories are created here, not imagePath. A failure
            // is logged, and the remaining fields are still set.
            FileUtils.createDirectory(AppState.filePath);
            FileUtils.createDirectory(AppState.logPath);
            FileUtils.createDirectory(AppState.cachePath);
        } catch (Exception e) {
            Logger.error(e);
        }
        AppState.packageName = context.getPackageName();
        AppState.versionCode = String.valueOf(AppUtils.getVersionCode(context));
        AppState.versionName = AppUtils.getVersionName(context);
        AppState.channel = ChannelUtils.getChannel(context, "channel");
    }
}
