/*
 * Receives the QQ login result, stores the returned open id and access token on the presenter's
 * shared Tencent instance, and then asks the presenter to fetch the QQ profile. The token must be
 * set first, because fetchQqUserInfo reads it from the Tencent instance.
 */
package com.garmetro.jkbl.module.login.presenter;

import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.util.Logger;
import com.garmetro.jkbl.module.login.bean.QQResultBean;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqLoginListener implements IUiListener {

    final ThirdPartyLoginPresenter presenter;

    QqLoginListener(ThirdPartyLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(Object response) {
        // A null response, or one that Gson cannot map, ends the flow silently with no message to
        // the user.
        if (null == response) {
            return;
        }
        QQResultBean qqResult = JsonUtils.fromJson(response.toString(), QQResultBean.class);
        if (qqResult != null) {
            presenter.tencent.setOpenId(qqResult.getOpenid());
            presenter.tencent.setAccessToken(qqResult.getAccess_token(), qqResult.getExpires_in());
            presenter.fetchQqUserInfo();
        }
    }

    @Override
    public void onError(UiError e) {
        // Errors are only logged, and cancellation does nothing.
        Logger.debug(e.toString());
    }

    @Override
    public void onCancel() {
    }
}
