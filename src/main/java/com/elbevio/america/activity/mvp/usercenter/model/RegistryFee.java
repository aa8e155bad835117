/*
 * Serializable registry fee item whose prices and dates are held as strings. if_refund is the only
 * int field and the only field that is not a string.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

public class RegistryFee implements Serializable {
    public String actualPrice;
    public String tips;
    public String fina_create_date;
    public String name;
    public String originalPrice;
    public String orderGoodsId;
    public String goodsType;
    public String usRegistryFeeId;
    public String orderNo;
    public String shouldPrice;
    public String usRegistryFeeName;
    public int if_refund;
}
