/*
 * Receives Weibo SDK authorization results for SettingActivity. A valid token is saved with
 * AccessTokenKeeper and then used to request the Weibo profile through accountApi, which
 * WeiBoUserInfoSubscriber turns into a bind. A token whose session is not valid produces an
 * auth-denied toast instead. Cancel and failure are only logged at debug level.
 */
package com.garmetro.jkbl.module.main.activity;

import android.util.Log;

import com.garmetro.jkbl.R;
import com.garmetro.mylibrary.widget.CompatToast;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

class WeiBoAuthListener implements WbAuthListener {
    final SettingActivity activity;

    WeiBoAuthListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
        if (oauth2AccessToken.isSessionValid()) {
            // The token is persisted before the profile request starts.
            AccessTokenKeeper.writeAccessToken(this.activity.mContext, oauth2AccessToken);
            this.activity.accountApi.fetchWeiboUserInfo(oauth2AccessToken, new WeiBoUserInfoSubscriber(this));
        } else {
            CompatToast.getInstance(this.activity.mContext).show(this.activity.mContext.getString(R.string.login_auth_denied));
        }
    }

    @Override
    public void cancel() {
        Log.d("111", "onFailure: ");
    }

    @Override
    public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
        Log.d("111", "onFailure: ");
    }
}
