/*
 * Receives the server's reply to a third-party login sent by ThirdPartyLoginPresenter and reports
 * the outcome to the user. A completed call reaches onNext, which casts the payload to a Gson
 * JsonObject and passes it to handleLoginResponse. A failed call reaches onError, which only shows
 * a toast. The presenter's context, view and loginBean are read directly; submitThirdPartyLogin
 * sets loginBean before the request goes out.
 */
package com.garmetro.jkbl.module.login.presenter;

import com.google.gson.JsonObject;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.module.login.bean.LoginBean;
import com.garmetro.jkbl.util.JsonResultUtil;
import com.garmetro.mylibrary.exception.NetException;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.widget.CompatToast;

import java.net.ConnectException;

class LoginResultObserver implements ResponseCallback {

    final ThirdPartyLoginPresenter presenter;

    LoginResultObserver(ThirdPartyLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object t) {
        handleLoginResponse((JsonObject) t);
    }

    @Override
    public void onError(Throwable e) {
        // Network-level failures (NetException or ConnectException) get the network message, and
        // any other throwable gets the generic login-failed text.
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

    public void handleLoginResponse(JsonObject t) {
        // When JsonResultUtil rejects the reply, no view callback fires and the user sees only the
        // toast below.
        if (JsonResultUtil.isSuccess(t)) {
            int statusCode = JsonUtils.getInt(t, "ecode");
            if (statusCode == LoginBean.LOGIN_SUCCESS) {
                presenter.view.onLoginFailed(JsonResultUtil.getDataString(t));
            } else {
                presenter.view.onLoginSuccess(presenter.loginBean);
            }
        }
        // The reply's "resume" text is shown whatever the outcome, even after a view callback has
        // run.
        CompatToast.getInstance(presenter.context)
                .show(JsonUtils.getString(t, "resume"));
    }
}
