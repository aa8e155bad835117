/*
 * MVP contract for a service center detail screen: the presenter fetches a filter list, grouped
 * good courses and the center's detail, and the view has a success callback for each of them plus
 * failure callbacks for the last two.
 */
package com.elbevio.america.activity.mvp.selectcourse.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.mvp.selectcourse.model.GoodCourceGroupBean;
import com.elbevio.america.activity.mvp.selectcourse.model.ScFilterListBean;
import com.elbevio.america.activity.mvp.selectcourse.model.ServiceCenterBean;
import com.elbevio.america.activity.mvp.selectcourse.model.ServiceCenterDetialRequestBean;

import java.util.List;

public interface ServiceCenterDetialContract {

    public interface View extends BaseView {

        void onGetFilterSucc(ScFilterListBean scFilterListBean);

        void onGetGoodCourceSucc(List<GoodCourceGroupBean> goodCourceGroupBeans);

        void onGetGoodCourceFail(int code, String msg);

        void onGetServiceCenterDetialSucc(ServiceCenterBean serviceCenter);

        void onGetServiceCenterDetialFail(int code, String msg);
    }

    public interface Presenter extends BasePresenter<View> {

        /**
         * There is no failure callback for the filter request, only onGetFilterSucc.
         */
        void getFilter(String courseType, boolean isFilterRefresh);

        /**
         * The token is passed in explicitly by the caller.
         */
        void getGoodCource(String id,String token);

        void getServiceCenterDetial(ServiceCenterDetialRequestBean serviceCenterDetialRequestBean);
    }
}
