/*
 * Final step of Weibo binding: it receives the profile requested by WeiBoAuthListener and reaches
 * SettingActivity through that parent. handleWeiBoUserInfo maps a WeiBoUserInfo to a LoginBean
 * tagged wb and calls bindThirdParty. onError shows a toast for NetException or ConnectException
 * and stays silent for any other error.
 */
package com.garmetro.jkbl.module.main.activity;

import com.google.gson.JsonObject;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.module.login.bean.LoginBean;
import com.garmetro.jkbl.module.login.bean.WeiBoUserInfo;
import com.garmetro.mylibrary.exception.NetException;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.widget.CompatToast;

import java.net.ConnectException;

class WeiBoUserInfoSubscriber implements ResponseCallback {
    final WeiBoAuthListener parent;

    WeiBoUserInfoSubscriber(WeiBoAuthListener parent) {
        this.parent = parent;
    }

    @Override
    public void onNext(Object obj) {
        handleWeiBoUserInfo((JsonObject) obj);
    }

    @Override
    public void onError(Throwable th) {
        if ((th instanceof NetException) || (th instanceof ConnectException)) {
            CompatToast.getInstance(this.parent.activity.mContext).show(this.parent.activity.mContext.getString(R.string.net_work_exception_message));
        }
    }

    @Override
    public void onCompleted() {
    }

    public void handleWeiBoUserInfo(JsonObject jsonObject) {
        // ssoHandler is cleared before the null check, so it is reset even when the reply is null
        // or fails to parse.
        this.parent.activity.ssoHandler = null;
        if (jsonObject != null) {
            WeiBoUserInfo info = (WeiBoUserInfo) JsonUtils.fromJson(jsonObject.toString(), WeiBoUserInfo.class);
            if (info != null) {
                LoginBean bean = new LoginBean();
                bean.setApplink("wb");
                // The numeric id becomes the open id text; for example, id 12345 gives the string
                // 12345.
                bean.setOpenId(StringUtils.toStr(Long.valueOf(info.getId())));
                bean.setNickName(info.getName());
                // Gender m maps to 男, and any other value, including f or null, maps to 女.
                bean.setSex("m".equals(info.getGender()) ? "男" : "女");
                bean.setPhoto(info.getProfile_image_url());
                this.parent.activity.bindThirdParty(bean);
            }
        }
    }
}
