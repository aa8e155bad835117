/*
 * Backs the class-adjustment screen: each method sends one API request, applies
 * RxUtil.rxSchedulerHelper, registers the subscription with addSubscribe and forwards the result
 * to the matching view callback. The handlers differ in which failures they report. getTargetList
 * and getFilterList report data and network failures, adjustClass only data failures, and
 * getTeacherList and getAdjustDiff nothing but success. getTargetList uses SHOW_ERROR_VIEW,
 * getFilterList uses the NetSubscriber constructor without a flag, and the rest use
 * SHOW_ERROR_TOAST.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.exception.ERROR;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.PYChooseTeacherBean;
import com.elbevio.america.activity.mvp.selectcourse.model.PYSencondFilterResponse;
import com.elbevio.america.activity.mvp.usercenter.model.AdjustClassBean;
import com.elbevio.america.activity.mvp.usercenter.model.FilterBean;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class TargetAdjustClassPresenter extends RxPresenter<TargetAdjustClassContract.View> implements TargetAdjustClassContract.Prenster {

    /**
     * Injected API client, used by every request method.
     */
    private API API;

    @Inject
    public TargetAdjustClassPresenter(API API) {
        this.API = API;
    }

    @Override
    public void getTargetList(AdjustClassBean requestBean) {
        addSubscribe(API.getTargetList(requestBean)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new NetSubscriber<BaseResponse<AdjustClassBean>>(mView,NetSubscriber.SHOW_ERROR_VIEW) {
                            @Override
                            public void onDataSuccess(BaseResponse<AdjustClassBean> data) {
                                mView.targetLstInfo(data);
                            }

                            @Override
                            public void onDataFailed(BaseResponse data) {
                                super.onDataFailed(data);
                                mView.targetLstInfo(data);
                            }

                            @Override
                            public void onNetFailed(int errorCode, String occurMsg) {
                                super.onNetFailed(errorCode, occurMsg);
                                // A connection error sends null plus the network_connect_error
                                // string as a message, while any other network failure sends an
                                // empty BaseResponse, so the view must tell null from empty.
                                if(errorCode==ERROR.NETWORK_CONNECT_ERROR){
                                    mView.targetLstInfo(null);
                                    mView.showErrorMsg(XesAPP.getInstance().getString(R.string.network_connect_error));
                                }else {
                                    BaseResponse<AdjustClassBean> data = new BaseResponse<AdjustClassBean>();
                                    mView.targetLstInfo(data);
                                }
                            }
                        })

        );
    }

    @Override
    public void adjustClass(String source_class_id, String target_class_id, String source_exchange_schedule_id, String target_exchange_schedule_id,String registerId) {

        addSubscribe(API.adjustClass(source_class_id, target_class_id,target_exchange_schedule_id,registerId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse data) {
                                mView.adjustInfo(data);
                    }

                    @Override
                    public void onDataFailed(BaseResponse data) {
                        super.onDataFailed(data);
                        mView.adjustInfo(data);
                    }
                })
        );
    }

    @Override
    public void getFilterList(final FilterBean requestBean) {
        addSubscribe(API.getFilterList(requestBean)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<PYSencondFilterResponse>>(mView) {

                    @Override
                    public void onDataSuccess(BaseResponse<PYSencondFilterResponse> data) {
                        mView.filterInfo(data,requestBean);
                    }

                    @Override
                    public void onDataFailed(BaseResponse data) {
                        mView.filterInfo(data,null);
                    }

                    @Override
                    public void onNetFailed(int errorCode, String occurMsg) {
                        // Same split as in getTargetList: null data with an explicit network
                        // message on a connection error, or an empty response otherwise; both
                        // cases pass a null filter bean.
                        if(errorCode==ERROR.NETWORK_CONNECT_ERROR){
                            mView.filterInfo(null,null);
                            mView.showErrorMsg(XesAPP.getInstance().getString(R.string.network_connect_error));
                        }else {
                            BaseResponse<PYSencondFilterResponse> data = new BaseResponse<PYSencondFilterResponse>();
                            mView.filterInfo(data,null);
                        }
                    }

                })
        );
    }


    /**
     * 调课老师列表
     * @param regId
     */
    @Override
    public void getTeacherList(String courseId, String changeLessNum, String isChangeLesson, String regId) {
        // Shown before subscribing; of the request's outcomes, only success calls back into the
        // view below.
        mView.showLoadingDialog();

        addSubscribe(API.getTeacherList(courseId,changeLessNum,isChangeLesson,regId)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new NetSubscriber<BaseResponse<List<PYChooseTeacherBean>>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                            @Override
                            public void onDataSuccess(BaseResponse<List<PYChooseTeacherBean>> data) {
                                // Only the list inside the response reaches the view, not the
                                // response wrapper.
                                mView.onGetTeacherListSucc(data.getData());
                            }
                        })

        );
    }

    /**
     * 查询调课差异
     * @param classBean
     */
    @Override
    public void getAdjustDiff(AdjustClassBean classBean) {
        // Only success reaches adjustDiffInfo; failures are left to NetSubscriber with
        // SHOW_ERROR_TOAST.
        addSubscribe(API.getAdjustDiff(classBean)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<List<AdjustClassBean>>>(mView,NetSubscriber.SHOW_ERROR_TOAST) {

                    @Override
                    public void onDataSuccess(BaseResponse<List<AdjustClassBean>> data) {
                        mView.adjustDiffInfo(data);
                    }

                })
        );
    }

}
