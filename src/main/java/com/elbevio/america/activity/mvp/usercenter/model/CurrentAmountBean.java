/*
 * Two price values kept as public Strings, with no parsing or checks.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import com.elbevio.america.activity.common.BaseBean;

public class CurrentAmountBean extends BaseBean {
    public String shouldPrice;
    public String actualPrice;
}
