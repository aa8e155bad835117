/*
 * Declares the view callbacks and presenter requests for the order screens. They cover cancelling
 * by order id, loading data for one OrderRefundResult, fetching order lists, and paying an
 * OrderRequestBean directly or as a transfer.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.OrderRefundResult;
import com.elbevio.america.activity.mvp.selectcourse.model.OrderWaitResult;
import com.elbevio.america.activity.mvp.selectcourse.model.TuifeiV2StagesBean;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderResult;
import com.elbevio.america.activity.mvp.usercenter.model.OrderRequestBean;
import com.elbevio.america.activity.mvp.usercenter.model.TransfOrderResponseBean;

import java.util.List;

public interface OrderContract {

    interface View extends BaseView {
        /**
         * Receives only the list position, the same int that pyOrderCancle takes next to the order
         * id, so the order id itself is not passed back.
         */
        void pyCancleOrderSucc(int position);

        void onDataLoaded(OrderRefundResult result, BaseResponse<TuifeiV2StagesBean> data);

        void getPaymentOrderSucc(List<OrderRefundResult> result);

        void getPaymentOrderError(String message);

        /**
         * Carries back the same OrderRequestBean and isTransfer flag that getTranserOrderDetial
         * receives, alongside a TransfOrderResponseBean.
         */
        void payTranserOrderSucc(TransfOrderResponseBean response, OrderRequestBean order, boolean isTransfer);

        void payOrderSucc(CreateOrderResult result, OrderRequestBean order);

        void getWaitOrderSucc(List<OrderWaitResult> result);

        void getWaitOrderError();
    }

    interface Presenter extends BasePresenter<View> {

        void pyOrderCancle(String orderId, int position);

        void loadData(OrderRefundResult data);

        /**
         * Unlike getOrderList, this request takes a token explicitly.
         */
        void getFinishOrRefundOrder(int status, int pageSize, String token);

        void getTranserOrderDetial(OrderRequestBean order, String token, boolean isTransfer);

        void waitPayCreateOrder(OrderRequestBean order, String token);

        void getOrderList(int status, int pageSize);
    }
}
