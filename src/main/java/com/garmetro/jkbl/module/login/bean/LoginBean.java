/*
 * Serializable data holder for one login attempt, carrying the login source, third-party
 * identifiers, profile fields and phone number, with constants for the allowed source values and
 * the result codes. Callers fill it through the setters and read it back through the getters.
 * Being Serializable lets it travel in an Intent extra or Bundle.
 */
package com.garmetro.jkbl.module.login.bean;

import java.io.Serializable;

/**
 * No setter checks its input, so any field may be null or hold a value outside the constants
 * below, and callers must check for that themselves.
 */
public class LoginBean implements Serializable {
    public static final String APP_LINK_WE_CHAT = "wx"; // 微信登录参数值
    public static final String APP_LINK_QQ = "qq"; // QQ登录参数值
    public static final String APP_LINK_WEI_BO = "wb"; // 微博登录参数值
    public static final String APP_LINK_TEL = "tel"; // 电话登录参数值

    /**
     * Result codes in the 200 range that split a success into three cases; they are compared
     * against server or flow results elsewhere, never inside this class.
     */
    public static final int LOGIN_SUCCESS = 200; // 登录成功
    public static final int FIRST_OTHER_LOGIN_SUCCESS = 201; // 首次第三方登录成功
    public static final int PHONE_VERIFY_SEND_SUCCESS = 202; // 发送验证码成功

    /**
     * Expected to hold one of the APP_LINK_* values, for example "tel" for a phone login, though
     * setApplink accepts any string.
     */
    private String applink; // 登录来源：qq、wb、wx、tel
    private String openId; // 第三方登录应用标识openid
    private String pkgname; // 包名
    private String nickName; // 昵称
    private String sex; // 性别
    private String pca; // 省市区
    private String photo; // 头像
    private String mobileTel; // 手机号
    private String unionid; // 第三方登录应用标识unionid

    public String getApplink() {
        return applink;
    }

    public void setApplink(String applink) {
        this.applink = applink;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPkgname() {
        return pkgname;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPca() {
        return pca;
    }

    public void setPca(String pca) {
        this.pca = pca;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getMobileTel() {
        return mobileTel;
    }

    public void setMobileTel(String mobileTel) {
        this.mobileTel = mobileTel;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
