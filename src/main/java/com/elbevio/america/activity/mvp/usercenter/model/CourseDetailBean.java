/*
 * Holds one lesson's details as public string fields plus a ClassInfo reference, with no
 * accessors. The reason and currirulums lists reuse this same type, so one instance can nest
 * further lesson entries.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import com.elbevio.america.activity.common.http.CommonRequestParam;

import java.util.List;

public class CourseDetailBean extends CommonRequestParam {

    public ClassInfo class_info;
    public String basicID;
    public String basicName;
    public String basicOrder;
    public String class_status;
    public String curriculumId;
    public String date;
    public String datetime;
    public String end_time;
    public String is_change;
    public String is_leave_class;
    public String is_end;
    public String lesson_id;
    public String lesson_num;
    public String order;
    public String orderId;
    public String start_time;
    public String title;
    /**
     * Each element in these lists has its own class_info and its own nested lists, which stay null
     * unless filled.
     */
    public List<CourseDetailBean> reason;
    public List<CourseDetailBean> currirulums;
}
