package com.elbevio.america.activity.mvp.courcedetail.model;

import com.elbevio.america.activity.common.BaseBean;

/**
 * Body of the online class comment list (POST v1/py/course/comment): token, class id and the page
 * (from BaseBean).
 */
public class PYCommentRequestBean extends BaseBean {

    private String token;
    private String id;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
