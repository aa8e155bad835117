/*
 * Refund summary made of a total amount string and a list of individual refund records.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.util.List;

public class RefundDetialBean {

    public List<RefundRecordsBean> refundRecords;
    public String totalRefundAmount;

    /**
     * One refund record; its amount is an int, while its time is a long.
     */
    public static class RefundRecordsBean {
        public int refundAmount;
        public String refundStatus;
        public long refundTime;
        public String refundWay;
        public String refundWayName;
    }
}
