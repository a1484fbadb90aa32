/*
 * Data model for one entry with ids, title, tag, content in several fields, counters such as
 * zanCount and reCount, image and zanPer lists and an author, shaped for Gson: field names and the
 * one @SerializedName fix the JSON keys, and the accessors only copy values. Author details sit in
 * the nested UserBean; AdoptCntBean has no fields.
 */
package com.garmetro.jkbl.module.exerciseexam.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExerciseAnalysisMainBean {

    private String id;
    /**
     * Gson matches fields by name, so the JSON key must be exactly bCode; the getter name getBCode
     * has no effect on mapping.
     */
    private String bCode;
    private String tCode;
    private String title;
    private String tagCode;
    private String tagName;
    private String content;
    /**
     * Underscored names like content_review, content_url and content_murl are the JSON keys as
     * written.
     */
    private String content_review;
    /**
     * Primitive counters stay 0 when the key is absent, so a missing count and a real zero look
     * alike.
     */
    private int good;
    private String content_url;
    private String content_murl;
    private String goldCoin;
    private String adopt;
    /**
     * AdoptCntBean declares no fields, so any content under adoptCnt is dropped and only null
     * versus a non-null object remains.
     */
    private AdoptCntBean adoptCnt;
    /**
     * public is a Java keyword, so the field is named publicX and mapped to the JSON key public.
     */
    @SerializedName("public")
    private Object publicX;
    private UserBean user;
    private int zanCount;
    private int reCount;
    private int reTime;
    private int pageCount;
    private String pca;
    private String xCode;
    private int creTime;
    /**
     * With the wildcard element type Gson builds generic elements (maps, strings, doubles), so
     * callers must cast or convert each one.
     */
    private List<?> imgs;
    private List<?> zanPer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBCode() {
        return bCode;
    }

    public void setBCode(String bCode) {
        this.bCode = bCode;
    }

    public String getTCode() {
        return tCode;
    }

    public void setTCode(String tCode) {
        this.tCode = tCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_review() {
        return content_review;
    }

    public void setContent_review(String content_review) {
        this.content_review = content_review;
    }

    public int getGood() {
        return good;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getContent_murl() {
        return content_murl;
    }

    public void setContent_murl(String content_murl) {
        this.content_murl = content_murl;
    }

    public String getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(String goldCoin) {
        this.goldCoin = goldCoin;
    }

    public String getAdopt() {
        return adopt;
    }

    public void setAdopt(String adopt) {
        this.adopt = adopt;
    }

    public AdoptCntBean getAdoptCnt() {
        return adoptCnt;
    }

    public void setAdoptCnt(AdoptCntBean adoptCnt) {
        this.adoptCnt = adoptCnt;
    }

    public Object getPublicX() {
        return publicX;
    }

    public void setPublicX(Object publicX) {
        this.publicX = publicX;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public int getReCount() {
        return reCount;
    }

    public void setReCount(int reCount) {
        this.reCount = reCount;
    }

    public int getReTime() {
        return reTime;
    }

    public void setReTime(int reTime) {
        this.reTime = reTime;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getPca() {
        return pca;
    }

    public void setPca(String pca) {
        this.pca = pca;
    }

    public String getXCode() {
        return xCode;
    }

    public void setXCode(String xCode) {
        this.xCode = xCode;
    }

    public int getCreTime() {
        return creTime;
    }

    public void setCreTime(int creTime) {
        this.creTime = creTime;
    }

    public List<?> getImgs() {
        return imgs;
    }

    public void setImgs(List<?> imgs) {
        this.imgs = imgs;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this bean.
     */
    public List<?> getZanPer() {
        return zanPer;
    }

    public void setZanPer(List<?> zanPer) {
        this.zanPer = zanPer;
    }

    public static class AdoptCntBean {
    }

    /**
     * Author sub-object; field names, including leval, are the JSON keys, and sqh and leval read 0
     * when absent.
     */
    public static class UserBean {
        private int sqh;
        private String nick;
        private String photo;
        private int leval;
        private String sex;

        public int getSqh() {
            return sqh;
        }

        public void setSqh(int sqh) {
            this.sqh = sqh;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getLeval() {
            return leval;
        }

        public void setLeval(int leval) {
            this.leval = leval;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
