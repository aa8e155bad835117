/*
 * Defines the contract for fetching registration refund details: the presenter sends
 * RegisterFeeRefundParams, and the view gets the resulting RegistrationRefundDetail through
 * OnUSRegistrationSuccess.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.mvp.usercenter.model.RegisterFeeRefundParams;
import com.elbevio.america.activity.mvp.usercenter.model.RegistrationRefundDetail;

public class TuifeiRegisterContract {
    public interface View extends BaseView{
        void OnUSRegistrationSuccess(RegistrationRefundDetail data);
    }

    public interface Presenter extends BasePresenter<View>{
        void queryUSRegistrationById(RegisterFeeRefundParams registerFeeRefundParams);
    }

}
