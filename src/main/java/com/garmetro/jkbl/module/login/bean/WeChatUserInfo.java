/*
 * Holds a WeChat profile. sex is an int, so an absent value reads as 0, which is neither 1 nor 2,
 * and a missing unionid stays null.
 */
package com.garmetro.jkbl.module.login.bean;

/**
 * 微信用户资料。
 */
public class WeChatUserInfo {

    private String openid;
    private String nickname;
    private int sex; // 1 男，2 女
    private String headimgurl;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
