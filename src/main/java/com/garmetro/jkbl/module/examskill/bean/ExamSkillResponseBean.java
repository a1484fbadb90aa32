/*
 * Mirrors the article-list response: a result string, a page count and a list of items. Each item
 * has title, tag, url, img, imgs and viewdt fields and exposes them only through getters.
 */
package com.garmetro.jkbl.module.examskill.bean;

import java.util.List;

/**
 * 考试技巧文章列表接口的返回数据，字段名与接口的 JSON 键一致
 */
public class ExamSkillResponseBean {

    private String result;
    /**
     * 总页数，接口以字符串返回
     */
    private String pageCount;
    /**
     * Stays null until setData is called or the field is otherwise filled.
     */
    private List<DataBean> data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has getters only and no setters, so code outside this class can read these fields but cannot
     * assign them.
     */
    public static class DataBean {
        private String title;
        private String tag;
        private String url;
        private String img;
        /**
         * 多张图片，以 "|" 分隔
         */
        private String imgs;
        private String viewdt;

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }

        public String getImgs() {
            return imgs;
        }

        public String getViewdt() {
            return viewdt;
        }
    }
}
