/*
 * Handles the coupon screens' network calls: listing, deleting and adding coupons, and fetching
 * the PY coupon for a class or goods item. Each method builds a request on the injected API,
 * applies RxUtil's scheduler transformer, and subscribes a NetSubscriber bound to the attached
 * view. The subscription is registered through addSubscribe so RxPresenter holds it. Results reach
 * the view only through CouponContract.View callbacks. These callbacks use mView without a null
 * check, so the view is expected to still be attached when a result arrives.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.exception.ERROR;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.CouponListBean;
import com.elbevio.america.activity.mvp.usercenter.model.PYCouponBean;
import com.elbevio.america.activity.utils.RxUtil;

import javax.inject.Inject;

public class CouponPresenter extends RxPresenter<CouponContract.View> implements CouponContract.Prenster {
    private API API;
    public static String FROMPYCOUPON = "1";
    public static String FROMCOUPON = "2";

    @Inject
    public CouponPresenter(API helper) {
        API = helper;
    }

    @Override
    public void getCouponList(String token) {
        // couponListInfo receives every outcome: the server response on success or data failure,
        // null after a connection error, and an empty BaseResponse after any other network
        // failure. The view tells these apart by null and by the response contents. Neither
        // failure override calls super, so the base handling is skipped for them.
        addSubscribe(API.getCouponList(token)
                .compose(RxUtil.<BaseResponse<CouponListBean>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<CouponListBean>>(mView) {
                    @Override
                    public void onDataSuccess(BaseResponse<CouponListBean> response) {
                        mView.couponListInfo(response);
                    }

                    @Override
                    public void onDataFailed(BaseResponse response) {
                        mView.couponListInfo(response);
                    }

                    @Override
                    public void onNetFailed(int state,String msg) {
                        // 1004: network connection error
                        if (state == ERROR.NETWORK_CONNECT_ERROR) {
                            // Null marks the connection error case, so the view must accept a null
                            // argument here; the message is shown separately from string
                            // resources.
                            mView.couponListInfo(null);
                            mView.showErrorMsg(XesAPP.getInstance().getString(R.string.network_connect_error));
                        } else {
                            // An empty response keeps the argument non-null for every network
                            // failure other than a connection error.
                            BaseResponse<CouponListBean> baseResponse = new BaseResponse<CouponListBean>();
                            mView.couponListInfo(baseResponse);
                        }

                    }
                })
        );


    }

    @Override
    public void deleteCoupon(String token, String coupon_id, String coupon_code, String coupon_type) {

        // Only success is overridden, so any failure is left to NetSubscriber's handling selected
        // by SHOW_ERROR_TOAST, and deleteInfo is not called.
        addSubscribe(API.deleteCoupon(token, coupon_id, coupon_code, coupon_type)
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse response) {
                        mView.deleteInfo(response);
                    }


                })
        );
    }

    @Override
    public void addCoupon(String token, String code, String from) {
        addSubscribe(API.addCoupon(token, code)
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse response) {
                        mView.addInfo(response);
                    }
                    // The base handling runs first, then addInfo gets null, so the view treats
                    // null as failure and a non-null response as success.
                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        mView.addInfo(null);
                    }


                })
        );
    }

    @Override
    public void getPYCoupon(String token, String classID, int goodsType, String goodsId) {
        addSubscribe(API.getPYCoupon(token, classID, goodsType, goodsId)
                .compose(RxUtil.<BaseResponse<PYCouponBean>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<PYCouponBean>>(mView,NetSubscriber.SHOW_ERROR_VIEW) {
                    @Override
                    public void onDataSuccess(BaseResponse<PYCouponBean> response) {
                        mView.pyCouponInfo(response);
                    }

                    @Override
                    public void onDataFailed(BaseResponse response) {
                        super.onDataFailed(response);
                    }
                })
        );
    }
}
