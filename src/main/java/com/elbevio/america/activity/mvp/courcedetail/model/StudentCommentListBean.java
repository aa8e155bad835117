/*
 * One student comment entry. Every field, including the star count and the audit flag, is a
 * string, so numbers need parsing before use.
 */
package com.elbevio.america.activity.mvp.courcedetail.model;

import java.io.Serializable;

public class StudentCommentListBean implements Serializable{

    public String claName;
    public String evaluateContent;
    public String evaluateTime;
    public String stuName;
    public String isAudit;
    public String stuLogo;
    public String starNum;
}
