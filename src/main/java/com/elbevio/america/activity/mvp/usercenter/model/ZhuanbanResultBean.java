/*
 * Entity extending BaseBean that holds a registration id, a change type, source and target class
 * ids, a city code, an int cflat and a queryKey, each private behind a plain getter and setter.
 * Nothing is validated or derived: values are stored and returned as given, so a null stays null.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import com.elbevio.america.activity.common.BaseBean;

/**
 * 转班结果
 */
public class ZhuanbanResultBean extends BaseBean {

    /**
     * 报名id
     */
    private String registId;

    /**
     * changeType is a string, so callers compare it as text rather than as a number.
     */
    private String changeType;

    /**
     * 目标班级id
     */
    private String targetClassId;

    /**
     * 城市code
     */
    private String  cityCode;

    /**
     * 来源班级id
     */
    private String sourceClassId;

    /**
     * cflat is the only int field and defaults to 0 when it is never set.
     */
    private int cflat;

    /**
     * 轮询转班状态
     */
    private String queryKey;


    public String getRegistId() {
        return registId;
    }

    public void setRegistId(String registId) {
        this.registId = registId;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getTargetClassId() {
        return targetClassId;
    }

    public void setTargetClassId(String targetClassId) {
        this.targetClassId = targetClassId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getSourceClassId() {
        return sourceClassId;
    }

    public void setSourceClassId(String sourceClassId) {
        this.sourceClassId = sourceClassId;
    }

    public int getCflat() {
        return cflat;
    }

    public void setCflat(int cflat) {
        this.cflat = cflat;
    }

    public String getQueryKey() {
        return queryKey;
    }

    public void setQueryKey(String queryKey) {
        this.queryKey = queryKey;
    }
}
