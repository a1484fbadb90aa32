/*
 * Holds three QQ profile strings (nickname, gender and avatar address), each readable only through
 * a getter and filled only by reflection.
 */
package com.garmetro.jkbl.module.login.bean;

/**
 * QQ 用户资料。
 */
public class QQUserInfo {

    private String nickname;
    private String gender;
    private String figureurl_2; // 100x100 头像

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public String getFigureurl_2() {
        return figureurl_2;
    }
}
