/*
 * Holds one order's details for refund handling, on top of whatever SecondClassRoomModel supplies:
 * order and course ids, titles, prices, dates, refund flags, stage and fee data. Most String
 * getters turn a null field into an empty string so callers can use the value directly, but a few
 * return the raw field and may give null. toString covers only part of the fields, and a nested
 * non-static class describes a tutor.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import com.elbevio.america.activity.mvp.usercenter.model.RegistryFee;
import com.elbevio.america.activity.mvp.usercenter.model.Stages;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderRefundResult extends SecondClassRoomModel {
    private String order_id;//订单编号
    private String order_no;//订单内码
    private String course_id;//课程编号
    private String type;//课程类型
    private String title;//课程名称
    private String location;//旁课时使用
    private String time;//旁课时使用
    private String total_price;//订单金额
    private String teacher_name;
    private String class_tutorRealName;
    private String bussion_id;
    /**
     * The refund permission and schedule flags are Strings rather than booleans, so callers
     * compare text; when unset, their getters yield an empty string, not null.
     */
    private String if_refund;//是否可以申请退款
    private String if_show_refund_schedule;//是否显示退款进度
    private String reg_create_date;//下单时间
    private String num;// 消课次数（交接次数，小课堂使用）
    private String reg_id;//（小课堂使用）
    private String grade;//年级
    private String class_id;
    private String start_date;//班级开课时间
    private String end_date;//班级结束时间
    private String fina_create_date;
    private String fina_pay_tuition_price;//财务缴费的学费金额
    private String fina_payprice;//财务金额
    /**
     * Stored as an int, so it reads 0 when never set.
     */
    private int is_given;//是否赠送课
    private ArrayList<Stages> stages;//课程阶段
    /**
     * Public with no accessor, unlike the private fields above; it is read and written directly
     * and may be null.
     */
    public RegistryFee registryFee;

    private String refund_tip;

    /**
     * buy_type and org_code are also public fields without getters and have no null guard.
     */
    public String buy_type;

    public String org_code;

    /**
     * Start and end dates are returned raw and may be null, unlike most getters in this class.
     */
    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    /**
     * Returns "" instead of null; most getters below use the same guard.
     */
    public String getClass_tutorRealName() {
        return class_tutorRealName == null ? "" :class_tutorRealName;
    }

    public void setClass_tutorRealName(String class_tutorRealName) {
        this.class_tutorRealName = class_tutorRealName;
    }

    public void setStages(ArrayList<Stages> stages) {
        this.stages = stages;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object, and it
     * is null until setStages is called.
     */
    public ArrayList<Stages> getStages() {
        return stages;
    }

    /**
     * Both finance amounts are Strings returned without a null guard, so they must be checked and
     * parsed before any arithmetic.
     */
    public String getFina_payprice() {
        return fina_payprice;
    }

    public void setFina_payprice(String fina_payprice) {
        this.fina_payprice = fina_payprice;
    }

    public String getFina_pay_tuition_price() {
        return fina_pay_tuition_price;
    }

    public void setFina_pay_tuition_price(String fina_pay_tuition_price) {
        this.fina_pay_tuition_price = fina_pay_tuition_price;
    }

    /**
     * 0 both when never set and when set to 0; the field cannot tell these apart.
     */
    public int getIs_given() {
        return is_given;
    }

    public void setIs_given(int is_given) {
        this.is_given = is_given;
    }

    public String getRefund_tip() {
        return refund_tip == null ? "" : refund_tip;
    }

    public void setRefund_tip(String refund_tip) {
        this.refund_tip = refund_tip;
    }

    public String getFina_create_date() {
        return fina_create_date == null ? "" : fina_create_date;
    }

    public void setFina_create_date(String fina_create_date) {
        this.fina_create_date = fina_create_date;
    }

    public String getGrade() {
        return grade == null ? "" : grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getClass_id() {
        return class_id == null ? "" : class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }


    public String getBussion_id() {
        return bussion_id == null ? "" : bussion_id;
    }

    public void setBussion_id(String bussion_id) {
        this.bussion_id = bussion_id;
    }

    /**
     * The count is a String, so a caller needs to parse it before using it as a number; an unset
     * value comes back as "", which integer parsing rejects.
     */
    public String getNum() {
        return num == null ? "" : num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getReg_id() {
        return reg_id == null ? "" : reg_id;
    }

    public void setReg_id(String reg_id) {
        this.reg_id = reg_id;
    }

    public String getOrder_id() {
        return order_id == null ? "" : order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no == null ? "" : order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getCourse_id() {
        return course_id == null ? "" : course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTotal_price() {
        return total_price == null ? "" : total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getTeacher_name() {
        return teacher_name == null ? "" : teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getIf_refund() {
        return if_refund == null ? "" : if_refund;
    }

    public void setIf_refund(String if_refund) {
        this.if_refund = if_refund;
    }

    public String getIf_show_refund_schedule() {
        return if_show_refund_schedule == null ? "" : if_show_refund_schedule;
    }

    public void setIf_show_refund_schedule(String if_show_refund_schedule) {
        this.if_show_refund_schedule = if_show_refund_schedule;
    }

    /**
     * Returned raw and may be null, unlike the guarded getters around it.
     */
    public String getReg_create_date() {
        return reg_create_date;
    }

    public void setReg_create_date(String reg_create_date) {
        this.reg_create_date = reg_create_date;
    }

    /**
     * Prints raw field values, so unset fields show as null rather than the "" the getters give.
     * The tutor name, num, reg_id, grade, class_id, dates other than the order time, finance
     * amounts, is_given, stages, registryFee, refund_tip, buy_type and org_code are left out.
     */
    @Override
    public String toString() {
        return "OrderRefundResult{" +
                "order_id='" + order_id + '\'' +
                ", order_no='" + order_no + '\'' +
                ", course_id='" + course_id + '\'' +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", location='" + location + '\'' +
                ", time='" + time + '\'' +
                ", total_price='" + total_price + '\'' +
                ", teacher_name='" + teacher_name + '\'' +
                ", bussion_id='" + bussion_id + '\'' +
                ", if_refund='" + if_refund + '\'' +
                ", if_show_refund_schedule='" + if_show_refund_schedule + '\'' +
                ", reg_create_date='" + reg_create_date + '\'' +
                '}';
    }

    /**
     * Being a non-static inner class, each instance holds a hidden reference to its enclosing
     * OrderRefundResult. Creating one needs an outer instance, and serializing one also writes
     * that outer object. Its getters return fields raw, with no null guard.
     */
    public class TutorListBean implements Serializable {

        private String tutor_id;
        private String tutor_sysName;
        private String tutor_imgUrl;
        private String tutor_sex;

        public String getTutor_id() {
            return tutor_id;
        }

        public void setTutor_id(String tutor_id) {
            this.tutor_id = tutor_id;
        }

        public String getTutor_sysName() {
            return tutor_sysName;
        }

        public void setTutor_sysName(String tutor_sysName) {
            this.tutor_sysName = tutor_sysName;
        }

        public String getTutor_imgUrl() {
            return tutor_imgUrl;
        }

        public void setTutor_imgUrl(String tutor_imgUrl) {
            this.tutor_imgUrl = tutor_imgUrl;
        }

        public String getTutor_sex() {
            return tutor_sex;
        }

        public void setTutor_sex(String tutor_sex) {
            this.tutor_sex = tutor_sex;
        }
    }
}
