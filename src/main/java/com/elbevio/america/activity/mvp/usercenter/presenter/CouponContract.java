/*
 * Declares the coupon screen's contract. The presenter lists, adds and deletes coupons and fetches
 * a PYCoupon, each call taking the token explicitly, and the view receives a BaseResponse for
 * each.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.CouponListBean;
import com.elbevio.america.activity.mvp.usercenter.model.PYCouponBean;

public interface CouponContract {
    interface View extends BaseView {
        void couponListInfo(BaseResponse<CouponListBean> baseBeans);
        /**
         * addInfo and deleteInfo receive an untyped response, unlike the two callbacks that carry
         * a bean.
         */
        void addInfo(BaseResponse baseBeans);
        void deleteInfo(BaseResponse baseBeans);
        void pyCouponInfo(BaseResponse<PYCouponBean> baseBeans);
    }

    interface Prenster extends BasePresenter<CouponContract.View> {
        void getCouponList(String token);
        void addCoupon(String token, String couponCode, String courseId);
        void deleteCoupon(String token, String userCouponId, String courseId, String couponCode);
        void getPYCoupon(String token, String courseId, int index, String amount);
    }
}
