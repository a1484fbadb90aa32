/*
 * Mutable holder for the user details the settings page shows; every field is a String except the
 * fallback photo id, and the setters store values exactly as given, with no trimming, formatting
 * or null checks.
 */
package com.garmetro.jkbl.module.main.bean;

/**
 * 设置页显示的用户信息。
 */
public class SettingUserInfo {

    private String SQH;
    private String Name;
    private String Photo;
    private int PhotoDefaultId; // 无头像时的默认头像
    private String Sex;
    /**
     * Kept as a plain String, so no date parsing or format check happens in this class.
     */
    private String BirthDay;
    private String TelNumber;

    public String getSQH() {
        return SQH;
    }

    public void setSQH(String SQH) {
        this.SQH = SQH;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String Photo) {
        this.Photo = Photo;
    }

    /**
     * Returns 0 when never set, because the field is a primitive int rather than a nullable
     * Integer.
     */
    public int getPhotoDefaultId() {
        return PhotoDefaultId;
    }

    public void setPhotoDefaultId(int PhotoDefaultId) {
        this.PhotoDefaultId = PhotoDefaultId;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String BirthDay) {
        this.BirthDay = BirthDay;
    }

    public String getTelNumber() {
        return TelNumber;
    }

    public void setTelNumber(String TelNumber) {
        this.TelNumber = TelNumber;
    }
}
