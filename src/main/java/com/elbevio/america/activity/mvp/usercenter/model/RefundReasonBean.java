/*
 * Refund reason entry extending BaseBean, with an id, a display name and a description, each a
 * string behind a plain getter and setter. The fields are protected rather than private, so
 * subclasses and classes in this package can read them directly.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import com.elbevio.america.activity.common.BaseBean;

public class RefundReasonBean extends BaseBean {

    protected String refundReasonId;
    protected String refundReasonName;
    protected String reasonDescription;

    public String getRefundReasonId() {
        return refundReasonId;
    }

    public void setRefundReasonId(String refundReasonId) {
        this.refundReasonId = refundReasonId;
    }

    public String getRefundReasonName() {
        return refundReasonName;
    }

    public void setRefundReasonName(String refundReasonName) {
        this.refundReasonName = refundReasonName;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public void setReasonDescription(String reasonDescription) {
        this.reasonDescription = reasonDescription;
    }
}
