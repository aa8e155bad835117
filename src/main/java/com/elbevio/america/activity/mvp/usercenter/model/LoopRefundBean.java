/*
 * Pairs a registId with a refundBillId as public Strings, with no checks.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

public class LoopRefundBean {

    public String registId;
    public String refundBillId;
}
