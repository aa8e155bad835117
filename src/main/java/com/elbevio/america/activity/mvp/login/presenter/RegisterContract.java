/*
 * Pairs the registration view and presenter: the presenter issues cellphone-code,
 * already-registered and code-check requests, and the view receives each raw BaseResponse through
 * its matching callback.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.CellphoneBean;

/**
 * 注册接口
 */

public interface RegisterContract {
    /**
     * RegisterPresenter calls these for both success and failure, so implementations must read the
     * response status themselves.
     */
    interface View extends BaseView{
        void code(BaseResponse baseResponse);
        void haveRegisterInfo(BaseResponse baseResponse);
        void getCodeValidate(BaseResponse baseResponse);
    }
    interface Presenter extends BasePresenter<View>{
        void getCellphoneCode(CellphoneBean cellphoneBean);
        void getHaveRegister(String phone, String nationalCode);
        void checkCode(CellphoneBean cellphoneBean);
    }
}
