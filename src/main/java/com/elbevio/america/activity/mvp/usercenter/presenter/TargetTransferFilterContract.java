/*
 * Contract for the transfer-filter screen. The Presenter interface declares no methods, so the
 * request method is reached only through TargetTransferFilterPresenter itself.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.PYSencondFilterResponse;
import com.elbevio.america.activity.mvp.usercenter.model.FilterBean;

public interface TargetTransferFilterContract {

    public interface Presenter extends BasePresenter<TargetTransferFilterContract.View> {

    }


    public interface View extends BaseView {
        /**
         * Called on failure too, with null data and a null filterBean.
         */
        void onGetFilterDataSucc(String classType, BaseResponse<PYSencondFilterResponse> data, FilterBean filterBean);
    }

}
