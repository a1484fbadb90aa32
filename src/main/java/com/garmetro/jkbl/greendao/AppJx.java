/*
 * Plain data holder for one app_jx row as mapped by AppJxDao. It holds a nullable Long id, seven
 * String fields and one Integer, all reference types so that missing columns stay null.
 */
package com.garmetro.jkbl.greendao;

public class AppJx {

    private Long id;
    private String Code;
    private String JXPY;
    private String Word;
    private String Wd;
    private String ABC;
    private Integer PCA;
    private String PCA_URL;
    private String PCA_Name;

    /**
     * Parameter order matches app_jx column order 0 to 8, and AppJxDao.readEntity passes cursor
     * values by position. Reordering these parameters would silently swap stored values between
     * fields of the same type.
     */
    public AppJx(Long id, String Code, String JXPY, String Word, String Wd, String ABC, Integer PCA, String PCA_URL, String PCA_Name) {
        this.id = id;
        this.Code = Code;
        this.JXPY = JXPY;
        this.Word = Word;
        this.Wd = Wd;
        this.ABC = ABC;
        this.PCA = PCA;
        this.PCA_URL = PCA_URL;
        this.PCA_Name = PCA_Name;
    }

    /**
     * Leaves every field null. AppJxDao's three-argument readEntity can then fill such an object
     * through the setters.
     */
    public AppJx() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getJXPY() {
        return JXPY;
    }

    public void setJXPY(String JXPY) {
        this.JXPY = JXPY;
    }

    public String getWord() {
        return Word;
    }

    public void setWord(String Word) {
        this.Word = Word;
    }

    public String getWd() {
        return Wd;
    }

    public void setWd(String Wd){
        this.Wd = Wd;
    }

    public String getABC(){
        return ABC;
    }

    public void setABC(String ABC){
        this.ABC = ABC;
    }

    public Integer getPCA() {
        return PCA;
    }

    public void setPCA(Integer PCA) {
        this.PCA = PCA;
    }

    public String getPCA_URL() {
        return PCA_URL;
    }

    public void setPCA_URL(String PCA_URL) {
        this.PCA_URL = PCA_URL;
    }

    public String getPCA_Name() {
        return PCA_Name;
    }

    public void setPCA_Name(String PCA_Name) {
        this.PCA_Name = PCA_Name;
    }
}
