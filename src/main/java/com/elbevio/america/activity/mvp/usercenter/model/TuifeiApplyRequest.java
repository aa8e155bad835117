/*
 * Serializable request with a single private registId that can be set but has no getter.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

public class TuifeiApplyRequest implements Serializable {

    private String registId;

    public void setRegistId(String registId) {
        this.registId = registId;
    }
}
