/*
 * Stand-in for com.sina.weibo.sdk.auth.WbAuthListener of the Weibo SDK (no registry here serves it):
 * the app's callback for a Weibo sign-in.
 */
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {

    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
