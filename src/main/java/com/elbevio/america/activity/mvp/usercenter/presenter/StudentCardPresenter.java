/*
 * Drives the student-card screen by sending one API request per action: switch student, unbind a
 * student, list the student cards or load one student. Each request goes through
 * RxUtil.rxSchedulerHelper and is registered with addSubscribe from RxPresenter, and its result
 * reaches the view through a NetSubscriber built with SHOW_ERROR_TOAST. Every overridden callback
 * calls its super method before notifying the view. Apart from the API client and mView, the
 * methods keep no state, and mView is read both when a request is built and in each callback.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.UserBean;
import com.elbevio.america.activity.mvp.usercenter.model.UnBindeBean;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class StudentCardPresenter extends RxPresenter<StudentCardContract.View> implements StudentCardContract.Presenter {
    private API API;

    @Inject
    public StudentCardPresenter(API API) {
        this.API = API;

    }

    /**
     * 切换当前激活学生
     * @param targetUid
     */
    @Override
    public void changeStudent(String targetUid) {
        // changeCardInfo receives both successful responses and data failures, so the view must
        // check the outcome itself; a network failure produces no view callback here.
        addSubscribe(API.changeStudent(targetUid)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<UnBindeBean>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<UnBindeBean> data) {
                        super.onDataSuccess(data);
                        mView.changeCardInfo(data);
                    }

                    @Override
                    public void onDataFailed(BaseResponse data) {
                        super.onDataFailed(data);
                        mView.changeCardInfo(data);
                    }
                })
        );
    }

    /**
     * 解绑学生
     * @param targetUid
     * @param unbindType
     */
    @Override
    public void unbindStudent(String targetUid, String unbindType) {
        // Only a successful response reaches unbindInfo; data and network failures are left to
        // NetSubscriber.
        addSubscribe(API.unbindStudent(targetUid,unbindType)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<UnBindeBean>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<UnBindeBean> data) {
                        super.onDataSuccess(data);
                        mView.unbindInfo(data);
                    }
                })
        );
    }

    /**
     * 学生卡片列表
     */
    @Override
    public void getStudentItem() {
        // studentItemInfo is called for all three outcomes (success, data failure, network
        // failure), so the view must handle a failed response as well as an empty one.
        addSubscribe(API.getStudentItem()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<List<UserBean>>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<List<UserBean>> data) {
                        super.onDataSuccess(data);
                        mView.studentItemInfo(data);
                    }

                    @Override
                    public void onDataFailed(BaseResponse data) {
                        super.onDataFailed(data);
                        mView.studentItemInfo(data);
                    }

                    @Override
                    public void onNetFailed(int errorCode, String occurMsg) {
                        super.onNetFailed(errorCode, occurMsg);
                        // A new BaseResponse with nothing set is sent on network failure, so the
                        // view gets the same type as in the other cases instead of null.
                        BaseResponse<List<UserBean>> data = new BaseResponse<List<UserBean>>();
                        mView.studentItemInfo(data);
                    }
                })
        );
    }

    /**
     * 获取学生基本信息
     * @param student_id
     */
    @Override
    public void getStudentInfo(String student_id) {
        // studentInfo is told of success and data failure, but not of network failure.
        addSubscribe(API.getStudentInfo(student_id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<UserBean>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<UserBean> data) {
                        super.onDataSuccess(data);
                        mView.studentInfo(data);
                    }

                    @Override
                    public void onDataFailed(BaseResponse data) {
                        super.onDataFailed(data);
                        mView.studentInfo(data);
                    }
                })
        );
    }


}
