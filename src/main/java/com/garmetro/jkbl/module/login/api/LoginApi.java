/*
 * Declares the login requests, each answering through a ResponseCallback with a JsonObject instead
 * of a return value. A phone login takes two calls: send a code, then check it. Binding a phone to
 * a third-party account takes the same two steps. The WeChat profile also takes two calls in
 * order, since fetchWeChatUserInfo needs the token and openid that the code exchange yields.
 */
package com.garmetro.jkbl.module.login.api;

import com.garmetro.jkbl.module.login.bean.LoginBean;
import com.garmetro.jkbl.module.login.bean.WeChatResultBean;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.google.gson.JsonObject;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 登录相关的请求：短信验证码、验证码登录、第三方账号登录，以及微信、微博的授权资料。
 */
public interface LoginApi {

    /** 手机号登录：发送验证码 */
    void quickLoginByUsername(String mobile, ResponseCallback<JsonObject> callback);

    /** 第三方账号首次登录后绑定手机：发送验证码 */
    void loginWithMobile(LoginBean loginBean, String mobile, ResponseCallback<JsonObject> callback);

    /** 手机号登录：校验验证码 */
    void quickLoginByVerifyCode(LoginBean loginBean, String code, ResponseCallback<JsonObject> callback);

    /** 第三方账号首次登录后绑定手机：校验验证码 */
    void loginWithVerifyCode(LoginBean loginBean, String code, ResponseCallback<JsonObject> callback);

    /** 第三方账号登录 */
    void loginByApplink(LoginBean loginBean, ResponseCallback<JsonObject> callback);

    void fetchWeChatAccessToken(String code, ResponseCallback<JsonObject> callback);

    void fetchWeChatUserInfo(WeChatResultBean resultBean, ResponseCallback<JsonObject> callback);

    void fetchWeiboUserInfo(Oauth2AccessToken accessToken, ResponseCallback<JsonObject> callback);
}
