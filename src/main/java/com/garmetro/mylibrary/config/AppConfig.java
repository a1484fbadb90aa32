/*
 * Holds app-wide settings as public, non-final static fields that any code reads and writes
 * directly, with no synchronisation: database file names and version, debug and crash flags, the
 * log tag, version and path strings, screen metrics and launch state.
 */
package com.garmetro.mylibrary.config;

public class AppConfig {
    public static String baseDbName = "ybjk_base.sqlite";
    public static String userDbName = "ybjk_user.sqlite";
    public static String vipDbName = "ybjk_vip.sqlite";

    public static int databaseVersion = 0;
    public static boolean debugMode = true;
    public static boolean crash2File = false;

    //LOG_TAG
    public static String logTag = "TAG_YBJK";


    public static String versionName = "0.0.0";
    public static String versionCode = "0";
    public static String filePath = "";
    public static String logPath = "";
    public static String cachePath = "";
    public static String packageName = "";

    public static int openTime = 0;

    public static float fontScale = 1f;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static boolean isFirstOpen = true;

    public static boolean isReloadApp = false;

    /**
     * Given in milliseconds, so 1000L is one second.
     */
    public static long clickIntervalMillis = 1000L;
    public static String imagePath = "";
}
