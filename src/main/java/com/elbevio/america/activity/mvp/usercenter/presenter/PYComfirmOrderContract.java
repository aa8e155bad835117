/*
 * Contract between the order confirmation screen and its presenter. The presenter creates a
 * pending order, looks up usable coupons and submits the order, and the view receives the created
 * order, the coupon data, the save result, or a failed response for a specific submit error.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.AvailableCouponBean;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderResult;
import com.elbevio.america.activity.mvp.usercenter.model.OrderRequestBean;
import com.elbevio.america.activity.mvp.usercenter.model.SaveOrderBean;
import com.elbevio.america.activity.mvp.usercenter.model.SaveOrderResult;

public interface PYComfirmOrderContract {

    interface View extends BaseView {

        /**
         * The presenter also calls this with null when creation fails at the data or network
         * level, so implementations must accept null.
         */
        void createOrderSucc(CreateOrderResult result);

        /**
         * 获取可用优惠券
         *
         * @param availableCouponBean
         */
        void availableCouponSucc(AvailableCouponBean availableCouponBean);

        /**
         * 提交订单
         *
         * @param saveOrderResult
         */
        void onSaveOrderSucc(SaveOrderResult saveOrderResult);

        /**
         * Receives the full failed response from doSaveOrder for one specific status code; other
         * submit failures only show a message.
         */
        void createOrderError(BaseResponse response);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 创建待支付订单
         *
         * @param orderRequestBean
         */
        void createOrder(OrderRequestBean orderRequestBean);

        /**
         * 获取可用优惠券
         */
        void availableCoupon();

        /**
         * 提交订单
         */
        void doSaveOrder(SaveOrderBean saveOrderRequest, String orderNo);

    }
}
