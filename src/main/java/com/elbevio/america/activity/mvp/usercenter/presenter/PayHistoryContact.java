/*
 * Contract for the payment history screen: the presenter loads history items for a token and
 * refund detail for the given tuifeiIds string, and the view receives the item list or the refund
 * detail.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.mvp.selectcourse.model.PayHistoryOrderItemBean;
import com.elbevio.america.activity.mvp.usercenter.model.RefundDetialBean;

import java.util.ArrayList;

public interface PayHistoryContact {

    interface View extends BaseView {

        void onGetPayHistory(ArrayList<PayHistoryOrderItemBean> beans);

        void onGetRefundDetialSucc(RefundDetialBean refundDetialBean);
    }

    interface Presenter extends BasePresenter<View> {

        void getPayHistory(String token);

        void getRefundDetial(String tuifeiIds);
    }
}
