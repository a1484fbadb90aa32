package com.garmetro.jkbl.type;

/**
 * The four exam subjects, each with a short code, its number from 1 to 4 and a Chinese display
 * name.
 */
public enum SubjectType {
    ONE("kmy", 1, "科目一"), TWO("km2", 2, "科目二"), THREE("km3", 3, "科目三"), FOUR("kms", 4, "科目四");

    /**
     * This field is separate from the enum's name() method: TWO.name is "km2" but TWO.name() is
     * "TWO".
     */
    public final String name;
    public final int index;
    public final String chineseName;

    SubjectType(String name, int index, String chineseName) {
        this.name = name;
        this.index = index;
        this.chineseName = chineseName;
    }

    @Override
    public String toString() {
        // TWO prints as "2_km2_科目二".
        return index + "_" + name + "_" + chineseName;
    }

}
