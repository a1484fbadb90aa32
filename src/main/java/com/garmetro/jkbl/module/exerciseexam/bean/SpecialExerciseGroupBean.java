/*
 * A mutable pair of a group's display name and an int type code, filled through its setters. An
 * unset type reads as 0.
 */
package com.garmetro.jkbl.module.exerciseexam.bean;

/**
 * 分类面板的分组
 */
public class SpecialExerciseGroupBean {

    private String specialName;
    private int specialType;

    public String getSpecialName() {
        return specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }
}
