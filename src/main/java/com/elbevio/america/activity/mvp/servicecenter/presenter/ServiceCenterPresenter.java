/*
 * Fetches service center filters and lists through the injected API and hands each result or
 * failure to the attached view. Each request is an Rx stream passed through RxUtil's scheduler
 * helper, subscribed with a NetSubscriber bound to mView, and registered through addSubscribe. The
 * list request keeps the caller's bean, so the same object reaches both of its callbacks.
 */
package com.elbevio.america.activity.mvp.servicecenter.presenter;

import android.text.TextUtils;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.servicecenter.model.FilterResult;
import com.elbevio.america.activity.mvp.servicecenter.model.ListRequestBean;
import com.elbevio.america.activity.mvp.servicecenter.model.SereverCenterListBean;
import com.elbevio.america.activity.utils.RxUtil;

import javax.inject.Inject;

public class ServiceCenterPresenter extends RxPresenter<ServiceCenterContract.View>
        implements ServiceCenterContract.Presenter {
    private API API;

    @Inject
    public ServiceCenterPresenter(API API) {
        this.API = API;
    }

    @Override
    public void getServiceCenterFilter(String token) {
        addSubscribe(API.getServiceCenterFilter(token)
                .compose(RxUtil.<BaseResponse<FilterResult>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<FilterResult>>(mView) {
                    @Override
                    public void onDataSuccess(BaseResponse<FilterResult> result) {
                        // Only the response's data, not the whole response, is handed to the view.
                        mView.getServiceCenterFilterSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // The base subscriber's failure handling runs first, and only then is the
                        // view told that the filter load failed.
                        super.onFailed(code, msg);
                        mView.ongetFliterError();
                    }
                }));
    }

    @Override
    public void getServiceCenterList(final ListRequestBean bean) {
        if(bean != null){
            // TextUtils.isEmpty is true for both null and "", so a null coordinate is sent as "".
            // For example, lat null and lng "1.2" become lat "" with lng unchanged.
            if(TextUtils.isEmpty(bean.getLat())){
                bean.setLat("");
            }
            if(TextUtils.isEmpty(bean.getLng())){
                bean.setLng("");
            }
        }
        addSubscribe(API.getServiceCenterList(bean.getMode() , bean.getAreaId(),bean.getLat(),bean.getLng(),bean.getPage())
                .compose(RxUtil.<BaseResponse<SereverCenterListBean>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<SereverCenterListBean>>(mView,NetSubscriber.SHOW_ERROR_VIEW) {
                                   @Override
                                   public void onDataSuccess(BaseResponse<SereverCenterListBean> result) {
                                       mView.getServiceCenterListSuccess(bean , result.getData());
                                   }

                                   @Override
                                   public void onFailed(int code, String msg) {
                                       super.onFailed(code, msg);
                                       // The page comes from the same bean that was sent, so the
                                       // view knows which page failed.
                                       mView.ongetListError(code ,msg ,bean.getPage());
                                   }
                               }
                )
        );
    }

}
