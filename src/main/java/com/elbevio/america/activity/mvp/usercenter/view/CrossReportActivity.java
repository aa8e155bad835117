/*
 * Shows the terms a user can carry a class into as a horizontal tab strip above a ViewPager.
 * initEventAndData sets up the strip and starts loadTerms, and the presenter answers through
 * crossReportInfo. That callback shows an error or empty state, or calls showTerms, which rebuilds
 * the shared term and fragment lists and a fresh pager adapter. Tab clicks and page swipes both
 * end in selectTab, which keeps each term's selected flag in step with the current page.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.adapter.CrossTabAdapter;
import com.elbevio.america.activity.mvp.usercenter.fragement.CrossClassFragment;
import com.elbevio.america.activity.mvp.usercenter.model.CrossReportEntrance;
import com.elbevio.america.activity.mvp.usercenter.model.ReportItem;
import com.elbevio.america.activity.mvp.usercenter.presenter.CrossActivityContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.CrossActivityPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Cross report (carrying a class over into the next term): the terms open for it as tabs
 * (POST /v1/py/kuaBao/term) and one CrossClassFragment page per term with that term's wish
 * groups. The term the server marks selected opens first. Touches on the screen are passed to the
 * pages' MyTouchListeners so that a page can close its move/delete bubble when the finger moves.
 */
public class CrossReportActivity extends MvpActivity<CrossActivityPresenter> implements CrossActivityContract.View {

    /**
     * Gets every touch of the screen before it is handed on.
     */
    public interface MyTouchListener {
        void onTouchEvent(MotionEvent event);
    }

    /**
     * Kept until the next showTerms clears them; registration skips nulls and duplicates.
     */
    private final List<MyTouchListener> mTouchListeners = new ArrayList<>();
    /**
     * Cleared and refilled rather than reassigned; it is the list passed to the tab adapter's
     * setmTabs.
     */
    private final List<ReportItem> mTerms = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();

    private MultipleStatusLayout mStatusLayout;
    private RecyclerView mTabRecycle;
    private ViewPager mViewPager;
    private CrossTabAdapter mTabAdapter;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cross_report;
    }

    @Override
    protected MultipleStatusLayout getMultipleStatusLayout() {
        // Looked up on the first call and cached for later calls.
        if (mStatusLayout == null) {
            mStatusLayout = findViewById(R.id.layout_mult_status);
        }
        return mStatusLayout;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.menu_cross_class));
        mTabRecycle = findViewById(R.id.cross_tab_recycle);
        mViewPager = findViewById(R.id.cross_viewpager);
        mTabRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTabAdapter = new CrossTabAdapter(this);
        mTabAdapter.setmTabs(mTerms);
        mTabRecycle.setAdapter(mTabAdapter);
        // Loading starts only after the adapter is set, because showTerms and selectTab use
        // mTabAdapter.
        loadTerms();
    }

    @Override
    protected void setListener() {
        // A click moves the pager, and the page change that follows marks the tab through
        // selectTab.
        mTabAdapter.setiItermClick(position -> mViewPager.setCurrentItem(position));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    private void loadTerms() {
        stateLoading();
        // The token is read again from preferences on every load, retries included.
        mPresenter.getCrossReport(PreferenceUtil.getStr("token"));
    }

    @Override
    protected void doRetry() {
        loadTerms();
    }

    @Override
    public void crossReportInfo(BaseResponse<CrossReportEntrance> info) {
        if (info == null) {
            // No connection (the presenter has shown its toast).
            showError(getString(R.string.network_connect_error_new), R.drawable.ic_common_connect_error,
                    getString(R.string.retry_again));
            return;
        }
        // For example, status 1 with an empty msg shows the generic service error text, and status
        // 0 with null data does the same.
        if (info.getStatusCode() != 0 || info.getData() == null) {
            String msg = TextUtils.isEmpty(info.getMsg()) ? getString(R.string.network_service_error_new) : info.getMsg();
            showError(msg, R.drawable.ic_common_server_error, getString(R.string.retry_again));
            return;
        }
        List<ReportItem> terms = info.getData().getRt_kuabao_term();
        if (ListUtils.isEmpty(terms)) {
            stateEmpty(getString(R.string.cross_no_pre_course), R.drawable.ic_common_no_result);
            return;
        }
        stateMain();
        showTerms(terms);
    }

    private void showTerms(List<ReportItem> terms) {
        mTerms.clear();
        mTerms.addAll(terms);
        mFragments.clear();
        // Starts at 0, and the index of a term flagged selected replaces it only while it is still
        // 0. Flags false, true, false give 1; with no flag the first term opens.
        int selected = 0;
        for (int i = 0; i < mTerms.size(); i++) {
            ReportItem term = mTerms.get(i);
            if (term.selected && selected == 0) {
                selected = i;
            }
            mFragments.add(CrossClassFragment.newInstance(term.rt_term_id, term.term_name, term.rt_year));
        }
        // With a single term the strip is hidden and only its page shows.
        mTabRecycle.setVisibility(mTerms.size() > 1 ? View.VISIBLE : View.GONE);
        // Listeners of the previous pages are dropped before the new pages are attached.
        mTouchListeners.clear();
        // Keeps every page alive: 4 terms give a limit of 3, so swiping destroys no page; with one
        // term the value stays 1.
        mViewPager.setOffscreenPageLimit(Math.max(1, mFragments.size() - 1));
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public long getItemId(int position) {
                // Terms get new pages after a reload, so they must not reuse old fragments.
                return mFragments.get(position).hashCode();
            }
        });
        // selectTab is called directly because setCurrentItem to the page already current, such as
        // 0, does not trigger onPageSelected.
        mViewPager.setCurrentItem(selected, false);
        selectTab(selected);
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTerms.size(); i++) {
            // Only the term at position ends up flagged; a position past the end flags none.
            mTerms.get(i).selected = i == position;
        }
        mTabAdapter.notifyDataSetChanged();
        // Brings the chosen tab into view in the strip.
        mTabRecycle.scrollToPosition(position);
    }

    /**
     * A page registers here to see the screen's touches.
     */
    public void registerMyTouchListener(MyTouchListener listener) {
        if (listener != null && !mTouchListeners.contains(listener)) {
            mTouchListeners.add(listener);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Iterating a copy lets a listener register another during dispatch without a
        // ConcurrentModificationException. Listeners cannot consume the event; it always goes on
        // to normal dispatch.
        for (MyTouchListener listener : new ArrayList<>(mTouchListeners)) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
