/*
 * Stand-in for com.sina.weibo.sdk.auth.AccessTokenKeeper of the Weibo SDK (no registry here serves
 * it): stores the Weibo token in the app's private preferences file "weibo_access_token".
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AccessTokenKeeper {

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }
        context.getSharedPreferences("weibo_access_token", Context.MODE_PRIVATE).edit()
                .putString("uid", token.getUid())
                .putString("access_token", token.getToken())
                .putLong("expires_in", token.getExpiresTime())
                .apply();
    }
}
