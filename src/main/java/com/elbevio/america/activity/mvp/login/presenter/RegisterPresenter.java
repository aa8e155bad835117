/*
 * Sends the three registration requests and hands each outcome to the view. Every method follows
 * one pattern: take the observable from API, apply RxUtil's scheduler transform, subscribe a
 * NetSubscriber set to show an error toast, and give the subscription to RxPresenter's
 * addSubscribe. Success and failure both forward the same BaseResponse to the same view method, so
 * the view has to tell them apart from the response itself.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.CellphoneBean;
import com.elbevio.america.activity.utils.RxUtil;

import javax.inject.Inject;

/**
 * 注册逻辑
 */

public class RegisterPresenter extends RxPresenter<RegisterContract.View> implements
RegisterContract.Presenter{
    /**
     * Set once by the injected constructor; the field name matches its type name, so API.x calls
     * below go to this instance.
     */
    private API API;
    
    @Inject
    public RegisterPresenter(API API){
        this.API = API;
    }
    
    @Override
    public void getCellphoneCode(CellphoneBean cellphoneBean) {
        // mView is passed to NetSubscriber and is also used directly in the callbacks, so it must
        // be attached before the request completes.
        addSubscribe(API.getCellphoneCode(cellphoneBean)
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(new NetSubscriber<BaseResponse>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                @Override
                public void onDataSuccess(BaseResponse baseResponse) {
                    mView.code(baseResponse);
                }
    
                @Override
                public void onDataFailed(BaseResponse baseResponse) {
                    // super runs NetSubscriber's own failure handling, with the error toast mode,
                    // before the view sees the response.
                    super.onDataFailed(baseResponse);
                    mView.code(baseResponse);
                }
            }));
    }
    
    @Override
    public void getHaveRegister(String phone, String national_code) {
        // Phone and national code go to the API exactly as given; nothing here checks them for
        // null or format.
        addSubscribe(API.getHaveRegister(phone,national_code)
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(new NetSubscriber<BaseResponse>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                @Override
                public void onDataSuccess(BaseResponse baseResponse) {
                    mView.haveRegisterInfo(baseResponse);
                }
    
                @Override
                public void onDataFailed(BaseResponse baseResponse) {
                    super.onDataFailed(baseResponse);
                    mView.haveRegisterInfo(baseResponse);
                }
            }));
    }
    
    @Override
    public void checkCode(CellphoneBean cellphoneBean) {
        // The bean is sent unchanged; the view decides from the returned response whether the code
        // was accepted.
        addSubscribe(API.checkCode(cellphoneBean)
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(new NetSubscriber<BaseResponse>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                @Override
                public void onDataSuccess(BaseResponse baseResponse) {
                    mView.getCodeValidate(baseResponse);
                }

                @Override
                public void onDataFailed(BaseResponse baseResponse) {
                    super.onDataFailed(baseResponse);
                    mView.getCodeValidate(baseResponse);
                }
            }));
    }
}
