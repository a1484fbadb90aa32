/*
 * Holds a video list read from JSON: data is the list, and each DataBean is one video with title,
 * address, images, intro page, code and watched time. Only limg, intro and time have setters, so
 * only those can change after parsing; the rest are read-only here.
 */
package com.garmetro.jkbl.module.video.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 科二、科三视频列表（assets km23/json/vod_km*_sp_*.json 或用户库中保存的同格式 JSON）
 */
public class VideoBean {

    /**
     * Stays null until set or filled by the parser, so callers must allow for a null list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable, so a single entry can be put whole into a Bundle or Intent extra.
     */
    public static class DataBean implements Serializable {
        private String title;
        private String url;
        private String img;
        /**
         * 本地封面图
         */
        private String limg;
        /**
         * 视频简介页
         */
        private String intro;
        private String code;
        /**
         * 看完时记录的时长 "mm:ss"
         */
        private String time;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }

        public String getLimg() {
            return limg;
        }

        public void setLimg(String limg) {
            this.limg = limg;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getCode() {
            return code;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
