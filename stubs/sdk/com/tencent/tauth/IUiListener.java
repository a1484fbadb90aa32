/*
 * Stand-in for com.tencent.tauth.IUiListener of the Tencent QQ open SDK (no registry here serves it):
 * the app's callback for QQ sign-in, user info and share requests.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
