/*
 * Read-only holder of version check data: version code and name, download url, update text and tip
 * cycle. Having no setters, it is filled through its fields directly.
 */
package com.garmetro.jkbl.bean;

/**
 * 版本更新信息，version.php 返回的整个对象
 */
public class VersionBean {
    private int versionCode;
    private String versionName;
    private String url;
    private String updateInfo;
    /**
     * Kept as a string, so any numeric use of the cycle has to parse it.
     */
    private String tipCycle;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getTipCycle() {
        return tipCycle;
    }
}
