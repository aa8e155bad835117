/*
 * Looks up areas and target schools through the injected API for AreaContract.View. Both requests
 * use a NetSubscriber in SHOW_ERROR_TOAST mode and give the view the response alike on success and
 * on a failed reply, leaving it to the view to inspect the status.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.AreaBean;
import com.elbevio.america.activity.mvp.usercenter.model.SchoolBean;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class AreaPresenter extends RxPresenter<AreaContract.View> implements AreaContract.Prenster{

    private API API;

    @Inject
    public AreaPresenter(API API) {
        this.API = API;
    }

    @Override
    public void queryArea(String areaId) {
        // onDataFailed receives a raw BaseResponse and passes it to areaInfo without a type check,
        // so a failed reply reaches the view through the same callback as a successful one.
        addSubscribe(API.queryArea(areaId).compose(RxUtil.<BaseResponse<List<AreaBean>>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<List<AreaBean>>>(mView,NetSubscriber.SHOW_ERROR_TOAST) {

                    @Override
                    public void onDataSuccess(BaseResponse<List<AreaBean>> response) {
                        mView.areaInfo(response);
                    }

                    @Override
                    public void onDataFailed(BaseResponse response) {
                        mView.areaInfo(response);
                    }
                }));
    }

    @Override
    public void getTargetSchoolList(String access_token, String province_id, String page) {
        addSubscribe(API.getTargetSchoolList(access_token, province_id, page).compose(RxUtil.<BaseResponse<List<SchoolBean>>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<List<SchoolBean>>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {

                    @Override
                    public void onDataSuccess(BaseResponse<List<SchoolBean>> response) {
                        mView.targetSchoolInfo(response);
                    }

                    @Override
                    public void onDataFailed(BaseResponse response) {
                        mView.targetSchoolInfo(response);
                    }
                }));
    }
}
