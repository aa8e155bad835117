/*
 * Serializable teacher list query whose ids default to empty strings and whose pageNo starts at 1.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

public class TeacherListRequestBean implements Serializable {
    public String gradeId = "";
    public String subjectId = "";
    public String serviceCenterId = "";
    public int pageNo = 1;
}
