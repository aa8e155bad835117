/*
 * Public-field bean extending CommonRequestParam with string fields on classes, teachers, tutors,
 * schools, students and dates, plus four lists of its own type, so one instance can hold a single
 * entry as well as nested lists of entries.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import com.elbevio.america.activity.common.http.CommonRequestParam;

import java.util.List;

/**
 * 转到哪个班和哪个老师的bean
 */
public class AdjustClassBean extends CommonRequestParam{
    public String instructor_name;
    public String serviceCenterId ;
    public String venueId ;
    public String bizType ;
    public String class_type_number ;
    public String class_type ;
    public String classIds ;
    public String curriculumIds ;
    public String tutorId ;
    public String lesson_id ;
    public String regist_id ;
    public String change_course_id ;
    public String change_class_time ;
    public String tips ;
    public String curriculumId;
    public String can_tune ; // 是否能成功调到目标班
    public String courseId ;
    public String teacher_name ;
    /**
     * Fields with near-same names, such as classId and class_id or teacherId and teacher_id, are
     * separate and not kept in step.
     */
    public String classId ;
    public String num;
    public String day_time ;
    public String school_name;
    public String tutor_name ;
    public String timeTypeId;
    public String class_status ;
    public String class_time ;
    public String teacher_id ;
    public String class_id ;
    public String class_date ;
    public String tour_name ; // 学生名字
    public String class_name ;
    public String zStuId ; // 学生id
    /**
     * Starts false; the one-argument constructor sets it, the no-argument one leaves it false.
     */
    public boolean isEnd = false;
    public String cDate;
    public String classType;
    public String area;
    public String teacherId ;
    public String classLevelDegree ;
    public String school_id ;
    public String address ;
    public String teacher ;
    public String head ;
    public String date ;
    public String type;
    public String week;
    public String day ;
    public String grade ;


    public AdjustClassBean(boolean isEnd) {
        this.isEnd = isEnd;
    }
    public AdjustClassBean() {
    }

    /**
     * All four lists hold AdjustClassBean itself and stay null until assigned, and each element
     * can in turn hold its own lists.
     */
    public List<AdjustClassBean> teacherList;
    public List<AdjustClassBean> tutorList;
    public List<AdjustClassBean> rows;
    public List<AdjustClassBean> list;

}
