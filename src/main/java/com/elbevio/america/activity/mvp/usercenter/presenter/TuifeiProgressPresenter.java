/*
 * Loads the refund progress stages for a registration and hands them to the attached view. The
 * view is put into its loading state before the request. The SHOW_ERROR_VIEW flag hands failures
 * to NetSubscriber's error-view handling, so this class handles only success and forwards the data
 * unchanged.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.TuifeiStagesBean;
import com.elbevio.america.activity.utils.RxUtil;

import javax.inject.Inject;

public class TuifeiProgressPresenter extends RxPresenter<TuifeiProgressContract.View> implements
        TuifeiProgressContract.Presenter{

    private API API;
    @Inject
    public TuifeiProgressPresenter(API api) {
        this.API = api;
    }

    @Override
    public void loadTuifeiProgress(String registerId) {
        mView.stateLoading();
        addSubscribe(
                API.getTuifeiProgress(registerId)
                .compose(RxUtil.<BaseResponse<TuifeiStagesBean>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<TuifeiStagesBean>>(mView, NetSubscriber.SHOW_ERROR_VIEW) {
                    @Override
                    public void onDataSuccess(BaseResponse<TuifeiStagesBean> data) {
                        // The stages are not checked for null before being forwarded.
                        mView.onTuifeiProgressLoaded(data.getData());
                    }
                })
        );
    }
}
