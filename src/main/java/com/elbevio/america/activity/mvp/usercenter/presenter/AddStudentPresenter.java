/*
 * Sends add-student requests through the injected API and reports each reply to the
 * AddStudentContract view. Both methods compose the call with RxUtil.rxSchedulerHelper, subscribe
 * a NetSubscriber in SHOW_ERROR_TOAST mode, and register it through addSubscribe from RxPresenter.
 * A successful reply also posts an AddStudentOtto event through OttoManager, so other subscribers
 * on that bus learn that a student was added.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.common.utils.OttoManager;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.UserBean;
import com.elbevio.america.activity.mvp.selectcourse.presenter.AddStudentContract;
import com.elbevio.america.activity.mvp.usercenter.model.AddStudentBean;
import com.elbevio.america.activity.mvp.usercenter.model.AddStudentOtto;
import com.elbevio.america.activity.utils.RxUtil;

import javax.inject.Inject;

public class AddStudentPresenter extends RxPresenter<AddStudentContract.View> implements AddStudentContract.Presenter {

    /**
     * Assigned only by the constructor; every request in this class goes through it.
     */
    private API API;

    @Inject
    public AddStudentPresenter(API API) {
        this.API = API;
    }

    @Override
    public void addStudent(AddStudentBean bean) {
        addSubscribe(API.addStudent(bean).compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse response) {
                        super.onDataSuccess(response);
                        mView.addStudentInfo(response);
                        //发送添加学生成功的事件
                        OttoManager.getInstance().post(new AddStudentOtto());
                    }

                    @Override
                    public void onDataFailed(BaseResponse response) {
                        super.onDataFailed(response);
                        mView.addStudentInfo(response);
                    }
                }));
    }

    @Override
    public void addHaveStudent(AddStudentBean bean) {
        addSubscribe(API.addHaveStudent(bean).compose(RxUtil.<BaseResponse<UserBean>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<UserBean>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<UserBean> response) {
                        super.onDataSuccess(response);
                        mView.addHaveStudentInfo(response);
                        //发送添加学生成功的事件
                        OttoManager.getInstance().post(new AddStudentOtto());
                    }
                }));
    }
}
