/*
 * Loads filter options for the transfer-class screen and reports them through onGetFilterDataSucc,
 * tagged with the request's classType. getTransferFilterInfo is not in the contract interface, so
 * callers need this concrete type.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.PYSencondFilterResponse;
import com.elbevio.america.activity.mvp.usercenter.model.FilterBean;
import com.elbevio.america.activity.utils.RxUtil;

import javax.inject.Inject;

public class TargetTransferFilterPresenter extends RxPresenter<TargetTransferFilterContract.View> implements TargetTransferFilterContract.Presenter {

    private API API;

    @Inject
    public TargetTransferFilterPresenter(API API) {
        this.API = API;
    }


    /**
     * filterRequestBean must be non-null because both callbacks read its classType; it is final so
     * the anonymous subscriber can capture it.
     */
    public void getTransferFilterInfo(final FilterBean filterRequestBean){
        addSubscribe(API.getTransferFilterInfo(filterRequestBean)
            .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<PYSencondFilterResponse>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
            @Override
            public void onDataSuccess(BaseResponse<PYSencondFilterResponse> data) {
                mView.onGetFilterDataSucc(filterRequestBean.classType,data,filterRequestBean);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // After NetSubscriber's own handling, the view gets the classType with null data
                // and a null bean.
                super.onFailed(errorCode, msg);
                mView.onGetFilterDataSucc(filterRequestBean.classType,null,null);
            }
        })
        );
    }

}
