/*
 * Receives the result of a QQ authorization through the Tencent SDK listener. onComplete parses
 * the result's string form into a QQResultBean, then stores its open id and its access token with
 * expiry on the activity's tencentApi. It then asks the activity to load the QQ profile, which
 * continues the chain.
 */
package com.garmetro.jkbl.module.main.activity;

import com.garmetro.jkbl.module.login.bean.QQResultBean;
import com.garmetro.mylibrary.util.Logger;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQAuthListener implements IUiListener {
    final SettingActivity activity;

    QQAuthListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onComplete(Object obj) {
        if (obj != null) {
            QQResultBean bean = (QQResultBean) JsonUtils.fromJson(obj.toString(), QQResultBean.class);
            if (bean != null) {
                // A null result or one that fails to parse ends the flow here, and loadQqUserInfo
                // is not called.
                this.activity.tencentApi.setOpenId(bean.getOpenid());
                this.activity.tencentApi.setAccessToken(bean.getAccess_token(), bean.getExpires_in());
                this.activity.loadQqUserInfo();
            }
        }
    }

    @Override
    public void onError(UiError uiError) {
        // Errors are written to the log only; nothing is shown to the user.
        Logger.error(uiError.toString());
    }

    @Override
    public void onCancel() {
    }
}
