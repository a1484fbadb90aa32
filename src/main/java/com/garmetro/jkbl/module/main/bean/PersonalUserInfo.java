/*
 * Mutable holder for what the personal centre shows: a photo string, a display name and a fallback
 * image id, each stored and returned exactly as given.
 */
package com.garmetro.jkbl.module.main.bean;

/**
 * 个人中心显示的用户信息。
 */
public class PersonalUserInfo {

    private String Photo;
    private String Name;
    private int PhotoDefaultId; // 无头像时的默认头像

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String Photo) {
        this.Photo = Photo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * Returns 0 when never set, since the field is a primitive int.
     */
    public int getPhotoDefaultId() {
        return PhotoDefaultId;
    }

    public void setPhotoDefaultId(int PhotoDefaultId) {
        this.PhotoDefaultId = PhotoDefaultId;
    }
}
