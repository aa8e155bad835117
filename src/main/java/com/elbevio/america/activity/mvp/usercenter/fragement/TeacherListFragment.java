/*
 * Shows a list of teachers for one service center, either as a full page with pull-to-refresh and
 * paging or, in short mode, as an embedded block with a "more" button. The mode and service-center
 * id travel through the fragment arguments: newInstance writes them and onCreate reads them back.
 * initEventAndData builds the single request bean that every later load reuses, and the base
 * class's paging calls write the current page back into it. Load results come back through
 * onListDataLoaded, stateEmpty and onGetListFail, which switch the embedded status layout between
 * content, empty and error views.
 */
package com.elbevio.america.activity.mvp.usercenter.fragement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.BaseMVPRecycleviewFragment;
import com.elbevio.america.activity.common.prefs.SelectCouesePrefUtils;
import com.elbevio.america.activity.mvp.selectcourse.adapter.TeacherListAdapter;
import com.elbevio.america.activity.mvp.selectcourse.presenter.ListContract;
import com.elbevio.america.activity.mvp.selectcourse.presenter.TeacherListPresenter;
import com.elbevio.america.activity.mvp.selectcourse.view.TeacherListActivity;
import com.elbevio.america.activity.mvp.usercenter.model.TeacherListRequestBean;

import java.util.List;

public class TeacherListFragment extends BaseMVPRecycleviewFragment<TeacherListPresenter> implements
        ListContract.View {

    /**
     * Shared by every load, refresh, page and retry; it stays null until initEventAndData runs.
     */
    private TeacherListRequestBean requestBean;

    /**
     * The argument keys must match the ones onCreate reads, or the fragment falls back to full
     * mode with a null service-center id.
     */
    public static TeacherListFragment newInstance(boolean isShortMode, String scId) {
        Bundle             args     = new Bundle();
        TeacherListFragment fragment = new TeacherListFragment();
        args.putBoolean("isShortMode", isShortMode);
        args.putString("id", scId);
        fragment.setArguments(args);
        return fragment;
    }

    // Short mode: embedded list without pull-to-refresh or paging, with a "more" button
    private   boolean                   isShortMode          = false;
    @BindView(R.id.layout_all)
    LinearLayout mLayoutAll;
    @BindView(R.id.layout_title)
    LinearLayout mLayoutTitle;
    @BindView(R.id.btn_more)
    ImageView    mBtnMore;
    @BindView(R.id.multiple_layout_moreclass)
    MultipleStatusLayout mMultipleLayoutMoreclass;

    /**
     * Vertical margin in pixels put around the status layout when it shows an empty or error view;
     * it is derived from 40dp in initEventAndData.
     */
    private int mTopSpaceing;
    private String mScid;

    @Override
    protected int getLayoutId() {
        return R.layout.teacher_list_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, isShortMode stays false and mScid stays null.
        if (getArguments() != null) {
            isShortMode = getArguments().getBoolean("isShortMode");
            mScid = getArguments().getString("id");

        }
    }



    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mRecyclerView.setFocusable(false);
        mRecyclerView.setFocusableInTouchMode(false);
        // A fresh bean is built on every call, including retries through doRetry, so a subjectId
        // set by resetData is dropped and gradeId is read from preferences again.
        requestBean = new TeacherListRequestBean();
        requestBean.gradeId = SelectCouesePrefUtils.getPYSelectcourceGradeid();
        requestBean.serviceCenterId = mScid;
        requestBean.pageNo = 1;
        mPresenter.setShortMode(isShortMode);
        mTopSpaceing = ScreenUtil.dip2px(getActivity(), 40.0F);
        // Full mode uses the whole-page loading state, while short mode only shows a dialog
        // because it sits inside another screen.
        if (!isShortMode) {
            stateLoading();
        } else {
            showLoadingDialog();
        }
        loadListData(true, requestBean);

    }

    /**
     * Does nothing before initEventAndData has created the request bean; an empty or null argument
     * keeps the previous filter value.
     */
    public void resetData(String gradeId, String subjectId){
        if(requestBean!= null){
            if(!TextUtils.isEmpty(gradeId)){
                requestBean.gradeId = gradeId;
            }
            if(!TextUtils.isEmpty(subjectId)){
                requestBean.subjectId = subjectId;
            }
            showLoadingDialog();
            loadListData(true, requestBean);
        }
    }

    @Override
    protected void setXRecyclerView() {
        // Short mode turns off both refresh and paging, so only the first page is ever shown; the
        // "more" button opens the full teacher list for the same service center.
        if (isShortMode) {
            ((XRecyclerView) mRecyclerView).setPullRefreshEnabled(false);
            ((XRecyclerView) mRecyclerView).setLoadingMoreEnabled(false);
            mLayoutTitle.setVisibility(View.VISIBLE);
            mBtnMore.setVisibility(View.VISIBLE);
            mBtnMore.setOnClickListener(v -> {
                TeacherListActivity.startItsSelf(getActivity(),mScid);
            });
            mRecyclerView.setHasFixedSize(true);
            // With nested scrolling off, the embedded list lets its enclosing scroll container
            // handle the scroll.
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setFocusable(false);
            mRecyclerView.setFocusableInTouchMode(false);
        } else {
            super.setXRecyclerView();
        }
    }

    @Override
    protected <M> void setPagenoTobean(M requestBean) {
        this.requestBean.pageNo = mCurrentPageno;
    }

    @Override
    public void onListDataLoaded(boolean isPullToRefresh, List list) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMultipleLayoutMoreclass.getLayoutParams();
        // Clears the margins that stateEmpty or onGetListFail may have set, so content fills the
        // layout again.
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;
        super.onListDataLoaded(isPullToRefresh, list);
        mMultipleLayoutMoreclass.showContent();
        // A short page ends paging: for example, 7 rows is fewer than 10, so load-more is turned
        // off, while 10 or more keep it on.
        if (mList != null && mList.size() < 10) {
            ((XRecyclerView) mRecyclerView).setLoadingMoreEnabled(false);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reloads with the same filters and the refresh flag set.
        loadListData(true, requestBean);
    }

    @Override
    public void stateEmpty() {
        // Only short mode draws its own empty view with margins; full mode uses the base class's
        // empty state.
        if (isShortMode) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMultipleLayoutMoreclass.getLayoutParams();
            layoutParams.topMargin = mTopSpaceing;
            layoutParams.bottomMargin = mTopSpaceing;
            mMultipleLayoutMoreclass.showEmpty(getString(R.string.sc_empty), R.mipmap.ic_sc_empty);
        } else {
            super.stateEmpty();
        }
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // The false flag marks an appended page rather than a replacement of the list.
        loadListData(false, requestBean);
    }

    @Override
    protected int initRecycleviewId() {
        return R.id.recylerView;
    }

    @Override
    protected RecyclerView.Adapter getAdapter(List list) {
        return new TeacherListAdapter(getActivity(), list);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().injectF(this);
    }

    @Override
    protected void doRetry() {
        // After the base retry, the whole setup runs again: a new request bean at page 1, the
        // loading indicator and the first load.
        super.doRetry();
        initEventAndData();
    }


    private void refreshClassAndTeacher() {
        // The error view's retry button: load the teachers again.
        doRetry();
    }

    /**
     * Both branches show an error view with a retry button that leads to doRetry; only the message
     * differs, and a null or empty failmessage falls back to the generic network error text.
     */
    public void onGetListFail(int code, String failmessage) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMultipleLayoutMoreclass.getLayoutParams();
        layoutParams.topMargin = mTopSpaceing;
        layoutParams.bottomMargin = mTopSpaceing;
        if (TextUtils.isEmpty(failmessage)) {
            mMultipleLayoutMoreclass.showError(getString(R.string.network_connect_error_new), R.drawable.ic_common_connect_error,
                    getString(R.string.retry_again), v -> refreshClassAndTeacher());
        } else {
            mMultipleLayoutMoreclass.showError(failmessage, R.drawable.ic_common_connect_error,
                    getString(R.string.retry_again), v -> refreshClassAndTeacher());
        }
    }
}
