/*
 * Plain data holder with a nullable Long id, two Integer fields (PCA and Layer) and seven String
 * fields. Every field is a reference type, so any of them can be null.
 */
package com.garmetro.jkbl.greendao;

public class AppPca {

    private Long id;
    private Integer PCA;
    private String DiquName;
    private String PinYin;
    private String PY;
    private String URL;
    private String Names;
    private String PCAs;
    private Integer Layer;
    private String ABC;

    /**
     * Takes all ten fields in declaration order. Passing two Strings or two Integers in swapped
     * order still compiles, but the values land in the wrong fields.
     */
    public AppPca(Long id, Integer PCA, String DiquName, String PinYin, String PY, String URL, String Names, String PCAs, Integer Layer, String ABC) {
        this.id = id;
        this.PCA = PCA;
        this.DiquName = DiquName;
        this.PinYin = PinYin;
        this.PY = PY;
        this.URL = URL;
        this.Names = Names;
        this.PCAs = PCAs;
        this.Layer = Layer;
        this.ABC = ABC;
    }

    /**
     * Leaves every field null, including PCA and Layer, which as Integers do not default to 0.
     */
    public AppPca() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPCA() {
        return PCA;
    }

    public void setPCA(Integer PCA) {
        this.PCA = PCA;
    }

    public String getDiquName() {
        return DiquName;
    }

    public void setDiquName(String DiquName) {
        this.DiquName = DiquName;
    }

    public String getPinYin() {
        return PinYin;
    }

    public void setPinYin(String PinYin) {
        this.PinYin = PinYin;
    }

    public String getPY() {
        return PY;
    }

    public void setPY(String PY) {
        this.PY = PY;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getNames() {
        return Names;
    }

    public void setNames(String Names) {
        this.Names = Names;
    }

    public String getPCAs() {
        return PCAs;
    }

    public void setPCAs(String PCAs) {
        this.PCAs = PCAs;
    }

    /**
     * Returns null when Layer was never set, so a caller that unboxes it to int must check first
     * or get a NullPointerException.
     */
    public Integer getLayer() {
        return Layer;
    }

    public void setLayer(Integer Layer) {
        this.Layer = Layer;
    }

    public String getABC() {
        return ABC;
    }

    public void setABC(String ABC) {
        this.ABC = ABC;
    }
}
