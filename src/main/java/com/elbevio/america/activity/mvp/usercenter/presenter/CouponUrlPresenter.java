/*
 * Fetches the coupon banner through the injected API, applies RxUtil's scheduler transformer and
 * delivers the data to the attached view. The loading dialog is hidden when the request ends, with
 * the subscription held by RxPresenter through addSubscribe.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.CouponBannerBean;
import com.elbevio.america.activity.utils.RxUtil;

import javax.inject.Inject;

public class CouponUrlPresenter extends RxPresenter<CouponUrlContact.View> implements CouponUrlContact.Presenter {
    private API API;

    @Inject
    public CouponUrlPresenter(API api) {
        this.API = api;
    }

    @Override
    public void getCouponBanner() {
        addSubscribe(API.getCouponBanner()
                .compose(RxUtil.<BaseResponse<CouponBannerBean>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<CouponBannerBean>>(mView) {
                    @Override
                    public void onDataSuccess(BaseResponse<CouponBannerBean> response) {
                        // Both the view and the data are checked. A response without data
                        // therefore neither reaches createCouponUrl nor hides the loading dialog.
                        if (mView != null && response.getData() != null) {
                            mView.hideLoadingDialog();
                            CouponBannerBean couponBannerBean = response.getData();
                            mView.createCouponUrl(couponBannerBean);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Base failure handling runs before the dialog is hidden, and the view
                        // check covers a view that has detached.
                        super.onFailed(code, msg);
                        if (mView != null) {
                            mView.hideLoadingDialog();
                        }
                    }
                })
        );

    }
}
