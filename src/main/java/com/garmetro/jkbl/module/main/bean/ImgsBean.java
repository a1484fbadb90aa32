/*
 * Plain mutable record for one uploaded image, filled field by field through setters with no
 * checks on any value.
 */
package com.garmetro.jkbl.module.main.bean;

/**
 * 上传后的图片记录：n 名称，e 类型，s 大小，h 高，w 宽。
 */
public class ImgsBean {

    private String n;
    private String e;
    private String s;
    /**
     * Height and width are primitive ints, so they stay 0 when never set, while the String fields
     * stay null.
     */
    private int h;
    private int w;

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public void setE(String e) {
        this.e = e;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setW(int w) {
        this.w = w;
    }
}
