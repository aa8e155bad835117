/*
 * Drives the profile-completion screen by issuing three API calls and forwarding each outcome to
 * the view. The two user calls build an authorization header from the token before subscribing;
 * the city call sends no header. Every subscription goes through addSubscribe, and the callbacks
 * read mView, so the view must be attached first. Failure handling differs per method, so the view
 * must accept null or a failed response where noted.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.CityParentBean;
import com.elbevio.america.activity.mvp.login.model.RegisterBean;
import com.elbevio.america.activity.mvp.login.model.UserBean;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class CompletePresenter extends RxPresenter<CompleteContract.View> implements CompleteContract.Presenter {

    private API API;

    @Inject
    public CompletePresenter(API API) {
        this.API = API;
    }

    @Override
    public void completeUserInfo(RegisterBean registerBean) {
        // The token is sent in a Custom-Authorization header as Bearer plus the token. For
        // example, token abc gives Bearer abc, and a null token gives the text Bearer null.
        HashMap<String,String> head = new HashMap<>();
        head.put("Custom-Authorization", "Bearer " + registerBean.getToken());
        addSubscribe(API.completeUserInfo(head,registerBean)
                .compose(RxUtil.rxSchedulerHelper()).subscribeWith(new NetSubscriber<BaseResponse>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse baseResponse) {
                        mView.getCompleteInfo(baseResponse);
                    }

                    // Runs the default failure handling first, then reports null to the view, so
                    // getCompleteInfo sees every failure routed here as null.
                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        mView.getCompleteInfo(null);
                    }
                }));
    }

    @Override
    public void getUserInfo(String token) {
        HashMap<String,String> head = new HashMap<>();
        head.put("Custom-Authorization", "Bearer " + token);
        // The token goes both in the header and as a call argument.
        addSubscribe(API.getUserInfo(head,token)
                .compose(RxUtil.rxSchedulerHelper()).subscribeWith(new NetSubscriber<BaseResponse<UserBean>>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<UserBean> baseResponse) {
                        mView.userInfo(baseResponse);
                    }
                }));
    }

    @Override
    public void getNewCity() {
        addSubscribe(API.getNewCity()
                .compose(RxUtil.rxSchedulerHelper()).subscribeWith(new NetSubscriber<BaseResponse<List<CityParentBean>>>(mView) {
                    @Override
                    public void onDataSuccess(BaseResponse<List<CityParentBean>> baseResponse) {
                        mView.newCityData(baseResponse);
                    }

                    @Override
                    public void onDataFailed(BaseResponse code) {
                        mView.newCityData(code);
                    }

                    @Override
                    public void onNetFailed(int code, String netMsg) {
                        mView.newCityData(null);
                    }
                }));
    }
}
