/*
 * Describes the login screen. The presenter logs in with a token, asks for a cellphone code, and
 * logs in quickly with a CellphoneBean, and the view receives each result through its own
 * callback.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.CellphoneBean;
import com.elbevio.america.activity.mvp.login.model.Token;
import com.elbevio.america.activity.mvp.login.model.UserBean;

public interface LoginOnlyContract {
    interface Presenter extends BasePresenter<View> {
        void login(Token token);

        void getCellphoneCode(CellphoneBean cellphoneBean);

        void quickLogin(CellphoneBean cellphoneBean);
    }

    interface View extends BaseView {
        /**
         * LoginOnlyPresenter passes null here on a network failure and the failed response on a
         * data failure.
         */
        void loginInfo(BaseResponse<UserBean> baseResponse);

        void code(BaseResponse code);

        void quickLoginInfo(BaseResponse<UserBean> baseResponse);

    }
}
