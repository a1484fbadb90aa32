/*
 * Handles the server's reply to a request for an SMS verification code issued by
 * PhoneLoginPresenter. Any failure, whether a thrown error or a reply that JsonResultUtil rejects,
 * tells the view onLoginCancel. Every reply's "resume" text is shown as a toast.
 */
package com.garmetro.jkbl.module.login.presenter;

import com.google.gson.JsonObject;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.util.JsonResultUtil;
import com.garmetro.mylibrary.exception.NetException;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.widget.CompatToast;

import java.net.ConnectException;

class SendCodeObserver implements ResponseCallback {

    final PhoneLoginPresenter presenter;

    SendCodeObserver(PhoneLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object t) {
        handleSendCodeResponse((JsonObject) t);
    }

    @Override
    public void onError(Throwable e) {
        // Network-level exceptions get the generic network message, and anything else gets the
        // code-sending failure text; in either case the view is then cancelled.
        if (e instanceof NetException || e instanceof ConnectException) {
            CompatToast.getInstance(presenter.context)
                    .show(presenter.context.getString(R.string.net_work_exception_message));
        } else {
            CompatToast.getInstance(presenter.context)
                    .show(presenter.context.getString(R.string.login_verification_code_sent_exception_message));
        }
        presenter.view.onLoginCancel();
    }

    @Override
    public void onCompleted() {
    }

    public void handleSendCodeResponse(JsonObject t) {
        // On success nothing else happens here, so the view stays on the code entry step.
        if (!JsonResultUtil.isSuccess(t)) {
            presenter.view.onLoginCancel();
        }
        // Shown for both success and failure, after any cancel.
        CompatToast.getInstance(presenter.context).show(JsonUtils.getString(t, "resume"));
    }
}
