/*
 * Fetches a student's concern list and cancels single entries, routing each API result back to the
 * view. Both methods compose RxUtil.rxSchedulerHelper() onto the API stream and register the
 * subscriber through addSubscribe. Both map outcomes the same way: server responses on success or
 * data failure, null plus a message on a connection error, and an empty BaseResponse for any other
 * network error.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.exception.ERROR;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.ConcernClassBean;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class MyConcernPresenter extends RxPresenter<MyConcernContract.View> implements MyConcernContract.Prenster {
    /**
     * Named like its type, so API.getConcernList below resolves to this field, not a static call.
     */
    private API API;


    @Inject
    public MyConcernPresenter(API API) {
        this.API = API;
    }

    @Override
    public void getConcernList(String token, String studentId) {
        addSubscribe(API.getConcernList(token, studentId).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<List<ConcernClassBean>>>(mView) {

                    @Override
                    public void onDataSuccess(BaseResponse<List<ConcernClassBean>> concernListBean) {
                        mView.concernList(concernListBean);
                    }

                    // The failure response goes to the same concernList callback as success, so
                    // the view distinguishes them from the response contents.
                    @Override
                    public void onDataFailed(BaseResponse baseResponse) {
                        mView.concernList(baseResponse);
                    }

                    @Override
                    public void onNetFailed(int errorCode, String errorMsg) {
                        // Example: an errorCode equal to ERROR.NETWORK_CONNECT_ERROR gives
                        // concernList(null) and the connection message; any other code gives an
                        // empty typed response and no message.
                        if (errorCode == ERROR.NETWORK_CONNECT_ERROR) {
                            mView.concernList(null);
                            mView.showErrorMsg(XesAPP.getInstance().getString(R.string.network_connect_error));
                        } else {
                            BaseResponse<List<ConcernClassBean>> concernListBean = new BaseResponse<>();
                            mView.concernList(concernListBean);
                        }
                    }

                }));
    }

    /**
     * classId picks the single entry to cancel for the given student.
     */
    @Override
    public void cancelConcern(String token, String studentId, String classId) {
        addSubscribe(API.cancelConcern(token, studentId, classId).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView) {

                    @Override
                    public void onDataSuccess(BaseResponse baseResponse) {
                        mView.cancelInfo(baseResponse);
                    }

                    @Override
                    public void onDataFailed(BaseResponse baseResponse) {
                        mView.cancelInfo(baseResponse);
                    }

                    // Same three-way mapping as getConcernList, but cancelInfo receives a raw
                    // BaseResponse since no data type is expected.
                    @Override
                    public void onNetFailed(int errorCode, String errorMsg) {
                        if (errorCode == ERROR.NETWORK_CONNECT_ERROR) {
                            mView.cancelInfo(null);
                            mView.showErrorMsg(XesAPP.getInstance().getString(R.string.network_connect_error));
                        } else {
                            BaseResponse baseResponse = new BaseResponse();
                            mView.cancelInfo(baseResponse);
                        }
                    }

                }));
    }

}
