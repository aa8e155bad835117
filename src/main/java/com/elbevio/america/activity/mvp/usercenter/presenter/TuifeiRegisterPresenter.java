/*
 * Fetches the refund detail for a registration and forwards it to the attached view. The view
 * enters its loading state first. The request runs on the RxUtil schedulers, is registered with
 * addSubscribe, and uses SHOW_ERROR_VIEW so failures are left to NetSubscriber.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.RegisterFeeRefundParams;
import com.elbevio.america.activity.mvp.usercenter.model.RegistrationRefundDetail;
import com.elbevio.america.activity.utils.RxUtil;

import javax.inject.Inject;

public class TuifeiRegisterPresenter extends RxPresenter<TuifeiRegisterContract.View> implements
        TuifeiRegisterContract.Presenter{

    private API API;

    @Inject
    public TuifeiRegisterPresenter(API api) {
        this.API = api;
    }


    @Override
    public void queryUSRegistrationById(RegisterFeeRefundParams registerFeeRefundParams) {
        mView.stateLoading();
        addSubscribe(
                API.queryUSRegistrationById(registerFeeRefundParams)
                .compose(RxUtil.<BaseResponse<RegistrationRefundDetail>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<RegistrationRefundDetail>>(mView, NetSubscriber.SHOW_ERROR_VIEW) {
                    @Override
                    public void onDataSuccess(BaseResponse<RegistrationRefundDetail> data) {
                        // When the response or its data is null, no view callback runs here.
                        if (data!=null&&data.getData()!=null){
                            mView.OnUSRegistrationSuccess(data.getData());
                        }
                    }
                })
        );
    }
}
