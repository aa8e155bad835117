/*
 * Plain holder for a selected count kept as text, plus two integer counts, with getters and
 * setters and no checks or derived values.
 */
package com.elbevio.america.activity.mvp.courcedetail.model;

import java.io.Serializable;

/**
 * 已选几课时
 *
 */
public class CountBean implements Serializable{
    /**
     * Kept as a String while the other two counts are ints, so callers must parse it themselves
     * when they need a number.
     */
    private String count;
    private int shopNum;
    private int leftNum;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getShopNum() {
        return shopNum;
    }

    public void setShopNum(int shopNum) {
        this.shopNum = shopNum;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }
}
