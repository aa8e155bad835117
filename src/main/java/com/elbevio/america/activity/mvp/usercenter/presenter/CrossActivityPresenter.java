/*
 * Fetches the cross report entrance for a token and delivers every outcome to the view's
 * crossReportInfo. It uses the injected API, RxUtil's scheduler transformer and a NetSubscriber
 * set to SHOW_ERROR_VIEW. The subscription is registered through addSubscribe so RxPresenter holds
 * it, and the callbacks use mView without a null check.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.exception.ERROR;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.CrossReportEntrance;
import com.elbevio.america.activity.utils.RxUtil;

import javax.inject.Inject;

public class CrossActivityPresenter extends RxPresenter<CrossActivityContract.View> implements CrossActivityContract.Prenster {
    private API API;

    @Inject
    public CrossActivityPresenter(API API) {
        this.API = API;
    }

    @Override
    public void getCrossReport(String token) {
        // The view separates outcomes by the argument it gets: the server response on success or
        // data failure, null after a connection error, and an empty BaseResponse after any other
        // network failure.
        addSubscribe(API.getCrossReport(token)
                .compose(RxUtil.<BaseResponse<CrossReportEntrance>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<CrossReportEntrance>>(mView,NetSubscriber.SHOW_ERROR_VIEW) {
                    @Override
                    public void onDataSuccess(BaseResponse<CrossReportEntrance> listBaseResponse) {
                        mView.crossReportInfo(listBaseResponse);
                    }

                    // onDataFailed and onNetFailed do not call super, so the base handling chosen
                    // by SHOW_ERROR_VIEW is skipped for them and only the view reacts.
                    @Override
                    public void onDataFailed(BaseResponse response) {
                        mView.crossReportInfo(response);
                    }
                    @Override
                    public void onNetFailed(int state,String msg) {
                        // 1004: network connection error
                        if (state == ERROR.NETWORK_CONNECT_ERROR) {
                            mView.crossReportInfo(null);
                            // The connection error text is read from string resources through the
                            // application instance and shown in addition to the null callback.
                            mView.showErrorMsg(XesAPP.getInstance().getString(R.string.network_connect_error));
                        } else {
                            BaseResponse<CrossReportEntrance> baseResponse = new BaseResponse<CrossReportEntrance>();
                            mView.crossReportInfo(baseResponse);
                        }
                    }
                })
        );
    }
}
