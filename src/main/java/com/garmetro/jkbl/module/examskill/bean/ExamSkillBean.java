/*
 * One article in the exam-skill list, built from a response item. The constructor copies four
 * fields. The display fields (date, layout type and image list) are filled through setters
 * afterwards.
 */
package com.garmetro.jkbl.module.examskill.bean;

import java.util.List;

/**
 * 列表中的一篇考试技巧文章。type：0 纯文字，1 单图，2 三图
 */
public class ExamSkillBean {

    private String title;
    private String tag;
    private String url;
    private String img;
    private String date;
    /**
     * Stays at its default of 0 until setType is called.
     */
    private int type;
    private List<String> imageList;

    /**
     * Only title, tag, url and img are copied from the item. Until their setters run, date and
     * imageList stay null and type stays 0.
     */
    public ExamSkillBean(ExamSkillResponseBean.DataBean data) {
        this.title = data.getTitle();
        this.tag = data.getTag();
        this.url = data.getUrl();
        this.img = data.getImg();
    }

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
