/*
 * Serializable payment stage. The stage number, should-pay price and coupon flag are public
 * fields, while the pay time, name, curriculum start and end, price and last price are private
 * behind plain getters and setters. All amounts and times are strings, so callers convert them
 * before comparing or adding them.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

public class Stages implements Serializable {
    public String stagesNum;
    private String payTime;
    private String stagesName;
    private String startCurriculumTime;
    private String endCurriculumTime;
    private String price;
    private String lastPrice;
    /**
     * shouldPrice sits beside price and lastPrice but has no accessor, so it is read and written
     * directly.
     */
    public String shouldPrice;
    /**
     * Defaults to false unless it is set.
     */
    public boolean usedCoupon;

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getStagesName() {
        return stagesName;
    }

    public void setStagesName(String stagesName) {
        this.stagesName = stagesName;
    }

    public String getStartCurriculumTime() {
        return startCurriculumTime;
    }

    public void setStartCurriculumTime(String startCurriculumTime) {
        this.startCurriculumTime = startCurriculumTime;
    }

    public String getEndCurriculumTime() {
        return endCurriculumTime;
    }

    public void setEndCurriculumTime(String endCurriculumTime) {
        this.endCurriculumTime = endCurriculumTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }


}
