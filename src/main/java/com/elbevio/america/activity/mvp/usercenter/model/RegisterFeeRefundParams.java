/*
 * Serializable request pairing an order number with a registry fee id.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

public class RegisterFeeRefundParams implements Serializable {
    public String orderNo;
    public String usRegistryFeeId;
}
