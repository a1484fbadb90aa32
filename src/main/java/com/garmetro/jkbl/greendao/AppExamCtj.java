/*
 * Mutable record of ten values, among them a Long id, a Date and several Integer counters. It has
 * one all-argument constructor, an empty constructor and a getter and setter per field, and no
 * method computes or checks anything.
 */
package com.garmetro.jkbl.greendao;

import java.util.Date;

/**
 * 错题集
 *
 */

public class AppExamCtj {
    /**
     * Boxed Long, so the id is null after the empty constructor until one is set.
     */
    private Long id;
    private Integer SQH;
    private String DriveType;
    private String TikuID;
    private Integer SortID;
    private String BaseID;
    /**
     * The Date is kept by reference in the constructor, getter and setter, so mutating a Date that
     * was passed in or returned also changes this record.
     */
    private Date DT;
    /**
     * ErrCount and RightCount are boxed and start as null, so a caller that increments one must
     * first replace null with 0, or unboxing throws.
     */
    private Integer ErrCount;
    private Integer RightCount;
    private Integer Status;

    /**
     * Parameters are assigned in field order; sqh and the counters are all Integer, so a misplaced
     * argument compiles silently.
     */
    public AppExamCtj(Long id, Integer sqh, String driveType, String tikuId, Integer sortId, String baseId, Date dt, Integer errCount, Integer rightCount, Integer status) {
        this.id = id;
        this.SQH = sqh;
        this.DriveType = driveType;
        this.TikuID = tikuId;
        this.SortID = sortId;
        this.BaseID = baseId;
        this.DT = dt;
        this.ErrCount = errCount;
        this.RightCount = rightCount;
        this.Status = status;
    }

    public AppExamCtj() {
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

    public Integer getSortID() {
        return this.SortID;
    }

    public void setSortID(Integer sortId) {
        this.SortID = sortId;
    }

    public String getBaseID() {
        return this.BaseID;
    }

    public void setBaseID(String baseId) {
        this.BaseID = baseId;
    }

    public Date getDT() {
        return this.DT;
    }

    public void setDT(Date dt) {
        this.DT = dt;
    }

    public Integer getErrCount() {
        return this.ErrCount;
    }

    public void setErrCount(Integer errCount) {
        this.ErrCount = errCount;
    }

    public Integer getRightCount() {
        return this.RightCount;
    }

    public void setRightCount(Integer rightCount) {
        this.RightCount = rightCount;
    }

    public Integer getStatus() {
        return this.Status;
    }

    public void setStatus(Integer status) {
        this.Status = status;
    }
}
