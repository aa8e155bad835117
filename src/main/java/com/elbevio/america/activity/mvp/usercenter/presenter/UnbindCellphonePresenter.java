/*
 * Sends the two network calls behind unbinding a phone number and forwards each successful
 * response to the view. Both requests go through RxUtil's scheduler helper and are registered with
 * addSubscribe so the base presenter tracks them. Both use NetSubscriber with SHOW_ERROR_TOAST, so
 * failures are presumably shown to the user by NetSubscriber rather than reported through a view
 * method.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.CellphoneBean;
import com.elbevio.america.activity.utils.RxUtil;

import javax.inject.Inject;

public class UnbindCellphonePresenter extends RxPresenter<UnbindCellphoneContract.View> implements UnbindCellphoneContract.Presenter {

    private API API;


    @Inject
    public UnbindCellphonePresenter(API API) {
        this.API = API;
    }

    @Override
    public void getCellphoneCode(CellphoneBean cellphoneCodeBean) {
        // No state is kept between this request and the unbind call. The view receives the whole
        // response and must gather the arguments for the later unbind itself.
        addSubscribe(API.getCellphoneCode(cellphoneCodeBean).
                compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
                        @Override
                        public void onDataSuccess(BaseResponse baseResult) {
                            mView.code(baseResult);
                        }
                }));
    }

    /**
     * 解绑手机号
     */
    @Override
    public void unbindCellphone(String code, String phone, String token, String nationalCode) {
        // The four arguments are passed to API.unbindCellphone by position, in the order received.
        addSubscribe(API.unbindCellphone(code, phone,token,nationalCode).
                compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
                        @Override
                        public void onDataSuccess(BaseResponse baseResult) {
                            mView.unbindCellphoneInfo(baseResult);
                        }
                }));
    }
}
