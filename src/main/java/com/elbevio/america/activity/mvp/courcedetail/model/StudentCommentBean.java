/*
 * Response shape for student comments: a total count kept as a string, plus the list of comment
 * entries.
 */
package com.elbevio.america.activity.mvp.courcedetail.model;

import com.elbevio.america.activity.common.http.CommonRequestParam;

import java.util.List;

public class StudentCommentBean extends CommonRequestParam{

    public String totalCount;
    public List<StudentCommentListBean> evaluateList;


}
