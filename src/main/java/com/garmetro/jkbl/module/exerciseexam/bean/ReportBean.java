/*
 * Mutable row model with a name, an integer count, an order string, an integer sortId and two
 * flags, swithc and space, read through is-prefixed boolean accessors.
 */
package com.garmetro.jkbl.module.exerciseexam.bean;

public class ReportBean {
    private String reportName;
    private int reportCount;
    private String reportOrder;
    private int sortId;
    /**
     * Both flags default to false and the int fields to 0 until set, so a fresh bean has null
     * strings, zero numbers and both flags off.
     */
    private boolean swithc;
    private boolean space;

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public int getReportCount() {
        return reportCount;
    }

    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }

    public String getReportOrder() {
        return reportOrder;
    }

    public void setReportOrder(String reportOrder) {
        this.reportOrder = reportOrder;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public boolean isSwithc() {
        return swithc;
    }

    public void setSwithc(boolean swithc) {
        this.swithc = swithc;
    }

    public boolean isSpace() {
        return space;
    }

    public void setSpace(boolean space) {
        this.space = space;
    }

}
