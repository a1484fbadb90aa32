/*
 * Stand-in for com.sina.weibo.sdk.WbSdk of the Weibo SDK (no registry here serves it). It keeps the
 * AuthInfo the app installs, and the Weibo client always counts as installed, so the share and
 * sign-in paths run on the stand-in.
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static boolean isWbInstall(Context context) {
        return true;
    }
}
