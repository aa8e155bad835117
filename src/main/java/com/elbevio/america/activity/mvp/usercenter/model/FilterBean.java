/*
 * Filter criteria held as public String fields on a CommonRequestParam subclass. Any field left
 * null is simply unset, and nothing checks that paired ids and names, such as tutorId and
 * tutorName, agree.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import com.elbevio.america.activity.common.http.CommonRequestParam;

public class FilterBean extends CommonRequestParam {

    public String bizType;
    public String curriculumId;
    public String levelDegree;
    public String timeTypeId;
    public String addressName;
    public String venueId;
    public String classType;
    public String tutorId;
    public String teacherId;
    public String classId;
    public String teacherName;
    public String tutorName;
    public String tea_emp_no;
    public String tutor_tea_emp_no;
}
