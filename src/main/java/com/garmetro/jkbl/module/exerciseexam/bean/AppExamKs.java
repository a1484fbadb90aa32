/*
 * Plain mutable record grouping identifiers (id, driveType, tikuId, examId, sortId, sqh), an
 * examPoint integer, the examDa and userDa strings, and begin and end times each held twice, as a
 * Date and as a String; no method derives one field from another.
 */
package com.garmetro.jkbl.module.exerciseexam.bean;

import java.util.Date;

public class AppExamKs {
    /**
     * Primitive ints id, examPoint and sqh read 0 until set, so 0 cannot be told from an explicit
     * zero.
     */
    private int id;
    private String driveType;
    private String tikuId;
    private int examPoint;
    private String examId;
    /**
     * Held as a String, unlike the int sortID of the question beans, so numeric ordering needs
     * parsing by the caller.
     */
    private String sortId;
    private String examDa;
    private String userDa;
    /**
     * The Date and its String twin are set independently; neither setter updates the other, so
     * they can disagree.
     */
    private Date beginDt;
    private String beginDtValue;
    private Date endDt;
    private String endDtValue;
    private int sqh = 0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSqh() {
        return sqh;
    }

    public void setSqh(int sqh) {
        this.sqh = sqh;
    }

    public String getDriveType() {
        return driveType;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public String getTikuId() {
        return tikuId;
    }

    public void setTikuId(String tikuId) {
        this.tikuId = tikuId;
    }

    public int getExamPoint() {
        return examPoint;
    }

    public void setExamPoint(int examPoint) {
        this.examPoint = examPoint;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getExamDa() {
        return examDa;
    }

    public void setExamDa(String examDa) {
        this.examDa = examDa;
    }

    public String getUserDa() {
        return userDa;
    }

    public void setUserDa(String userDa) {
        this.userDa = userDa;
    }

    public Date getBeginDt() {
        return beginDt;
    }

    /**
     * Stores the Date reference as given, so later changes to that Date object show through this
     * record.
     */
    public void setBeginDt(Date beginDt) {
        this.beginDt = beginDt;
    }

    public String getBeginDtValue() {
        return beginDtValue;
    }

    public void setBeginDtValue(String beginDtValue) {
        this.beginDtValue = beginDtValue;
    }

    public Date getEndDt() {
        return endDt;
    }

    public void setEndDt(Date endDt) {
        this.endDt = endDt;
    }

    public String getEndDtValue() {
        return endDtValue;
    }

    public void setEndDtValue(String endDtValue) {
        this.endDtValue = endDtValue;
    }
}
