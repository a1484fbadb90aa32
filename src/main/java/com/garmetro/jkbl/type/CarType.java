/*
 * Vehicle and certificate categories, each with a short code, numeric index and Chinese label.
 * toString joins them as index_code_label, giving 1_xc_小车, or 51__资格证 for the empty code.
 */
package com.garmetro.jkbl.type;

public enum CarType {
    CAR("xc", 1, "小车"), BUS("kc", 2, "客车"), TRUCK("hc", 3, "货车"),
    MOTOR("mtc", 4, "摩托车"), CERTIFICATE("", 51, "资格证");

    public final String name;
    public final int index;
    public final String chineseName;

    CarType(String name, int index, String chineseName) {
        this.name = name;
        this.index = index;
        this.chineseName = chineseName;
    }

    @Override
    public String toString() {
        return index + "_" + name + "_" + chineseName;
    }

}
