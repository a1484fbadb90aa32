/*
 * Mutable record of eleven values, including a Long id, two Date values and several Strings. It is
 * set either all at once through the full constructor or one field at a time through setters after
 * the empty constructor. Getters return the stored references unchanged, and no method compares or
 * validates the values.
 */
package com.garmetro.jkbl.greendao;

import java.util.Date;

/**
 * 考试
 *
 */
public class AppExamKs {
    private Long id;
    private Integer SQH;
    private String DriveType;
    private String TikuID;
    private Integer ExamPoint;
    private String ExamID;
    /**
     * SortID is a String here, while the other records in this package hold SortID as Integer, so
     * values moved between them need an explicit conversion.
     */
    private String SortID;
    private String ExamDa;
    private String UserDa;
    /**
     * BeginDT and EndDT are stored by reference and never compared, so nothing keeps EndDT after
     * BeginDT, and mutating a shared Date changes this record too.
     */
    private Date BeginDT;
    private Date EndDT;

    /**
     * Values are assigned by position; examId, sortId, examDa and userDa are adjacent Strings, so
     * swapping two of them still compiles.
     */
    public AppExamKs(Long id, Integer sqh, String driveType, String tikuId, Integer examPoint, String examId, String sortId, String examDa, String userDa, Date beginDt, Date endDt) {
        this.id = id;
        this.SQH = sqh;
        this.DriveType = driveType;
        this.TikuID = tikuId;
        this.ExamPoint = examPoint;
        this.ExamID = examId;
        this.SortID = sortId;
        this.ExamDa = examDa;
        this.UserDa = userDa;
        this.BeginDT = beginDt;
        this.EndDT = endDt;
    }

    public AppExamKs() {
    }

    public Long getId(){
        return this.id;
    }

    public void setId(Long id){
        this.id = id;
    }

    public Integer getSQH() {
        return this.SQH;
    }

    public void setSQH(Integer sqh) {
        this.SQH = sqh;
    }

    public String getDriveType() {
        return this.DriveType;
    }

    public void setDriveType(String driveType) {
        this.DriveType = driveType;
    }

    public String getTikuID() {
        return this.TikuID;
    }

    public void setTikuID(String tikuId) {
        this.TikuID = tikuId;
    }

    public Integer getExamPoint() {
        return this.ExamPoint;
    }

    public void setExamPoint(Integer examPoint) {
        this.ExamPoint = examPoint;
    }

    public String getExamID() {
        return this.ExamID;
    }

    public void setExamID(String examId) {
        this.ExamID = examId;
    }

    public String getSortID() {
        return this.SortID;
    }

    public void setSortID(String sortId) {
        this.SortID = sortId;
    }

    public String getExamDa() {
        return this.ExamDa;
    }

    public void setExamDa(String examDa) {
        this.ExamDa = examDa;
    }

    public String getUserDa() {
        return this.UserDa;
    }

    public void setUserDa(String userDa) {
        this.UserDa = userDa;
    }

    public Date getBeginDT() {
        return this.BeginDT;
    }

    public void setBeginDT(Date beginDt) {
        this.BeginDT = beginDt;
    }

    public Date getEndDT() {
        return this.EndDT;
    }

    public void setEndDT(Date endDt) {
        this.EndDT = endDt;
    }
}
