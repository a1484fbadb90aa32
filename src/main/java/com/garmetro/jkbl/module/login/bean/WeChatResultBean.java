/*
 * Carries the two values fetchWeChatUserInfo sends: access_token and openid.
 */
package com.garmetro.jkbl.module.login.bean;

/**
 * 微信 access_token 接口的返回。
 */
public class WeChatResultBean {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
