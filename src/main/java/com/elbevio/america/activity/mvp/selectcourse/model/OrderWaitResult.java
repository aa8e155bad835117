/*
 * Models an unpaid order with the classes it buys, plus one value the client fills in itself: the
 * time left to pay. Server fields are plain getters and setters over the stored values. Lists are
 * returned as held, so edits made through a getter change the order. limitedTime is the only field
 * not sent by the server; a caller sets it from the order's times and expireTime. Each class entry
 * extends SecondClassRoomModel and adds its prices, place, teachers, stages, coupons and fee.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import com.elbevio.america.activity.mvp.usercenter.model.Coupon;
import com.elbevio.america.activity.mvp.usercenter.model.RegistryFee;
import com.elbevio.america.activity.mvp.usercenter.model.Stages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One unpaid order of GET /v1/py/policy/wait/list: order ids, the times the payment window is
 * counted from ("yyyy-MM-dd HH:mm:ss"), the window in minutes (expireTime), the flags of
 * transfer and mailing orders and the classes it buys. limitedTime (ms left to pay) is kept on
 * the client.
 */
public class OrderWaitResult implements Serializable {

    /**
     * Three separate identifiers of the same order; none is derived from another here, so each
     * must be set on its own.
     */
    private String orderId;
    private String orderNo;
    private String orderSerialNo;
    /**
     * Both are date-time strings that are not parsed here; a countdown must parse them before
     * doing any arithmetic.
     */
    private String createTime;
    private String orderCreateTime;
    /**
     * The payment window is in minutes, so 30 stands for 30 * 60 * 1000 = 1,800,000 ms in
     * limitedTime's unit.
     */
    private int expireTime;
    /**
     * These are primitive flags, so each reads false until it is set.
     */
    private boolean shouldMail;
    private boolean transferOrder;
    private boolean transferRefundOrder;
    /**
     * The classes the order buys; null until set, and getClassInfos hands back this same list.
     */
    private List<ClassInfosBean> classInfos;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderSerialNo() {
        return orderSerialNo;
    }

    public void setOrderSerialNo(String orderSerialNo) {
        this.orderSerialNo = orderSerialNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isShouldMail() {
        return shouldMail;
    }

    public void setShouldMail(boolean shouldMail) {
        this.shouldMail = shouldMail;
    }

    public boolean isTransferOrder() {
        return transferOrder;
    }

    public void setTransferOrder(boolean transferOrder) {
        this.transferOrder = transferOrder;
    }

    public boolean isTransferRefundOrder() {
        return transferRefundOrder;
    }

    public void setTransferRefundOrder(boolean transferRefundOrder) {
        this.transferRefundOrder = transferRefundOrder;
    }

    public List<ClassInfosBean> getClassInfos() {
        return classInfos;
    }

    public void setClassInfos(List<ClassInfosBean> classInfos) {
        this.classInfos = classInfos;
    }

    /**
     * Milliseconds left to pay, worked out after loading and counted down on screen.
     */
    private long limitedTime;

    /**
     * Example: a 30-minute window with 12 minutes already gone leaves 18 * 60 * 1000 = 1,080,000
     * ms here.
     */
    public long getLimitedTime() {
        return limitedTime;
    }

    public void setLimitedTime(long limitedTime) {
        this.limitedTime = limitedTime;
    }

    /**
     * One class of the order with its stages, coupons and registration fee.
     */
    public static class ClassInfosBean extends SecondClassRoomModel {

        /**
         * Identifiers and display names of the class, kept as text and never parsed here.
         */
        private String classId;
        private String registerId;
        private String className;
        /**
         * The class type is numeric here, unlike the string type code of the filter response.
         */
        private int classType;
        private String classTimeNames;
        private String classDateName;
        private String areaName;
        /**
         * The place of the class, from area down to venue; each is a display name only.
         */
        private String servicecenterName;
        private String venueName;
        /**
         * Prices are strings, so any sum or comparison must parse them first, and an unparsable
         * value fails at that point rather than here.
         */
        private String originalPrice;
        private String actualPrice;
        /**
         * The tutor is a single name, while the main teachers come as a list of TeachersBean.
         */
        private String tutorRealName;
        private List<TeachersBean> teachers;
        /**
         * Installment stages, held as an ArrayList and returned by getStages as stored.
         */
        private ArrayList<Stages> stages;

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

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public int getClassType() {
            return classType;
        }

        public void setClassType(int classType) {
            this.classType = classType;
        }

        public String getClassTimeNames() {
            return classTimeNames;
        }

        public void setClassTimeNames(String classTimeNames) {
            this.classTimeNames = classTimeNames;
        }

        public String getClassDateName() {
            return classDateName;
        }

        public void setClassDateName(String classDateName) {
            this.classDateName = classDateName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getServicecenterName() {
            return servicecenterName;
        }

        public void setServicecenterName(String servicecenterName) {
            this.servicecenterName = servicecenterName;
        }

        public String getVenueName() {
            return venueName;
        }

        public void setVenueName(String venueName) {
            this.venueName = venueName;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getActualPrice() {
            return actualPrice;
        }

        public void setActualPrice(String actualPrice) {
            this.actualPrice = actualPrice;
        }

        public String getTutorRealName() {
            return tutorRealName;
        }

        public void setTutorRealName(String tutorRealName) {
            this.tutorRealName = tutorRealName;
        }

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public void setTeachers(List<TeachersBean> teachers) {
            this.teachers = teachers;
        }

        public ArrayList<Stages> getStages() {
            return stages;
        }

        public void setStages(ArrayList<Stages> stages) {
            this.stages = stages;
        }

        /**
         * Coupons bound to the class; never null.
         */
        private List<Coupon> coupons = new ArrayList<>();
        /**
         * How the class is paid, shown under the class when present.
         */
        public String buyType;
        /**
         * The registration fee is a public field with no accessor and is read directly; it is null
         * until set.
         */
        public RegistryFee registryFee;

        /**
         * Returns a fresh empty list when coupons was set to null, so callers can loop without a
         * check. That list is not stored, so adding to it changes nothing in the bean.
         */
        public List<Coupon> getCoupons() {
            return coupons == null ? new ArrayList<Coupon>() : coupons;
        }

        public void setCoupons(List<Coupon> coupons) {
            this.coupons = coupons;
        }

        /**
         * Holds only a teacher's name, one entry of the class's teachers list.
         */
        public static class TeachersBean implements Serializable {
            private String teacherName;

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }
        }
    }
}
