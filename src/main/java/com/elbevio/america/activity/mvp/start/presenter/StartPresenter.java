/*
 * Loads account data at startup without updating any view. getUserInfo fetches the user for a
 * token and passes it to LoginIn. getGuestInfo fetches the guest record, and on a failed response
 * or a network failure it clears guest info and calls doCreateGuester. When
 * CommandDisposeUtils.getHasClipboar returns a non-empty value, doCreateGuester fetches the city
 * list and picks the city matching the stored local_city, falling back to the defaults. syncGuest
 * then sends the shared GuestBean with that city and a fixed grade, and stores the reply.
 * cityCodeTemp and cityNameTemp carry the chosen city from the city request to syncGuest.
 */
package com.elbevio.america.activity.mvp.start.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.GuestBean;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.LoginIn;
import com.elbevio.america.activity.mvp.login.model.CityChildenBean;
import com.elbevio.america.activity.mvp.login.model.CityParentBean;
import com.elbevio.america.activity.mvp.login.model.UserBean;
import com.elbevio.america.activity.utils.AppCacheUtil;
import com.elbevio.america.activity.utils.CommandDisposeUtils;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class StartPresenter extends RxPresenter<StartContract.View> implements StartContract.Presenter {

    /**
     * The injected client serves getUserInfo and getGuestInfo only; doCreateGuester and syncGuest
     * each take one from the app component.
     */
    private API API;
    // The guest below is synced once getNewCity answers; these start at the defaults.
    private String cityCodeTemp = "415";
    private String cityNameTemp = "Bay area";

    @Inject
    public StartPresenter(API API) {
        this.API = API;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getUserInfo(String token) {
        HashMap<String, String> headers = new HashMap<>();
        // The token is sent both as a bearer header and as a request argument.
        headers.put("Custom-Authorization", "Bearer " + token);
        API.getUserInfo(headers, token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<UserBean>>(null,NetSubscriber.ERROR_NONE) {
                    @Override
                    public void onDataWithoutView(BaseResponse<UserBean> userBeanBaseResponse) {
                        super.onDataWithoutView(userBeanBaseResponse);
                        UserBean userBean = userBeanBaseResponse.getData();
                        // Empty data leaves login state untouched.
                        if (userBean != null) {
                            // The request token is set on the bean before it is passed to
                            // LoginIn.loginInfo.
                            userBean.setToken(token);
                            LoginIn.loginInfo(userBean, false, XesAPP.getInstance(),0);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getGuestInfo(String tourist_id) {
        // The same tourist id fills both request parameters.
        API.getGuestInfo(tourist_id, tourist_id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<GuestBean>>(null,NetSubscriber.ERROR_NONE) {
                    @Override
                    public void onDataWithoutView(BaseResponse<GuestBean> guestBeanBaseResponse) {
                        super.onDataWithoutView(guestBeanBaseResponse);
                        GuestBean.guestInfo(guestBeanBaseResponse.getData());
                    }

                    @Override
                    public void onDataFailWithoutView(BaseResponse<GuestBean> guestBeanBaseResponse) {
                        super.onDataFailWithoutView(guestBeanBaseResponse);
                        // A failed response and a network failure (onFailed below) take the same
                        // path: start guest creation and clear guest info.
                        doCreateGuester();
                        GuestBean.guestInfo(null);
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        super.onFailed(code, error);
                        doCreateGuester();
                        GuestBean.guestInfo(null);
                    }
                });

    }


    @SuppressLint("CheckResult")
    private void doCreateGuester(){
        String local_address = CommandDisposeUtils.getHasClipboar();
        // An empty value ends the path here, so no city request and no guest sync are made.
        if (!TextUtils.isEmpty(local_address)) {
            API API = XesAPP.getAppComponent().retrofitHelper();
            API.getNewCity()
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new NetSubscriber<BaseResponse<List<CityParentBean>>>(null) {
                        @Override
                        public void onDataWithoutView(BaseResponse<List<CityParentBean>> listBaseResponse) {
                            // The defaults are reset on each response, so a match from an earlier
                            // call does not carry over.
                            cityCodeTemp = "415";
                            cityNameTemp = "Bay area";
                            if (listBaseResponse != null && listBaseResponse.getData() != null && listBaseResponse.getData().size() > 0) {

                                for (CityParentBean parentBean : listBaseResponse.getData()) {
                                    if (parentBean != null && parentBean.cityDtoList != null && parentBean.cityDtoList.size() > 0) {
                                        for (CityChildenBean bean : parentBean.cityDtoList) {
                                            // The first child whose local_city equals the stored
                                            // value wins; for a stored "212" matching a child
                                            // named X, the guest gets code "212" and name X. The
                                            // return stops the search and skips the syncGuest call
                                            // below, so the guest is synced exactly once.
                                            if (bean.local_city.equals(PreferenceUtil.getStr("local_city"))) {
                                                cityCodeTemp = bean.local_city;
                                                cityNameTemp = bean.name;
                                                syncGuest();
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached when the list is empty or nothing matches, so the defaults
                            // "415" and "Bay area" are sent.
                            syncGuest();
                        }

                        @Override
                        public void onNetFailed(int errCode, String error) {
                            // Syncs with whatever the two fields hold: the initial defaults unless
                            // an earlier response changed them.
                            syncGuest();
                        }

                        @Override
                        public void onDataFailWithoutView(BaseResponse datas) {
                            syncGuest();
                        }
                    });
        }

    }

    @SuppressLint("CheckResult")
    private void syncGuest() {
        API API = XesAPP.getAppComponent().retrofitHelper();
        // The shared GuestBean instance is filled in place before it is sent.
        GuestBean guestBean = GuestBean.getInstance();
        guestBean.tourist_id = AppCacheUtil.getCacheDeviceId();
        guestBean.city_code = cityCodeTemp;
        guestBean.city_name = cityNameTemp;
        // The grade id and name are fixed for every guest created here.
        guestBean.grade_id = "7";
        guestBean.grade_name = "初中一年级";
        // local_city mirrors city_code, so both carry the matched code or "415".
        guestBean.local_city = cityCodeTemp;
        guestBean.local_city_name = cityNameTemp;
        API.sycGuest(guestBean)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<GuestBean>>(null) {
                    @Override
                    public void onDataWithoutView(BaseResponse<GuestBean> guestBeanBaseResponse) {
                        // A successful reply replaces the stored guest info; either failure below
                        // clears it.
                        GuestBean.guestInfo(guestBeanBaseResponse.getData());
                    }

                    @Override
                    public void onDataFailWithoutView(BaseResponse datas) {
                        GuestBean.guestInfo(null);
                    }

                    @Override
                    public void onNetFailed(int errCode, String error) {
                        GuestBean.guestInfo(null);
                    }
                });
    }
}
