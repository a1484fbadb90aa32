/*
 * Stand-in for com.sina.weibo.sdk.share.WbShareHandler of the Weibo SDK (no registry here serves
 * it). A share request is kept in lastMessage and answered as done: the sharing activity, when it
 * is the WbShareCallback (as the Weibo client's reply would reach it), gets onWbShareSuccess on the
 * main thread.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    /** The last message shared through any handler. */
    public static volatile WeiboMultiMessage lastMessage;

    private final Activity activity;
    private boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = true;
        return true;
    }

    /** Replies come through shareMessage's answer, so a result intent carries nothing to dispatch. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (!registered) {
            return;
        }
        lastMessage = message;
        if (activity instanceof WbShareCallback) {
            final WbShareCallback callback = (WbShareCallback) activity;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onWbShareSuccess();
                }
            });
        }
    }
}
