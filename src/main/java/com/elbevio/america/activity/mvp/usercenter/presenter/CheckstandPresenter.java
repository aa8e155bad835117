/*
 * Drives a checkout screen by sending payment requests through the injected API and handing each
 * answer to the view. Each outer request is registered with addSubscribe, and nearly all of them
 * read the token from preferences. Confirming a payment takes two steps: checkPayState or
 * checkOnstartAlipayState asks a state endpoint, and on success the finance record for the order
 * is updated before the view hears the result. getFoldChannel, payTrade, newSaveOrder and
 * getFuturePayUrl are single requests whose data or message goes straight to the view.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.net.NetHelper;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.FutureModel;
import com.elbevio.america.activity.mvp.usercenter.model.PayChannelListBean;
import com.elbevio.america.activity.mvp.usercenter.model.PayTradeParams;
import com.elbevio.america.activity.mvp.usercenter.model.PayTradeResult;
import com.elbevio.america.activity.mvp.usercenter.model.SaveOrderResult;
import com.elbevio.america.activity.mvp.usercenter.view.CheckstandActivity;
import com.elbevio.america.activity.mvp.usercenter.view.PYComfirmOrderActivity;
import com.elbevio.america.activity.utils.RxUtil;
import com.elbevio.america.activity.utils.ValueMap;

import io.reactivex.subscribers.ResourceSubscriber;

import javax.inject.Inject;

/**
 * 支付 presenter
 */
public class CheckstandPresenter extends RxPresenter<CheckstandContract.View> implements CheckstandContract.Presenter {

    /**
     * The field shares its type's name, so every API.x call in this class resolves to this
     * injected instance rather than to a static member of the type.
     */
    private API API;

    @Inject
    public CheckstandPresenter(API api) {
        this.API = api;
    }

    /**
     * The cast cuts the price to whole units, so 12.8 is sent as 12. A data failure passes the
     * server message to the view, and a network failure is left to the base subscriber with its
     * error-toast flag.
     */
    public void getFoldChannel(double price, String orderNo, int orderType) {
        addSubscribe(API.getFoldPayChannelList((int) price, orderNo, orderType).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<PayChannelListBean>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<PayChannelListBean> baseResponse) {
                        super.onDataSuccess(baseResponse);
                        PayChannelListBean bean = baseResponse.getData();
                        mView.onGetFoldChannelSucc(bean);
                    }

                    @Override
                    public void onDataFailed(BaseResponse baseResponse) {
                        mView.onGetFoldChannelFail(baseResponse.getMsg());
                    }

                    @Override
                    public void onNetFailed(int code, String message) {
                        super.onNetFailed(code, message);
                    }
                }));
    }

    /**
     * 查询支付状态
     *
     * @param orderNumber 订单号或订单流水号
     * @param checkTime   查询次数
     * @param payType     支付方式
     */
    @Override
    public void checkPayState(final String orderNumber, final Long checkTime, final int payType) {
        // Type 100 asks the CMB state only. Otherwise exactly one of these two is filled below:
        // types 103 and 108 send orderNumber as the order number, other types as the payment flow
        // number, and the other slot stays empty.
        String payFlowNo = "";
        String orderNo = "";
        if (payType == PYComfirmOrderActivity.CMB_RESULT) {
            addSubscribe(API.getCMBState(PreferenceUtil.getStr("token"), orderNumber, ValueMap.PaymentType.payment_type_cmb).compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new NetSubscriber<BaseResponse>(mView, NetSubscriber.ACTION_NONE) {
                        @Override
                        public void onDataSuccess(BaseResponse baseResponse) {
                            // The number that was queried goes on to updateFinance unchanged, and
                            // updateFinance is what hides the loading dialog.
                            updateFinance(orderNumber, payType);
                        }

                        @Override
                        public void onFailed(int statusCode, String msg) {
                            super.onFailed(statusCode, msg);
                            // A null checkTime is treated as the last check.
                            // Any status other than 60008 ends the check at once; 60008 ends it
                            // only on check number 2.
                            if (statusCode != 60008 || checkTime == null || checkTime == 2) {
                                // For example, status 60008 on check 1 skips this block and leaves
                                // the dialog up with nothing shown. The same status on check 2, or
                                // any other status on check 1, hides the dialog and cancels the
                                // check.
                                if (mView != null) {
                                    mView.hideLoadingDialog();
                                    mView.checkPayStateCancle(payType);
                                    mView.showErrorMsg(msg);
                                }
                            }
                        }
                    }));
            // The CMB query alone answers for this type; the future-pay query below is not sent.
            return;
        } else if (payType == PYComfirmOrderActivity.WEIXIN_RESULT || payType == PYComfirmOrderActivity.VISA_MASTERCARD_RESULT) {
            // The two results named here send the number in the order-number slot, and payFlowNo
            // stays empty.
            orderNo = orderNumber;
        } else {
            payFlowNo = orderNumber;
        }
        // Whichever slot the number went into, a successful answer passes the original orderNumber
        // to updateFinance.
        addSubscribe(API.getFuturePayState(PreferenceUtil.getStr("token"), payFlowNo, orderNo).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView, NetSubscriber.ACTION_NONE) {
                    @Override
                    public void onDataSuccess(BaseResponse baseResponse) {
                        updateFinance(orderNumber, payType);
                    }

                    @Override
                    public void onFailed(int statusCode, String msg) {
                        super.onFailed(statusCode, msg);
                        // This is the same ending rule as the CMB branch: any status but 60008
                        // ends the check, and 60008 ends it only on check 2 or when checkTime is
                        // null.
                        if (statusCode != 60008 || checkTime == null || checkTime == 2) {
                            if (mView != null) {
                                mView.hideLoadingDialog();
                                mView.checkPayStateCancle(payType);
                                mView.showErrorMsg(msg);
                            }
                        }
                    }
                }));

    }

    /**
     * 支付tradeNum校验
     * @param params
     */
    @Override
    public void payTrade(PayTradeParams params) {
        // Unlike the other requests, this one runs through NetHelper's request helper rather than
        // the local scheduler transformer.
        addSubscribe(NetHelper.getInstance()
                .request(API.payTrade(params), new NetSubscriber<BaseResponse<PayTradeResult>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataFailed(BaseResponse baseResponse) {

                        mView.onPayTradeFail(baseResponse.getMsg());

                    }

                    @Override
                    public void onNetFailed(int code, String message) {
                        super.onNetFailed(code, message);
                    }

                    @Override
                    public void onDataSuccess(BaseResponse<PayTradeResult> baseResponse) {
                        super.onDataSuccess(baseResponse);
                        // A zero order paid with PAY_TYPE_ZERO ignores the server data and reports
                        // a locally built result where only payType is set. orderAmount must be
                        // exactly the string "0", so "0.00" takes the normal branch.
                        if (params.orderAmount.equals("0") && params.payType == CheckstandActivity.PAY_TYPE_ZERO) {
                            PayTradeResult bean = new PayTradeResult();
                            bean.payType = "106"; //账户余额支付,只做一个标志
                            mView.onPayTradeSucc(bean);
                        } else {
                            PayTradeResult bean = baseResponse.getData();
                            // A successful response with no data is still reported to the view as
                            // a trade failure, carrying the server message.
                            if (bean != null) {
                                mView.onPayTradeSucc(bean);
                            } else {
                                mView.onPayTradeFail(baseResponse.getMsg());
                            }
                        }
                    }
                }));
    }

    /**
     * 银行卡、支付宝等的回调方法
     *
     * @param orderNo
     * @param payType
     */
    public void updateFinance(final String orderNo, final int payType) {
        // checkPayStateSuccess is reached on both outcomes, so a failed finance update still ends
        // the check as succeeded once the payment state was confirmed.
        addSubscribe(API.updateFinance(PreferenceUtil.getStr("token"), orderNo).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new NetSubscriber<BaseResponse>(mView) {
            @Override
            public void onDataSuccess(BaseResponse baseResponse) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.checkPayStateSuccess(payType);
                }
            }

            @Override
            public void onFailed(int statusCode, String msg) {
                super.onFailed(statusCode, msg);
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.checkPayStateSuccess(payType);
                }
            }
        }));
    }

    @Override
    public void newSaveOrder(String orderNo, String payMentType) {
        // The loading dialog is shown before the request starts.
        mView.showLoadingDialog(XesAPP.getInstance().getString(R.string.hk_paying));
        addSubscribe(API.newSaveOrder(PreferenceUtil.getStr("token"), orderNo, payMentType, "")
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<SaveOrderResult>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataFailed(BaseResponse baseResponse) {
                        // Status 90580 gets its own view callback. Any other data failure only
                        // shows the server message.
                        if (baseResponse.getStatusCode() == 90580) {
                            mView.newSaveOrderFail();
                        } else {
                            mView.showErrorMsg(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onDataSuccess(BaseResponse<SaveOrderResult> baseResponse) {
                        mView.newSaveOrderSucess(baseResponse.getData());
                    }
                }));
    }

    @Override
    public void getFuturePayUrl(String orderNo, String orderInfo, String price) {
        // The channel constant and the other literal arguments are fixed, and the price is
        // forwarded as the caller's string.
        addSubscribe(API.futurePayUrl(PreferenceUtil.getStr("token"), orderNo, orderInfo, ValueMap.PaymentChannel.payment_channel_yinlianzhongxin, "CS1000", price, "talxesapp://payback")
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<FutureModel>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<FutureModel> baseResponse) {
                        // With no data in the response, no callback is made and the view hears
                        // nothing.
                        if (baseResponse.getData() != null) {
                            FutureModel model = baseResponse.getData();
                            mView.getFuturePayUrlSucc(model);
                        }
                    }
                }));
    }

    @Override
    public void checkOnstartAlipayState(final String orderNo, boolean isAlipay) {
        // For the Alipay case the order number is sent as the payment flow number with an empty
        // order number. Otherwise the Visa state endpoint is asked with the order number alone.
        if (isAlipay) {
            //查询支付宝的
            addSubscribe(API.getFuturePayState(PreferenceUtil.getStr("token"), orderNo, "").compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new NetSubscriber<BaseResponse>(mView) {
                        @Override
                        public void onDataSuccess(BaseResponse baseResponse) {
                            // Only a zero status code from the finance update reaches the view.
                            // Errors and completion of this inner request are ignored, while
                            // failures of the state query itself go to the default NetSubscriber.
                            API.updateFinance(PreferenceUtil.getStr("token"), orderNo).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResourceSubscriber<BaseResponse>() {
                                @Override
                                public void onNext(BaseResponse baseResponse) {
                                    if (baseResponse.getStatusCode() == 0) {
                                        if (mView != null) {
                                            mView.checkOnstartAlipayStateSucc();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        }
                    }));
        } else {
            addSubscribe(API.getVisaPayState(PreferenceUtil.getStr("token"), orderNo).compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new NetSubscriber<BaseResponse>(mView) {
                        @Override
                        public void onDataSuccess(BaseResponse baseResponse) {
                            // This is the same follow-up as the Alipay branch: the view is told
                            // only when the finance update returns status code zero.
                            API.updateFinance(PreferenceUtil.getStr("token"), orderNo).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResourceSubscriber<BaseResponse>() {
                                @Override
                                public void onNext(BaseResponse baseResponse) {
                                    if (baseResponse.getStatusCode() == 0) {
                                        if (mView != null) {
                                            mView.checkOnstartAlipayStateSucc();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        }
                    }));
        }
    }
}
