/*
 * Static helpers for screen size, dp-to-pixel conversion, system bar heights and package
 * information. init copies display metrics into AppConfig once; the other methods read from the
 * passed Context each call.
 */
package com.garmetro.mylibrary.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.garmetro.mylibrary.config.AppConfig;

/**
 * 屏幕尺寸与单位换算，以及本应用和其他应用的包信息。
 */
public class AppUtils {

    /**
     * 记下屏幕宽高和密度（AppConfig.screenWidth / screenHeight / fontScale）
     */
    public static void init(Application application) {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        AppConfig.screenWidth = metrics.widthPixels;
        AppConfig.screenHeight = metrics.heightPixels;
        // fontScale receives the display density, for example 3.0 on a 480dpi screen.
        AppConfig.fontScale = metrics.density;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 is 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    private static int getSystemDimension(Context context, String name) {
        // Looks up a platform dimension by name; an id of 0 means the device lacks it, giving 0
        // pixels.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // A package that is not installed throws NameNotFoundException, which becomes false.
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 本应用的包信息，取不到时为 null
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 when the package information is unavailable.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Empty when the package information is unavailable, although a present versionName may
        // itself be null.
        return info == null ? "" : info.versionName;
    }
}
