/*
 * Sends the password reset through the injected API with RxUtil.rxSchedulerHelper and registers
 * the subscription with addSubscribe. Successful and failed responses both reach
 * mView.getResetPassword, so the view has to tell them apart from the response itself.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.CellphoneBean;
import com.elbevio.america.activity.utils.RxUtil;

import javax.inject.Inject;

public class ChangePasswordPresenter extends RxPresenter<ChangePasswordContract.View> implements ChangePasswordContract.Presenter {
    private API API;

    @Inject
    public ChangePasswordPresenter(API API) {
        this.API = API;
    }

    @Override
    public void resetPassword(CellphoneBean cellphoneCodeBean) {
        addSubscribe(
                API.resetPassword(cellphoneCodeBean)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse data) {
                        mView.getResetPassword(data);
                    }

                    @Override
                    public void onDataFailed(BaseResponse baseResponse) {
                        // The default failure handling, with the error-toast flag, runs before the
                        // response reaches the view. Network errors are not overridden and stay
                        // with NetSubscriber.
                        super.onDataFailed(baseResponse);
                        mView.getResetPassword(baseResponse);
                    }
                }));
    }
}
