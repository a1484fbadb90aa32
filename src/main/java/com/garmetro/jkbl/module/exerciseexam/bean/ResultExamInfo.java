/*
 * Holds one result summary: integer score and errorNum alongside useMinute, useSecond and
 * completeTime, all three kept as strings, with accessors that store values unchanged.
 */
package com.garmetro.jkbl.module.exerciseexam.bean;

public class ResultExamInfo {
    private int score;
    /**
     * useMinute and useSecond are separate strings, so a caller needing one total must parse and
     * combine them.
     */
    private String useMinute;
    private String useSecond;
    private String completeTime;
    private int errorNum;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getUseMinute() {
        return useMinute;
    }

    public void setUseMinute(String useMinute) {
        this.useMinute = useMinute;
    }

    public String getUseSecond() {
        return useSecond;
    }

    public void setUseSecond(String useSecond) {
        this.useSecond = useSecond;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }
}
