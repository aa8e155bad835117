/*
 * Presenter for the order confirmation step. It creates a pending order, fetches available coupons
 * and submits the order, each as an RxJava request added through addSubscribe and answered on
 * mView. Each request handles failure in its own way. Creation reports every failure as a null
 * result. Coupon lookup shows only the server message. Submission sends one status code to
 * createOrderError and shows the message for the rest.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.AvailableCouponBean;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderResult;
import com.elbevio.america.activity.mvp.usercenter.model.OrderRequestBean;
import com.elbevio.america.activity.mvp.usercenter.model.SaveOrderBean;
import com.elbevio.america.activity.mvp.usercenter.model.SaveOrderResult;
import com.elbevio.america.activity.utils.RxUtil;

import javax.inject.Inject;

public class PYComfirmOrderPresenter extends RxPresenter<PYComfirmOrderContract.View> implements PYComfirmOrderContract.Presenter {

    private API API;

    @Inject
    public PYComfirmOrderPresenter(API API) {
        this.API = API;
    }

    @Override
    public void createOrder(OrderRequestBean orderRequestBean) {
        mView.showLoadingDialog();
        // The whole OrderRequestBean is sent as the create request.
        addSubscribe(API.createOrder(orderRequestBean)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<CreateOrderResult>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {

                    @Override
                    public void onDataSuccess(BaseResponse<CreateOrderResult> orderBaseBeanBaseResponse) {
                        CreateOrderResult data = orderBaseBeanBaseResponse.getData();
                        if (data != null) {
                            mView.createOrderSucc(data);
                        }
                    }

                    // Data failure and network failure both call createOrderSucc(null) after the
                    // default handling, so one callback covers success and failure; a success with
                    // null data, by contrast, calls nothing.
                    @Override
                    public void onDataFailed(BaseResponse baseBean) {
                        super.onDataFailed(baseBean);
                        mView.createOrderSucc(null);
                    }

                    @Override
                    public void onNetFailed(int netCode, String msg) {
                        super.onNetFailed(netCode, msg);
                        mView.createOrderSucc(null);
                    }
                }));
    }

    /**
     * 获取可用优惠券
     */
    @Override
    public void availableCoupon() {
        addSubscribe(API.availableCoupon()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<AvailableCouponBean>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<AvailableCouponBean> availableCouponBeanBaseResponse) {
                        AvailableCouponBean data = availableCouponBeanBaseResponse.getData();
                        if (data != null) {
                            mView.availableCouponSucc(data);
                        }
                    }

                    // super is not called, so NetSubscriber's default data-failure handling is
                    // replaced by a plain message on the view.
                    @Override
                    public void onDataFailed(BaseResponse baseBean) {
                        mView.showErrorMsg(baseBean.getMsg());
                    }

                }));
    }

    /**
     * 提交订单
     */
    @Override
    public void doSaveOrder(SaveOrderBean saveOrderRequest, String name) {
        // The loading dialog text is the hk_paying string resource, read through the application
        // instance.
        mView.showLoadingDialog(XesAPP.getInstance().getString(R.string.hk_paying));
        // Only saveOrderRequest is sent in the submit call.
        addSubscribe(API.doSaveOrder(saveOrderRequest)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<SaveOrderResult>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<SaveOrderResult> saveOrderResultBaseResponse) {
                        SaveOrderResult data = saveOrderResultBaseResponse.getData();
                        if (data != null) {
                            mView.onSaveOrderSucc(data);
                        }
                    }

                    @Override
                    public void onDataFailed(BaseResponse baseBean) {
                        // This status code hands the whole response to createOrderError; any other
                        // code only shows its message, and neither branch calls super.
                        if (baseBean.getStatusCode() == 90580) {
                            mView.createOrderError(baseBean);
                        } else {
                            mView.showErrorMsg(baseBean.getMsg());
                        }
                    }

                }));
    }
}
