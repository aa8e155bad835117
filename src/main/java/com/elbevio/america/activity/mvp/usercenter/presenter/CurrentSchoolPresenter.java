/*
 * Sends the chosen school to the server and tells the view the outcome through
 * changeTargetSchoolInfo. The request goes through the same compose-and-subscribe path as the
 * other presenters in this package, with NetSubscriber.SHOW_ERROR_TOAST passed to the subscriber.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.CurrentSchoolBean;
import com.elbevio.america.activity.utils.RxUtil;

import javax.inject.Inject;

public class CurrentSchoolPresenter extends RxPresenter<CurrentSchoolContract.View> implements CurrentSchoolContract.Prenster {
    private API API;

    @Inject
    public CurrentSchoolPresenter(API API) {
        this.API = API;
    }

    @Override
    public void changeTargetSchool(CurrentSchoolBean data) {
        addSubscribe(API.changeTargetSchool(data).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView,NetSubscriber.SHOW_ERROR_TOAST) {

                    @Override
                    public void onDataSuccess(BaseResponse baseResponse) {
                        mView.changeTargetSchoolInfo(baseResponse);
                    }

                    // The server's failure response is dropped and a new empty one is sent
                    // instead. Network failures have no override, so the view is not called for
                    // them.
                    @Override
                    public void onDataFailed(BaseResponse baseResponse) {
                        mView.changeTargetSchoolInfo(new BaseResponse());
                    }



                }));
    }
}
