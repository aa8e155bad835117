package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.RegisterBean;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.HashMap;

import javax.inject.Inject;

public class StudentCompletePresenter extends RxPresenter<StudentCompleteContract.View> implements StudentCompleteContract.Presenter {

    private API API;

    @Inject
    public StudentCompletePresenter(API API) {
        this.API = API;
    }

    /**
     * 完善学生信息
     * @param requestBean
     */
    @Override
    public void completeUserInfo(final RegisterBean requestBean) {
        // The student's token goes in Custom-Authorization (the header AppHeadersInterceptor turns
        // into Authorization, as CompletePresenter sends it), so the student, not the logged-in
        // account, is completed. requestBean must be non-null because getToken is read first.
        HashMap<String,String> headers=new HashMap<>();
        headers.put("Custom-Authorization", "Bearer " + requestBean.getToken());
        addSubscribe(API.studentCompleteUserInfo(headers,requestBean)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse data) {
                        // Only onDataSuccess is overridden here, so getCompleteInfo is called just
                        // for successful responses.
                        mView.getCompleteInfo(data);
                    }
                })
       );
    }

}
