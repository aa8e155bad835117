/*
 * Defines both sides of the service center screen. The presenter starts the filter and list
 * requests, and the view receives their results or failures through separate callbacks.
 */
package com.elbevio.america.activity.mvp.servicecenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.mvp.servicecenter.model.FilterResult;
import com.elbevio.america.activity.mvp.servicecenter.model.ListRequestBean;
import com.elbevio.america.activity.mvp.servicecenter.model.SereverCenterListBean;

public interface ServiceCenterContract {
    interface View extends BaseView {
         void getServiceCenterFilterSuccess(FilterResult result);
         /**
          * The request bean is returned along with the list data, so the view can see which mode,
          * area and page produced it.
          */
         void getServiceCenterListSuccess(ListRequestBean bean, SereverCenterListBean serverCenterList);
         void ongetFliterError();
         /**
          * The view also gets the failed request's page number, next to the error code and
          * message.
          */
         void ongetListError(int code, String msg, int page);
    }

    interface Presenter extends BasePresenter<ServiceCenterContract.View> {
         void getServiceCenterFilter(String token);
         void getServiceCenterList(ListRequestBean bean);
    }
}
