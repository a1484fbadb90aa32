/*
 * A plain data holder for a tip message: ten private fields, each with a getter and a setter, plus
 * an empty constructor and one that fills every field in order. The class holds no logic, does no
 * checks and derives no values, so every value read back is whatever the last setter or the
 * constructor stored.
 */
package com.garmetro.jkbl.greendao;

import java.util.Date;

/**
 * 提示消息
 */
public class AppTip {
    /**
     * id is a boxed Long, so it can hold null, which a primitive long could not.
     */
    private Long id;
    private String pca;
    private String sex;
    private String age;
    private String content;
    /**
     * The setters and the full constructor store the Date reference that is passed in, so later
     * changes to that Date object show through this field.
     */
    private Date expStart;
    private Date expEnd;
    private String location;
    private String rank;
    private String tag;

    public AppTip() {
    }

    public AppTip(Long id, String pca, String sex, String age, String content, Date expStart, Date expEnd, String location, String rank, String tag) {
        this.id = id;
        this.pca = pca;
        this.sex = sex;
        this.age = age;
        this.content = content;
        this.expStart = expStart;
        this.expEnd = expEnd;
        this.location = location;
        this.rank = rank;
        this.tag = tag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPca() {
        return pca;
    }

    public void setPca(String pca) {
        this.pca = pca;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getExpStart() {
        return expStart;
    }

    public void setExpStart(Date expStart) {
        this.expStart = expStart;
    }

    public Date getExpEnd() {
        return expEnd;
    }

    public void setExpEnd(Date expEnd) {
        this.expEnd = expEnd;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
