/*
 * Receives a login outcome: a success, a failure message, or a bean that needs phone verification.
 */
package com.garmetro.jkbl.module.login.callback;

import com.garmetro.jkbl.module.login.bean.LoginBean;

public interface LoginResultListener {
    void onLoginSuccess(LoginBean loginBean);

    void onLoginFailed(String msg);

    void onPhoneVerifyRequired(LoginBean loginBean);
}
