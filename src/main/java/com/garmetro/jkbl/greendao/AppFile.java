/*
 * Data holder for one app_files row, pairing file metadata with its raw bytes and a Date,
 * persisted by AppFileDao.
 */
package com.garmetro.jkbl.greendao;

import java.util.Date;

/**
 * 题目图片等文件
 */
public class AppFile {
    private Long id;
    private String fileName;
    private String fileUrl;
    private String mime;
    /**
     * The array is stored and returned as given by the constructor and accessors, with no copy;
     * AppFileDao stores it as a BLOB.
     */
    private byte[] content;
    /**
     * Persisted as epoch milliseconds in an INTEGER column.
     */
    private Date cdt;

    public AppFile() {
    }

    /**
     * Argument order matches the app_files column order, which AppFileDao.readEntity relies on.
     */
    public AppFile(Long id, String fileName, String fileUrl, String mime, byte[] content, Date cdt) {
        this.id = id;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.mime = mime;
        this.content = content;
        this.cdt = cdt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public Date getCdt() {
        return cdt;
    }

    public void setCdt(Date cdt) {
        this.cdt = cdt;
    }

}
