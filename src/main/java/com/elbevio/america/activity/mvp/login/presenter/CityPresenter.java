/*
 * Loads three city lists for the login flow and hands each response to the view. Each public
 * method starts one API call, composes it with RxUtil.rxSchedulerHelper(), subscribes a
 * NetSubscriber bound to mView, and passes the result to addSubscribe from RxPresenter. Only the
 * success path is overridden here, so failures are left to NetSubscriber's handling for the chosen
 * mode flag. The view must be attached before any call, since the callbacks read mView.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.AmericaCityBean;
import com.elbevio.america.activity.mvp.login.model.CityBean;
import com.elbevio.america.activity.mvp.login.model.CityParentBean;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class CityPresenter extends RxPresenter<CityContract.View> implements CityContract.Presenter {
    /**
     * Injected through the constructor. The field shares its name with its type, and Java resolves
     * the name to the variable first, so API.getCityList() calls this instance.
     */
    private API API;

    @Inject
    public CityPresenter(API API) {
        this.API = API;
    }

    @Override
    public void getCityList() {
        // This call uses the toast error flag, while the other two use the error-view flag. Only
        // onDataSuccess reaches mView.
        addSubscribe(API.getCityList()
                .compose(RxUtil.rxSchedulerHelper()).subscribeWith(new NetSubscriber<BaseResponse<List<CityBean>>>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<List<CityBean>> baseResponse) {
                        mView.cityData(baseResponse);
                    }
                }));
    }

    @Override
    public void getNewCity() {
        addSubscribe(API.getNewCity()
                .compose(RxUtil.rxSchedulerHelper()).subscribeWith(new NetSubscriber<BaseResponse<List<CityParentBean>>>(mView,NetSubscriber.SHOW_ERROR_VIEW) {
                    @Override
                    public void onDataSuccess(BaseResponse<List<CityParentBean>> baseResponse) {
                        mView.newCityData(baseResponse);
                    }
                }));
    }

    @Override
    public void getAmericaCity() {
        addSubscribe(API.getAmericaCity()
                .compose(RxUtil.rxSchedulerHelper()).subscribeWith(new NetSubscriber<BaseResponse<List<AmericaCityBean>>>(mView,NetSubscriber.SHOW_ERROR_VIEW) {
                    @Override
                    public void onDataSuccess(BaseResponse<List<AmericaCityBean>> baseResponse) {
                        mView.americaCityData(baseResponse);
                    }
                }));
    }
}
