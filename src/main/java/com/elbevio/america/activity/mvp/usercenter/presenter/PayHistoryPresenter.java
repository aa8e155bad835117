/*
 * Fetches a student's payment history and the details of one refund through the injected API, and
 * hands the results to the attached view. Each request is scheduled with RxUtil.rxSchedulerHelper
 * and subscribed with a NetSubscriber bound to mView. The returned subscription then goes to
 * addSubscribe from RxPresenter.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.PayHistoryOrderItemBean;
import com.elbevio.america.activity.mvp.usercenter.model.RefundDetialBean;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.ArrayList;

import javax.inject.Inject;

public class PayHistoryPresenter extends RxPresenter<PayHistoryContact.View> implements PayHistoryContact.Presenter {
    /**
     * Set once by the constructor; both request methods send their calls through it.
     */
    private API API;

    @Inject
    public PayHistoryPresenter(API API) {
        this.API = API;
    }

    @Override
    public void getPayHistory(String registIds) {
        this.addSubscribe(API.payHistory(registIds)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<ArrayList<PayHistoryOrderItemBean>>>(mView, NetSubscriber.SHOW_ERROR_VIEW) {
                    @Override
                    public void onDataSuccess(BaseResponse<ArrayList<PayHistoryOrderItemBean>> response) {
                        // The view is called only when both the response and its list are
                        // non-null; otherwise onGetPayHistory never fires.
                        if (response != null && response.getData() != null) {
                            mView.onGetPayHistory(response.getData());
                        }
                    }
                }));
    }

    @Override
    public void getRefundDetial(String refundNo) {
        // The loading dialog opens before the request is sent, and failures use SHOW_ERROR_TOAST
        // here rather than the SHOW_ERROR_VIEW mode of getPayHistory.
        mView.showLoadingDialog();
        this.addSubscribe(API.refundDetial(refundNo)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<RefundDetialBean>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<RefundDetialBean> response) {
                        // Only the response is checked, so onGetRefundDetialSucc can receive null
                        // data.
                        if (response != null) {
                            mView.onGetRefundDetialSucc(response.getData());
                        }
                    }
                }));
    }
}
