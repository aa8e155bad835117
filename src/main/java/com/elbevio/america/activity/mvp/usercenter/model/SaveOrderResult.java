package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

/**
 * Answer of /v1/py/policy/order/doSave and of /v1/py/futurePay/pre.
 * The save fills the times: orderCreateTime (ms), createTime (the server's now, ms) and expireTime
 * (minutes the order may wait for payment).
 * The pre-pay of the older channels fills what the chosen channel needs: payInfo (the Alipay order
 * string), tn (the UnionPay trade number), payUrl (the CMB web cashier page) and payFlowNo (the
 * payment asked about in later state queries).
 */
public class SaveOrderResult implements Serializable {
    public long orderCreateTime;
    public long createTime;
    public int expireTime;

    public String payFlowNo;
    public String payInfo;
    public String tn;
    public String payUrl;
}
