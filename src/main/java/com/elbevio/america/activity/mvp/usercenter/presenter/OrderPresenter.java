/*
 * Presenter for the order screens. It loads unpaid orders and finished or cancelled orders,
 * cancels orders, recreates a payable order from an order number, and fetches transfer order
 * detail and refund stage detail. Each is an RxJava request passed through
 * RxUtil.rxSchedulerHelper, registered with addSubscribe and answered through callbacks on mView.
 * Unpaid orders get an extra map step before the subscriber. That step computes each order's
 * remaining payment time and drops and cancels any that have run out. It reuses pyOrderCancle with
 * a negative position so these background cancellations never reach the view.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.common.utils.DateUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.OrderRefundResult;
import com.elbevio.america.activity.mvp.selectcourse.model.OrderWaitResult;
import com.elbevio.america.activity.mvp.selectcourse.model.TuifeiV2StagesBean;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderResult;
import com.elbevio.america.activity.mvp.usercenter.model.OrderBaseBean;
import com.elbevio.america.activity.mvp.usercenter.model.OrderCancle;
import com.elbevio.america.activity.mvp.usercenter.model.OrderRequestBean;
import com.elbevio.america.activity.mvp.usercenter.model.TransfOrderResponseBean;
import com.elbevio.america.activity.mvp.usercenter.model.TuifeiApplyRequest;
import com.elbevio.america.activity.mvp.usercenter.view.OrderPayActivity;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

public class OrderPresenter extends RxPresenter<OrderContract.View> implements OrderContract.Presenter {

    /**
     * Named the same as its type, so in expressions like API.getWaitOrder the name resolves to
     * this field rather than the API type; it is set only by the injected constructor.
     */
    private API API;

    @Inject
    public OrderPresenter(API API) {
        this.API = API;
    }

    @Override
    public void getOrderList(int currentPage, int mode) {
        // Asks for page currentPage with a fixed page size of 10.
        addSubscribe(API.getWaitOrder(currentPage, 10)
                .compose(RxUtil.rxSchedulerHelper())
                .map(orderBaseBeanBaseResponse -> {
                    // Expiry filtering runs only when the status code is 0; any other response
                    // passes through the map unchanged and is left to NetSubscriber.
                    if (orderBaseBeanBaseResponse.getStatusCode() == 0) {
                        OrderBaseBean<OrderWaitResult> data = orderBaseBeanBaseResponse.getData();
                        if (data != null) {
                            ArrayList<OrderWaitResult> datas = data.getOrderList();
                            if (datas != null) {
                                // Drop and cancel unpaid orders whose payment window has expired
                                Iterator<OrderWaitResult> iterator = datas.iterator();
                                // An explicit Iterator is needed so expired entries can be removed
                                // during the loop; removing through the list itself would throw
                                // ConcurrentModificationException.
                                while (iterator.hasNext()) {
                                    OrderWaitResult oderWaitBean = iterator.next();
                                    // Transfer or refund orders skip the timer entirely, so they
                                    // keep whatever limitedTime they arrived with and are never
                                    // auto-cancelled here.
                                    if (!oderWaitBean.isTransferRefundOrder()) {
                                        long orderTime = DateUtil.getDateByStr(oderWaitBean.getOrderCreateTime(),
                                                DateUtil.dateTimeformat).getTime();
                                        long termTime = DateUtil.getDateByStr(oderWaitBean.getCreateTime(),
                                                DateUtil.dateTimeformat).getTime();
                                        // Remaining time in milliseconds, treating expireTime as
                                        // minutes: expireTime times 60,000 minus the gap between
                                        // the two parsed timestamps. With expireTime 30 and a gap
                                        // of 1,200,000 ms, 1,800,000 - 1,200,000 leaves 600,000
                                        // ms; a gap of 2,400,000 ms gives -600,000 and the order
                                        // is dropped.
                                        long residueTime = 60 * oderWaitBean.getExpireTime() * 1000 - (termTime - orderTime);
                                        oderWaitBean.setLimitedTime(residueTime);
                                        // Zero still counts as open; only a strictly negative
                                        // remainder removes the order. Each expired order fires
                                        // its own cancel request with position -1, so its success
                                        // does not call back into the view.
                                        if (residueTime < 0) {
                                            iterator.remove();
                                            pyOrderCancle(oderWaitBean.getOrderId(), -1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The same response object is returned, now holding the filtered list and the
                    // updated limitedTime values.
                    return orderBaseBeanBaseResponse;
                })
                .subscribeWith(new NetSubscriber<BaseResponse<OrderBaseBean<OrderWaitResult>>>(mView, NetSubscriber.SHOW_ERROR_VIEW) {
                    @Override
                    public void onDataSuccess(BaseResponse<OrderBaseBean<OrderWaitResult>> orderBaseBeanBaseResponse) {
                        // Missing data or a missing list both end in getWaitOrderError, while an
                        // empty list still counts as success.
                        if (orderBaseBeanBaseResponse.getData() != null) {
                            ArrayList<OrderWaitResult> orderList = orderBaseBeanBaseResponse.getData()
                                    .getOrderList();
                            if (orderList != null) {
                                mView.getWaitOrderSucc(orderList);
                            } else {
                                mView.getWaitOrderError();
                            }
                        } else {
                            mView.getWaitOrderError();
                        }
                    }
                }));
    }

    @Override
    public void getFinishOrRefundOrder(int current, int mode, String orgCode) {
        // Any mode other than PAY or REFUND keeps this finishorder default.
        String type = "finishorder";
        if (mode == OrderPayActivity.PAY) {
            type = "finishorder";
        } else if (mode == OrderPayActivity.REFUND) {
            type = "cancelorder";
        }
        // Uses the same page size of 10 as the unpaid list; orgCode is passed through as given.
        addSubscribe(API.getFinishOrRefundOrder(type, current, 10, orgCode)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<OrderBaseBean<OrderRefundResult>>>(mView, NetSubscriber.SHOW_ERROR_VIEW) {

                    @Override
                    public void onDataSuccess(BaseResponse<OrderBaseBean<OrderRefundResult>> baseResponse) {
                        OrderBaseBean<OrderRefundResult> orderBaseBean = baseResponse.getData();
                        // Unlike the unpaid list, missing data is reported as a successful null
                        // list, so getPaymentOrderSucc must accept null; only onFailed reaches
                        // getPaymentOrderError.
                        if (orderBaseBean != null) {
                            ArrayList<OrderRefundResult> orderList = orderBaseBean.getOrderList();
                            if (orderList != null) {
                                mView.getPaymentOrderSucc(orderList);
                            } else {
                                mView.getPaymentOrderSucc(null);
                            }
                        } else {
                            mView.getPaymentOrderSucc(null);
                        }
                    }

                    @Override
                    public void onFailed(int statusCode, String msg) {
                        // super runs first to keep NetSubscriber's default failure handling, then
                        // the view also receives the message.
                        super.onFailed(statusCode, msg);
                        mView.getPaymentOrderError(msg);
                    }
                }));
    }

    @Override
    public void pyOrderCancle(String id, int position) {
        OrderCancle orderCancle = new OrderCancle();
        // The token is read from preferences at call time and sent in the request body together
        // with the order id.
        orderCancle.setToken(PreferenceUtil.getStr("token"));
        orderCancle.setOrderIds(id);
        addSubscribe(API.pyOrderCancle(orderCancle)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onDataSuccess(BaseResponse orderBaseBeanBaseResponse) {
                        // A negative position, as getOrderList passes with -1, suppresses the view
                        // callback; a position of 0 or more is handed back to pyCancleOrderSucc.
                        if (position >= 0) {
                            mView.pyCancleOrderSucc(position);
                        }
                    }
                })
        );
    }

    @Override
    public void waitPayCreateOrder(OrderRequestBean orderRequestBean, String orderNo) {
        mView.showLoadingDialog();
        // Only orderNo goes to the server; orderRequestBean is captured by the subscriber and
        // handed back to the view with the result.
        addSubscribe(API.waitPayCreateOrder(orderNo)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<CreateOrderResult>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {

                    @Override
                    public void onDataSuccess(BaseResponse<CreateOrderResult> orderBaseBeanBaseResponse) {
                        CreateOrderResult data = orderBaseBeanBaseResponse.getData();
                        if (data != null) {
                            CreateOrderResult.PriceInfoBean priceInfo = data.getPriceInfo();
                            // payOrderSucc fires only when both data and its price info are
                            // present; otherwise nothing reaches the view.
                            if (priceInfo != null) {
                                mView.payOrderSucc(data, orderRequestBean);
                            }
                        }
                    }

                }));
    }

    @Override
    public void getTranserOrderDetial(OrderRequestBean orderRequestBean, String orderNo, boolean isRefund) {
        mView.showLoadingDialog();
        // Only orderNo is sent; orderRequestBean and isRefund are echoed to payTranserOrderSucc
        // alongside the detail, and a null payload produces no callback.
        addSubscribe(API.getTranserOrderDetial(orderNo)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<TransfOrderResponseBean>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {

                    @Override
                    public void onDataSuccess(BaseResponse<TransfOrderResponseBean> createOrderResultBaseResponse) {
                        TransfOrderResponseBean data = createOrderResultBaseResponse.getData();
                        if (data != null) {
                            mView.payTranserOrderSucc(data, orderRequestBean, isRefund);
                        }
                    }

                }));
    }

    @Override
    public void loadData(OrderRefundResult orderRefundResult) {
        mView.showLoadingDialog();
        final TuifeiApplyRequest request = new TuifeiApplyRequest();
        // Only the registration id taken from the order is sent.
        request.setRegistId(orderRefundResult.getReg_id());
        addSubscribe(API.getTuifeiDetial(request)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<TuifeiV2StagesBean>>(mView) {
                    @Override
                    public void onDataSuccess(final BaseResponse<TuifeiV2StagesBean> tuifeiStagesDataDataBaseResponse) {
                        // The whole response goes to the view rather than just its data, together
                        // with the original order, so a null payload is for the view to check.
                        mView.onDataLoaded(orderRefundResult, tuifeiStagesDataDataBaseResponse);
                    }

                    @Override
                    public void onFailed(int statusCode, String msg) {
                        // super keeps the default failure handling; the view additionally shows
                        // the message.
                        super.onFailed(statusCode, msg);
                        mView.showErrorMsg(msg);
                    }
                }));
    }
}
