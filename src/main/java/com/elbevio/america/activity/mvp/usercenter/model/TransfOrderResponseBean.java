/*
 * Serializable order response. It holds both the original and the target class as OriginOrderBean,
 * a fee breakdown of PayDetailBean lines, an order address and token, and several timestamps.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;
import java.util.List;

public class TransfOrderResponseBean implements Serializable {

    public CreateOrderResult.OrderAddressBean orderAddress;
    public OriginOrderBean originalCLazz;
    public OriginOrderBean targetClazz;
    public List<PayDetailBean> expenseDetailArray;
    public String orderToken;
    public String sumPrice;
    public String orderNo;
    public int orderType;
    /**
     * expireTime is an int, while the other time fields are longs.
     */
    public int expireTime;
    public String remind;
    public boolean shouldMail;
    public long systemCurrentTimeMillis;
    public long createTime;
    public String registerId;
    public long orderCreateTime;

}
