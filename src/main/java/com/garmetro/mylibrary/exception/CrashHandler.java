/*
 * Serves as an uncaught-exception handler. It logs the throwable and, when AppConfig.crash2File is
 * set, writes a report of version, device and stack trace through FileUtils. It then passes the
 * exception on to whatever default handler existed when it was constructed. The report text comes
 * from string resources, so it follows the app's language.
 */
package com.garmetro.mylibrary.exception;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.garmetro.mylibrary.R;
import com.garmetro.mylibrary.config.AppConfig;
import com.garmetro.mylibrary.storage.FileUtils;
import com.garmetro.mylibrary.util.Logger;

/**
 * 未捕获异常的处理：记日志，AppConfig.crash2File 为 true 时把版本、设备和异常写入日志文件，
 * 然后交给原来的默认处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context) {
        // Keeps the application context when there is one, so the handler holds that context
        // rather than the passed one.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // Captured at construction, so the object must be built before the caller installs it as
        // the default, or it would chain to itself.
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        try {
            Logger.error(e);
            if (AppConfig.crash2File) {
                // With a version name the text reads name then code in brackets, for example
                // "1.2(12)".
                String version = AppConfig.versionName == null ? context.getString(R.string.unknow_version)
                        : AppConfig.versionName + "(" + AppConfig.versionCode + ")";
                FileUtils.writeLogFile(context.getString(R.string.version_info) + ": " + version + "\n"
                        + context.getString(R.string.mobile_info) + ": " + Build.MANUFACTURER + " " + Build.MODEL
                        + " Android " + Build.VERSION.RELEASE + "\n"
                        + context.getString(R.string.error_info) + ": " + Log.getStackTraceString(e));
            }
        } catch (Throwable ignored) {
        }
        // Without a previous handler the exception goes no further than this method.
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
