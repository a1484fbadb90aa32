/*
 * Mutable record of an id, SQH, BaseID and two counters, all primitives except BaseID, mapped by
 * AppExamLxCountDao onto its table.
 */
package com.garmetro.jkbl.greendao;

public class AppExamLxCount {
    /**
     * A primitive long cannot be null, so an id of 0 is how AppExamLxCountDao recognises a record
     * that has not been inserted yet.
     */
    private long id;
    private int SQH;
    private String BaseID;
    /**
     * Plain ints start at 0, are never null and have no bound checked on them.
     */
    private int RightCount;
    private int ErrCount;

    public AppExamLxCount(long id, int sqh, String baseId, int rightCount, int errCount) {
        this.id = id;
        this.SQH = sqh;
        this.BaseID = baseId;
        this.RightCount = rightCount;
        this.ErrCount = errCount;
    }

    public AppExamLxCount() {
    }

    public long getId(){
        return this.id;
    }

    public void setId(long id){
        this.id = id;
    }

    public int getSQH() {
        return this.SQH;
    }

    public void setSQH(int sqh) {
        this.SQH = sqh;
    }

    public String getBaseID() {
        return this.BaseID;
    }

    public void setBaseID(String baseId) {
        this.BaseID = baseId;
    }

    public int getRightCount() {
        return this.RightCount;
    }

    public void setRightCount(int rightCount) {
        this.RightCount = rightCount;
    }

    public int getErrCount() {
        return this.ErrCount;
    }

    public void setErrCount(int errCount) {
        this.ErrCount = errCount;
    }
}
