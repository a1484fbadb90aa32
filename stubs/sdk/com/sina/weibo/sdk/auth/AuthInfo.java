/*
 * Stand-in for com.sina.weibo.sdk.auth.AuthInfo of the Weibo SDK (no registry here serves it): the
 * app key, redirect URL and scope the app registers with; plain, nothing reads them.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
