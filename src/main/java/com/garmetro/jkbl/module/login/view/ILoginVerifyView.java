/*
 * Callbacks reporting a failed code request, login success with user info, or login failure.
 */
package com.garmetro.jkbl.module.login.view;

public interface ILoginVerifyView {
    /**
     * 获取验证码失败
     */
    void sendVerificationCodeFailed();

    /**
     * 登录 成功
     */
    void doLoginSuccess(String userInfo);

    /**
     * 登录失败
     */
    void doLoginFailed();

}
