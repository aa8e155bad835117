/*
 * Declares a presenter with three city requests that take no parameters, and a view with three
 * callbacks. Each callback takes a BaseResponse typed to its own list of CityBean, AmericaCityBean
 * or CityParentBean records. The view side fixes which element type each response must carry.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.AmericaCityBean;
import com.elbevio.america.activity.mvp.login.model.CityBean;
import com.elbevio.america.activity.mvp.login.model.CityParentBean;

import java.util.List;

public interface CityContract {
    interface Presenter extends BasePresenter<View> {
        void getCityList();

        void getAmericaCity();

        void getNewCity();
    }

    interface View extends BaseView {

        void cityData(BaseResponse<List<CityBean>> data);

        void americaCityData(BaseResponse<List<AmericaCityBean>> data);

        void newCityData(BaseResponse<List<CityParentBean>> data);
    }
}
