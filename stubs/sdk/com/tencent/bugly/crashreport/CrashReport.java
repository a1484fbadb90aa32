/*
 * Stand-in for com.tencent.bugly.crashreport.CrashReport of Tencent Bugly (the served crashreport
 * 2.6.6 artifact holds no classes). Plain: it takes the settings the app gives it and writes the
 * exceptions the app reports to the log instead of sending them.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    private static final String TAG = "CrashReport";

    private static String appId;

    public static void setIsDevelopmentDevice(Context context, boolean development) {
    }

    public static void initCrashReport(Context context, String id, boolean debug, UserStrategy userStrategy) {
        appId = id;
    }

    public static void postCatchedException(Throwable throwable) {
        Log.e(TAG, "caught exception (app " + appId + ")", throwable);
    }

    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppChannel(String appChannel) {
            return this;
        }

        public UserStrategy setAppVersion(String appVersion) {
            return this;
        }

        public UserStrategy setAppPackageName(String appPackageName) {
            return this;
        }
    }
}
