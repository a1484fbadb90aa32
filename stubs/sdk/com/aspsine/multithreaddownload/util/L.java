/*
 * Stand-in for com.aspsine.multithreaddownload.util.L of Aspsine's MultiThreadDownload (no registry
 * here serves it): its log helper.
 */
package com.aspsine.multithreaddownload.util;

import android.util.Log;

public class L {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
