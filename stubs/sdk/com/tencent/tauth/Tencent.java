/*
 * Stand-in for com.tencent.tauth.Tencent of the Tencent QQ open SDK (no registry here serves it).
 * There is no QQ client to talk to, so sign-in answers with a plain test identity, and a share
 * request is kept in lastShare / lastShareTarget and answered as done. Every answer reaches the
 * app's IUiListener on the main thread, as the QQ client's reply would.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    /** The open id, token and lifetime (seconds) every stand-in sign-in answers with. */
    private static final String TEST_OPEN_ID = "TEST_QQ_OPENID";
    private static final String TEST_ACCESS_TOKEN = "TEST_QQ_ACCESS_TOKEN";
    private static final String TEST_EXPIRES_IN = "7776000";

    /** The parameters of the last share request, and "qq" or "qzone" for where it went. */
    public static volatile Bundle lastShare;
    public static volatile String lastShareTarget;

    private final QQToken token = new QQToken();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("ret", 0);
            reply.put("openid", TEST_OPEN_ID);
            reply.put("access_token", TEST_ACCESS_TOKEN);
            reply.put("expires_in", TEST_EXPIRES_IN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        complete(listener, reply);
        return 0;
    }

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, "0");
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public QQToken getQQToken() {
        return token;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share("qq", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("qzone", params, listener);
    }

    /**
     * The stand-in answers every request directly, so no result intent carries a reply: nothing is
     * delivered here and false is returned.
     */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return handleResultData(data, listener);
    }

    private static void share(String target, Bundle params, IUiListener listener) {
        lastShare = params == null ? new Bundle() : new Bundle(params);
        lastShareTarget = target;
        JSONObject reply = new JSONObject();
        try {
            reply.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        complete(listener, reply);
    }

    private static void complete(final IUiListener listener, final Object reply) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(reply);
            }
        });
    }
}
