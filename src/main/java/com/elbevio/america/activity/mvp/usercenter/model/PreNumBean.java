/*
 * Serializable bean with four private string fields, each exposed through a plain getter and
 * setter with no checks or conversion. preNum, followNum and waitStatus stay strings, so any
 * numeric use needs parsing by the caller.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

public class PreNumBean implements Serializable {

    private String claId;
    private String preNum;
    private String followNum;
    private String waitStatus;

    public String getClaId() {
        return claId;
    }

    public void setClaId(String claId) {
        this.claId = claId;
    }

    public String getPreNum() {
        return preNum;
    }

    public void setPreNum(String preNum) {
        this.preNum = preNum;
    }

    public String getFollowNum() {
        return followNum;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public String getWaitStatus() {
        return waitStatus;
    }

    public void setWaitStatus(String waitStatus) {
        this.waitStatus = waitStatus;
    }
}
