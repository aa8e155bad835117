/*
 * Loads the transfer records for one registration and passes them to the attached view. The
 * request goes through the injected API and the RxUtil schedulers and is registered with
 * addSubscribe. A server-side failure is reported as onGetRecordsSucc with null, while a network
 * failure goes to onGetRecordsFailed with its error code. Both run after the base NetSubscriber
 * handling.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassEntity;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class TransferRecordsPresenter extends RxPresenter<TransferRecordsContract.View> implements
        TransferRecordsContract.Presenter{

    private API API;
    @Inject
    public TransferRecordsPresenter(API helper) {
        this.API = helper;
    }

    /**
     * The caller passes registerId first, but the API call receives the token first.
     */
    public void getTransferRecords(String registerId, String token) {
        addSubscribe(
                API.getTransferRecords(token,registerId)
                .compose(RxUtil.<BaseResponse<List<TransferClassEntity>>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<List<TransferClassEntity>>>(mView) {
                    @Override
                    public void onDataSuccess(BaseResponse<List<TransferClassEntity>> response) {
                        // The data is forwarded unchanged, without a null or empty check.
                        mView.onGetRecordsSucc(response.getData());
                    }

                    @Override
                    public void onDataFailed(BaseResponse response) {
                        super.onDataFailed(response);
                        mView.onGetRecordsSucc(null);
                    }

                    @Override
                    public void onNetFailed(int errcode, String message) {
                        super.onNetFailed(errcode, message);
                        mView.onGetRecordsFailed(errcode);
                    }
                }));
    }
}
