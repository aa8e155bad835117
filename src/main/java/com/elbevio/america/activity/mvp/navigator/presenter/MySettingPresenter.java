/*
 * Runs the settings screen requests for a MySettingContract.View: version check, logout and guest
 * sync. Each request passes through RxUtil.rxSchedulerHelper and then a NetSubscriber, and its
 * subscription goes to addSubscribe. Logout and guest sync always answer the view, with null on
 * any failure. The version check only answers on success.
 */
package com.elbevio.america.activity.mvp.navigator.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.GuestBean;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.update.model.AppVersionModel;
import com.elbevio.america.activity.utils.RxUtil;

import javax.inject.Inject;

public class MySettingPresenter extends RxPresenter<MySettingContract.View> implements MySettingContract.Prenster {

    private API API;

    @Inject
    public MySettingPresenter(API API) {
        this.API = API;
    }


    @Override
    public void checkVersion(String token, String version) {
        // Only success reaches the view. A failure stays with the base subscriber, which is built
        // with SHOW_ERROR_TOAST, and the view gets no call.
        addSubscribe(this.API.getAppVersion(token, version)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<AppVersionModel>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<AppVersionModel> data) {
                        mView.version(data);
                    }
                })
        );

    }

    @Override
    public void loginOut(String token) {
        // The view gets loginOutInfo on every outcome: the response on success and null on a data
        // or network failure. Callers must treat null as a failed logout.
        addSubscribe(this.API.loginOut(token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onDataSuccess(BaseResponse data) {
                        mView.loginOutInfo(data);
                    }

                    @Override
                    public void onDataFailed(BaseResponse data) {
                        // The base data-failure handling runs here, but the network-failure
                        // override below does not call super.
                        super.onDataFailed(data);
                        mView.loginOutInfo(null);
                    }

                    @Override
                    public void onNetFailed(int code, String errType) {
                        mView.loginOutInfo(null);
                    }
                })
        );
    }

    @Override
    public void sycGuest(String tourist_id, String city_code, String city_name, String grade_id, String grade_name, String local_city, String local_city_name) {
        // The arguments are written into the shared GuestBean singleton before the request is
        // sent. Those fields stay changed even if the sync then fails.
        GuestBean guestBean = GuestBean.getInstance();
        guestBean.tourist_id = tourist_id;
        guestBean.city_code = city_code;
        guestBean.city_name = city_name;
        guestBean.grade_id = grade_id;
        guestBean.grade_name = grade_name;
        guestBean.local_city = local_city;
        guestBean.local_city_name = local_city_name;
        addSubscribe(this.API.sycGuest(guestBean)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<GuestBean>>(mView) {
                    @Override
                    public void onDataSuccess(BaseResponse<GuestBean> data) {
                        mView.sycGuestInfo(data);
                    }

                    // Unlike loginOut, this data-failure override skips the base handling and only
                    // reports null to the view.
                    @Override
                    public void onDataFailed(BaseResponse response) {
                        mView.sycGuestInfo(null);
                    }

                    @Override
                    public void onNetFailed(int code, String errType) {
                        mView.sycGuestInfo(null);
                    }
                })
        );
    }
}
