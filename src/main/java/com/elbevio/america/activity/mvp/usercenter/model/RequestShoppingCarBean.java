/*
 * Request body extending BaseBean. The constructor sets both token and studentId, and both fields
 * stay public and mutable afterwards.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import com.elbevio.america.activity.common.BaseBean;

public class RequestShoppingCarBean extends BaseBean {
    public String token;
    public String studentId;

    public RequestShoppingCarBean(String token, String studentId) {
        this.token = token;
        this.studentId = studentId;
    }
}
