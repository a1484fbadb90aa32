/*
 * Plain data holder for one app_exam_zx row as mapped by AppExamZxDao. Its fields are boxed so
 * that NULL columns stay null, and the four-argument constructor takes values in the table's
 * column order.
 */
package com.garmetro.jkbl.greendao;

public class AppExamZx {

    private Long id;
    private Integer SpeID;
    private String SpeName;
    private Integer ParentID;

    /**
     * count is not one of the columns AppExamZxDao reads or writes, so it lives only in memory and
     * is 0 on any object the DAO builds.
     */
    private int count;

    public AppExamZx(Long id, Integer SpeID, String SpeName, Integer ParentID) {
        this.id = id;
        this.SpeID = SpeID;
        this.SpeName = SpeName;
        this.ParentID = ParentID;
    }

    public AppExamZx() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSpeID() {
        return SpeID;
    }

    public void setSpeID(Integer SpeID) {
        this.SpeID = SpeID;
    }

    public String getSpeName() {
        return SpeName;
    }

    public void setSpeName(String SpeName) {
        this.SpeName = SpeName;
    }

    public Integer getParentID() {
        return ParentID;
    }

    public void setParentID(Integer ParentID) {
        this.ParentID = ParentID;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
