/*
 * Static switch in front of orhanobut Logger: each method checks enabled, then forwards its
 * message at the matching level.
 */
package com.garmetro.mylibrary.util;

/**
 * 日志入口，经由 BaseApplication 设置好的 orhanobut Logger 输出；enabled 为 false 时不输出。
 */
public class Logger {
    /**
     * Public and mutable; setting it to false silences all four methods.
     */
    public static boolean enabled = true;

    public static void debug(String msg) {
        if (enabled) {
            // String.valueOf turns a null message into "null", so the library always receives a
            // string.
            com.orhanobut.logger.Logger.d(String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        if (enabled) {
            com.orhanobut.logger.Logger.i(String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        if (enabled) {
            com.orhanobut.logger.Logger.e(String.valueOf(msg));
        }
    }

    public static void error(Throwable e) {
        if (enabled) {
            // Passes the throwable for its stack trace and its string form as the message.
            com.orhanobut.logger.Logger.e(e, String.valueOf(e));
        }
    }
}
