/*
 * Runs three network requests for a service center and forwards each result to the bound view: the
 * center's detail, its grouped course list and its filter options. Each request is built from the
 * injected API, composed with RxUtil.rxSchedulerHelper, subscribed with a NetSubscriber bound to
 * mView, and registered through addSubscribe. The three signal loading and failure differently.
 * The detail request uses stateLoading and the SHOW_ERROR_VIEW mode. The course request uses a
 * loading dialog. The filter request shows nothing and reports only success.
 */
package com.elbevio.america.activity.mvp.selectcourse.presenter;

import android.text.TextUtils;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.GoodCourceGroupBean;
import com.elbevio.america.activity.mvp.selectcourse.model.ScFilterListBean;
import com.elbevio.america.activity.mvp.selectcourse.model.ServiceCenterBean;
import com.elbevio.america.activity.mvp.selectcourse.model.ServiceCenterDetialRequestBean;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class ServiceCenterDetialPresenter extends RxPresenter<ServiceCenterDetialContract.View> implements ServiceCenterDetialContract.Presenter {

    /**
     * Set once through the injected constructor and shared by all three requests.
     */
    private API API;

    @Inject
    public ServiceCenterDetialPresenter(com.elbevio.america.activity.common.http.api.API API) {
        this.API = API;
    }

    @Override
    public void getServiceCenterDetial(ServiceCenterDetialRequestBean listRequestBean) {
        mView.stateLoading("");
        if (listRequestBean != null) {
            // TextUtils.isEmpty treats null and "" alike, so a null coordinate is rewritten to ""
            // in the caller's own bean; for example, lat null and lng "121.4" are sent as "" and
            // "121.4".
            if (TextUtils.isEmpty(listRequestBean.lat)) {//没有获取到定位时传空
                listRequestBean.lat = "";
            }
            if (TextUtils.isEmpty(listRequestBean.lng)) {//没有获取到定位时传空
                listRequestBean.lng = "";
            }
        }
        addSubscribe(
                API.getServiceCenterDetial(listRequestBean.serviceCenterId, listRequestBean.lat, listRequestBean.lng)
                        .compose(RxUtil.<BaseResponse<ServiceCenterBean>>rxSchedulerHelper())
                        .subscribeWith(new NetSubscriber<BaseResponse<ServiceCenterBean>>(mView, NetSubscriber.SHOW_ERROR_VIEW) {
                            @Override
                            public void onDataSuccess(BaseResponse<ServiceCenterBean> response) {
                                mView.onGetServiceCenterDetialSucc(response.getData());
                            }

                            // super.onFailed runs first, so the base subscriber's failure handling
                            // happens before the view's own failure callback.
                            @Override
                            public void onFailed(int errorType, String message) {
                                super.onFailed(errorType, message);
                                mView.onGetServiceCenterDetialFail(errorType, message);
                            }
                        })
        );
    }
    @Override
    public void getGoodCource(String id,String gradeid) {
        mView.showLoadingDialog();
        // Unlike the detail request, this subscriber is built without SHOW_ERROR_VIEW, and id and
        // gradeid are passed through unchanged.
        addSubscribe(API.getGoodCources(id,gradeid).compose(RxUtil.<BaseResponse<List<GoodCourceGroupBean>>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<List<GoodCourceGroupBean>>>(mView) {

                    @Override
                    public void onDataSuccess(BaseResponse<List<GoodCourceGroupBean>> response) {
                        mView.onGetGoodCourceSucc(response.getData());
                    }

                    @Override
                    public void onFailed(int errorType, String message) {
                        super.onFailed(errorType, message);
                        mView.onGetGoodCourceFail(errorType, message);
                    }
                }));
    }

    @Override
    public void getFilter(String id, boolean needSubject) {
        // There is no loading indicator and no failure override here: on failure only the base
        // NetSubscriber handling runs, and the view is told only of success.
        addSubscribe(API.getScFliter(id, needSubject).compose(RxUtil.<BaseResponse<ScFilterListBean>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<ScFilterListBean>>(mView) {

                    @Override
                    public void onDataSuccess(BaseResponse<ScFilterListBean> response) {
                        mView.onGetFilterSucc(response.getData());
                    }
                }));
    }

}
