package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

/**
 * Body of /v1/py/order/cancel. orderIds holds one order id, or several joined by commas.
 */
public class OrderCancle implements Serializable {

    private String token;
    private String orderIds;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }
}
