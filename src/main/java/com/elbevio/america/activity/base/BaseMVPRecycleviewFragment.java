/*
 * Base fragment for an MVP screen built around one RecyclerView list that loads page by page.
 * initEventAndData finds the list inside the fragment's root view mView and, when it is an
 * XRecyclerView, turns on pull-to-refresh and load-more. It also gives the subclass adapter the
 * list instance that results are written into. loadListData stamps the current page into the
 * request for the presenter. Results come back through onListDataLoaded, and onDataLoaded merges
 * them and advances or ends paging. Unlike the activity version, an empty load-more result also
 * ends paging.
 */
package com.elbevio.america.activity.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.resource.widget.xrecyclerview.LoadingMoreFooter;
import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.common.BaseBean;
import com.elbevio.america.activity.mvp.selectcourse.presenter.ListContract;
import com.elbevio.america.activity.mvp.widget.AppLoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 针对Fragment 中有RecycleView列表，且采用MVP方式的类
 */
public abstract class BaseMVPRecycleviewFragment<T extends ListContract.Presenter> extends MvpFragment<T> implements
        ListContract.View {

    // 页码默认从1开始
    private final int DEFAULT_START_PAGENO = 1;

    protected RecyclerView mRecyclerView;

    protected RecyclerView.LayoutManager mLayoutManager;

    protected RecyclerView.Adapter mAdapter;

    protected boolean mSupportPull;

    /**
     * Shared with the adapter from getAdapter, so clearing or appending here changes what the
     * adapter shows.
     */
    protected List mList;

    /**
     * Page the next request asks for: it starts at 1, resets on refresh and grows only after a
     * full page arrives.
     */
    protected int mCurrentPageno = DEFAULT_START_PAGENO;

    protected abstract RecyclerView.Adapter getAdapter(List list);

    protected abstract int initRecycleviewId();

    /**
     * An override must still reach initRecycleview, or every list field stays null.
     */
    @Override
    protected void initEventAndData() {
        initRecycleview();
    }

    private void initRecycleview() {
        int id = initRecycleviewId();
        if (id <= 0) {
            // An id of zero or less is rejected before any lookup is tried.
            throw new NullPointerException("can not find recycleview id");
        }
        // Looks the list up in mView, so the fragment's root view must already exist when
        // initEventAndData runs.
        mRecyclerView = (RecyclerView) mView.findViewById(id);
        setXRecyclerView();
        mLayoutManager = getLayoutManager();
        mRecyclerView.setLayoutManager(mLayoutManager);
        mList = new ArrayList();
        mAdapter = getAdapter(mList);
        if (getItemDecoration() != null) {
            // getItemDecoration is called twice, and the instance added is the one from the second
            // call.
            mRecyclerView.addItemDecoration(getItemDecoration());
        }
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 当需要使用Decoration时在继承的Fragment中重写此方法，返回一个装饰器
     * 默认不需要
     *
     * @return
     */
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * Protected here, so a subclass may override it; an override that never sets mSupportPull
     * leaves it false and makes the pull and load-more setters do nothing.
     */
    protected void setXRecyclerView() {
        mSupportPull = mRecyclerView instanceof XRecyclerView;
        if (mSupportPull) {
            // 开启上拉加载 下拉刷新
            ((XRecyclerView) mRecyclerView).setPullRefreshEnabled(true);
            ((XRecyclerView) mRecyclerView).setLoadingMoreEnabled(true);
            ((XRecyclerView) mRecyclerView).setFootView(getLoadMoreFooter());
            ((XRecyclerView) mRecyclerView).setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    BaseMVPRecycleviewFragment.this.onRefresh();
                }

                @Override
                public void onLoadMore() {
                    BaseMVPRecycleviewFragment.this.onLoadMore();
                }
            });
        }
    }

    /**
     * 设置加载更多的Footer 默认AppLoadMoreFooter
     *
     * @return
     */
    public LoadingMoreFooter getLoadMoreFooter() {
        // The footer is built with the hosting activity as its context.
        return new AppLoadMoreFooter(getActivity());
    }

    protected void setPullRefreshEnabled(boolean enabled) {
        if (mSupportPull) {
            ((XRecyclerView) mRecyclerView).setPullRefreshEnabled(enabled);
        }
    }

    /**
     * Passing false does not switch loading off; it marks the list as having no more data.
     */
    protected void setLoadingMoreEnabled(boolean enabled) {
        if (mSupportPull) {
            //上拉加载 如果参数是false，显示没有更多的提示
            if (enabled) {
                ((XRecyclerView) mRecyclerView).setLoadingMoreEnabled(true);
            } else {
                ((XRecyclerView) mRecyclerView).setNoMore(true);
            }
        }
    }

    protected void onRefresh() {
    }

    protected void onLoadMore() {
    }

    /**
     * Example: after three full pages mCurrentPageno is 4; a refresh resets it to 1 and re-enables
     * loading more before the page is written into param.
     */
    protected <M> void loadListData(boolean isRefresh, M param) {
        if (isRefresh) {
            mCurrentPageno = DEFAULT_START_PAGENO;
            setLoadingMoreEnabled(true);
        }
        // Only BaseBean params receive the page number; other types pass through unchanged.
        setPagenoTobean(param);
        mPresenter.loadListData(isRefresh, param);
    }

    /**
     * 当param参数继承自BaseBean时，设置正确的页数到参数中
     *
     * @param param
     * @param <M>
     */
    protected <M> void setPagenoTobean(M param) {
        if (param instanceof BaseBean) {
            ((BaseBean) param).setPage(mCurrentPageno);
        }
    }

    /**
     * @param isRefresh 是下拉刷新操作还是加载更多操作
     */
    @Override
    public void onListDataLoaded(boolean isRefresh, List list) {
        onDataLoaded(isRefresh, list);
    }

    /**
     * 当需要重新设置loadmore后逻辑时，重写此方法
     *
     * @param isRefresh
     * @param result
     */
    protected void onDataLoaded(boolean isRefresh, List result) {
        // Both completion calls run for every response, so the header and the footer both stop.
        if (mRecyclerView instanceof XRecyclerView) {
            ((XRecyclerView) mRecyclerView).refreshComplete();// 正常刷新加载结束 刷新加载完成（包括错误时）
            ((XRecyclerView) mRecyclerView).loadMoreComplete();
        }
        // A refresh replaces the list instead of appending to it.
        if (isRefresh) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        // Empty result: a list that is still empty shows the empty state, while a list that
        // already has rows is marked as having no more data. For example, a page of exactly 10
        // rows followed by an empty page ends paging here.
        if (ListUtils.isEmpty(result)) {
            if (ListUtils.isEmpty(mList)) {
                stateEmpty();
            } else if (mRecyclerView instanceof XRecyclerView) { // 没有更多数据，终止上拉加载
                ((XRecyclerView) mRecyclerView).setNoMore(true);
            }
        } else {
            // 当前查询到了数据，添加进mList，更新UI,且
            // 当前设置支持分页，页数是否 >= 分页大小，如果是，设置能更多刷新，页数+1
            // 否查设置 不能；
            List resultlist = result;
            mList.addAll(resultlist);
            mAdapter.notifyDataSetChanged();
            // Example with a page size of 10: 10 rows advance the page number, while 4 rows mark
            // the list as having no more data and keep the number.
            if (getSupportFenye() && resultlist.size() >= getFenyeCount()) {
                mCurrentPageno++;
            } else {
                setLoadingMoreEnabled(false);
            }
        }
    }

    /**
     * 当需要使用GridLayoutManager时，在继承类中重写此方法
     * 默认LinearLayoutManager
     *
     * @return
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * 当需要关闭分页，或者采用其他方式处理分页时，重写这个方法
     *
     * @return 默认支持分页
     */
    protected boolean getSupportFenye() {
        // Returning false makes every non-empty result end paging.
        return true;
    }

    /**
     * 当支持分页情况下，每页多少条数据
     *
     * @return 默认10
     */
    protected int getFenyeCount() {
        // Page size compared with each result's size in onDataLoaded.
        return 10;
    }
}
