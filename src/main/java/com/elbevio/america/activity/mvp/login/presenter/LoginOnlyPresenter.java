/*
 * Handles token login, code requests and quick login, forwarding every outcome to the view,
 * including failures. The two login calls go through NetHelper.getInstance().request, while the
 * code request composes RxUtil.rxSchedulerHelper() itself. All three hand their subscription to
 * addSubscribe. Each failure override calls super first, so the default toast handling still runs
 * before the view is told.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.garrora.xes.app.net.NetHelper;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.CellphoneBean;
import com.elbevio.america.activity.mvp.login.model.Token;
import com.elbevio.america.activity.mvp.login.model.UserBean;
import com.elbevio.america.activity.utils.RxUtil;

import javax.inject.Inject;

public class LoginOnlyPresenter extends RxPresenter<LoginOnlyContract.View> implements LoginOnlyContract.Presenter {
    private API API;

    @Inject
    public LoginOnlyPresenter(API API) {
        this.API = API;
    }

    @Override
    public void login(Token token) {
        // The view can tell the outcome from the argument: null means a network failure, otherwise
        // it is the success response or the failed response.
        addSubscribe(NetHelper.getInstance().request(API.login(token), new NetSubscriber<BaseResponse<UserBean>>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
            @Override
            public void onDataSuccess(BaseResponse<UserBean> baseResponse) {
                mView.loginInfo(baseResponse);
            }

            @Override
            public void onNetFailed(int code, String netMsg) {
                super.onNetFailed(code, netMsg);
                mView.loginInfo(null);
            }

            @Override
            public void onDataFailed(BaseResponse code) {
                super.onDataFailed(code);
                mView.loginInfo(code);
            }
        }));
    }

    @Override
    public void getCellphoneCode(CellphoneBean cellphoneBean) {
        // Unlike the login calls, this one applies the scheduler transformer directly instead of
        // going through NetHelper.
        addSubscribe(API.getCellphoneCode(cellphoneBean)
                .compose(RxUtil.rxSchedulerHelper()).subscribeWith(new NetSubscriber<BaseResponse>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse baseResponse) {
                        mView.code(baseResponse);
                    }

                    @Override
                    public void onDataFailed(BaseResponse code) {
                        super.onDataFailed(code);
                        mView.code(code);
                    }

                    // On a network failure the view gets a new empty BaseResponse instead of null,
                    // unlike loginInfo and quickLoginInfo.
                    @Override
                    public void onNetFailed(int code, String netMsg) {
                        super.onNetFailed(code, netMsg);
                        BaseResponse<UserBean> error = new BaseResponse<>();
                        mView.code(error);
                    }
                }));
    }

    @Override
    public void quickLogin(CellphoneBean cellphoneBean) {
        // Follows the same routing and failure contract as login, but quickLoginInfo receives the
        // results of the cellphone request.
        addSubscribe(NetHelper.getInstance().request(API.quickLogin(cellphoneBean), new NetSubscriber<BaseResponse<UserBean>>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
            @Override
            public void onDataSuccess(BaseResponse<UserBean> baseResponse) {
                mView.quickLoginInfo(baseResponse);
            }

            @Override
            public void onNetFailed(int code, String netMsg) {
                super.onNetFailed(code, netMsg);
                mView.quickLoginInfo(null);
            }

            @Override
            public void onDataFailed(BaseResponse code) {
                super.onDataFailed(code);
                mView.quickLoginInfo(code);
            }
        }));
    }
}
