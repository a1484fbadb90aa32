/*
 * Serializable record of a question's baseID, numeric type, answer, sort position and score, with
 * accessors that store values unchanged; the no-arg constructor leaves every field at its default
 * (null or 0).
 */
package com.garmetro.jkbl.module.exerciseexam.bean;

import java.io.Serializable;

public class AppBase implements Serializable
{
    protected String baseID;
    protected int type;
    protected String answer;
    protected int sortID;
    protected int score;

    public String getBaseID()
    {
        return baseID;
    }

    public void setBaseID(String baseID)
    {
        this.baseID = baseID;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public int getSortID()
    {
        return sortID;
    }

    public void setSortID(int sortID)
    {
        this.sortID = sortID;
    }

    public String getAnswer()
    {
        return answer;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setAnswer(String answer)
    {
        this.answer = answer;
    }

    public AppBase()
    {
    }

    /**
     * Parses type and sortID from text with Integer.valueOf, so a null or non-numeric string
     * throws NumberFormatException; for example type "2" and sortID "15" become 2 and 15.
     */
    public AppBase(String baseID, String type, String sortID, String answer, int score)
    {
        this.baseID = baseID;
        this.type = Integer.valueOf(type);
        this.answer = answer;
        this.sortID = Integer.valueOf(sortID);
        this.score = score;
    }
}
