/*
 * Serializable record of one app download: id, name, url, status code, progress and a per-size
 * text.
 */
package com.garmetro.jkbl.bean;

import java.io.Serializable;

/**
 * 下载中的应用：状态 0 重置，1 连接中，3 下载中，4 暂停/失败，6 完成，8 取消
 */
public class DownloadAppInfo implements Serializable {
    /**
     * id and downloadPerSize have setters but no getters here, so they are only carried along with
     * the object.
     */
    private String id;
    private String name;
    private String url;
    private int status;
    private int progress;
    /**
     * Kept as text, so any numeric use has to parse it.
     */
    private String downloadPerSize;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setDownloadPerSize(String downloadPerSize) {
        this.downloadPerSize = downloadPerSize;
    }
}
