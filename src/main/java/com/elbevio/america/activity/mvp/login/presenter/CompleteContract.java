/*
 * Pairs the profile-completion presenter with its view. The presenter methods submit the profile,
 * fetch a user by token and fetch the nested city list, and each result comes back through the
 * matching view callback.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.CityParentBean;
import com.elbevio.america.activity.mvp.login.model.RegisterBean;
import com.elbevio.america.activity.mvp.login.model.UserBean;

import java.util.List;

public interface CompleteContract {
    interface Presenter extends BasePresenter<View> {

        void completeUserInfo(RegisterBean registerBean);

        void getUserInfo(String token);

        void getNewCity();
    }


    interface View extends BaseView {

        /**
         * CompletePresenter passes null here when the submission fails.
         */
        void getCompleteInfo(BaseResponse baseResponse);

        void userInfo(BaseResponse<UserBean> baseResponse);

        void newCityData(BaseResponse<List<CityParentBean>> baseResponse);
    }
}
