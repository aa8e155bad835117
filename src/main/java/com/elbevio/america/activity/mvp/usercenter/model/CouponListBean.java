/*
 * Groups coupons into used, expired and unused CouponBean lists, each null until assigned.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;
import java.util.List;

public class CouponListBean implements Serializable {

    public List<CouponBean> used_list;
    public List<CouponBean> expired_list;
    public List<CouponBean> un_used_list;
}
