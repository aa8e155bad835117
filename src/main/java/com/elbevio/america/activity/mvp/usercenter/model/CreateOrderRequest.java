/*
 * Builds the order sent for creation or repricing: buyer and client details at the top, then one
 * ClassPromotionsBean per class carrying that class's coupons, its coupon-binding flag and its
 * stages to pay. Coupons travel per class, not per order, so applying a coupon means placing it in
 * the right class entry. The toString methods of both types leave several fields out of their
 * text.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;
import java.util.List;

/**
 * The order part of /v1/py/policy/order/create (OrderRequestBean.fusionOrderRequestDto). A first
 * create sends the classes with their payable stages; a reprice after a coupon pick also sends
 * orderNo and each class's coupons.
 */
public class CreateOrderRequest implements Serializable {

    private String businessNo;
    /**
     * Primitive int, so an unset client type reads as 0, which cannot be told apart from an
     * explicit 0; the same holds for paymentType.
     */
    private int clientType;
    private String studentId;
    private String orderNo;
    private String orderId;
    private String orderSerialNo;
    private String needValidateAddress;
    private int paymentType;
    private List<ClassPromotionsBean> classPromotions;

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderSerialNo() {
        return orderSerialNo;
    }

    public void setOrderSerialNo(String orderSerialNo) {
        this.orderSerialNo = orderSerialNo;
    }

    public String getNeedValidateAddress() {
        return needValidateAddress;
    }

    public void setNeedValidateAddress(String needValidateAddress) {
        this.needValidateAddress = needValidateAddress;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public List<ClassPromotionsBean> getClassPromotions() {
        return classPromotions;
    }

    public void setClassPromotions(List<ClassPromotionsBean> classPromotions) {
        this.classPromotions = classPromotions;
    }

    @Override
    public String toString() {
        // Prints businessNo, clientType, studentId, orderNo and classPromotions only; orderId,
        // orderSerialNo, needValidateAddress and paymentType never show up in this text.
        return "CreateOrderRequest{" +
                "businessNo='" + businessNo + '\'' +
                ", clientType=" + clientType +
                ", studentId='" + studentId + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", classPromotions=" + classPromotions +
                '}';
    }

    /**
     * One class of the order. stockId lists the stages to pay now; goodsType is the class's goods
     * type from the cart; doBundCoupons 1 asks the server to bind the given coupons.
     */
    public static class ClassPromotionsBean implements Serializable {
        private String classId;
        private String registerId;
        /**
         * The class's own coupons; registryCoupons, a public field with no accessors, is a
         * separate list, so a coupon put in one is not sent in the other.
         */
        private List<Coupon> coupons;
        /**
         * Primitive int that stays 0 unless set, so an entry built without calling
         * setDoBundCoupons never carries the value 1.
         */
        private int doBundCoupons;
        /**
         * goodsType and stockId are public fields with no accessors, read and written directly;
         * stockId stays null until a list is assigned.
         */
        public String goodsType;
        public List<String> stockId;
        public List<Coupon> registryCoupons;

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getRegisterId() {
            return registerId;
        }

        public void setRegisterId(String registerId) {
            this.registerId = registerId;
        }

        public List<Coupon> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<Coupon> coupons) {
            this.coupons = coupons;
        }

        public int getDoBundCoupons() {
            return doBundCoupons;
        }

        public void setDoBundCoupons(int doBundCoupons) {
            this.doBundCoupons = doBundCoupons;
        }

        @Override
        public String toString() {
            // Shows goodsType and stockId but not doBundCoupons or registryCoupons, so those two
            // are missing from this text.
            return "ClassPromotionsBean{" +
                    "classId='" + classId + '\'' +
                    ", registerId='" + registerId + '\'' +
                    ", coupons=" + coupons +
                    ", goodsType='" + goodsType + '\'' +
                    ", stockId=" + stockId +
                    '}';
        }
    }
}
