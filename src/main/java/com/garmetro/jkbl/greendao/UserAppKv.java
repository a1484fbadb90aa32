/*
 * Holds one row of the app_kv table as a plain object with six nullable fields, filled and read by
 * UserAppKvDao.
 */
package com.garmetro.jkbl.greendao;

import java.util.Date;

public class UserAppKv {

    /**
     * Null until the row is inserted; UserAppKvDao.updateKeyAfterInsert then sets it to the new
     * row id.
     */
    private Long id;
    private String app_key;
    private String app_val;
    /**
     * The three Date fields are stored as milliseconds since the epoch in INTEGER columns and
     * turned back into Date on read.
     */
    private Date app_exp;
    private Date app_cdt;
    private Date app_udt;
    /**
     * Parameter order matches the column order that readEntity reads.
     */
    public UserAppKv(Long id, String app_key, String app_val, Date app_exp,
            Date app_cdt, Date app_udt) {
        this.id = id;
        this.app_key = app_key;
        this.app_val = app_val;
        this.app_exp = app_exp;
        this.app_cdt = app_cdt;
        this.app_udt = app_udt;
    }
    public UserAppKv() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getApp_key() {
        return this.app_key;
    }
    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }
    public String getApp_val() {
        return this.app_val;
    }
    public void setApp_val(String app_val) {
        this.app_val = app_val;
    }
    public Date getApp_exp() {
        return this.app_exp;
    }
    public void setApp_exp(Date app_exp) {
        this.app_exp = app_exp;
    }
    public Date getApp_cdt() {
        return this.app_cdt;
    }
    public void setApp_cdt(Date app_cdt) {
        this.app_cdt = app_cdt;
    }
    public Date getApp_udt() {
        return this.app_udt;
    }
    public void setApp_udt(Date app_udt) {
        this.app_udt = app_udt;
    }
}
