/*
 * Stand-in for com.sina.weibo.sdk.share.WbShareCallback of the Weibo SDK (no registry here serves
 * it): the app's callback for a Weibo share.
 */
package com.sina.weibo.sdk.share;

public interface WbShareCallback {

    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
