/*
 * Turns the QQ profile returned by the Tencent SDK into a LoginBean and passes it to
 * SettingActivity.bindThirdParty. The response text is parsed into QQUserInfo. The nickname,
 * gender and figureurl_2 photo are copied over, and the app link is set to qq.
 */
package com.garmetro.jkbl.module.main.activity;

import com.garmetro.jkbl.module.login.bean.LoginBean;
import com.garmetro.jkbl.module.login.bean.QQUserInfo;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQUserInfoListener implements IUiListener {
    final SettingActivity activity;

    QQUserInfoListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onComplete(Object obj) {
        if (obj != null) {
            QQUserInfo info = (QQUserInfo) JsonUtils.fromJson(obj.toString(), QQUserInfo.class);
            if (info != null) {
                LoginBean bean = new LoginBean();
                bean.setApplink("qq");
                // The open id comes from tencentApi.getOpenId(), not from this response.
                bean.setOpenId(this.activity.tencentApi.getOpenId());
                bean.setNickName(info.getNickname());
                // Gender is copied as the SDK's own string, whereas the WeChat and Weibo paths map
                // a code to a label.
                bean.setSex(info.getGender());
                bean.setPhoto(info.getFigureurl_2());
                // A null object or a failed parse skips the bind without any message.
                this.activity.bindThirdParty(bean);
            }
        }
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }
}
