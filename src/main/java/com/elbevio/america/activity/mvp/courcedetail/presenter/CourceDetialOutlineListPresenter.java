/*
 * Presenter for a list view bound through ListContract with a String parameter; it receives the
 * API through its injected constructor and keeps it in a field.
 */
package com.elbevio.america.activity.mvp.courcedetail.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.mvp.selectcourse.presenter.ListContract;

import javax.inject.Inject;

public class CourceDetialOutlineListPresenter extends RxPresenter<ListContract.View> implements ListContract.Presenter<String> {

    private API API;

    @Inject
    public CourceDetialOutlineListPresenter(API API) {
        this.API = API;
    }

    @Override
    public void loadListData(boolean isRefresh, String param) {

    }
}
