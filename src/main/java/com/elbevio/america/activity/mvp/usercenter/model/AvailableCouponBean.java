/*
 * Serializable pair of flags, both false by default, for registry-fee and class coupons.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

public class AvailableCouponBean implements Serializable {
    public boolean registry_fee_coupon_available;
    public boolean class_coupon_available;

}
