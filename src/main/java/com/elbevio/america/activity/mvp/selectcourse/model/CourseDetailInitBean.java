/*
 * Holds the values a course detail view is started with: class and course ids, an int course type,
 * a sub-type string, a parent class id, a source tag and two flags. All fields sit behind plain
 * getters and setters, and because the class is Serializable a filled instance can be handed on
 * whole.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;

public class CourseDetailInitBean implements Serializable{
    private String claId;//班级id
    private String courseId;//课程id
    /**
     * Course type is an int here while the sub-type below is a String, so the two are compared in
     * different ways.
     */
    private int classtype;//课程类型
    private String secondClassType;// 小课类型
    private boolean isJustShow;//是否点不了报名
    private String oriClassId;//所属上级课程
    private boolean isCourseRecommend;//是否是课程推荐页面
    private String trackeFrom;//课程列表过来

    public String getClaId() {
        return claId;
    }

    public void setClaId(String claId) {
        this.claId = claId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getClasstype() {
        return classtype;
    }

    public void setClasstype(int classtype) {
        this.classtype = classtype;
    }

    public String getSecondClassType() {
        return secondClassType;
    }

    public void setSecondClassType(String secondClassType) {
        this.secondClassType = secondClassType;
    }

    public boolean isJustShow() {
        return isJustShow;
    }

    /**
     * The accessors drop the is prefix of the field (setJustShow writes isJustShow), and
     * isCourseRecommend follows the same pattern.
     */
    public void setJustShow(boolean justShow) {
        isJustShow = justShow;
    }

    public String getTrackeFrom() {
        return trackeFrom;
    }

    public void setTrackeFrom(String trackeFrom) {
        this.trackeFrom = trackeFrom;
    }

    public boolean isCourseRecommend() {
        return isCourseRecommend;
    }

    public void setCourseRecommend(boolean courseRecommend) {
        isCourseRecommend = courseRecommend;
    }

    public String getOriClassId() {
        return oriClassId;
    }

    public void setOriClassId(String oriClassId) {
        this.oriClassId = oriClassId;
    }
}
