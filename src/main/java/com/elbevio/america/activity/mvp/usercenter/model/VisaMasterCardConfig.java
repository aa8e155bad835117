/*
 * Serializable payment configuration in which orderAmount alone is a double; every other field,
 * including payType, is a string.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

public class VisaMasterCardConfig implements Serializable {
    public String token;
    public String areaCode;
    public String businessUnitCode;
    public String clientType;
    public String returnUrl;
    public String currency;
    public String orderInfo;
    public double orderAmount;
    public String orderNo;
    public String url;
    public String platform;
    public String studentId;
    public String payType;
}
