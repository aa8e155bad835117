/*
 * A serializable holder of a registId and three int counts, with plain accessors. The ints default
 * to 0 when never set, so a stored 0 cannot be told apart from a missing value. No setter checks
 * ranges, so negative values are kept as given.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

public class LeftTransferTimeEntity implements Serializable {

    private String registId;
    private int totalCount;
    private int leftTime;
    private int changeClassTime;

    public String getRegistId() {
        return registId;
    }

    public void setRegistId(String registId) {
        this.registId = registId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public int getChangeClassTime() {
        return changeClassTime;
    }

    public void setChangeClassTime(int changeClassTime) {
        this.changeClassTime = changeClassTime;
    }
}
