/*
 * One payment-history order, with public order, class, teacher and payment fields plus a list of
 * per-stage entries. Every price, date and position is kept as a string.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PayHistoryOrderItemBean implements Serializable {

    public int orderType; //1 转班单 0 正常单
    public String orderNo;
    public String typeName;
    public String xesclassName;

    public String classPlace;
    public String classTime;
    public String startPosition;
    public String endPosition;

    public String tutorName;
    public String teacherNames;
    public String xesclassType;
    public String payType;
    public String createTime;
    public String refundBillNo;

    /**
     * Public and null until assigned, with no accessor to guard it.
     */
    public ArrayList<PayHistoryClassStageBean> list;


    /**
     * True only for orderType 1; 0 and any other value are treated as not a transfer order.
     */
    public boolean isTransferRefundOrder() {
        return orderType == 1;
    }

    public static class PayHistoryClassStageBean implements Serializable {

        public String stageName;
        public String xesclassStartDate;
        public String xesclassEndDate;
        public String actualPrice;
        public String position;

    }

}
