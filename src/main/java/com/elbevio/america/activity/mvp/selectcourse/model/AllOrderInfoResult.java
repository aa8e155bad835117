/*
 * Holds an order-list response as plain public fields: a count and a list of AllOrderInfo groups.
 * Each group pairs a date string with its AllOrder entries, and each order carries its ClassInfo
 * items. Every type here is Serializable and none has logic.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import com.elbevio.america.activity.mvp.usercenter.model.Stages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Explain：全部订单列表
 */

public class AllOrderInfoResult implements Serializable {

    public int count;
    public List<AllOrderInfo> list;

    public static class AllOrderInfo implements Serializable {

        public String date;
        public List<AllOrder> list;

        public AllOrderInfo() {
        }
    }

    public static class AllOrder implements Serializable {

        public int bussionId;
        public String orderId;
        public String orderNo;
        public int orderStatus;
        public String titleName;
        public String reg_id;
        public long regTimestamp;
        /**
         * Nothing in this class computes it; it is set from outside.
         */
        public boolean isLast;
        public String time;
        public List<ClassInfo> classInfo;

    }

    /**
     * Extends SecondClassRoomModel and adds its own fields, so a class row can be used wherever
     * that base type is expected.
     */
    public static class ClassInfo extends SecondClassRoomModel {

        public String classId;
        public String classType;
        public String teacherName;
        public String num;
        public int orderStatus;
        public String tutorName;
        public int bussionId;
        public String location;
        public String classPrice;
        public ArrayList<Stages> stages;
        public String courseId;
        public String classTime;
        public String className;


    }
}
