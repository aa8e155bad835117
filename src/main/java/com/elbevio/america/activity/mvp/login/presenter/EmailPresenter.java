/*
 * Runs the email-verification requests. Each method builds a Custom-Authorization header of Bearer
 * plus the token, calls the API with the token and other arguments, and forwards only successful
 * responses to the view. All three subscribers use the toast error mode and override only
 * onDataSuccess, so failures stay with NetSubscriber and no view callback fires on error.
 * Subscriptions are tracked through addSubscribe.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.UserBean;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.HashMap;

import javax.inject.Inject;

public class EmailPresenter extends RxPresenter<EmailContract.View> implements EmailContract.Presenter {
    private API API;

    @Inject
    public EmailPresenter(API API) {
        this.API = API;
    }

    @Override
    public void getUserInfo(String token) {
        // A fresh header map is built per call, so no header state is shared between requests.
        HashMap<String,String> head = new HashMap<>();
        head.put("Custom-Authorization", "Bearer " + token);
        addSubscribe(API.getUserInfo(head,token)
                .compose(RxUtil.rxSchedulerHelper()).subscribeWith(new NetSubscriber<BaseResponse<UserBean>>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<UserBean> baseResponse) {
                        mView.userInfo(baseResponse);
                    }
                }));
    }

    @Override
    public void emailVerify(String token, String tourist_id,String email_add, String email_verify_code) {
        HashMap<String,String> head = new HashMap<>();
        head.put("Custom-Authorization", "Bearer " + token);
        addSubscribe(API.emailVerify(head,token,tourist_id,email_add,email_verify_code)
                .compose(RxUtil.rxSchedulerHelper()).subscribeWith(new NetSubscriber<BaseResponse<UserBean>>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<UserBean> baseResponse) {
                        mView.emailInfo(baseResponse);
                    }
                }));
    }

    @Override
    public void requetEmailCode(String token,String tourist_id, String add) {
        HashMap<String,String> head = new HashMap<>();
        head.put("Custom-Authorization", "Bearer " + token);
        // The subscriber is typed for a UserBean response, while emailCode on the view takes a raw
        // BaseResponse, so the typed response passes through unchanged.
        addSubscribe(API.emailCode(head,token,tourist_id,add)
                .compose(RxUtil.rxSchedulerHelper()).subscribeWith(new NetSubscriber<BaseResponse<UserBean>>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<UserBean> baseResponse) {
                        mView.emailCode(baseResponse);
                    }
                }));
    }
}
