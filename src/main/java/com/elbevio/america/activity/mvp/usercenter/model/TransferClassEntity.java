package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

/**
 * A class as the transfer screens show it: a source class of /v1/change/courses, a target class of
 * /v1/change/targets, one side of /v1/change/detail, or a row of /v1/change/record (changeClassTime
 * is the time the transfer was made). Field names are the server's JSON keys. classType is 1 online,
 * 2 double-teacher or 4 face-to-face; bizType "0" or "32" tells the two kinds of type 2 apart.
 * class_over is set by the client on classes of the "ended" list, never by the server.
 */
public class TransferClassEntity implements Serializable {

    /** First lesson date, shown after the class date. */
    public String startDate;
    /** Last lesson date. */
    public String endDate;
    /** Set on classes loaded from the ended list (courseStatus "1"). */
    public boolean class_over;

    private String classId;
    private String courseId;
    private String className;
    private String classTimeName;
    private String classDateName;
    private String area;
    private String teacherName;
    private String tutorName;
    private String registId;
    private String changeClassTime;
    private int classType;
    private String bizType;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassTimeName() {
        return classTimeName;
    }

    public void setClassTimeName(String classTimeName) {
        this.classTimeName = classTimeName;
    }

    public String getClassDateName() {
        return classDateName;
    }

    public void setClassDateName(String classDateName) {
        this.classDateName = classDateName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTutorName() {
        return tutorName;
    }

    public void setTutorName(String tutorName) {
        this.tutorName = tutorName;
    }

    public String getRegistId() {
        return registId;
    }

    public void setRegistId(String registId) {
        this.registId = registId;
    }

    public String getChangeClassTime() {
        return changeClassTime;
    }

    public void setChangeClassTime(String changeClassTime) {
        this.changeClassTime = changeClassTime;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }
}
