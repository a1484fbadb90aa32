/*
 * Holds one record of eighteen values as a mutable object with no behaviour of its own. One
 * constructor takes every value in field order. The no-argument constructor leaves them at
 * defaults, and each field is then read and written through its own getter and setter pair.
 * Nothing is validated or derived: each setter stores exactly what it is given, including null for
 * the boxed and String fields.
 */
package com.garmetro.jkbl.greendao;

/**
 * 题库基本信息
 *
 */
public class AppExamBase {
    private String BaseID;
    private String TikuID;
    /**
     * SortID, Taxi, PCA, EasyRank and the other Integer fields are boxed, so each can be null;
     * unboxing one into an int without a check throws NullPointerException.
     */
    private Integer SortID;
    private String DriveType;
    private Integer Taxi;
    private Integer PCA;
    private String tm;
    private String tp;
    private String da;
    private Integer tx;
    private Integer EasyRank;
    private String SpecialID;
    private String fx;
    private String know;
    private String tpb;
    /**
     * themeId and ErrRate are primitives, unlike the other numbers here: they cannot hold null and
     * start at 0 and 0.0f after the no-argument constructor.
     */
    private int themeId;
    private float ErrRate;
    private String tags;

    /**
     * Arguments are stored purely by position, and many neighbours share a type, so swapping
     * baseId and tikuId, for example, still compiles and quietly puts each value in the other
     * field.
     */
    public AppExamBase(String baseId, String tikuId, Integer sortId, String driveType, Integer taxi, Integer pca, String tm, String tp, String da, Integer tx, Integer easyRank, String specialId, String fx, String know, String tpb, int themeId, float errrate, String tags) {
        this.BaseID = baseId;
        this.TikuID = tikuId;
        this.SortID = sortId;
        this.DriveType = driveType;
        this.Taxi = taxi;
        this.PCA = pca;
        this.tm = tm;
        this.tp = tp;
        this.da = da;
        this.tx = tx;
        this.EasyRank = easyRank;
        this.SpecialID = specialId;
        this.fx = fx;
        this.know = know;
        this.tpb = tpb;
        this.themeId = themeId;
        this.ErrRate = errrate;
        this.tags = tags;
    }

    /**
     * Leaves every reference field null and the two primitive fields at zero until setters fill
     * them.
     */
    public AppExamBase() {
    }

    public String getBaseID() {
        return this.BaseID;
    }

    public void setBaseID(String baseId){
        this.BaseID = baseId;
    }

    public String getTikuID(){
        return this.TikuID;
    }

    public void setTikuID(String tikuId){
        this.TikuID = tikuId;
    }

    public Integer getSortID(){
        return this.SortID;
    }

    public void setSortID(Integer sortId){
        this.SortID = sortId;
    }

    public String getDriveType(){
        return this.DriveType;
    }

    public void setDriveType(String driveType){
        this.DriveType = driveType;
    }

    public Integer getTaxi(){
        return this.Taxi;
    }

    public void setTaxi(Integer taxi){
        this.Taxi = taxi;
    }

    public Integer getPCA(){
        return this.PCA;
    }

    public void setPCA(Integer pca){
        this.PCA = pca;
    }

    public String getTm(){
        return this.tm;
    }

    public void setTm(String tm){
        this.tm = tm;
    }

    public String getTp(){
        return this.tp;
    }

    public void setTp(String tp){
        this.tp = tp;
    }

    public String getDa(){
        return this.da;
    }

    public void setDa(String da){
        this.da = da;
    }

    public Integer getTx(){
        return this.tx;
    }

    public void setTx(Integer tx){
        this.tx = tx;
    }

    public Integer getEasyRank(){
        return this.EasyRank;
    }

    public void setEasyRank(Integer easyRank){
        this.EasyRank = easyRank;
    }

    public String getSpecialID(){
        return this.SpecialID;
    }

    public void setSpecialID(String specialId){
        this.SpecialID = specialId;
    }

    public String getFx(){
        return this.fx;
    }

    public void setFx(String fx){
        this.fx = fx;
    }

    public String getKnow(){
        return this.know;
    }

    public void setKnow(String know){
        this.know = know;
    }

    public String getTpb(){
        return this.tpb;
    }

    public void setTpb(String tpb){
        this.tpb = tpb;
    }

    public int getThemeId() {
        return this.themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public float getErrRate() {
        return this.ErrRate;
    }

    /**
     * No range is enforced; any float, including a negative value or NaN, is stored and returned
     * as given.
     */
    public void setErrRate(float errRate) {
        this.ErrRate = errRate;
    }

    public String getTags() {
        return this.tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
