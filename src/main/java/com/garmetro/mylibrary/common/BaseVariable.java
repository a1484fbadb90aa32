/*
 * Holds process-wide settings as mutable statics: database file names, debug and crash-to-file
 * switches, version strings, storage directories, screen metrics and launch flags. No field is
 * final, so any code can reassign them, and until that happens the empty paths, zero sizes and
 * placeholder versions shown here are what readers see.
 */
package com.garmetro.mylibrary.common;

public class BaseVariable {
    public static String DATABASE_NAME_BASE = "ybjk_base.sqlite";
    public static String DATABASE_NAME_USER = "ybjk_user.sqlite";
    public static String DATABASE_NAME_VIP = "ybjk_vip.sqlite";
    /**
     * Has no initializer, so it reads 0 until something assigns it.
     */
    public static int DATABASE_VERSION;
    public static boolean IS_DEBUG = true;
    public static boolean CRASH_2_FILE = false;//是否将异常信息记录到文件

    public static String DEFAULT_LOG_TAG = "TAG_YBJK";//默认的日志TAG
    public static String APP_VERSION_NAME = "0.0.0";//应用版本名
    public static String APP_VERSION_CODE = "0";//应用版本号

    public static String FILE_PATH = "";//文件保存目录
    public static String LOG_PATH = "";//日志保存目录
    public static String CACHE_PATH = "";//缓存目录
    public static String PACKAGE_NAME = "";// 包名

    public static int OPEN_TIME = 0;
    public static float DENSITY = 1.0f;//屏幕密度
    /**
     * The image transforms derive their target widths from WIDTH, so while it is still 0 they
     * compute a zero target width.
     */
    public static int WIDTH = 0;//屏幕宽度
    public static int HEIGHT = 0;//屏幕高度

    public static boolean IS_FIRST_OPEN = true;//当前是否为初次打开
    public static boolean IS_RELOAD_APP = false;//应用是否异常闪退过
    public static long CLICK_INTERVAL = 1000;//多次点击的按钮事件，允许的最小间隔（毫秒）

    public static String IMAGE_PATH = "";//图片保存目录
}
