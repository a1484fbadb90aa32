/*
 * Receives the Weibo SSO authorization result started by ThirdPartyLoginPresenter.loginWithWeibo.
 * A valid token is saved and then used to fetch the Weibo profile, which WeiboUserInfoObserver
 * turns into a login. An invalid token shows the auth-denied message.
 */
package com.garmetro.jkbl.module.login.presenter;

import com.garmetro.jkbl.R;
import com.garmetro.mylibrary.widget.CompatToast;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

class WeiboAuthListener implements WbAuthListener {

    final ThirdPartyLoginPresenter presenter;

    WeiboAuthListener(ThirdPartyLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
        if (oauth2AccessToken.isSessionValid()) {
            // 保存 Token
            AccessTokenKeeper.writeAccessToken(presenter.context, oauth2AccessToken);
            // The token is written before the profile request, so it stays stored even if that
            // request fails.
            presenter.model.fetchWeiboUserInfo(oauth2AccessToken, new WeiboUserInfoObserver(this));
        } else {
            CompatToast.getInstance(presenter.context)
                    .show(presenter.context.getString(R.string.login_auth_denied));
        }
    }

    /**
     * Cancel and failure show nothing to the user.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
    }
}
