/*
 * Loads a page of teachers for a grade, subject and service center and hands the list to the bound
 * list view, with isRefresh passed back unchanged. A short-mode flag, set separately, does not
 * change the request. It changes only how failures are reported.
 */
package com.elbevio.america.activity.mvp.selectcourse.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.fragement.TeacherListFragment;
import com.elbevio.america.activity.mvp.usercenter.model.TeacherItemBean;
import com.elbevio.america.activity.mvp.usercenter.model.TeacherListRequestBean;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class TeacherListPresenter extends RxPresenter<ListContract.View> implements ListContract.Presenter<TeacherListRequestBean> {

    private API API;
    /**
     * Defaults to false, so loadListData takes the SHOW_ERROR_VIEW branch until setShortMode(true)
     * is called.
     */
    private boolean isShortMode;

    @Inject
    public TeacherListPresenter(API api) {
        this.API = api;
    }

    /**
     * 即使短训模式，数据接口还是用常规的
     *
     * @param shortMode
     */
    public void setShortMode(boolean shortMode) {
        isShortMode = shortMode;
    }

    @Override
    public void loadListData(boolean isRefresh, TeacherListRequestBean bean) {
        // Both branches send the same four fields of bean to the same endpoint; the short-mode
        // branch builds its subscriber without SHOW_ERROR_VIEW.
        if (isShortMode) {
            addSubscribe(API.getTeacherList(bean.gradeId, bean.subjectId, bean.serviceCenterId, bean.pageNo)
                    .compose(RxUtil.<BaseResponse<List<TeacherItemBean>>>rxSchedulerHelper())
                    .subscribeWith(new NetSubscriber<BaseResponse<List<TeacherItemBean>>>(mView) {
                        @Override
                        public void onDataSuccess(BaseResponse<List<TeacherItemBean>> response) {
                            mView.onListDataLoaded(isRefresh, response.getData());
                        }

                        // After the base failure handling, the error code and message go to
                        // TeacherListFragment.onGetListFail through a cast of mView, so short mode
                        // expects that fragment as its view.
                        @Override
                        public void onFailed(int errorType, String message) {
                            super.onFailed(errorType, message);
                            ((TeacherListFragment) mView).onGetListFail(errorType, message);
                        }
                    }));
        } else {
            // Normal mode has no failure override; failures are left to the SHOW_ERROR_VIEW
            // subscriber.
            addSubscribe(API.getTeacherList(bean.gradeId, bean.subjectId, bean.serviceCenterId, bean.pageNo)
                    .compose(RxUtil.<BaseResponse<List<TeacherItemBean>>>rxSchedulerHelper())
                    .subscribeWith(new NetSubscriber<BaseResponse<List<TeacherItemBean>>>(mView, NetSubscriber.SHOW_ERROR_VIEW) {
                        @Override
                        public void onDataSuccess(BaseResponse<List<TeacherItemBean>> response) {
                            mView.onListDataLoaded(isRefresh, response.getData());
                        }
                    }));
        }

    }

}
