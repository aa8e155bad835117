/*
 * Groups grade, subject and term ids with a grade name as a Serializable value; the only
 * constructor sets all four public fields, which stay mutable.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;

public class CourseListSubs implements Serializable {

    public String gradeId;
    public String subjectId;
    public String termId;
    public String gradName;

    public CourseListSubs(String gradeId, String subjectId, String termId, String gradName) {
        this.gradeId = gradeId;
        this.subjectId = subjectId;
        this.termId = termId;
        this.gradName = gradName;
    }
}
