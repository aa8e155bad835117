/*
 * Carries the values used to open a course detail view: class and course ids, category, tracking
 * source, and whether the view is display-only or a recommended course. It is a mutable bean with
 * paired getters and setters and no logic, and it is Serializable so it can be stored or sent as a
 * single object.
 */
package com.elbevio.america.activity.mvp.courcedetail.model;

import java.io.Serializable;

public class CourseDetailInitBean implements Serializable {

    /**
     * claId : 课程id
     * classtype : 课程分类
     * secondClassType : 二级班种(方便打点)
     * isJustShow : 是否只是展示
     * trackeFrom :跟踪来源页面，班级详情的CLASS_DETAILS，待挑选页的SELECTING
     **/

    private String claId;
    /**
     * Separate from claId. Nothing here keeps the two ids in step, so callers must set each one
     * themselves.
     */
    private String courseId;
    /**
     * Unlike secondClassType, which is a String, the category is an int and reads as 0 when never
     * set.
     */
    private int classtype;
    private String secondClassType;
    /**
     * Both boolean fields start as false, so a bean built without calling their setters is neither
     * display-only nor a recommended course.
     */
    private boolean isJustShow;
    private String trackeFrom;
    private boolean isCourseRecommend; // 当前显示的课程是否是统一推荐的课程
    private String oriClassId; //原来的课程Id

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
     * Follows bean naming for boolean is-properties: setJustShow writes isJustShow, and
     * isJustShow() reads it.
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
