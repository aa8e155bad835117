package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

/**
 * One coupon applied to an order class: the coupon's id and its number (code). Orders send the
 * number back to the server; the id links it to the coupon list entry.
 */
public class Coupon implements Serializable {

    private String couponId;
    private String couponNum;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    @Override
    public String toString() {
        return "Coupon{" +
                "couponId='" + couponId + '\'' +
                ", couponNum='" + couponNum + '\'' +
                '}';
    }
}
