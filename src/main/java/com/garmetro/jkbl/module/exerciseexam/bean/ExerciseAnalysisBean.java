/*
 * Holds one question comment parsed from JSON: its text, floor number, time, author, and in reCnt
 * the comment it replies to.
 */
package com.garmetro.jkbl.module.exerciseexam.bean;

/**
 * 试题点评，由 Gson 按字段名解析。
 */
public class ExerciseAnalysisBean {

    private String id;
    private String content;
    private String adopt;
    private int floor;
    private int time;
    private UserBean user;
    /**
     * Null when the JSON has no reCnt object, so callers must check before reading it.
     */
    private ReCntBean reCnt;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getAdopt() {
        return adopt;
    }

    public int getFloor() {
        return floor;
    }

    public int getTime() {
        return time;
    }

    public UserBean getUser() {
        return user;
    }

    public ReCntBean getReCnt() {
        return reCnt;
    }

    /**
     * Reuses the author fields of ExerciseAnalysisMainBean.UserBean unchanged, under a nested type
     * name of its own.
     */
    public static class UserBean extends ExerciseAnalysisMainBean.UserBean {
    }

    /**
     * 被回复的点评
     */
    public static class ReCntBean {
        private String cnt;
        private int floor;
        private String nick;

        public String getCnt() {
            return cnt;
        }

        public int getFloor() {
            return floor;
        }

        public String getNick() {
            return nick;
        }
    }
}
