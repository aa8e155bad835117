/*
 * Defines the email-verification screen's exchange. The presenter fetches a user, requests a code
 * and verifies an address, and the view gets one callback per request.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.UserBean;

public interface EmailContract {
    interface Presenter extends BasePresenter<View> {
        void getUserInfo(String token);

        void emailVerify(String token,String tourist_id,String email, String email_verify_code);

        /**
         * The method name requetEmailCode is kept as spelled, and implementations must match it
         * exactly.
         */
        void requetEmailCode(String token,String tourist_id,String action);

    }


    interface View extends BaseView {
        void userInfo(BaseResponse<UserBean> baseResponse);

        void emailInfo(BaseResponse baseResponse);

        void emailCode(BaseResponse code);
    }
}
