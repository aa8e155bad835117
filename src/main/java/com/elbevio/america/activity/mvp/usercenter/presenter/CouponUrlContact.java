/*
 * Pairs a view that receives a CouponBannerBean with a presenter that fetches the coupon banner;
 * CouponUrlPresenter implements this contract.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.mvp.usercenter.model.CouponBannerBean;

public interface CouponUrlContact {
    interface View extends BaseView {
        void createCouponUrl(CouponBannerBean couponBannerBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getCouponBanner();
    }

}
