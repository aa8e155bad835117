/*
 * Data holder for an online course detail response. It carries a class summary in base, named
 * course info entries, a course table list, an activity list and an extra description block in
 * moreCourseDetail. Nested types model each part, and ClassBean adds teacher, tutor, date, grade,
 * term and enrolment fields to those SecondClassRoomModel already holds. The only method that does
 * more than read or write a field is MoreDetialInfo.isEmpty, which reports whether the extra
 * description block holds anything. Every list field starts as null and stays null unless a setter
 * or a deserializer fills it, so callers should check before iterating.
 */
package com.elbevio.america.activity.mvp.courcedetail.model;

import com.garrora.xes.app.common.utils.ListUtils;
import com.elbevio.america.activity.common.BaseBean;
import com.elbevio.america.activity.mvp.selectcourse.model.SecondClassRoomModel;

import java.io.Serializable;
import java.util.List;

public class PYCourceDetialOnlineResponseBean extends BaseBean {
    /**
     * This field is public and has no accessors, unlike the other fields, so it is read and
     * written directly; it is null unless assigned.
     */
    public MoreDetialInfo moreCourseDetail;
    /**
     * Named entries that each carry a list of values; see CourseInfoBean.
     */
    private List<CourseInfoBean> courseInfo;
    private List<CourceTableBean> course_table;
    /**
     * Summary of the class itself; see ClassBean for the fields it carries.
     */
    private ClassBean base;

    private List<ActivityBean> activity;

    public ClassBean getBase() {
        return base;
    }

    /**
     * Stores the given reference without copying it, so later changes to the passed ClassBean show
     * up here.
     */
    public void setBase(ClassBean base) {
        this.base = base;
    }

    public List<CourseInfoBean> getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(List<CourseInfoBean> courseInfo) {
        this.courseInfo = courseInfo;
    }

    public List<CourceTableBean> getCourse_table() {
        return course_table;
    }

    public void setCourse_table(List<CourceTableBean> course_table) {
        this.course_table = course_table;
    }

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public void setActivity(List<ActivityBean> activity) {
        this.activity = activity;
    }

    /**
     * Extra description content made of two string lists. It implements Serializable, so any field
     * added here must also be serializable, or writing an instance fails.
     */
    public static class MoreDetialInfo implements Serializable {

        public List<String> courseImgDesc;
        public List<String> courseIntro;

        /**
         * Returns true only when both lists count as empty by ListUtils.isEmpty. For example, an
         * empty courseImgDesc with one courseIntro entry gives false, because one non-empty list
         * is enough.
         */
        public boolean isEmpty() {
            return ListUtils.isEmpty(courseImgDesc) && ListUtils.isEmpty(courseIntro);
        }
    }

    /**
     * One named course info entry whose value is a list of strings, so a single name can carry
     * several values.
     */
    public static class CourseInfoBean extends BaseBean {
        private String name;
        private List<String> value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getValue() {
            return value;
        }

        public void setValue(List<String> value) {
            this.value = value;
        }
    }

    /**
     * Class summary fields layered on top of SecondClassRoomModel. Most counts, ids and dates are
     * kept as strings, so any arithmetic or comparison needs parsing first and must handle null or
     * non-numeric text.
     */
    public static class ClassBean extends SecondClassRoomModel {
        private String teacher;
        private String teacher_head;
        private List<TeacherHeadBean> avastListLocal;//拼图图片
        private String tea_picture_domain;
        private String cla_quota_num;
        private String course_regist_count;//班级已经选课人数
        private String cla_subject_names;

        /**
         * The price is text, not a number, so any formatting or sums are up to the caller.
         */
        private String price;
        private String tutor;        // 班主任
        private String turor_head;  // 班主任头像
        private String name;
        /**
         * The start and end dates are plain strings, and nothing here checks that the start comes
         * before the end.
         */
        private String cla_start_date;         // 班级开课时间线段
        private String cla_end_date;

        /**
         * This field is separate from cla_class_times and times; the three are stored
         * independently and nothing here keeps them in step.
         */
        private String time;
        private String cla_class_times;         // 上课时间段
        private List<String> times;            //开课时间list
        private String cla_class_date;


        private String cla_grade_id;    // 年级id
        private String cla_grade_name;  // 年级名
        private String cla_term_id;    // 学期
        private String cla_term_name;
        private String cla_year;        // class year


        private String teacherId; // 教师ID 用于获取授课老师详情
        private String tutorId; // 教师ID 用于获取班主任详情
        private String picture; // 班级图片
        private String cla_course_id; // 课程id
        private String cla_id; // 班级id

        /**
         * This is an int, so it reads 0 when never set; this class does not interpret its other
         * values.
         */
        private int class_regist_time_state; // 是否可以报名
        private String class_course_num;
        /**
         * A plain int with no logic attached here; it defaults to 0 when unset.
         */
        private int left;


        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this bean.
         */
        public List<TeacherHeadBean> getAvastListLocal() {
            return avastListLocal;
        }

        public void setAvastListLocal(List<TeacherHeadBean> avastListLocal) {
            this.avastListLocal = avastListLocal;
        }

        public int getLeft() {
            return left;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public String getTeacher_head() {
            return teacher_head;
        }

        public void setTeacher_head(String teacher_head) {
            this.teacher_head = teacher_head;
        }

        public String getTea_picture_domain() {
            return tea_picture_domain;
        }

        public void setTea_picture_domain(String tea_picture_domain) {
            this.tea_picture_domain = tea_picture_domain;
        }

        public String getCla_quota_num() {
            return cla_quota_num;
        }

        public void setCla_quota_num(String cla_quota_num) {
            this.cla_quota_num = cla_quota_num;
        }

        public String getCourse_regist_count() {
            return course_regist_count;
        }

        public void setCourse_regist_count(String course_regist_count) {
            this.course_regist_count = course_regist_count;
        }

        public String getCla_subject_names() {
            return cla_subject_names;
        }

        public void setCla_subject_names(String cla_subject_names) {
            this.cla_subject_names = cla_subject_names;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTutor() {
            return tutor;
        }

        public void setTutor(String tutor) {
            this.tutor = tutor;
        }

        public String getTuror_head() {
            return turor_head;
        }

        public void setTuror_head(String turor_head) {
            this.turor_head = turor_head;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCla_start_date() {
            return cla_start_date;
        }

        public void setCla_start_date(String cla_start_date) {
            this.cla_start_date = cla_start_date;
        }

        public String getCla_end_date() {
            return cla_end_date;
        }

        public void setCla_end_date(String cla_end_date) {
            this.cla_end_date = cla_end_date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getCla_class_times() {
            return cla_class_times;
        }

        public void setCla_class_times(String cla_class_times) {
            this.cla_class_times = cla_class_times;
        }

        public String getCla_class_date() {
            return cla_class_date;
        }

        public void setCla_class_date(String cla_class_date) {
            this.cla_class_date = cla_class_date;
        }

        public String getCla_grade_id() {
            return cla_grade_id;
        }

        public void setCla_grade_id(String cla_grade_id) {
            this.cla_grade_id = cla_grade_id;
        }

        public String getCla_grade_name() {
            return cla_grade_name;
        }

        public void setCla_grade_name(String cla_grade_name) {
            this.cla_grade_name = cla_grade_name;
        }

        public String getCla_term_id() {
            return cla_term_id;
        }

        public void setCla_term_id(String cla_term_id) {
            this.cla_term_id = cla_term_id;
        }

        public String getCla_term_name() {
            return cla_term_name;
        }

        public void setCla_term_name(String cla_term_name) {
            this.cla_term_name = cla_term_name;
        }

        public String getCla_year() {
            return cla_year;
        }

        public void setCla_year(String cla_year) {
            this.cla_year = cla_year;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getTutorId() {
            return tutorId;
        }

        public void setTutorId(String tutorId) {
            this.tutorId = tutorId;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getCla_course_id() {
            return cla_course_id;
        }

        public void setCla_course_id(String cla_course_id) {
            this.cla_course_id = cla_course_id;
        }

        public String getCla_id() {
            return cla_id;
        }

        public void setCla_id(String cla_id) {
            this.cla_id = cla_id;
        }

        public int getClass_regist_time_state() {
            return class_regist_time_state;
        }

        public void setClass_regist_time_state(int class_regist_time_state) {
            this.class_regist_time_state = class_regist_time_state;
        }

        public String getClass_course_num() {
            return class_course_num;
        }

        public void setClass_course_num(String class_course_num) {
            this.class_course_num = class_course_num;
        }

        /**
         * Like the other list getters, this hands back the stored list rather than a copy, and
         * setTimes likewise keeps the caller's list.
         */
        public List<String> getTimes() {
            return times;
        }

        public void setTimes(List<String> times) {
            this.times = times;
        }
    }
}
