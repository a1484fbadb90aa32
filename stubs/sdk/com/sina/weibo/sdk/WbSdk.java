/*
 * Stand-in for com.sina.weibo.sdk.WbSdk of the Weibo SDK (no registry here serves it). Installing
 * the AuthInfo is plain (nothing to register with), and the Weibo client counts as installed when
 * the device holds its package (com.sina.weibo), as the app's own checks for the QQ and WeChat
 * clients answer.
 */
package com.sina.weibo.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    public static void install(Context context, AuthInfo info) {
    }

    public static boolean isWbInstall(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
