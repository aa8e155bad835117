/*
 * Groups cart discount entries with recommended lesson entries; the lessons reuse
 * PYListDataResponse.PYLessonInfo from the course selection model.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import com.elbevio.america.activity.mvp.selectcourse.model.PYListDataResponse;

import java.util.List;

public class ShoppingRecommendBean {
    //优惠
    public List<CartYouhuiBean> cartYouhuiBeanList;
    //推荐
    public List<PYListDataResponse.PYLessonInfo> pyLessonInfoList;
}
