/*
 * Request model of the order save: the top level names the order and the student,
 * ClassPromotionsBean gives each class its registration, coupons and stock, and
 * FusionOrderAddressDto holds the delivery address. The caller fills all of it through setters or
 * public fields and hands the object to SaveOrderBean; this class neither checks nor derives any
 * value.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The order part of /v1/py/policy/order/doSave (SaveOrderBean.saveOrderRequest): the order created
 * before (orderNo + orderToken), its classes with their coupons, and the mailing address when the
 * order ships material.
 */
public class SaveOrderRequest implements Serializable {

    /**
     * businessNo, orderId and orderSerialNo sit beside orderNo as plain strings that the caller
     * copies in.
     */
    private String businessNo;
    private int clientType;
    private String orderId;
    private String orderSerialNo;
    private String orderNo;
    private String orderToken;
    private String studentId;
    /**
     * Kept as a String, not a boolean, so whatever text the caller sets is sent as it stands.
     */
    private String needValidateAddress;
    /**
     * One entry per class of the order, each carrying its own coupons and stock ids.
     */
    private List<ClassPromotionsBean> classPromotions;
    /**
     * Left null when the order has nothing to mail; the nested type below holds the whole address
     * in one object.
     */
    private FusionOrderAddressDto fusionOrderAddressDto;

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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderToken() {
        return orderToken;
    }

    public void setOrderToken(String orderToken) {
        this.orderToken = orderToken;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getNeedValidateAddress() {
        return needValidateAddress;
    }

    public void setNeedValidateAddress(String needValidateAddress) {
        this.needValidateAddress = needValidateAddress;
    }

    public List<ClassPromotionsBean> getClassPromotions() {
        return classPromotions;
    }

    public void setClassPromotions(List<ClassPromotionsBean> classPromotions) {
        this.classPromotions = classPromotions;
    }

    public FusionOrderAddressDto getFusionOrderAddressDto() {
        return fusionOrderAddressDto;
    }

    public void setFusionOrderAddressDto(FusionOrderAddressDto fusionOrderAddressDto) {
        this.fusionOrderAddressDto = fusionOrderAddressDto;
    }

    /**
     * One class of the order with the promotions applied to it. The private fields go through
     * accessors, while goodsType, stockId and registryCoupons are public and are set directly.
     */
    public static class ClassPromotionsBean implements Serializable {
        private String classId;
        private String registerId;
        /**
         * Typed as ArrayList rather than List, so the setter accepts only an ArrayList;
         * registryCoupons below is a separate List of the same Coupon type.
         */
        private ArrayList<Coupon> coupons;
        /**
         * A primitive int, so an unset value goes out as 0 rather than being left out.
         */
        private int doBundCoupons;
        public String goodsType;
        /**
         * A list even when there is one stock id, so a single id is sent as a one-element array.
         */
        public List<String> stockId;
        /**
         * Kept apart from coupons; nothing in this class copies one into the other.
         */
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

        public ArrayList<Coupon> getCoupons() {
            return coupons;
        }

        public void setCoupons(ArrayList<Coupon> coupons) {
            this.coupons = coupons;
        }

        public int getDoBundCoupons() {
            return doBundCoupons;
        }

        public void setDoBundCoupons(int doBundCoupons) {
            this.doBundCoupons = doBundCoupons;
        }
    }

    /**
     * The mailing address of the order.
     */
    public static class FusionOrderAddressDto implements Serializable {
        /**
         * Each region level (province, city, county) has both an id and a name, and each is set on
         * its own, so the caller must keep each pair consistent.
         */
        private String cityId;
        private String cityName;
        private String countyId;
        private String countyName;
        private String provinceId;
        private String provinceName;
        private String detailAddress;
        private String recipientName;
        /**
         * Mobile and fixed-line numbers are separate fields, and either one may stay null.
         */
        private String mobilephoneNumber;
        private String phoneNumber;
        /**
         * Refers to a stored address of the student, while the spelled-out fields above travel
         * alongside it.
         */
        private String studentAddressId;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCountyId() {
            return countyId;
        }

        public void setCountyId(String countyId) {
            this.countyId = countyId;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public String getRecipientName() {
            return recipientName;
        }

        public void setRecipientName(String recipientName) {
            this.recipientName = recipientName;
        }

        public String getMobilephoneNumber() {
            return mobilephoneNumber;
        }

        public void setMobilephoneNumber(String mobilephoneNumber) {
            this.mobilephoneNumber = mobilephoneNumber;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getStudentAddressId() {
            return studentAddressId;
        }

        public void setStudentAddressId(String studentAddressId) {
            this.studentAddressId = studentAddressId;
        }
    }
}
