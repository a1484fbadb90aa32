/*
 * Holds a Weibo profile. id is a long, and gender is a letter code where WeChatUserInfo uses a
 * number, so each needs its own mapping.
 */
package com.garmetro.jkbl.module.login.bean;

/**
 * 微博用户资料。
 */
public class WeiBoUserInfo {

    private long id;
    private String name;
    private String gender; // m 男，f 女
    private String profile_image_url;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }
}
