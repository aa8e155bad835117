/*
 * Serializable trade request with an int payType plus amount, info and order number strings.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

public class PayTradeParams implements Serializable{

    public int payType;

    public String orderAmount;

    public String orderInfo;

    public String orderNo;

}
