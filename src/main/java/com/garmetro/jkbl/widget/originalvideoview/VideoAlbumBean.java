/*
 * Holds one video album record as plain string fields, each read and written only through its
 * matching getter and setter, with no checks or conversion. Instances implement Serializable, so a
 * whole record can be passed through Java serialization. The @Keep annotation keeps the class and
 * its members from being removed or renamed by code shrinking. Any field that was never set stays
 * null.
 */
package com.garmetro.jkbl.widget.originalvideoview;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 *  @decs    原创视频专辑实体类
 */
@Keep
public class VideoAlbumBean implements Serializable{

    /**
     * Every field is a String, including the ones that hold counts, sizes, ratings and prices, so
     * callers must parse them themselves; nothing in this class converts or validates a value.
     */
    private String videoCode;
    private String videoName;
    private String videoTitle;
    private String videoTag;//      视频标签
    private String videoStar;//      视频评星
    /**
     * The three cover fields are stored independently, and nothing here decides which one takes
     * effect when more than one is set.
     */
    private String videoCover;//      设置封面参数
    private String videoCoverColor;//      封面色值（封面底色）
    private String videoCoverImg;//      封面网络图
    private String videoIntro;//      视频简介
    private String videoSize;//      视频大小
    private String videoTimes;//      播放次数
    private String videoUrl;//      视频地址

    /**
     * Both prices are text, so comparing them as strings orders them character by character: "9"
     * sorts after "10". Convert them to numbers before comparing or doing arithmetic.
     */
    private String originalPrice;
    private String price;
    private String remark;//      备注
    /**
     * These two flags are strings rather than booleans, and the values they may hold are not
     * checked here.
     */
    private String isOriginal;
    private String isRecommend;
    private String hit;//      点击量

    /**
     * The class declares no serialVersionUID, so Java derives one from the class structure.
     * Adding, removing or retyping any field changes that id and makes previously serialized
     * instances fail to deserialize.
     */
    private String CDT;
    private String CMan;
    private String EDT;
    private String EMan;
    private String state;


    /**
     * Each getter returns the stored reference as is. Each setter overwrites it without a null
     * check, so passing null clears the value.
     */
    public String getVideoCode() {
        return videoCode;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoTag() {
        return videoTag;
    }

    public void setVideoTag(String videoTag) {
        this.videoTag = videoTag;
    }

    public String getVideoStar() {
        return videoStar;
    }

    public void setVideoStar(String videoStar) {
        this.videoStar = videoStar;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getVideoCoverColor() {
        return videoCoverColor;
    }

    public void setVideoCoverColor(String videoCoverColor) {
        this.videoCoverColor = videoCoverColor;
    }

    public String getVideoCoverImg() {
        return videoCoverImg;
    }

    public void setVideoCoverImg(String videoCoverImg) {
        this.videoCoverImg = videoCoverImg;
    }

    public String getVideoIntro() {
        return videoIntro;
    }

    public void setVideoIntro(String videoIntro) {
        this.videoIntro = videoIntro;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public String getVideoTimes() {
        return videoTimes;
    }

    public void setVideoTimes(String videoTimes) {
        this.videoTimes = videoTimes;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsOriginal() {
        return isOriginal;
    }

    public void setIsOriginal(String isOriginal) {
        this.isOriginal = isOriginal;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getHit() {
        return hit;
    }

    public void setHit(String hit) {
        this.hit = hit;
    }

    public String getCDT() {
        return CDT;
    }

    public void setCDT(String CDT) {
        this.CDT = CDT;
    }

    public String getCMan() {
        return CMan;
    }

    public void setCMan(String CMan) {
        this.CMan = CMan;
    }

    public String getEDT() {
        return EDT;
    }

    public void setEDT(String EDT) {
        this.EDT = EDT;
    }

    public String getEMan() {
        return EMan;
    }

    public void setEMan(String EMan) {
        this.EMan = EMan;
    }

    public String getState() {
        return state;
    }

    /**
     * Like the other setters, this accepts any string; no set of allowed states is enforced here.
     */
    public void setState(String state) {
        this.state = state;
    }

}
