/*
 * Describes one teacher and class option that can be chosen, extending BaseBean with counts of
 * selected, remaining, registered and waiting students, tutor codes and the class price. Two
 * members compute rather than store: getHead joins the domain and head strings into one avatar
 * address, and canCheck allows a choice only while the remaining-seat count is not zero. choosed
 * is a public flag for the current choice, kept apart from the data fields.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import com.elbevio.america.activity.common.BaseBean;

public class PYChooseTeacherBean extends BaseBean{

    private String domain;   //域名
    private String head;    //头像
    /**
     * selected and left are ints, while the counts further down are Strings, so those must be
     * parsed before they can be compared with these.
     */
    private int selected;   //已选
    private String school;  //学区
    private String teacher;  //教师
    private String class_id;  //课程id
    private String teacher_id;  //教师id
    private int left;  //余位
    /**
     * Public and starting false; it has no accessors and is written directly.
     */
    public boolean choosed = false;
    /**
     * Maximum size, registered count, transfer counts and wait count are all Strings returned as
     * stored, possibly null.
     */
    private String cla_max_persons;     //小课堂班级课程最大人数
    private String crc_regist_count;     //小课堂已报名人数
    private String tutor_emp_no;     //老师的编号
    private String cuc_changein_course_num;     //小课堂转入次数
    private String cuc_changeout_course_num;     //小课堂转出次数
    private String tutor_RealName;     //老师姓名
    private String cwc_waitcount; //等待人数
    private String cla_grade_id;
    private String cla_price;
    public String getCla_price() {
        return cla_price;
    }
    public void setCla_price(String cla_price) {
        this.cla_price = cla_price;
    }
    public String getCla_grade_id() {
        return cla_grade_id;
    }
    public void setCla_grade_id(String cla_grade_id) {
        this.cla_grade_id = cla_grade_id;
    }
    public String getCwc_waitcount() {
        return cwc_waitcount;
    }
    public void setCwc_waitcount(String cwc_waitcount) {
        this.cwc_waitcount = cwc_waitcount;
    }
    public String getTutor_RealName() {
        return tutor_RealName;
    }
    public void setTutor_RealName(String tutor_RealName) {
        this.tutor_RealName = tutor_RealName;
    }
    public String getCuc_changeout_course_num() {
        return cuc_changeout_course_num;
    }
    public void setCuc_changeout_course_num(String cuc_changeout_course_num) {
        this.cuc_changeout_course_num = cuc_changeout_course_num;
    }
    public String getCuc_changein_course_num() {
        return cuc_changein_course_num;
    }
    public void setCuc_changein_course_num(String cuc_changein_course_num) {
        this.cuc_changein_course_num = cuc_changein_course_num;
    }
    public String getTutor_emp_no() {
        return tutor_emp_no;
    }
    public void setTutor_emp_no(String tutor_emp_no) {
        this.tutor_emp_no = tutor_emp_no;
    }
    public String getCrc_regist_count() {
        return crc_regist_count;
    }
    public void setCrc_regist_count(String crc_regist_count) {
        this.crc_regist_count = crc_regist_count;
    }
    public String getCla_max_persons() {
        return cla_max_persons;
    }
    public void setCla_max_persons(String cla_max_persons) {
        this.cla_max_persons = cla_max_persons;
    }
    public int getSelected() {
        return selected;
    }
    public void setSelected(int selected) {
        this.selected = selected;
    }
    /**
     * Concatenates domain then head with no separator, and setHead stores only the tail. A null
     * part becomes the text "null"; for example a null domain and head "a.png" give "nulla.png".
     */
    public String getHead() {
        return domain+head;
    }
    public void setHead(String head) {
        this.head = head;
    }
    public String getSchool() {
        return school;
    }
    public void setSchool(String school) {
        this.school = school;
    }
    public String getTeacher() {
        return teacher;
    }
    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }
    public String getClass_id() {
        return class_id;
    }
    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }
    public String getTeacher_id() {
        return teacher_id;
    }
    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }
    public int getLeft() {
        return left;
    }
    public void setLeft(int left) {
        this.left = left;
    }
    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * True for any non-zero left, including a negative value. Since left defaults to 0, an object
     * whose seat count was never set cannot be chosen.
     */
    public boolean canCheck() {
        return left != 0;     //无余位时不可选
    }
}
