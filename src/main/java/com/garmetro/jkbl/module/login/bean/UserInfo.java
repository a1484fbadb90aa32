/*
 * Holds the logged-in user as the auth server sends it. The fields have no setters, so only
 * reflection such as Gson or Java deserialization fills them, and Serializable lets the whole
 * object be written out with Java serialization.
 */
package com.garmetro.jkbl.module.login.bean;

import java.io.Serializable;

/**
 * 登录用户信息，字段名与服务端返回的 JSON 键相同（Gson 按字段名解析）。
 */
public class UserInfo implements Serializable {

    /**
     * Stored as an int, so a missing key reads as 0 rather than null.
     */
    private int SQH; // 用户编号
    private String SQHKEY; // 用户密钥
    private String NickName; // 昵称
    private String Photo; // 头像
    private String Sex; // 性别
    private String BirthDay; // 生日 yyyy-MM-dd
    private String MobileTel; // 手机号
    /**
     * Kept as a single string and returned unparsed; the getter does no splitting.
     */
    private String UserAppLinks; // 已绑定的第三方账号：wx、qq、wb
    private String UserName; // 用户名
    private String UserNameKEY; // 用户名密钥
    private String RealName; // 真实姓名

    public int getSQH() {
        return SQH;
    }

    public String getSQHKEY() {
        return SQHKEY;
    }

    public String getNickName() {
        return NickName;
    }

    public String getPhoto() {
        return Photo;
    }

    public String getSex() {
        return Sex;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public String getMobileTel() {
        return MobileTel;
    }

    public String getUserAppLinks() {
        return UserAppLinks;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserNameKEY() {
        return UserNameKEY;
    }

    public String getRealName() {
        return RealName;
    }
}
