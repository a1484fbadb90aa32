package com.garmetro.jkbl.bean;

/**
 * 版本更新信息，version.php 返回的整个对象
 */
public class VersionBean {
    private int versionCode;
    private String versionName;
    private String url;
    private String updateInfo;
    private String tipCycle;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getTipCycle() {
        return tipCycle;
    }

    public void setTipCycle(String tipCycle) {
        this.tipCycle = tipCycle;
    }
}
