/*
 * Loads adjust-class information and cancels class adjustments for the course detail screen,
 * passing results to CourseDetailContract.View. Both requests run through RxUtil's scheduler
 * transformer and a NetSubscriber bound to the view. Each subscription is handed to RxPresenter
 * through addSubscribe. The callbacks use mView without a null check.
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

import java.util.List;

import javax.inject.Inject;

public class CourseDetailPresenter extends RxPresenter<CourseDetailContract.View> implements CourseDetailContract.Prenster {
    private API API;

    @Inject
    public CourseDetailPresenter(API API) {
        this.API = API;
    }

    @Override
    public void getHaveAdjustInfo(String regist_id, String class_num) {
        // Every outcome lands in haveAdjustInfo: the server response on success or data failure,
        // null for a connection error, and an empty BaseResponse for other network failures.
        // Neither failure override calls super, so the view alone reacts to them.
        addSubscribe(API.getHaveAdjustInfo(regist_id, class_num)

                .compose(RxUtil.<BaseResponse<List<AdjustClassBean>>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<List<AdjustClassBean>>>(mView) {
                    @Override
                    public void onDataSuccess(BaseResponse<List<AdjustClassBean>> listBaseResponse) {
                        mView.haveAdjustInfo(listBaseResponse);
                    }

                    @Override
                    public void onDataFailed(BaseResponse response) {
                        mView.haveAdjustInfo(response);
                    }

                    @Override
                    public void onNetFailed(int state,String msg) {
                        // 1004: network connection error
                        if (state == ERROR.NETWORK_CONNECT_ERROR) {
                            // Null tells the view the connection failed; the error text is read
                            // from the app's string resources through the application instance.
                            mView.haveAdjustInfo(null);
                            mView.showErrorMsg(XesAPP.getInstance().getString(R.string.network_connect_error));
                        } else {
                            // An empty response keeps the argument non-null for failures other
                            // than a connection error, so the view can separate the two cases.
                            BaseResponse<List<AdjustClassBean>> baseResponse = new BaseResponse<List<AdjustClassBean>>();
                            mView.haveAdjustInfo(baseResponse);
                        }
                    }
                })
        );
    }

    @Override
    public void cancelAdjust(String regist_id, String change_course_id) {

        addSubscribe(API.cancelAdjust(regist_id, change_course_id)
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse response) {
                        mView.cancelInfo(response);
                    }
                    @Override
                    public void onDataFailed(BaseResponse response) {
                        // The base data-failure handling, configured with SHOW_ERROR_TOAST, runs
                        // first. Then cancelInfoFail gets the same response; network failures are
                        // left to the base class and produce no view callback here.
                        super.onDataFailed(response);
                        mView.cancelInfoFail(response);
                    }
                })
        );
    }
}
