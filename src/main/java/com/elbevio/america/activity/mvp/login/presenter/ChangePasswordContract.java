/*
 * Pairs a presenter that asks for a password reset with a CellphoneBean and a view whose
 * getResetPassword gets the reply as a BaseResponse.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.CellphoneBean;

public interface ChangePasswordContract {
    interface Presenter extends BasePresenter<View> {
        void resetPassword(CellphoneBean cellphoneBean);
    }

    interface View extends BaseView {
        void getResetPassword(BaseResponse baseResponse);
    }
}
