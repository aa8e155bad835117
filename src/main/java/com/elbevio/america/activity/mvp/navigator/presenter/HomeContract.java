/*
 * Declares the home screen contract. The presenter takes requests for a page of home columns and
 * for banners chosen by student, city, grade and phone type. The view gets each outcome through a
 * paired success or failure callback.
 */
package com.elbevio.america.activity.mvp.navigator.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.navigator.model.BannerBean;
import com.elbevio.america.activity.mvp.navigator.model.RecommendationDataBean;

import java.util.List;

public interface HomeContract {

    interface Presenter extends BasePresenter<HomeContract.View> {
        void getHomeColumns(int page);
        void getBanner(String stu_id, String city, String grade, String phone_type);
    }

    interface View extends BaseView {
        /**
         * Failure callbacks receive the code and message exactly as the network subscriber's
         * onFailed reports them.
         */
        void onGetHomeColumnsSucc(BaseResponse<List<RecommendationDataBean>> data);
        void onGetHomeColumnsFail(int code, String message);
        void onGetBannerSuccess(BaseResponse<List<BannerBean>> bean);
        void onGetBannerFailed(int code, String message);
    }
}
