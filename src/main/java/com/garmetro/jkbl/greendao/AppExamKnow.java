/*
 * Serializable data holder for one app_exam_know row, filled and read by AppExamKnowDao through
 * its constructor and accessors.
 */
package com.garmetro.jkbl.greendao;

import java.io.Serializable;

/**
 * 知识点
 */
public class AppExamKnow implements Serializable {

    /**
     * Fixed version number for Java serialization; changing it makes previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * pid and taxi are Integer rather than int, so unlike AppExamFx's taxi they can be null and
     * their columns allow NULL.
     */
    private Integer pid;
    private String name;
    private String km;
    private String cx;
    private String intro;
    private Integer taxi;

    public AppExamKnow() {
    }

    /**
     * Parameter order follows the table's column order, which AppExamKnowDao.readEntity relies on.
     */
    public AppExamKnow(Long id, Integer pid, String name, String km, String cx, String intro, Integer taxi) {
        this.id = id;
        this.pid = pid;
        this.name = name;
        this.km = km;
        this.cx = cx;
        this.intro = intro;
        this.taxi = taxi;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getCx() {
        return cx;
    }

    public void setCx(String cx) {
        this.cx = cx;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public Integer getTaxi() {
        return taxi;
    }

    public void setTaxi(Integer taxi) {
        this.taxi = taxi;
    }

}
