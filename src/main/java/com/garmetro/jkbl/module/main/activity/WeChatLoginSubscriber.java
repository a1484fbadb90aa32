/*
 * First step of WeChat binding from SettingActivity. onNext parses the reply into a
 * WeChatResultBean and, if that succeeds, asks accountApi.fetchWeChatUserInfo for the profile,
 * with a WeChatUserInfoSubscriber chained to this object. onError shows a network message for
 * NetException or ConnectException and a login-failed message for any other throwable.
 */
package com.garmetro.jkbl.module.main.activity;

import com.google.gson.JsonObject;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.module.login.bean.WeChatResultBean;
import com.garmetro.mylibrary.exception.NetException;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.widget.CompatToast;

import java.net.ConnectException;

class WeChatLoginSubscriber implements ResponseCallback {
    final SettingActivity activity;

    WeChatLoginSubscriber(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onNext(Object obj) {
        handleWeChatResult((JsonObject) obj);
    }

    @Override
    public void onError(Throwable th) {
        if ((th instanceof NetException) || (th instanceof ConnectException)) {
            CompatToast.getInstance(this.activity.mContext).show(this.activity.mContext.getString(R.string.net_work_exception_message));
        } else {
            CompatToast.getInstance(this.activity.mContext).show(this.activity.mContext.getString(R.string.login_failed));
        }
    }

    @Override
    public void onCompleted() {
    }

    public void handleWeChatResult(JsonObject jsonObject) {
        WeChatResultBean bean = (WeChatResultBean) JsonUtils.fromJson(jsonObject.toString(), WeChatResultBean.class);
        if (bean != null) {
            // The child subscriber reaches the activity through this object's activity field.
            this.activity.accountApi.fetchWeChatUserInfo(bean, new WeChatUserInfoSubscriber(this));
        }
    }
}
