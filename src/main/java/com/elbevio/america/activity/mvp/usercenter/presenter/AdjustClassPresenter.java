/*
 * Loads the adjust-class list for the three filter strings and hands each outcome it handles to
 * adjustInfo, so the view decides what to show from the response alone.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.exception.ERROR;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.AdjustClassBean;
import com.elbevio.america.activity.utils.RxUtil;

import javax.inject.Inject;

public class AdjustClassPresenter extends RxPresenter<AdjustClassContract.View> implements AdjustClassContract.Prenster {

    private API API;

    @Inject
    public AdjustClassPresenter(API API) {
        this.API = API;
    }

    @Override
    public void getAdjustList(String status, String type, String courseType) {
        // This uses the single-argument NetSubscriber constructor, unlike the toast-mode
        // subscribers elsewhere in this package.
        addSubscribe(API.getAdjustList(status, type, courseType).compose(RxUtil.<BaseResponse<AdjustClassBean>>rxSchedulerHelper())

                .subscribeWith(new NetSubscriber<BaseResponse<AdjustClassBean>>(mView) {

                    @Override
                    public void onDataSuccess(BaseResponse<AdjustClassBean> response) {
                        mView.adjustInfo(response);
                    }

                    @Override
                    public void onDataFailed(BaseResponse response) {
                        mView.adjustInfo(response);
                    }

                    @Override
                    public void onNetFailed(int code, String msg) {
                        if (code == ERROR.NETWORK_CONNECT_ERROR) {
                            mView.adjustInfo(null);
                            mView.showErrorMsg(XesAPP.getInstance().getString(R.string.network_connect_error));
                        } else {
                            BaseResponse<AdjustClassBean> baseResponse = new BaseResponse<>();
                            baseResponse.setStatus("-9999");
                            mView.adjustInfo(baseResponse);
                        }
                    }
                }));
    }
}
