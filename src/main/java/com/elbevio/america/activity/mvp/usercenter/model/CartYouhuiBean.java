/*
 * BaseBean subclass holding whether a promotion applies, its id, name and description, and a list
 * of ClassInfoBean items.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import com.elbevio.america.activity.common.BaseBean;

import java.util.List;

/**
 * 促销活动bean
 */
public class CartYouhuiBean extends BaseBean {

    public boolean havePromotion;
    public String promotionId;
    public String promotionName;
    public String promotionDescription;
    public List<ClassInfoBean> items ;

}
