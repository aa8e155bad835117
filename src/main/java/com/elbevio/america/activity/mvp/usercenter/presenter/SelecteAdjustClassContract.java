/*
 * Pairs the class-adjustment presenter requests with their view callbacks: getCourseInfoList is
 * answered through courseInfoList and getLeftTime through leftTimeInfo. Each callback receives the
 * whole BaseResponse rather than only its data.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.CourseDetailBean;

import java.util.HashMap;
import java.util.List;

/**
 * Description： 调班  contract
 */

public interface SelecteAdjustClassContract {
    interface Prenster extends BasePresenter<SelecteAdjustClassContract.View> {
        void getCourseInfoList(String regist_id);
        void getLeftTime(String ids);
    }

    interface View extends BaseView {
        /**
         * The presenter shown passes null here when there is no network connection.
         */
        void courseInfoList(BaseResponse<List<CourseDetailBean>> listBaseResponse);
        void leftTimeInfo(BaseResponse<List<HashMap<String,String>>> listBaseResponse);
    }
}
