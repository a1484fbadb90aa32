/*
 * Plain data holder for one light-rule question: a title, option texts, an answer, an explanation
 * and an int type. Each field has a getter and setter with no checks.
 */
package com.garmetro.jkbl.module.lightvoice.model;

import java.util.List;

public class LightRule {

    private String title;
    private List<String> options;
    private String answer;//答案
    private String explanation;//解析
    /**
     * Callers set this integer category, and nothing in this class limits its values.
     */
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
