/*
 * Pairs the view and presenter for changing the target school: changeTargetSchool sends a
 * CurrentSchoolBean, and changeTargetSchoolInfo receives the outcome.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.CurrentSchoolBean;

public interface CurrentSchoolContract {
    interface View extends BaseView {
        /**
         * Gets a fresh empty response on a data failure.
         */
        void changeTargetSchoolInfo(BaseResponse baseResponse);

    }

    interface Prenster extends BasePresenter<View> {
        void changeTargetSchool(CurrentSchoolBean data);
    }
}
