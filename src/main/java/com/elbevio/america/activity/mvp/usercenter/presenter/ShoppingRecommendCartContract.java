/*
 * Declares the shopping cart screen's presenter requests and the view callbacks that answer them:
 * cart contents, current amount, coupon clearing, order creation, item deletion, evaluation info,
 * xubao results and recommended courses. In the presenter shown, deleteItem answers through
 * deleteItemSucc or deleteItemFail, and each other request answers through a single callback.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.courcedetail.model.EvauationInfo;
import com.elbevio.america.activity.mvp.selectcourse.model.PYListDataResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.XubaoBean;
import com.elbevio.america.activity.mvp.usercenter.model.CartYouhuiBean;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderResult;
import com.elbevio.america.activity.mvp.usercenter.model.CurrentAmountBean;
import com.elbevio.america.activity.mvp.usercenter.model.CurrentAmountRequest;
import com.elbevio.america.activity.mvp.usercenter.model.OrderRequestBean;
import com.elbevio.america.activity.mvp.usercenter.model.RecommendCourseParamBean;
import com.elbevio.america.activity.mvp.usercenter.model.RequestShoppingCarBean;

import java.util.List;

/**
 * Description：  购物车Contract
 */

public interface ShoppingRecommendCartContract {

    interface View extends BaseView {
        void onGetShoppingCart(List<CartYouhuiBean> data);

        /**
         * Receives null when the request fails, so implementations must handle a missing amount.
         */
        void onGetCurrentAmount(CurrentAmountBean data);

        /**
         * Receives the raw response on success and null on failure.
         */
        void clearCouponResult(BaseResponse response);

        void createOrderSucc(CreateOrderResult result);

        void deleteItemSucc();

        void onGetEvaluationSucc(EvauationInfo info);

        /**
         * clstype is the value given to xubao, handed back unchanged with the results.
         */
        void onxubaoSucc(List<XubaoBean> bean,int clstype);

        /**
         * Called only with a non-empty list; no callback follows an empty or missing result.
         */
        void onGetRecommendCourse(List<PYListDataResponse.PYLessonInfo> courseInfoBeanList);

        void deleteItemFail(String msg);
    }

    interface Presenter extends BasePresenter<ShoppingRecommendCartContract.View> {
        void getShoppingCart(RequestShoppingCarBean bean);

        void getCurrentAmount(CurrentAmountRequest request);

        void clearCoupon(String studentId);

        void createOrder(OrderRequestBean createOrderRequest);

        void deleteItem(String goodId);

        void getEvaluationInfo();

        void xubao(String registId, String courseId,int clstype);

        void getRecommendCourse(RecommendCourseParamBean bean);
    }
}
