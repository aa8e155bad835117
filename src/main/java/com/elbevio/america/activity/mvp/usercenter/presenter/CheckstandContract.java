package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.mvp.usercenter.model.FutureModel;
import com.elbevio.america.activity.mvp.usercenter.model.PayChannelListBean;
import com.elbevio.america.activity.mvp.usercenter.model.PayTradeParams;
import com.elbevio.america.activity.mvp.usercenter.model.PayTradeResult;
import com.elbevio.america.activity.mvp.usercenter.model.SaveOrderResult;

/**
 * Contract for the checkout screen. It covers saving the order, fold channels, trade creation,
 * future pay URLs and pay-state checks.
 */
public interface CheckstandContract {

    interface View extends BaseView {

        void newSaveOrderSucess(SaveOrderResult result);

        void newSaveOrderFail();

        void getFuturePayUrlSucc(FutureModel futureModel);

        void checkOnstartAlipayStateSucc();

        /**
         * Both pay-state callbacks carry the pay type that was checked.
         */
        void checkPayStateSuccess(int payType);
        void checkPayStateCancle(int payType);

        void onGetFoldChannelSucc(PayChannelListBean payChannelBean);

        void onGetFoldChannelFail(String msg);

        void onPayTradeSucc(PayTradeResult tradeResult);

        void onPayTradeFail(String msg);

        void refreshOrder();
    }

    interface Presenter extends BasePresenter<View> {
        void getFuturePayUrl(String orderNO, String paytype, String paymethod);

        void newSaveOrder(String orderNo, String channelCode);

        /**
         * isAlipay picks the Alipay state query; false asks for the card payment's state.
         */
        void checkOnstartAlipayState(String orderNumber, boolean isAlipay);

        /**
         * retryCount is a boxed Long and may be null, which counts as the last check.
         */
        void checkPayState(String orderNumber, Long retryCount, int payType);

        void payTrade(PayTradeParams payTradeParams);
    }
}
