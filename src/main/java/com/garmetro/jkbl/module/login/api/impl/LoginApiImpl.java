/*
 * Implements LoginApi by filling an insertion-ordered map for each request and passing it, with
 * the callback, to SignedApi. Auth-server calls go out as POSTs with the flag true, and the WeChat
 * and Weibo profile calls go out as GETs with false. Both code checks share one login endpoint;
 * the third-party variant puts the account fields ahead of tel and code.
 */
package com.garmetro.jkbl.module.login.api.impl;

import com.garmetro.jkbl.http.SignedApi;
import com.garmetro.jkbl.module.login.api.LoginApi;
import com.garmetro.jkbl.module.login.bean.LoginBean;
import com.garmetro.jkbl.module.login.bean.WeChatResultBean;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.google.gson.JsonObject;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.util.LinkedHashMap;

/**
 * The auth server answers {"ecode":200,"resume":"msg","data":{UserInfo}}; ecode 201 on an
 * applink login means the third-party account has no phone yet.
 */
public class LoginApiImpl implements LoginApi {

    /**
     * One endpoint per step: sending a code, checking a code for both phone and third-party
     * logins, and the third-party login itself.
     */
    private static final String SEND_CODE_URL = "https://auth.app.example/api/sendcode";
    private static final String LOGIN_URL = "https://auth.app.example/api/login";
    private static final String APPLINK_LOGIN_URL = "https://auth.app.example/api/applinklogin";

    @Override
    public void quickLoginByUsername(String mobile, ResponseCallback<JsonObject> callback) {
        // A LinkedHashMap keeps put order, so the parameters reach SignedApi in the order they are
        // put.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("tel", mobile);
        SignedApi.postSigned(SEND_CODE_URL, params, true, callback);
    }

    @Override
    public void loginWithMobile(LoginBean loginBean, String mobile, ResponseCallback<JsonObject> callback) {
        // loginBean is not used, so binding a phone sends exactly the request a plain phone login
        // sends.
        quickLoginByUsername(mobile, callback);
    }

    @Override
    public void quickLoginByVerifyCode(LoginBean loginBean, String code, ResponseCallback<JsonObject> callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The number comes from loginBean rather than an argument, so it must hold the number the
        // code was sent to; a null getMobileTel goes into the map as null.
        params.put("tel", loginBean.getMobileTel());
        params.put("code", code);
        SignedApi.postSigned(LOGIN_URL, params, true, callback);
    }

    @Override
    public void loginWithVerifyCode(LoginBean loginBean, String code, ResponseCallback<JsonObject> callback) {
        // tel and code are appended after the account fields: with a unionid that makes 8 + 2 = 10
        // entries, without one 7 + 2 = 9.
        LinkedHashMap<String, String> params = applinkParams(loginBean);
        params.put("tel", loginBean.getMobileTel());
        params.put("code", code);
        SignedApi.postSigned(LOGIN_URL, params, true, callback);
    }

    @Override
    public void loginByApplink(LoginBean loginBean, ResponseCallback<JsonObject> callback) {
        SignedApi.postSigned(APPLINK_LOGIN_URL, applinkParams(loginBean), true, callback);
    }

    /**
     * The account fields of a third-party login; a missing one goes as "" (the form takes no null).
     */
    private LinkedHashMap<String, String> applinkParams(LoginBean loginBean) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("applink", text(loginBean.getApplink()));
        params.put("openid", text(loginBean.getOpenId()));
        // Unlike the other fields, a null unionid drops the key entirely instead of being sent as
        // "".
        if (loginBean.getUnionid() != null) {
            params.put("unionid", loginBean.getUnionid());
        }
        params.put("pkgname", text(loginBean.getPkgname()));
        params.put("nickName", text(loginBean.getNickName()));
        params.put("sex", text(loginBean.getSex()));
        params.put("pca", text(loginBean.getPca()));
        params.put("photo", text(loginBean.getPhoto()));
        return params;
    }

    /**
     * Turns null into "" and returns any other value unchanged.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    @Override
    public void fetchWeChatAccessToken(String code, ResponseCallback<JsonObject> callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appid", "YOUR_WX_APP_ID");
        params.put("secret", "YOUR_WX_APP_SECRET");
        params.put("code", code);
        // The code is sent with grant_type authorization_code; the JSON returned should carry the
        // access_token and openid that fetchWeChatUserInfo reads from a WeChatResultBean.
        params.put("grant_type", "authorization_code");
        SignedApi.getSigned("https://api.weixin.qq.com/sns/oauth2/access_token", params, false, callback);
    }

    @Override
    public void fetchWeChatUserInfo(WeChatResultBean resultBean, ResponseCallback<JsonObject> callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("access_token", resultBean.getAccess_token());
        params.put("openid", resultBean.getOpenid());
        SignedApi.getSigned("https://api.weixin.qq.com/sns/userinfo", params, false, callback);
    }

    @Override
    public void fetchWeiboUserInfo(Oauth2AccessToken accessToken, ResponseCallback<JsonObject> callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Token and uid come from the Weibo SDK's Oauth2AccessToken; a null accessToken throws
        // before any request is made.
        params.put("access_token", accessToken.getToken());
        params.put("uid", accessToken.getUid());
        SignedApi.getSigned("https://api.weibo.com/2/users/show.json", params, false, callback);
    }
}
