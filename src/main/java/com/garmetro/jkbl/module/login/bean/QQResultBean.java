/*
 * Holds a QQ authorization's openid, token and expiry, all as strings; with no setters, only
 * reflection such as Gson can fill them.
 */
package com.garmetro.jkbl.module.login.bean;

/**
 * QQ 授权返回的结果。
 */
public class QQResultBean {

    private String openid;
    private String access_token;
    private String expires_in;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }
}
