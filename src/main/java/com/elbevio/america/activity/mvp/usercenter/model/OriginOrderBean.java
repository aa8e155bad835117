/*
 * A serializable order record made of public String fields plus three lists: stage entries,
 * promotions and coupons. Java serialization of it works only if every element type in those lists
 * is itself Serializable, and FenQiBean is.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;
import java.util.List;

public class OriginOrderBean implements Serializable {

    public String gradeId;
    public String gradeName;
    public String classId;
    public String xesclassName;
    public String xesclassType;
    public String teacherNames;
    public String classTime;
    public String classPlace;
    public String tutorName;
    public String activityType;
    public String activityName;
    public String activityTypeName;
    public String registId;
    public List<FenQiBean> stageList;
    public List<PYShoppingActivityBean> promotionArray;//秒杀信息
    public List<Coupon> counponList;//优惠券信息

}
