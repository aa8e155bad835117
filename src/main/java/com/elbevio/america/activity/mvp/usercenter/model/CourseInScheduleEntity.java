package com.elbevio.america.activity.mvp.usercenter.model;

/**
 * One lesson of a day in the class schedule (/v1/schedule/info). type 1 is a class of this app;
 * class_type is the class type as a number string (1 online, 2 double-teacher, 4 face-to-face);
 * status "0" normal, "1" rescheduled, "2" on leave, "4" finished.
 * isError, errorType and nearTime are client-side: a row with isError set is a status row
 * (errorType 0 server error, 1 no connection, -1 no class today with the next class at nearTime,
 * -2 a past day without classes), never sent by the server.
 */
public class CourseInScheduleEntity extends SecondClassRoomBizModel {

    /** Business type of the class: "0" or "32" (online) for double-teacher classes. */
    public String bizType;
    public transient boolean isError;
    public transient int errorType;
    public transient String nearTime;

    private String class_id;
    private String class_name;
    private String class_type;
    private String current_no;
    private String curriculum_name;
    private String start_time;
    private String end_time;
    private String location;
    private String regist_id;
    private String status;
    private String subject_name;
    private String teacher_name;
    private String turor_name;
    private int type;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_type() {
        return class_type;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public String getCurrent_no() {
        return current_no;
    }

    public void setCurrent_no(String current_no) {
        this.current_no = current_no;
    }

    public String getCurriculum_name() {
        return curriculum_name;
    }

    public void setCurriculum_name(String curriculum_name) {
        this.curriculum_name = curriculum_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getRegist_id() {
        return regist_id;
    }

    public void setRegist_id(String regist_id) {
        this.regist_id = regist_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTuror_name() {
        return turor_name;
    }

    public void setTuror_name(String turor_name) {
        this.turor_name = turor_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
