/*
 * An immutable holder of a file's name and download URL; both are set once in the constructor and
 * afterwards only read.
 */
package com.garmetro.jkbl.http.download;

/**
 * 待下载的文件
 */
public class DownFile {
    private String name;
    private String url;

    public DownFile(String id, String name, String path, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
