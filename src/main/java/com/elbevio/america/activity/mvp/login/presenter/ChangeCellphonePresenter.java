/*
 * Sends each cellphone request through the injected API, applies RxUtil.rxSchedulerHelper, and
 * passes the subscription to addSubscribe. Results come back to mView through NetSubscriber
 * callbacks, but the methods handle failure differently. The code request and the registration
 * check pass SHOW_ERROR_TOAST. Bind and change pass only the view, send failed responses to the
 * same view method as successes, and add a network-error toast when the connection fails.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.CellphoneBean;
import com.elbevio.america.activity.utils.RxUtil;

import javax.inject.Inject;

public class ChangeCellphonePresenter extends RxPresenter<ChangeCellphoneContract.View> implements ChangeCellphoneContract.Presenter {
    private API API;

    @Inject
    public ChangeCellphonePresenter(API API) {
        this.API = API;
    }

    @Override
    public void getCellphoneCode(CellphoneBean cellphoneCodeBean) {


        // Only onDataSuccess is overridden here, so failed responses and network errors are left
        // to NetSubscriber's default handling with the error-toast flag.
        addSubscribe(API.getCellphoneCode(cellphoneCodeBean)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse data) {
                        mView.code(data);
                    }

                }));
    }

    @Override
    public void bindCellphone(CellphoneBean cellphoneChangeCodeBean) {

        addSubscribe(API.bindCellphone(cellphoneChangeCodeBean)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onDataSuccess(BaseResponse data) {
                        mView.getBindCellphoneInfo(data);
                    }

                    // Failed responses reach the same view method as successes, so
                    // getBindCellphoneInfo must check the response itself to tell them apart.
                    @Override
                    public void onDataFailed(BaseResponse baseResponse) {
                        mView.getBindCellphoneInfo(baseResponse);
                    }

                    @Override
                    public void onNetFailed(int code, String err) {
                        // The default network-failure handling runs first. The
                        // network_connect_error toast then uses the application context rather
                        // than a context from the view.
                        super.onNetFailed(code, err);
                        ToastUtil.show(XesAPP.getInstance().getApplicationContext(), XesAPP.getInstance().getApplicationContext().getResources().getString(R.string.network_connect_error));
                    }
                }));
    }

    @Override
    public void changeCellphone(CellphoneBean bean) {

        addSubscribe(API.changeCellphone(bean)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onDataSuccess(BaseResponse data) {
                        mView.getChangeCellphoneInfo(data);
                    }

                    @Override
                    public void onDataFailed(BaseResponse baseResponse) {
                        // As with binding, success and failure both go to getChangeCellphoneInfo,
                        // and the view must check which one it got.
                        mView.getChangeCellphoneInfo(baseResponse);
                    }

                    @Override
                    public void onNetFailed(int code, String err) {
                        super.onNetFailed(code, err);
                        ToastUtil.show(XesAPP.getInstance().getApplicationContext(), XesAPP.getInstance().getApplicationContext().getResources().getString(R.string.network_connect_error));
                    }
                }));


    }

    @Override
    public void getHaveRegister(String username, String nationcode) {

        addSubscribe(API.getHaveRegister(username, nationcode)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse data) {
                        mView.haveRegisterInfo(data);
                    }

                    @Override
                    public void onDataFailed(BaseResponse baseResponse) {
                        // Unlike bind and change, the default failure handling, with the
                        // error-toast flag, runs before the failed response goes on to
                        // haveRegisterInfo.
                        super.onDataFailed(baseResponse);
                        mView.haveRegisterInfo(baseResponse);
                    }
                }));
    }
}
