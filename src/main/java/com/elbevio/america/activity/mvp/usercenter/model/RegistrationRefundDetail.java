/*
 * Serializable detail of a registry fee refund in which every field is a string, including
 * amounts, taxes and times. No arithmetic or date parsing happens here, so callers must convert
 * values before computing with them.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

public class RegistrationRefundDetail implements Serializable {
    public String refundAmount;
    public String deductedTaxs;
    public String refundNumber;
    public String createTime;
    public String shouldRefundAmount;
    public String paymentTime;
    public String orderNo;
    public String studentId;
    public String usRegistryFeeName;
    public String studentName;
    public String remark;
    public String paymentAmount;
    public String operatorName;
    public String operatorId;
    public String usRegistryFeeId;
    public String name;
}
