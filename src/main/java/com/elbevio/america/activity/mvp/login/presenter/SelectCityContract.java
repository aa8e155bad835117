/*
 * Contract for a paged city search: the presenter takes page number, page size and keyword, and
 * the view receives either a page of cities or an end-of-results signal.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.mvp.login.model.AmericaCityBean;

import java.util.List;

public interface SelectCityContract {
    interface View extends BaseView {
        void onCityListData(List<AmericaCityBean> cities);

        /**
         * Sent when a later page is empty or fails, or after the last page arrives.
         */
        void onNoMoreData();

        /**
         * Sent only when page 1 returns nothing or fails.
         */
        void onEmptyData();
    }
    interface Presenter extends BasePresenter<SelectCityContract.View> {
        void queryCityList(int pageNo, int pageSize, String keyword);
    }
}
