package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

/**
 * Answer of /v1/py/futurePay/url: the web cashier page of the UnionPay central channel (100) for one
 * order. url is opened in a web view; payFlowNo names the payment for the later state query.
 */
public class FutureModel implements Serializable {
    public String url;
    public String payFlowNo;
    public String orderNo;
}
