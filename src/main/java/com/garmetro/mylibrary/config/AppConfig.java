package com.garmetro.mylibrary.config;

/**
 * Public, non-final defaults shared process-wide without synchronization. logTag is read once when
 * BaseApplication.onCreate sets up the logger, so later changes don't reach it.
 */
public class AppConfig {
    public static String baseDbName = "ybjk_base.sqlite";
    public static String userDbName = "ybjk_user.sqlite";
    public static String vipDbName = "ybjk_vip.sqlite";

    public static int mode = 0;
    public static boolean primaryEnabled = true;
    public static boolean secondaryEnabled = false;

    //LOG_TAG
    public static String logTag = "TAG_YBJK";


    public static String versionName = "0.0.0";
    public static String versionCode = "0";
    public static String primaryText = "";
    public static String secondaryText = "";
    public static String tertiaryText = "";
    public static String extraText = "";

    public static int counter = 0;

    public static float fontScale = 1f;
    public static int primaryNumber = 0;
    public static int secondaryNumber = 0;
    public static boolean extraEnabled = true;

    public static boolean optionalEnabled = false;

    /**
     * In milliseconds: 1000L is one second.
     */
    public static long timeoutMillis = 1000L;
    public static String pendingText = "";
}
