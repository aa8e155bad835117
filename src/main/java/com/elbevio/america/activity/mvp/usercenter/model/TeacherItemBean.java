/*
 * Serializable teacher entry made of string fields plus two boolean flags, haveVideo and
 * isMainTeacher, both false unless set.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

public class TeacherItemBean implements Serializable {
    public String id;
    public String name;

    public String subjectName;
    public String gradeNames;
    public boolean haveVideo;
    public String pic;
    public boolean isMainTeacher;
    public String subjectImg;
}
