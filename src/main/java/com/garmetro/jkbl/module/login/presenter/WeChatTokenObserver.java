/*
 * Handles the first step after WeChat returns an authorization code. It receives the access-token
 * reply that loginWithWeChat requested, maps it to a WeChatResultBean and asks the model for the
 * user profile. It passes itself to WeChatUserInfoObserver, so the next step can reach the
 * presenter through it. Failures only show a toast.
 */
package com.garmetro.jkbl.module.login.presenter;

import com.google.gson.JsonObject;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.module.login.bean.WeChatResultBean;
import com.garmetro.mylibrary.exception.NetException;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.widget.CompatToast;

import java.net.ConnectException;

class WeChatTokenObserver implements ResponseCallback {

    final ThirdPartyLoginPresenter presenter;

    WeChatTokenObserver(ThirdPartyLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object t) {
        handleTokenResponse((JsonObject) t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof NetException || e instanceof ConnectException) {
            CompatToast.getInstance(presenter.context)
                    .show(presenter.context.getString(R.string.net_work_exception_message));
        } else {
            CompatToast.getInstance(presenter.context)
                    .show(presenter.context.getString(R.string.login_failed));
        }
    }

    @Override
    public void onCompleted() {
    }

    public void handleTokenResponse(JsonObject t) {
        // The JSON is turned back into text and parsed again through JsonUtils; if mapping yields
        // null, the chain stops with no message.
        WeChatResultBean result = JsonUtils.fromJson(t.toString(), WeChatResultBean.class);
        if (result != null) {
            presenter.model.fetchWeChatUserInfo(result, new WeChatUserInfoObserver(this));
        }
    }
}
