/*
 * Presenter for a refund-reason list that loads nothing itself. The caller supplies the list, and
 * the presenter forwards it unchanged to the attached list view together with the refresh flag.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.mvp.selectcourse.presenter.ListContract;
import com.elbevio.america.activity.mvp.usercenter.model.RefundReasonBean;

import java.util.List;

import javax.inject.Inject;

public class TuiifeiReasonPersenter extends RxPresenter<ListContract.View> implements ListContract.Presenter<List<RefundReasonBean>>{
    private API API;

    @Inject
    public TuiifeiReasonPersenter(API API) {
        this.API =API;
    }

    @Override
    public void loadListData(boolean isRefresh, List<RefundReasonBean> param) {
        // Needs a view attached through RxPresenter before it is called, since mView is
        // dereferenced directly.
        mView.onListDataLoaded(isRefresh, param);
    }


}
