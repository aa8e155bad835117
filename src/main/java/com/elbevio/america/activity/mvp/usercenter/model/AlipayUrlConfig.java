/*
 * Serializable holder for a pay URL, pay flow number, order number and trade number, as public
 * strings.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

/**
 * 支付宝url配置
 */

public class AlipayUrlConfig implements Serializable {
    public String pay_url;
    public String payFlowNo;
    public String orderNo;
    public String trade_no;

    @Override
    public String toString() {
        // trade_no is left out of this string.
        return "AlipayUrlConfig{" +
                "pay_url='" + pay_url + '\'' +
                ", payFlowNo='" + payFlowNo + '\'' +
                ", orderNo='" + orderNo + '\'' +
                '}';
    }
}
