/*
 * Login-screen callbacks: two receive a LoginBean, and doLoginSuccess receives a string.
 */
package com.garmetro.jkbl.module.login.view;

import com.garmetro.jkbl.module.login.bean.LoginBean;

public interface ILoginView {

    void doVerify(LoginBean loginBean);

    void setOtherLoginView(LoginBean loginBean);

    void doLoginSuccess(String resume);
}
