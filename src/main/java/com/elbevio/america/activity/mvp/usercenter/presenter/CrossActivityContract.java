/*
 * Contract for the cross report screen: the presenter fetches the report entrance for a token, and
 * the view receives the wrapped CrossReportEntrance response.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.CrossReportEntrance;

public interface CrossActivityContract {
    interface View extends BaseView {
        void crossReportInfo(BaseResponse<CrossReportEntrance> info);

    }

    interface Prenster extends BasePresenter<View> {
        void getCrossReport(String token);

    }
}
