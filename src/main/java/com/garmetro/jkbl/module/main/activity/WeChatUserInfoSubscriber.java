/*
 * Second step of WeChat binding: it receives the profile fetched by WeChatLoginSubscriber and
 * reaches SettingActivity through that parent. handleWeChatUserInfo answers any reply containing
 * errcode with a login-cancelled toast. Otherwise it maps the WeChatUserInfo to a LoginBean tagged
 * wx and calls bindThirdParty. Errors produce network or login-failed toasts, as in the parent.
 */
package com.garmetro.jkbl.module.main.activity;

import com.google.gson.JsonObject;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.module.login.bean.LoginBean;
import com.garmetro.jkbl.module.login.bean.WeChatUserInfo;
import com.garmetro.mylibrary.exception.NetException;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.widget.CompatToast;

import java.net.ConnectException;

class WeChatUserInfoSubscriber implements ResponseCallback {
    final WeChatLoginSubscriber parent;

    WeChatUserInfoSubscriber(WeChatLoginSubscriber parent) {
        this.parent = parent;
    }

    @Override
    public void onNext(Object obj) {
        handleWeChatUserInfo((JsonObject) obj);
    }

    @Override
    public void onError(Throwable th) {
        if ((th instanceof NetException) || (th instanceof ConnectException)) {
            CompatToast.getInstance(this.parent.activity.mContext).show(this.parent.activity.mContext.getString(R.string.net_work_exception_message));
        } else {
            CompatToast.getInstance(this.parent.activity.mContext).show(this.parent.activity.mContext.getString(R.string.login_failed));
        }
    }

    @Override
    public void onCompleted() {
    }

    public void handleWeChatUserInfo(JsonObject jsonObject) {
        // An "errcode" field in the response means the user info request was rejected
        if (jsonObject.toString().contains("errcode")) {
            CompatToast.getInstance(this.parent.activity.mContext).show(this.parent.activity.mContext.getString(R.string.login_cancel));
            return;
        }

        WeChatUserInfo info = (WeChatUserInfo) JsonUtils.fromJson(jsonObject.toString(), WeChatUserInfo.class);
        if (info != null) {
            LoginBean bean = new LoginBean();
            bean.setApplink("wx");
            bean.setOpenId(info.getOpenid());
            bean.setNickName(info.getNickname());
            // Sex is compared as text: 1 gives 男, and any other value, such as 0 or 2, gives 女;
            // String.valueOf lets the check work whatever type getSex returns.
            bean.setSex("1".equals(String.valueOf(info.getSex())) ? "男" : "女");
            bean.setPhoto(info.getHeadimgurl());
            // Unlike the QQ and Weibo paths, the WeChat path also sets a union id.
            bean.setUnionid(info.getUnionid());
            this.parent.activity.bindThirdParty(bean);
        }
    }
}
