/*
 * Serializable payment trade result whose fields are all strings, so payType is text here rather
 * than an int.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

public class PayTradeResult implements Serializable {
    public String payFlowNo;
    public String payInfo;
    public String payBillNo;
    public String payType;
}
