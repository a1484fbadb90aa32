/*
 * Stand-in for com.baidu.mobstat.StatService of Baidu mobile statistics (mtj-sdk). The served
 * mtj-sdk 4.0.7.6 cannot load on the JVM: its classes are class-file version 51 without stack map
 * frames, so the verifier refuses them (VerifyError at the first call). Plain: page views and
 * events go to the log instead of Baidu's servers.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

public class StatService {

    private static final String TAG = "StatService";
    private static boolean debugOn;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void onPageStart(Context context, String pageName) {
        log("page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        log("page end " + pageName);
    }

    public static void onEvent(Context context, String eventId, String label, int count) {
        log("event " + eventId + " " + label + " x" + count);
    }

    /** The statistics script of a page has nothing to report to, so nothing is bound. */
    public static void bindJSInterface(Context context, WebView webView) {
    }

    private static void log(String msg) {
        if (debugOn) {
            Log.d(TAG, msg);
        }
    }
}
