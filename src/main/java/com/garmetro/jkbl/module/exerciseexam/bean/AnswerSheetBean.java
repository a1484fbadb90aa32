/*
 * Mutable holder for one answer-sheet entry: a baseId string, integer status, chapter name, count
 * and headerId, exposed through plain getters and setters that neither validate nor transform
 * values.
 */
package com.garmetro.jkbl.module.exerciseexam.bean;

public class AnswerSheetBean {
    private String baseId;
    /**
     * Primitive int, like count and headerId, so an unset value reads as 0 and cannot be told from
     * an explicit 0.
     */
    private int status;
    private String chapterName;
    private int count;
    private int headerId;

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }
}
