/*
 * Plain data holder for one row of the app_exam_fx table, read and written column by column by
 * AppExamFxDao. The DAO's in-place readEntity uses the no-argument constructor and the setters.
 * The full constructor takes its values in the table's column order.
 */
package com.garmetro.jkbl.greendao;

/**
 * 试题分析（网友解析）
 */
public class AppExamFx {
    /**
     * Null until the row is inserted; AppExamFxDao then copies the SQLite row id back into it.
     */
    private Long id;
    private String baseId;
    private String content;
    /**
     * Primitive int, so it can never be null and a fresh object holds 0; the table declares this
     * column NOT NULL.
     */
    private int userSQH;
    private String userNick;
    private String userPhoto;
    /**
     * Like userSQH, a primitive int backed by a NOT NULL column.
     */
    private int taxi;
    private String baseIdTaxi;

    public AppExamFx() {
    }

    /**
     * Argument order mirrors columns 0 to 7, which is the order AppExamFxDao.readEntity passes
     * cursor values in.
     */
    public AppExamFx(Long id, String baseId, String content, int userSQH, String userNick, String userPhoto, int taxi, String baseIdTaxi) {
        this.id = id;
        this.baseId = baseId;
        this.content = content;
        this.userSQH = userSQH;
        this.userNick = userNick;
        this.userPhoto = userPhoto;
        this.taxi = taxi;
        this.baseIdTaxi = baseIdTaxi;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUserSQH() {
        return userSQH;
    }

    public void setUserSQH(int userSQH) {
        this.userSQH = userSQH;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public int getTaxi() {
        return taxi;
    }

    public void setTaxi(int taxi) {
        this.taxi = taxi;
    }

    public String getBaseIdTaxi() {
        return baseIdTaxi;
    }

    public void setBaseIdTaxi(String baseIdTaxi) {
        this.baseIdTaxi = baseIdTaxi;
    }

}
