/*
 * Base question record that AppExam extends: protected fields that subclasses assign directly,
 * plus getters and setters that store values as given without checking or converting them.
 * AppExam's content constructors write these fields first and then call its overriding setters, so
 * the raw values here are the input those overrides reformat.
 */
package com.garmetro.jkbl.module.exerciseexam.bean;

import com.garmetro.jkbl.type.AnswerStatus;

import java.io.Serializable;

/**
 * Shared question fields. Most are boxed (Integer, Float), so they stay null until set, while
 * sortID is a primitive int that defaults to 0. AppExam overrides setQuestion, setImage,
 * setAnalysis and the know accessors, so on an AppExam these setters do more than store the value.
 * Serializable so that a saved AppExam (the mock exam's graded pages) keeps these fields too.
 */
public class AppBaseExam implements Serializable {
    protected Integer themeId;
    /**
     * Field name is capitalised; it is reached through getErrRate/setErrRate, and AppExam's
     * constructors assign it directly as ErrRate.
     */
    protected Float ErrRate;
    protected String baseID;
    protected String image;
    protected String question;
    /**
     * AppExam declares its own know field and overrides getKnow/setKnow to use it, so on an
     * AppExam those accessors read and write the subclass field, not this one.
     */
    protected String know;
    /**
     * Boxed and possibly null; AppExam.setQuestion compares it with int literals, which unboxes
     * it, so it must hold a non-null value before that setter runs.
     */
    protected Integer type;
    protected String answer;
    protected String clearPicture;
    protected Integer easyRank;
    protected String specialID;
    protected String analysis;
    protected String subjectType;
    protected String carType;//车型
    protected Integer taxi;
    protected int sortID;
    /**
     * Null until assigned; AppExam's AppExamBase constructor starts it at AnswerStatus.NONE, while
     * its long constructor takes whatever status is passed, possibly null.
     */
    protected AnswerStatus status;
    protected Integer pca;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getBaseID() {
        return baseID;
    }

    public void setBaseID(String baseID) {
        this.baseID = baseID;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getEasyRank() {
        return easyRank;
    }

    public void setEasyRank(Integer easyRank) {
        this.easyRank = easyRank;
    }

    public String getSpecialID() {
        return specialID;
    }

    public void setSpecialID(String specialID) {
        this.specialID = specialID;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getClearPicture() {
        return clearPicture;
    }

    public void setClearPicture(String clearPicture) {
        this.clearPicture = clearPicture;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public int getSortID() {
        return sortID;
    }

    public void setSortID(int sortID) {
        this.sortID = sortID;
    }

    public AnswerStatus getStatus() {
        return status;
    }

    public void setStatus(AnswerStatus status) {
        this.status = status;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public Integer getTaxi() {
        return taxi;
    }

    public void setTaxi(Integer taxi) {
        this.taxi = taxi;
    }

    public Integer getPca() {
        return pca;
    }

    public void setPca(Integer pca) {
        this.pca = pca;
    }

    public String getKnow()
    {
        return know;
    }

    public void setKnow(String know)
    {
        this.know = know;
    }

    public Integer getThemeId() {
        return themeId;
    }

    public void setThemeId(Integer themeId) {
        this.themeId = themeId;
    }

    public Float getErrRate() {
        return ErrRate;
    }

    /**
     * Accepts null, which getErrRate then returns as is; AppExam's long constructor bypasses this
     * setter and boxes its float argument, so that path never leaves it null.
     */
    public void setErrRate(Float errRate) {
        ErrRate = errRate;
    }
}
