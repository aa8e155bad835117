/*
 * Request body for fetching course information. The four flags default to "1", so a request asks
 * for all of them unless a caller overrides a field.
 */
package com.elbevio.america.activity.mvp.courcedetail.model;

import java.io.Serializable;

/**
 * 获取课程信息接口请求
 */
public class CoureseRequestBean implements Serializable {
    public String id; // 课程id
    public String token;
    public String isShowStudent = "1"; // 是否在教师团队中展示学生
    public String isShowTeacher = "1";// 是否在教师团队中展示老师
    public String isCoordinate = "1"; // 是否考虑有无老师
    public String isSatisfied = "1";  // 是否考虑满员
}
