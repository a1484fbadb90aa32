/*
 * Stand-in for com.tencent.connect.UserInfo of the Tencent QQ open SDK (no registry here serves it).
 * A signed-in session gets the plain test profile; without one the listener gets an error. The
 * answer reaches the app's IUiListener on the main thread.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private static final String TEST_NICKNAME = "QQ测试用户";
    private static final String TEST_GENDER = "男";

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final boolean signedIn = token != null && token.getOpenId() != null && token.isSessionValid();
        final JSONObject reply = new JSONObject();
        try {
            reply.put("ret", 0);
            reply.put("nickname", TEST_NICKNAME);
            reply.put("gender", TEST_GENDER);
            reply.put("figureurl_2", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (signedIn) {
                    listener.onComplete(reply);
                } else {
                    listener.onError(new UiError(100030, "未登录", null));
                }
            }
        });
    }
}
