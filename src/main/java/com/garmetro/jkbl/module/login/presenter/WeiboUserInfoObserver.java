/*
 * Handles the final Weibo step: it maps the profile reply to a LoginBean tagged "wb" and submits
 * it through ThirdPartyLoginPresenter. That presenter is reached as presenter.presenter through
 * the WeiboAuthListener held here.
 */
package com.garmetro.jkbl.module.login.presenter;

import com.google.gson.JsonObject;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.module.login.bean.LoginBean;
import com.garmetro.jkbl.module.login.bean.WeiBoUserInfo;
import com.garmetro.mylibrary.exception.NetException;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.widget.CompatToast;

import java.net.ConnectException;

class WeiboUserInfoObserver implements ResponseCallback {

    final WeiboAuthListener presenter;

    WeiboUserInfoObserver(WeiboAuthListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        handleUserInfoResponse((JsonObject) o);
    }

    @Override
    public void onError(Throwable e) {
        // Only network-level exceptions produce a message; any other error is dropped.
        if (e instanceof NetException || e instanceof ConnectException) {
            CompatToast.getInstance(presenter.presenter.context)
                    .show(presenter.presenter.context.getString(R.string.net_work_exception_message));
        }
    }

    @Override
    public void onCompleted() {
    }

    public void handleUserInfoResponse(JsonObject o) {
        // Cleared before parsing, so a later loginWithWeibo builds a new SsoHandler even when this
        // reply is empty or cannot be parsed.
        presenter.presenter.weiboSsoHandler = null;
        if (o != null) {
            WeiBoUserInfo weiboUserInfo = JsonUtils.fromJson(o.toString(), WeiBoUserInfo.class);
            if (weiboUserInfo != null) {
                LoginBean loginBeanInfo = new LoginBean();
                loginBeanInfo.setApplink("wb");
                // The profile id is converted to a string with StringUtils.toStr and used as the
                // open id.
                loginBeanInfo.setOpenId(StringUtils.toStr(weiboUserInfo.getId()));
                loginBeanInfo.setNickName(weiboUserInfo.getName());
                // Only the exact value "m" maps to 男; any other value, including null, maps to 女.
                loginBeanInfo.setSex("m".equals(weiboUserInfo.getGender()) ? "男" : "女");
                loginBeanInfo.setPhoto(weiboUserInfo.getProfile_image_url());
                presenter.presenter.submitThirdPartyLogin(loginBeanInfo);
            }
        }
    }
}
