/*
 * Fetches a teacher's profile and lesson list and forwards each non-null payload to the bound
 * view. getTeacherInfo picks one of two endpoints from a flag and sends the stored token with it.
 * getTeacherCourseInfo passes a caller-built parameter map straight through. Both requests use the
 * SHOW_ERROR_VIEW mode of NetSubscriber and are registered through addSubscribe.
 */
package com.elbevio.america.activity.mvp.selectcourse.presenter;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.PYListDataResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.TeacherInfo;
import com.elbevio.america.activity.utils.RxUtil;

import io.reactivex.Flowable;

import java.util.HashMap;

import javax.inject.Inject;

public class TeacherInfoPresenter extends RxPresenter<TeacherInfoContract.View> implements TeacherInfoContract.Presenter {

    private API API;

    @Inject
    public TeacherInfoPresenter(API API) {
        this.API = API;
    }
    @Override
    public void getTeacherInfo(String teacher_id, boolean isMaster) {

        Flowable<BaseResponse<TeacherInfo>> reqDate;
        // When isMaster is true the code calls API.getTeacherInfo, and when it is false it calls
        // API.getTutorTeacherInfo; both take the same arguments and return the same response type,
        // so one subscriber serves either.
        if (isMaster) {
            // The token is read from PreferenceUtil on every call rather than kept in a field, so
            // a token stored after the presenter was built is still the one sent.
            reqDate = API.getTeacherInfo(PreferenceUtil.getStr("token"), teacher_id);
        } else {
            reqDate = API.getTutorTeacherInfo(PreferenceUtil.getStr("token"), teacher_id);
        }

        addSubscribe(reqDate.compose(RxUtil.<BaseResponse<TeacherInfo>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<TeacherInfo>>(mView, NetSubscriber.SHOW_ERROR_VIEW) {
                    @Override
                    public void onDataSuccess(BaseResponse<TeacherInfo> response) {
                        // A successful response with null data is dropped here: getTeacherInfoSucc
                        // is only ever called with a non-null TeacherInfo.
                        if (response.getData() != null) {
                            mView.getTeacherInfoSucc(response.getData());
                        }
                    }

                }));
    }


    @Override
    public void getTeacherCourseInfo(HashMap<String, String> serviceCenterId) {
        addSubscribe(API.getPyTeacherLessonList(serviceCenterId)
                .compose(RxUtil.<BaseResponse<PYListDataResponse>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<PYListDataResponse>>(mView, NetSubscriber.SHOW_ERROR_VIEW) {
                    @Override
                    public void onDataSuccess(BaseResponse<PYListDataResponse> response) {
                        PYListDataResponse data = response.getData();
                        // Same rule as above: onGetLessonListDataSucc never receives null.
                        if (data != null) {
                            mView.onGetLessonListDataSucc(data);

                        }
                    }

                    @Override
                    public void onDataFailed(BaseResponse response) {
                        super.onDataFailed(response);

                    }

                    @Override
                    public void onNetFailed(int errorType, String message) {
                        super.onNetFailed(errorType, message);
                    }
                }));
    }

}
