/*
 * Wraps the token and a SaveOrderRequest into the single body the save call posts; the token sits
 * beside the order object rather than inside it.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

/**
 * Body of /v1/py/policy/order/doSave: the token and the order to keep.
 */
public class SaveOrderBean implements Serializable {

    private String token;
    private SaveOrderRequest saveOrderRequest;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public SaveOrderRequest getSaveOrderRequest() {
        return saveOrderRequest;
    }

    public void setSaveOrderRequest(SaveOrderRequest saveOrderRequest) {
        this.saveOrderRequest = saveOrderRequest;
    }
}
