/*
 * Mutable record of eight nullable values that AppExamLxDao maps one-to-one onto the columns of
 * its table. The DAO builds instances through the full constructor when reading a cursor and
 * refills existing ones through the setters. After an insert it writes the generated key back with
 * setId.
 */
package com.garmetro.jkbl.greendao;

/**
 * 练习记录
 *
 */
public class AppExamLx {
    /**
     * A null id tells AppExamLxDao that no key exists yet: the DAO leaves the key column unbound
     * on insert, and hasKey returns false.
     */
    private Long id;
    private Integer SQH;
    private String DriveType;
    private String TikuID;
    private Integer SortID;
    private String BaseID;
    private String BaseDa;
    private String UserDa;

    /**
     * Parameter order matches the DAO's column order, id first and UserDa last, so reordering it
     * breaks readEntity.
     */
    public AppExamLx(Long id, Integer sqh, String driveType, String tikuId, Integer sortId, String baseId, String baseDa, String userDa) {
        this.id = id;
        this.SQH = sqh;
        this.DriveType = driveType;
        this.TikuID = tikuId;
        this.SortID = sortId;
        this.BaseID = baseId;
        this.BaseDa = baseDa;
        this.UserDa = userDa;
    }

    public AppExamLx() {
    }

    public Long getId(){
        return this.id;
    }

    public void setId(Long id){
        this.id = id;
    }

    public Integer getSQH() {
        return this.SQH;
    }

    public void setSQH(Integer sqh) {
        this.SQH = sqh;
    }

    public String getDriveType() {
        return this.DriveType;
    }

    public void setDriveType(String driveType) {
        this.DriveType = driveType;
    }

    public String getTikuID() {
        return this.TikuID;
    }

    public void setTikuID(String tikuId) {
        this.TikuID = tikuId;
    }

    public Integer getSortID() {
        return this.SortID;
    }

    public void setSortID(Integer sortId) {
        this.SortID = sortId;
    }

    public String getBaseID() {
        return this.BaseID;
    }

    public void setBaseID(String baseId) {
        this.BaseID = baseId;
    }

    public String getBaseDa() {
        return this.BaseDa;
    }

    public void setBaseDa(String baseDa) {
        this.BaseDa = baseDa;
    }

    public String getUserDa() {
        return this.UserDa;
    }

    public void setUserDa(String userDa) {
        this.UserDa = userDa;
    }
}
