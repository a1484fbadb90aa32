/*
 * Turns the QQ profile reply into a LoginBean tagged "qq" and passes it to the presenter's
 * submitThirdPartyLogin, which sends it to the server. The open id comes from the Tencent instance
 * that QqLoginListener filled, not from this reply.
 */
package com.garmetro.jkbl.module.login.presenter;

import com.garmetro.jkbl.module.login.bean.LoginBean;
import com.garmetro.jkbl.module.login.bean.QQUserInfo;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqUserInfoListener implements IUiListener {

    final ThirdPartyLoginPresenter presenter;

    QqUserInfoListener(ThirdPartyLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(Object response) {
        if (null == response) {
            return;
        }
        QQUserInfo qqUserInfo = JsonUtils.fromJson(response.toString(), QQUserInfo.class);
        if (qqUserInfo != null) {
            LoginBean loginBeanInfo = new LoginBean();
            loginBeanInfo.setApplink("qq");
            loginBeanInfo.setOpenId(presenter.tencent.getOpenId());
            loginBeanInfo.setNickName(qqUserInfo.getNickname());
            // Gender is copied as QQ returns it, unlike the WeChat and Weibo paths, which map
            // codes to characters.
            loginBeanInfo.setSex(qqUserInfo.getGender());
            loginBeanInfo.setPhoto(qqUserInfo.getFigureurl_2());
            presenter.submitThirdPartyLogin(loginBeanInfo);
        }
    }

    /**
     * Errors and cancels are ignored, so a failed profile fetch stops the login flow without any
     * feedback.
     */
    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }
}
