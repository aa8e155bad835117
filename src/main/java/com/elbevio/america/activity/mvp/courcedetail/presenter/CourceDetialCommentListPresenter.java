/*
 * Loads a page of online course comments for a view bound through ListContract. Each loadListData
 * call sends the request bean to API.getPYCourceDetialOnlineComment. It then passes the comment
 * list, together with the caller's isRefresh flag, to mView.onListDataLoaded.
 */
package com.elbevio.america.activity.mvp.courcedetail.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCommentRequestBean;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCommentResponseBean;
import com.elbevio.america.activity.mvp.selectcourse.presenter.ListContract;
import com.elbevio.america.activity.utils.RxUtil;

import javax.inject.Inject;

public class CourceDetialCommentListPresenter extends RxPresenter<ListContract.View> implements
        ListContract.Presenter<PYCommentRequestBean> {

    private API API;

    @Inject
    public CourceDetialCommentListPresenter(API API) {
        this.API = API;
    }

    @Override
    public void loadListData(final boolean isRefresh, final PYCommentRequestBean param) {
        // The subscription is handed to addSubscribe from RxPresenter instead of being kept in
        // this class.
        addSubscribe(API.getPYCourceDetialOnlineComment(param)
                .compose(RxUtil.<BaseResponse<PYCommentResponseBean>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<PYCommentResponseBean>>(mView, NetSubscriber.SHOW_ERROR_VIEW) {
                    @Override
                    public void onDataSuccess(BaseResponse<PYCommentResponseBean> response) {
                        // A success response without data still reaches the view as a null list,
                        // so each success callback reports back and the view must accept null.
                        if (response.getData() != null) {
                            mView.onListDataLoaded(isRefresh, response.getData().getComments());
                        } else {
                            mView.onListDataLoaded(isRefresh, null);
                        }
                    }
                }));
    }
}
