/*
 * Serializable refund data that combines a list of TuifeiBaseBean refund entries, a total amount
 * and a phone number behind accessors, and a public list of RefundProgressItem records. Only the
 * total amount getter guards against null; the other getters return the fields as stored.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import com.elbevio.america.activity.mvp.selectcourse.model.TuifeiBaseBean;

import java.io.Serializable;
import java.util.List;

public class TuifeiStagesBean implements Serializable {
    private List<TuifeiBaseBean> refundInfo;
    private String totalRefundAmount;
    private String phoneNo;

    public List<RefundProgressItem> refundTransac;

    public List<TuifeiBaseBean> getRefundInfo() {
        return refundInfo;
    }

    public void setRefundInfo(List<TuifeiBaseBean> refundInfo) {
        this.refundInfo = refundInfo;
    }

    /**
     * Returns an empty string for a null total, so text display needs no null check; passing null
     * to the setter still stores null.
     */
    public String getTotalRefundAmount() {
        return totalRefundAmount != null ? totalRefundAmount : "";
    }

    public void setTotalRefundAmount(String totalRefundAmount) {
        this.totalRefundAmount = totalRefundAmount;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public static class RefundProgressItem implements Serializable {
        public String refundStatus;
        public String applyRefundTimeV2;
        public String refundType;
        public String refundWay;
        public String submitBankTime;
        public String transacNum;
        public String refundDoneTime; //入账时间
        public String actualAmount; //实际退款
    }
}
