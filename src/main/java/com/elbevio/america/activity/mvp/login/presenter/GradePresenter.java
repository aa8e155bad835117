/*
 * Serves the grade and guest setup flow with four API calls whose results go to the view. Most
 * methods also override failure callbacks, so the view receives the failed response, or null on a
 * network failure, and can react in those cases. getGuest writes its arguments into the shared
 * GuestBean singleton before sending it, so that state persists after the call. Each subscription
 * goes through addSubscribe and reads mView, which must be attached first.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.GuestBean;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.ChangeUserInfoBean;
import com.elbevio.america.activity.mvp.login.model.CityBean;
import com.elbevio.america.activity.mvp.login.model.GradeBean;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class GradePresenter extends RxPresenter<GradeContract.View> implements GradeContract.Prenster {
    private API API;

    @Inject
    public GradePresenter(API API) {
        this.API = API;
    }

    @Override
    public void getGradeList(String city_code) {
        // For a grade list, onDataSuccess gives the response, onDataFailed gives the failed
        // response after the default handling, and onNetFailed gives null after the default
        // handling. gradeData must handle all three cases.
        addSubscribe(API.getGradeList(city_code)
                .compose(RxUtil.rxSchedulerHelper()).subscribeWith(new NetSubscriber<BaseResponse<List<GradeBean>>>(mView,NetSubscriber.SHOW_ERROR_VIEW) {
                    @Override
                    public void onDataSuccess(BaseResponse<List<GradeBean>> baseResponse) {
                        mView.gradeData(baseResponse);
                    }

                    @Override
                    public void onDataFailed(BaseResponse code) {
                        super.onDataFailed(code);
                        mView.gradeData(code);
                    }

                    @Override
                    public void onNetFailed(int code, String netMsg) {
                        super.onNetFailed(code, netMsg);
                        mView.gradeData(null);
                    }
                }));
    }

    @Override
    public void changeUserNameAndGrade(ChangeUserInfoBean changeUserInfoBean) {
        // Only data failures are forwarded here. A network failure is left to the default toast
        // handling, and changeNameAndGradInfo is not called.
        addSubscribe(API.changeUserNameAndGrade(changeUserInfoBean)
                .compose(RxUtil.rxSchedulerHelper()).subscribeWith(new NetSubscriber<BaseResponse>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse baseResponse) {
                        mView.changeNameAndGradInfo(baseResponse);
                    }

                    @Override
                    public void onDataFailed(BaseResponse code) {
                        super.onDataFailed(code);
                        mView.changeNameAndGradInfo(code);
                    }
                }));
    }

    @Override
    public void getGuest(String tourist_id, String city_code, String city_name, String grade_id, String grade_name, String local_city, String local_city_name) {
        // getInstance() returns one shared GuestBean, and these assignments overwrite its fields
        // before the request is sent. The fields stay changed even if the sync fails, and any
        // other reader of the singleton sees the new values.
        GuestBean guestBean = GuestBean.getInstance();
        guestBean.tourist_id = tourist_id;
        guestBean.city_code = city_code;
        guestBean.city_name = city_name;
        guestBean.grade_id = grade_id;
        guestBean.grade_name = grade_name;
        guestBean.local_city = local_city;
        guestBean.local_city_name = local_city_name;
        // The whole singleton is the request body, so any field not set above keeps whatever value
        // it already held.
        addSubscribe(API.sycGuest(guestBean)
                .compose(RxUtil.rxSchedulerHelper()).subscribeWith(new NetSubscriber<BaseResponse<GuestBean>>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<GuestBean> baseResponse) {
                        mView.getGuestInfo(baseResponse);
                    }

                    @Override
                    public void onDataFailed(BaseResponse code) {
                        super.onDataFailed(code);
                        mView.getGuestInfo(code);
                    }
                }));
    }

    @Override
    public void getCityList() {
        addSubscribe(API.getCityList()
                .compose(RxUtil.rxSchedulerHelper()).subscribeWith(new NetSubscriber<BaseResponse<List<CityBean>>>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<List<CityBean>> baseResponse) {
                        mView.cityData(baseResponse);
                    }

                    // Both failure overrides here skip super, so no default error handling runs.
                    // cityData alone reports the failure, with the failed response or with null.
                    @Override
                    public void onDataFailed(BaseResponse code) {
                        mView.cityData(code);                    }

                    @Override
                    public void onNetFailed(int code, String netMsg) {
                        mView.cityData(null);
                    }
                }));
    }
}
