package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of an order list (waiting, finished or refunded orders).
 */
public class OrderBaseBean<T> implements Serializable {

    private ArrayList<T> orderList;
    public int total;

    public ArrayList<T> getOrderList() {
        return orderList;
    }

    public void setOrderList(ArrayList<T> orderList) {
        this.orderList = orderList;
    }
}
