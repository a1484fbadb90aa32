/*
 * Holds one key/value pair with its udt date, as written to and read from the app_kv table by
 * BaseAppKvDao.
 */
package com.garmetro.jkbl.greendao;

import java.util.Date;

public class BaseAppKv {

    private String strKey;
    private String strVal;
    /**
     * BaseAppKvDao stores this as milliseconds since the epoch.
     */
    private Date udt;
    public BaseAppKv(String strKey, String strVal, Date udt) {
        this.strKey = strKey;
        this.strVal = strVal;
        this.udt = udt;
    }
    
    /**
     * The no-argument constructor leaves all three fields null.
     */
    public BaseAppKv() {
    }
    
    public String getStrKey() {
        return strKey;
    }
    public void setStrKey(String strKey) {
        this.strKey = strKey;
    }
    public String getStrVal() {
        return strVal;
    }
    public void setStrVal(String strVal) {
        this.strVal = strVal;
    }
    public Date getUdt() {
        return udt;
    }
    public void setUdt(Date udt) {
        this.udt = udt;
    }
    
}
