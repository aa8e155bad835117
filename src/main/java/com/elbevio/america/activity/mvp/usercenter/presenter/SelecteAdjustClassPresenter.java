/*
 * Loads course details and remaining-time data for the class-adjustment screen through the
 * injected API. getCourseInfoList reports every outcome through courseInfoList, so the view
 * decides how to show failures. getLeftTime forwards only successes and leaves failures to
 * NetSubscriber in its SHOW_ERROR_TOAST mode.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.exception.ERROR;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.CourseDetailBean;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class SelecteAdjustClassPresenter extends RxPresenter<SelecteAdjustClassContract.View> implements SelecteAdjustClassContract.Prenster {
    private API API;

    @Inject
    public SelecteAdjustClassPresenter(API API) {
        this.API = API;
    }

    @Override
    public void getCourseInfoList(String regist_id) {
        this.addSubscribe(API.getCourseInfoList(regist_id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<List<CourseDetailBean>>>(mView) {
                    @Override
                    public void onDataSuccess(BaseResponse<List<CourseDetailBean>> response) {
                        mView.courseInfoList(response);
                    }

                    @Override
                    public void onDataFailed(BaseResponse response) {
                        // The failed response is passed on unchanged, so the view receives the
                        // server's reply even when that reply is a failure.
                        mView.courseInfoList(response);
                    }

                    @Override
                    public void onNetFailed(int code, String msg) {
                        // 1004: no network connection
                        if (code == ERROR.NETWORK_CONNECT_ERROR) {
                            // A null response marks the no-connection case, and the view gets it
                            // before the error message is shown.
                            mView.courseInfoList(null);
                            mView.showErrorMsg(XesAPP.getInstance().getString(R.string.network_connect_error));
                        } else {
                            // Any other network failure yields a new, empty BaseResponse, which
                            // lets the view tell it apart from the null of the no-connection case.
                            BaseResponse<List<CourseDetailBean>> response = new BaseResponse<>();
                            mView.courseInfoList(response);
                        }
                    }
                }));
    }

    @Override
    public void getLeftTime(String ids) {
        this.addSubscribe(API.getLeftTime(ids)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<List<HashMap<String,String>>>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<List<HashMap<String,String>>> response) {
                        mView.leftTimeInfo(response);
                    }
                }));
    }
}
