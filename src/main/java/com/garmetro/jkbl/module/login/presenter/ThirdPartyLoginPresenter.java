/*
 * Coordinates phone, WeChat, QQ and Weibo sign-in for a login screen. Each third-party path runs
 * as a chain of callbacks: SDK authorization, then a profile fetch, then submitThirdPartyLogin.
 * That method stamps a package tag on the collected LoginBean, keeps it in loginBean and sends it
 * through the model to a LoginResultObserver. The callback classes read and write the
 * package-private fields directly. The hosting activity must forward its results to onQqResult and
 * onActivityResult, or the QQ and Weibo flows cannot finish.
 */
package com.garmetro.jkbl.module.login.presenter;

import android.content.Context;
import android.content.Intent;

import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.base.IBasePresenter;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.module.login.api.LoginApi;
import com.garmetro.jkbl.module.login.api.impl.LoginApiImpl;
import com.garmetro.jkbl.module.login.bean.LoginBean;
import com.garmetro.jkbl.module.login.callback.LoginResultListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class ThirdPartyLoginPresenter implements IBasePresenter {

    Context context;
    LoginResultListener view;
    LoginApi model;
    Tencent tencent;
    SsoHandler weiboSsoHandler;
    private IUiListener qqListener;
    /**
     * Holds the bean built by submitMobile or by the last third-party submission;
     * LoginResultObserver hands it to the view when a reply arrives.
     */
    LoginBean loginBean;

    public ThirdPartyLoginPresenter(Context context, LoginResultListener view) {
        this.context = context;
        this.view = view;
        this.model = new LoginApiImpl();
    }

    @Override
    public void initData() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
    }

    /**
     * Reuses an existing bean, so a second call only replaces the mobile number, and a bean left
     * by a third-party login keeps its own applink.
     */
    public void submitMobile(String mobile) {
        if (loginBean == null) {
            loginBean = new LoginBean();
            loginBean.setApplink("tel");
        }
        loginBean.setMobileTel(mobile);
        view.onPhoneVerifyRequired(loginBean);
    }

    public void loginWithWeChat(String code) {
        model.fetchWeChatAccessToken(code, new WeChatTokenObserver(this));
    }

    /**
     * Creates the Tencent instance lazily in case initData was not called. context must be a
     * BaseActivity, or the cast throws ClassCastException.
     */
    public void loginWithQq() {
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        }
        if (qqListener == null) {
            qqListener = new QqLoginListener(this);
        }
        // A session that is still valid is logged out first, so login always prompts again.
        if (!tencent.isSessionValid()) {
            tencent.login((BaseActivity) context, "all", qqListener);
        } else {
            tencent.logout(context);
            tencent.login((BaseActivity) context, "all", qqListener);
        }
    }

    final void fetchQqUserInfo() {
        UserInfo qzone = new UserInfo(context, tencent.getQQToken());
        qzone.getUserInfo(new QqUserInfoListener(this));
    }

    /**
     * Needs the same BaseActivity context. WeiboUserInfoObserver clears the handler once the
     * profile reply arrives, so the next attempt creates a fresh one.
     */
    public void loginWithWeibo() {
        if (weiboSsoHandler == null) {
            weiboSsoHandler = new SsoHandler((BaseActivity) context);
        }
        // SSO 授权, ALL IN ONE
        weiboSsoHandler.authorize(new WeiboAuthListener(this));
    }

    /**
     * Does nothing until loginWithQq has created qqListener.
     */
    public void onQqResult(Intent data) {
        if (qqListener != null) {
            Tencent.handleResultData(data, qqListener);
        }
    }

    void submitThirdPartyLogin(final LoginBean loginBeanInfo) {
        // For example, package name com.x and version 1.2 give "android_com.x_1.2".
        loginBeanInfo.setPkgname("android_" + AppState.packageName + "_" + AppState.versionName);
        loginBean = loginBeanInfo;
        model.loginByApplink(loginBeanInfo, new LoginResultObserver(this));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (weiboSsoHandler != null) {
            weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void clear() {

    }
}
