/*
 * Plain data holder with a nullable Long id, a String pair appKey and appVal, and three
 * java.util.Date fields: appExp, appCdt and appUdt.
 */
package com.garmetro.jkbl.greendao;

public class AppKv {

    private Long id;
    private String appKey;
    private String appVal;
    private java.util.Date appExp;
    private java.util.Date appCdt;
    private java.util.Date appUdt;

    public AppKv() {
    }

    /**
     * Sets only id, leaving the other five fields null.
     */
    public AppKv(Long id) {
        this.id = id;
    }

    /**
     * Stores the given Date references without copying, so later changes to those Date objects
     * show through this object.
     */
    public AppKv(Long id, String appKey, String appVal, java.util.Date appExp, java.util.Date appCdt, java.util.Date appUdt) {
        this.id = id;
        this.appKey = appKey;
        this.appVal = appVal;
        this.appExp = appExp;
        this.appCdt = appCdt;
        this.appUdt = appUdt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppVal() {
        return appVal;
    }

    public void setAppVal(String appVal) {
        this.appVal = appVal;
    }

    /**
     * Returns the stored Date itself, not a copy, so changing the returned object changes this
     * object's state.
     */
    public java.util.Date getAppExp() {
        return appExp;
    }

    public void setAppExp(java.util.Date appExp) {
        this.appExp = appExp;
    }

    public java.util.Date getAppCdt() {
        return appCdt;
    }

    public void setAppCdt(java.util.Date appCdt) {
        this.appCdt = appCdt;
    }

    public java.util.Date getAppUdt() {
        return appUdt;
    }

    public void setAppUdt(java.util.Date appUdt) {
        this.appUdt = appUdt;
    }

}
