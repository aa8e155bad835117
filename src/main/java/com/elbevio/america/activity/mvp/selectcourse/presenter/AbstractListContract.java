/*
 * Generic MVP contract for paged lists: the presenter loads data described by M, and the view
 * receives the raw list together with a loadMore flag.
 */
package com.elbevio.america.activity.mvp.selectcourse.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;

import java.util.List;

public interface AbstractListContract {
    interface View extends BaseView {
        void onListDataLoaded(boolean loadMore, List beanList);
    }

    interface Presenter<M, T extends BaseView> extends BasePresenter<T> {

        void loadListData(boolean loadMore, M data);
    }
}
