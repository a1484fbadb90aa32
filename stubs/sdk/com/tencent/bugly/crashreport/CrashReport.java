/*
 * Stand-in for com.tencent.bugly.crashreport.CrashReport of Tencent Bugly (the served crashreport
 * 2.6.6 artifact holds no classes). Plain: it keeps the settings the app gives it and writes the
 * exceptions the app reports to the log instead of sending them.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    private static final String TAG = "CrashReport";

    private static String appId;
    private static UserStrategy strategy;

    public static void setIsDevelopmentDevice(Context context, boolean development) {
    }

    public static void initCrashReport(Context context, String id, boolean debug, UserStrategy userStrategy) {
        appId = id;
        strategy = userStrategy;
    }

    public static void postCatchedException(Throwable throwable) {
        Log.e(TAG, "caught exception (app " + appId + ")", throwable);
    }

    public static class UserStrategy {

        private String appChannel;
        private String appVersion;
        private String appPackageName;

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public UserStrategy setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public UserStrategy setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
            return this;
        }
    }
}
