/*
 * Pairs the view and presenter for completing a student's profile: completeUserInfo sends a
 * RegisterBean, and StudentCompletePresenter reports the reply through getCompleteInfo only when
 * the call succeeds.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.RegisterBean;

public interface StudentCompleteContract {

    interface  View extends BaseView{

        void getCompleteInfo(BaseResponse data);

    }

    interface  Presenter extends BasePresenter<StudentCompleteContract.View>{

        void completeUserInfo(RegisterBean data);
    }
}
