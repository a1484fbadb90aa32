/*
 * Handles the server's reply to a verification code submitted through PhoneLoginPresenter. onNext
 * casts the payload to a JsonObject and passes it to handleVerifyCodeResponse. onError only shows
 * a toast and leaves the view as it is. Unlike SendCodeObserver, failures here never call
 * onLoginCancel.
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

class VerifyCodeObserver implements ResponseCallback {

    final PhoneLoginPresenter presenter;

    VerifyCodeObserver(PhoneLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object t) {
        handleVerifyCodeResponse((JsonObject) t);
    }

    @Override
    public void onError(Throwable e) {
        // Network-level exceptions get the network message, and other throwables reuse the
        // code-sending failure text.
        if (e instanceof NetException || e instanceof ConnectException) {
            CompatToast.getInstance(presenter.context)
                    .show(presenter.context.getString(R.string.net_work_exception_message));
        } else {
            CompatToast.getInstance(presenter.context)
                    .show(presenter.context.getString(R.string.login_verification_code_sent_exception_message));
        }
    }

    @Override
    public void onCompleted() {
    }

    public void handleVerifyCodeResponse(JsonObject t) {
        // The view is called only when JsonResultUtil accepts the reply and its ecode equals
        // LoginBean.LOGIN_SUCCESS; every other reply ends with just the toast.
        if (JsonResultUtil.isSuccess(t)) {
            int statusCode = JsonUtils.getInt(t, "ecode");
            if (statusCode == LoginBean.LOGIN_SUCCESS) {
                presenter.view.onLoginFailed(JsonResultUtil.getDataString(t));
            }
        }
        // The "resume" text is shown for every reply that reaches this method.
        CompatToast.getInstance(presenter.context).show(JsonUtils.getString(t, "resume"));
    }
}
