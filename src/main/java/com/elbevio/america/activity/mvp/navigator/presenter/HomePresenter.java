/*
 * Loads the home screen data for a HomeContract.View: a page of recommendation columns and the
 * banner list. Each request is wrapped in a NetHelper call, and the resulting subscription goes to
 * addSubscribe on the RxPresenter base. Results go to mView through anonymous NetSubscriber
 * callbacks. Banners come through requestLocalFirst with two subscribers, so one call can reach
 * the view twice.
 */
package com.elbevio.america.activity.mvp.navigator.presenter;

import com.google.gson.reflect.TypeToken;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.net.NetHelper;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.navigator.model.BannerBean;
import com.elbevio.america.activity.mvp.navigator.model.RecommendationDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class HomePresenter extends RxPresenter<HomeContract.View> implements HomeContract.Presenter {

    /**
     * Injected service that builds every request observable this presenter subscribes to.
     */
    private API API;

    @Inject
    public HomePresenter(API API) {
        this.API = API;
    }

    @Override
    public void getHomeColumns(int page) {
        // The page size is fixed at 10 and only the page number varies, so a caller paging forward
        // passes 1, 2, 3 and the server decides the offset for each.
        addSubscribe(NetHelper.getInstance().request(this.API.getHomeColumns(page, 10), new NetSubscriber<BaseResponse<List<RecommendationDataBean>>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
            @Override
            public void onDataSuccess(BaseResponse<List<RecommendationDataBean>> data) {
                // The base handling runs before the view is told, in both this success path and
                // the failure path below.
                super.onDataSuccess(data);
                mView.onGetHomeColumnsSucc(data);
            }

            @Override
            public void onFailed(int code, String errType) {
                super.onFailed(code, errType);
                mView.onGetHomeColumnsFail(code, errType);
            }
        }));
    }

    @Override
    public void getBanner(String stu_id, String city, String grade, String phone_type) {
        // This header map travels only with the banner request, not with the column request.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        // Cached data is delivered first, then the network result
        addSubscribe(NetHelper.getInstance().requestLocalFirst(
                XesAPP.getInstance().getCurrentServerHost() + "/v1/banners",
                new TypeToken<BaseResponse<List<BannerBean>>>() {
                }.getType(),
                this.API.getBannerList(headers, stu_id, city, grade, phone_type),
                new NetSubscriber<BaseResponse<List<BannerBean>>>(mView, NetSubscriber.ACTION_NONE) {
                    // The log tag marks this subscriber as the cached path. The cache entry is
                    // keyed by the current server host plus /v1/banners and parsed with the
                    // TypeToken type, which keeps the generic list type that erasure would drop.
                    // Unlike the network subscriber, this success handler does not call
                    // super.onDataSuccess.
                    @Override
                    public void onDataSuccess(BaseResponse<List<BannerBean>> response) {
                        mView.onGetBannerSuccess(response);
                        LogUtil.d("ResponseLocal---onGetBannerInfo");
                    }

                    @Override
                    public void onFailed(int code, String errType) {
                        super.onFailed(code, errType);
                        mView.onGetBannerFailed(code, errType);
                    }
                },
                new NetSubscriber<BaseResponse<List<BannerBean>>>(mView, NetSubscriber.ERROR_NONE) {
                    // This subscriber handles the network result and is built with ERROR_NONE
                    // instead of ACTION_NONE. Because the cached result also calls
                    // onGetBannerSuccess, the view's handler must accept being called twice for
                    // one getBanner call.
                    @Override
                    public void onDataSuccess(BaseResponse<List<BannerBean>> response) {
                        mView.onGetBannerSuccess(response);
                        LogUtil.d("ResponseNet---onGetBannerInfo");
                    }

                    @Override
                    public void onFailed(int code, String errType) {
                        super.onFailed(code, errType);
                        mView.onGetBannerFailed(code, errType);
                    }
                }
        ));
    }
}
