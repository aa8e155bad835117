/*
 * Pairs the adjust-class list view with its presenter: getAdjustList sends the three filters, and
 * the reply comes back whole through adjustInfo.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.AdjustClassBean;

public interface AdjustClassContract {

    interface View extends BaseView {

        /**
         * AdjustClassPresenter passes null here on a connection error.
         */
        void adjustInfo(BaseResponse<AdjustClassBean> response);

    }

    interface Prenster extends BasePresenter<View> {

        void getAdjustList(String status,String type,String courseType);

    }
}
