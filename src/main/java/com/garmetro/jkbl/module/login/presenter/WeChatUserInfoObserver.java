/*
 * Handles the last WeChat step: it turns the profile reply into a LoginBean tagged "wx" and passes
 * it to ThirdPartyLoginPresenter.submitThirdPartyLogin. The field named presenter holds the
 * WeChatTokenObserver, so presenter.presenter is the ThirdPartyLoginPresenter that owns context
 * and the submit method.
 */
package com.garmetro.jkbl.module.login.presenter;

import com.google.gson.JsonObject;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.module.login.bean.LoginBean;
import com.garmetro.jkbl.module.login.bean.WeChatUserInfo;
import com.garmetro.mylibrary.exception.NetException;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.widget.CompatToast;

import java.net.ConnectException;

class WeChatUserInfoObserver implements ResponseCallback {

    final WeChatTokenObserver presenter;

    WeChatUserInfoObserver(WeChatTokenObserver presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object t) {
        handleUserInfoResponse((JsonObject) t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof NetException || e instanceof ConnectException) {
            CompatToast.getInstance(presenter.presenter.context)
                    .show(presenter.presenter.context.getString(R.string.net_work_exception_message));
        } else {
            CompatToast.getInstance(presenter.presenter.context)
                    .show(presenter.presenter.context.getString(R.string.login_failed));
        }
    }

    @Override
    public void onCompleted() {
    }

    public void handleUserInfoResponse(JsonObject t) {
        // A reply whose text contains "errcode" anywhere, even inside a nickname or other value,
        // is treated as an error and shows the cancel message instead of logging in.
        if (t.toString().contains("errcode")) {
            CompatToast.getInstance(presenter.presenter.context)
                    .show(presenter.presenter.context.getString(R.string.login_cancel));
        } else {
            WeChatUserInfo userInfoB = JsonUtils.fromJson(t.toString(), WeChatUserInfo.class);
            if (userInfoB != null) {
                LoginBean loginBeanInfo = new LoginBean();
                loginBeanInfo.setApplink("wx");
                loginBeanInfo.setOpenId(userInfoB.getOpenid());
                loginBeanInfo.setNickName(userInfoB.getNickname());
                // The sex value is compared as text, so 1 gives 男 and any other value, including 0
                // or 2, gives 女.
                loginBeanInfo.setSex("1".equals(String.valueOf(userInfoB.getSex())) ? "男" : "女");
                loginBeanInfo.setPhoto(userInfoB.getHeadimgurl());
                // Only this path sets a union id on the bean.
                loginBeanInfo.setUnionid(userInfoB.getUnionid());
                presenter.presenter.submitThirdPartyLogin(loginBeanInfo);
            }
        }
    }
}
