/*
 * Stand-in for com.sina.weibo.sdk.auth.sso.SsoHandler of the Weibo SDK (no registry here serves it).
 * There is no Weibo client, so authorize answers with a plain test identity on the main thread.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

public class SsoHandler {

    private static final String TEST_UID = "1000000001";
    private static final String TEST_TOKEN = "TEST_WEIBO_ACCESS_TOKEN";
    private static final long LIFETIME_MS = 30L * 24 * 3600 * 1000;

    public SsoHandler(Activity activity) {
    }

    public void authorize(final WbAuthListener listener) {
        final Oauth2AccessToken token = new Oauth2AccessToken(TEST_UID, TEST_TOKEN,
                System.currentTimeMillis() + LIFETIME_MS);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(token);
            }
        });
    }

    /** authorize answers directly, so no activity result carries anything for the handler. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
