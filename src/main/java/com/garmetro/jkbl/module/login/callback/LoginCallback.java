/*
 * Reports a login that the user cancelled, or one that failed with a message.
 */
package com.garmetro.jkbl.module.login.callback;

public interface LoginCallback {
    void onLoginCancel();

    void onLoginFailed(String msg);
}
