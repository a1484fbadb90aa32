/*
 * Drives the phone verification step for a LoginBean built earlier. requestVerificationCode asks
 * the server to send a code, and verifyCode submits the code the user typed. Each call picks its
 * API method from the bean's applink: the quick-login pair when it equals "tel", the other pair
 * otherwise. Replies arrive in SendCodeObserver or VerifyCodeObserver, which read context and view
 * from this object.
 */
package com.garmetro.jkbl.module.login.presenter;

import android.content.Context;

import com.garmetro.jkbl.base.IBasePresenter;
import com.garmetro.jkbl.module.login.api.LoginApi;
import com.garmetro.jkbl.module.login.api.impl.LoginApiImpl;
import com.garmetro.jkbl.module.login.bean.LoginBean;
import com.garmetro.jkbl.module.login.callback.LoginCallback;

public class PhoneLoginPresenter implements IBasePresenter {

    Context context;
    LoginCallback view;
    private LoginApi model;
    private LoginBean loginBean;
    /**
     * loginBean must be non-null, because both request methods dereference it.
     */
    public PhoneLoginPresenter(Context context, LoginCallback view, LoginBean loginBean) {
        this.context = context;
        this.view = view;
        this.model = new LoginApiImpl();
        this.loginBean = loginBean;
    }

    @Override
    public void initData() {

    }

    public void requestVerificationCode() {
        SendCodeObserver loginCallback = new SendCodeObserver(this);
        // Putting the constant first keeps a null applink from throwing; null falls to the else
        // branch.
        if("tel".equals(loginBean.getApplink())){
            model.quickLoginByUsername(loginBean.getMobileTel(), loginCallback);
        } else {
            model.loginWithMobile(loginBean, loginBean.getMobileTel(), loginCallback);
        }
    }

    public void verifyCode(String code) {
        VerifyCodeObserver loginCallback = new VerifyCodeObserver(this);
        if("tel".equals(loginBean.getApplink())){
            model.quickLoginByVerifyCode(loginBean, code, loginCallback);
        } else {
            model.loginWithVerifyCode(loginBean, code, loginCallback);
        }
    }

    @Override
    public void clear() {

    }
}
