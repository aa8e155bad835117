/*
 * Fetches the teachers for one course and hands the list to the view. Only success produces a view
 * callback; failures are left to NetSubscriber with SHOW_ERROR_TOAST.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.PYChooseTeacherBean;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class TeacherListPresenter extends RxPresenter<TeacherListContract.View> implements TeacherListContract.Presenter {

    private API API;

    @Inject
    public TeacherListPresenter(API API) {
        this.API = API;
    }


    /**
     *老师列表
     * @param courseId
     */
    @Override
    public void getTeacherList(String courseId) {
        mView.showLoadingDialog();

        // Calls the same API.getTeacherList that TargetAdjustClassPresenter fills with
        // change-lesson arguments, but passes empty strings for the last three.
        addSubscribe(API.getTeacherList(courseId,"","","")
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new NetSubscriber<BaseResponse<List<PYChooseTeacherBean>>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                            @Override
                            public void onDataSuccess(BaseResponse<List<PYChooseTeacherBean>> data) {
                                // data.getData() is passed as-is, so the view gets only the list,
                                // not the response.
                                mView.onGetTeacherListSucc(data.getData());
                            }
                        })

        );
    }


}
