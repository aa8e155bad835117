/*
 * Shows a paged list of comments for one class inside the course detail screen. newInstance stores
 * the class id in the arguments, onCreate reads it back, and initEventAndData builds a single
 * request bean from the saved token, that id and page 1 and asks the base class to load the first
 * page. Refresh and click-to-load-more both pass that same request bean back to loadListData. When
 * a later page comes back empty, loading more is switched off.
 */
package com.elbevio.america.activity.mvp.courcedetail.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.resource.widget.xrecyclerview.LoadingMoreFooter;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.BaseMVPRecycleviewFragment;
import com.elbevio.america.activity.mvp.courcedetail.adapter.CommentAdapter;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCommentRequestBean;
import com.elbevio.america.activity.mvp.courcedetail.presenter.CourceDetialCommentListPresenter;
import com.elbevio.america.activity.mvp.selectcourse.presenter.ListContract;
import com.elbevio.america.activity.mvp.widget.LoadMoreClickToAddMoreFooter;

import java.util.List;

public class CommentCourceDetialFragment extends BaseMVPRecycleviewFragment<CourceDetialCommentListPresenter> implements ListContract.View {
    /**
     * Class id read from the "id" argument; it stays null if the fragment was created without
     * arguments.
     */
    String clsID;
    @BindView(R.id.scroll_view)
    NestedScrollView mNestedScrollView;
    PYCommentRequestBean requestBean;
    public static CommentCourceDetialFragment newInstance(String clsId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", clsId);
        CommentCourceDetialFragment fragment = new CommentCourceDetialFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_cource_detial_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is expected to be created through newInstance, which is the only shown path
        // that puts the "id" argument.
        if (getArguments() != null) {
            clsID = getArguments().getString("id");
        }
    }

    @Override
    public void stateEmpty() {
        mNestedScrollView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Only loading more is offered; pull-to-refresh is turned off for this list.
        setPullRefreshEnabled(false);
        // The request bean is created here, after onCreate has read clsID, and is kept for
        // onRefresh and onLoadMore.
        requestBean = new PYCommentRequestBean();
        requestBean.setToken(PreferenceUtil.getStr("token"));
        requestBean.setId(clsID);
        requestBean.setPage(1);
        loadListData(true,requestBean);
    }

    @Override
    protected void onDataLoaded(boolean isRefresh, List result) {
        super.onDataLoaded(isRefresh, result);
        // Disables loading more only when an empty page follows pages that were already shown; if
        // the very first page is empty, mList is empty too and loading more stays enabled.
        if(ListUtils.isEmpty(result) && !ListUtils.isEmpty(mList)){
            setLoadingMoreEnabled(false);
        }
    }

    @Override
    public LoadingMoreFooter getLoadMoreFooter(){
       LoadMoreClickToAddMoreFooter footer = new LoadMoreClickToAddMoreFooter(getActivity());
       // The footer loads more only when tapped, and the tap is routed to onLoadMore, so it goes
       // through the same path as scroll-triggered loading.
       footer.setClickToloadMoreListener(() -> onLoadMore());
       return footer;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadListData(true,requestBean);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        loadListData(false,requestBean);
    }

    @Override
    protected int initRecycleviewId() {
        return R.id.recylerView;
    }

    @Override
    protected RecyclerView.Adapter getAdapter(List tList) {
        return new CommentAdapter(getActivity(),tList);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().injectF(this);
    }
}
