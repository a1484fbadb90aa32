/*
 * Mutable record of six values: a Long id, three Strings and two Integers. It is filled through
 * the full constructor, or one field at a time through setters after the empty one, and nothing is
 * computed or validated.
 */
package com.garmetro.jkbl.greendao;

/**
 * 题型
 *
 */

public class AppExamSort {
    private Long id;
    private String TikuID;
    /**
     * SortID and PCA are boxed and null until set, so unboxing them without a check throws.
     */
    private Integer SortID;
    private String SortName;
    private String DriveType;
    private Integer PCA;

    /**
     * Arguments are assigned by position; tikuId, sortName and driveType are all Strings, so
     * misordering them compiles silently.
     */
    public AppExamSort(Long id, String tikuId, Integer sortId, String sortName, String driveType, Integer pca) {
        this.id = id;
        this.TikuID = tikuId;
        this.SortID = sortId;
        this.SortName = sortName;
        this.DriveType = driveType;
        this.PCA = pca;
    }

    public AppExamSort() {
    }

    public Long getId(){
        return this.id;
    }

    public void setId(Long id){
        this.id = id;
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

    public String getSortName() {
        return this.SortName;
    }

    public void setSortName(String sortName) {
        this.SortName = sortName;
    }

    public String getDriveType() {
        return this.DriveType;
    }

    public void setDriveType(String driveType) {
        this.DriveType = driveType;
    }

    public Integer getPCA() {
        return this.PCA;
    }

    public void setPCA(Integer pca) {
        this.PCA = pca;
    }
}
