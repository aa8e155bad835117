/*
 * Request parameters for the second-level filter query, adding grade, subject, term, level,
 * teacher and business-type values to CommonRequestParam. SecondFilterReqBean copies the common
 * ones from another instance of this class.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import com.elbevio.america.activity.common.http.CommonRequestParam;

public class PYSecondFilterRequestParam extends CommonRequestParam {

    private String gradeId; //一级筛选的结果,如果没有传0;
    private String subjectIds;//一级筛选的结果,如果没有传"0";
    private String term; //学期
    private String levelIds; //级别Id
    /**
     * Default comma-separated list of four group names. setGroups replaces the whole string rather
     * than appending to it.
     */
    private String groups = "time,address,teacher,tutor";

    public String tutor_emp_no; //辅导老师
    public String tea_emp_no; //主讲老师

    public String bizType;

    /**
     * Starts null and sits behind an accessor pair, unlike the public bizType.
     */
    private String claBizType = null; //一对一类型


    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getSubjectIds() {
        return subjectIds;
    }

    public void setSubjectIds(String subjectIds) {
        this.subjectIds = subjectIds;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getLevelIds() {
        return levelIds;
    }

    public void setLevelIds(String levelIds) {
        this.levelIds = levelIds;
    }

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    public String getClaBizType() {
        return claBizType;
    }

    public void setClaBizType(String claBizType) {
        this.claBizType = claBizType;
    }
}
