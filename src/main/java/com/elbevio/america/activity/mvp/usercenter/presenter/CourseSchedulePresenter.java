/*
 * Runs the schedule screen's three requests: tag info over a time range, the course list for a
 * given time, and the nearest course from a moment. Each request goes through the injected API,
 * RxUtil's scheduler transformer and a NetSubscriber on the view, with the subscription kept by
 * RxPresenter via addSubscribe. The month, dateTime, isSlient, toTarget and isRetry values are not
 * sent; the callbacks capture them and hand them back to the view, so it can match each answer to
 * its request.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.common.utils.LogUtil;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.exception.ERROR;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.CourseInScheduleEntity;
import com.elbevio.america.activity.mvp.usercenter.model.NearScheduleEntity;
import com.elbevio.america.activity.utils.RxUtil;

import io.reactivex.functions.Predicate;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class CourseSchedulePresenter extends RxPresenter<CourseScheduleContract.View> implements CourseScheduleContract.Prenster {

    private API API;

    @Inject
    public CourseSchedulePresenter(API helper) {
        this.API = helper;

    }

    @Override
    public void getScheduleTagInfo(String token, String start_time, String end_time, String month, boolean isRetry) {
        addSubscribe(API.getScheduleTagInfo(token, start_time, end_time)
                .compose(RxUtil.<BaseResponse<List<String>>>rxSchedulerHelper())
                .retry(1, new Predicate<Throwable>() {
                    @Override
                    public boolean test(Throwable throwable) throws Exception {
                        LogUtil.d(throwable.toString());
                        return true;
                    }
                })
                .subscribeWith(new NetSubscriber<BaseResponse<List<String>>>(mView) {
                    @Override
                    public void onDataSuccess(BaseResponse<List<String>> listBaseResponse) {
                        // A response whose isSuccess is false is dropped here with no view
                        // callback.
                        if (listBaseResponse != null && listBaseResponse.isSuccess())
                            mView.onGetScheduleTagInfoSucc(listBaseResponse.getData(), month);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // The base handling runs first, then the view gets back the range, month
                        // and isRetry of the failed request.
                        super.onFailed(code, msg);
                        mView.onGetScheduleTagInfoFailed(start_time, end_time, month, isRetry);
                    }
                })
        );
    }

    @Override
    public void getScheduleInfo(String token, String time, String dateTime, boolean isSlient) {
        addSubscribe(API.getScheduleInfo(token, time)
                .compose(RxUtil.<BaseResponse<List<CourseInScheduleEntity>>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<List<CourseInScheduleEntity>>>(mView) {
                    @Override
                    public void onDataSuccess(BaseResponse<List<CourseInScheduleEntity>> listBaseResponse) {
                        // Only statusCode 0 reaches the view; a delivered response with any other
                        // code ends without a callback.
                        if (listBaseResponse != null && listBaseResponse.getStatusCode() == 0) {
                            mView.onGetCourseInfoSucc(listBaseResponse.getData(), dateTime, isSlient);
                        }


                    }

                    @Override
                    public void onDataFailed(BaseResponse response) {
                        super.onDataFailed(response);
                        // A data failure is reported with the fixed code ERROR.HTTP_ERROR, whereas
                        // onNetFailed below passes on the network state it received.
                        mView.onGetCourseInfoFailed(ERROR.HTTP_ERROR, dateTime, isSlient);
                    }

                    @Override
                    public void onNetFailed(int state,String msg) {
                        super.onNetFailed(state,msg);
                        mView.onGetCourseInfoFailed(state, dateTime, isSlient);
                    }
                })
        );
    }

    @Override
    public void getNearScheduleCourseInfo(String token, DateTime time, String dateTime, boolean toTarget) {
        // The DateTime becomes epoch milliseconds divided by 1000 with integer division, so 90500
        // ms is sent as the string "90" and fractions of a second are dropped.
        addSubscribe(API.getNearScheduleCourseInfo(token, time.toDate().getTime() / 1000 + "")
                .compose(RxUtil.<BaseResponse<NearScheduleEntity>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<NearScheduleEntity>>(mView) {
                    @Override
                    public void onDataSuccess(BaseResponse<NearScheduleEntity> listBaseResponse) {
                        if (listBaseResponse != null && listBaseResponse.getStatusCode() == 0)
                            mView.onGetNearCourseInfoSucc(listBaseResponse.getData(), dateTime, toTarget);

                    }
                    @Override
                    public void onDataFailed(BaseResponse response) {
                        // There is no super call, so the base data-failure handling is skipped.
                        // Network failures are not overridden here; they go only through
                        // NetSubscriber's defaults, with no onGetNearCourseInfoFailed call.
                        mView.onGetNearCourseInfoFailed(ERROR.HTTP_ERROR, dateTime, toTarget);
                    }
                })
        );
    }
}
