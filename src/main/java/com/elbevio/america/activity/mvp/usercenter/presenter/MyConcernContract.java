/*
 * Links the view and presenter for a student's concern list: getConcernList fetches the list and
 * cancelConcern removes one class by classId.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.ConcernClassBean;

import java.util.List;

public interface MyConcernContract {
    interface View extends BaseView {
        /**
         * Gets null on a connection error and an empty response on other network failures.
         */
        void concernList(BaseResponse<List<ConcernClassBean>> concernListBean);

        void cancelInfo(BaseResponse baseResponse);

    }

    interface Prenster extends BasePresenter<View> {
        void getConcernList(String token, String studentId);

        void cancelConcern(String token, String studentId, String classId);
    }
}
