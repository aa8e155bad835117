/*
 * Shows the user's class-adjustment list in a pull-to-refresh recycler and lets the user page
 * through ended courses. The first load requests type "0" with an empty page and size. The
 * adapter's end-course callback, the no-result button and load-more switch to type "1" and request
 * pages of 10. Every reply comes back through adjustInfo. That method reads the flags the callers
 * set (refresh, loadMore, isFirst, isEndCourse, btnEnd) to decide whether to replace or append
 * rows and how to finish the refresh and load-more indicators. The lifecycle overrides wrap their
 * super calls with tracing calls.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.utils.RecyclerTrackHelper;
import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.adapter.AdjustAdapter;
import com.elbevio.america.activity.mvp.usercenter.model.AdjustClassBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.AdjustClassContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.AdjustClassPresenter;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;
import com.elbevio.america.activity.mvp.widget.AppLoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:我的智能化 调班
 */
@NBSInstrumented
public class AdjustClassActivity extends MvpActivity<AdjustClassPresenter> implements AdjustClassContract.View {
    /**
     * adjustInfo compares the response status with this value, so status "0" takes the success
     * path; mType uses the same literal "0" for a separate purpose.
     */
    private final static String NOT_END = "0";
    private final static String HAVE_END = "1";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.xes_adjust_class_recycle)
    XRecyclerView mXrvAdjust;
    private AdjustAdapter adjustAdapter;
    @BindView(R.id.find_no_result_course)
    Button mBntResult;
    @BindView(R.id.no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.recycle_layout)
    LinearLayout mLlLayout;
    private List<AdjustClassBean> adjustClassBeans = new ArrayList<>();
    /**
     * Set to "1" by the end-course callback, the no-result button and load-more, and set back to
     * "0" only by onRefresh. On a failed reply, adjustInfo uses it to choose between the full
     * error screen ("0") and keeping the current list ("1").
     */
    private String mType = "0";//是否已经结束
    /**
     * onRefresh resets this to 1. onLoadMore increments it before each request, and a null reply
     * to a load-more decrements it again, so a failed page is requested again with the same
     * number.
     */
    private int page = 1;
    /**
     * Set by onLoadMore and cleared by adjustInfo once it has called loadMoreComplete.
     */
    private boolean loadMore = false;
    /**
     * Pull refresh is disabled in onRefresh and enabled again only when adjustInfo handles a reply
     * that is neither null nor "-9999" while this flag is set.
     */
    private boolean refresh = false;  //下拉刷新完成
    /**
     * Stays true until the first reply that is neither null nor "-9999" arrives. That reply is
     * passed to the adapter with setFirst(true) and keeps load-more disabled; later replies enable
     * load-more.
     */
    private boolean isFirst = true;
    /**
     * When set and the reply has no rows, adjustInfo shows the no-finished-course toast. It is
     * cleared after every non-null reply.
     */
    private boolean isEndCourse = false;
    /**
     * When the list is still empty on a successful reply, this flag puts the marker bean at index
     * 0 instead of the end and keeps mType at "1".
     */
    private boolean btnEnd = false;//进有已完成数据

    @Override
    protected int getLayout() {
        return R.layout.activity_adjust_class;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.menu_adjust_class));
        stateLoading();
        // Empty page and size arguments request the type "0" list without paging.
        mPresenter.getAdjustList(mType, "", "");
        adjustAdapter = new AdjustAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrvAdjust.setLayoutManager(layoutManager);
        mXrvAdjust.setLoadingListener(mLoadDataListener);
        // Load-more starts disabled; adjustInfo enables it only on successful replies after the
        // first.
        mXrvAdjust.setLoadingMoreEnabled(false);
        mXrvAdjust.setFootView(new AppLoadMoreFooter(this));
        mXrvAdjust.setRefreshProgressStyle(2);
        mXrvAdjust.setLoadingMoreProgressStyle(2);
        mXrvAdjust.setAdapter(adjustAdapter);
        // The position argument is ignored. Unlike the button below, this callback leaves btnEnd
        // unchanged, so the marker bean keeps its default place at the end.
        adjustAdapter.setiEndCourse(position -> {
            isEndCourse = true;
            showLoadingDialog();
            mType = "1";
            mPresenter.getAdjustList(mType, "" + page, "10");
        });
        // Requests type "1" at the current page with size 10 and sets btnEnd, so an initially
        // empty list shows ended courses with the marker row on top.
        mBntResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                isEndCourse = true;
                btnEnd = true;
                showLoadingDialog();
                mType = "1";
                mPresenter.getAdjustList(mType, "" + page, "10");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        RecyclerTrackHelper.addRecyclerShowListener(mXrvAdjust, positionList -> {
            for (Integer track : positionList) {
                if (track < 0 || ListUtils.isEmpty(adjustClassBeans) ||
                        track >= adjustClassBeans.size() || adjustClassBeans.get(track) ==
                        null || TextUtils.isEmpty(adjustClassBeans.get(track).class_id)) {
                    return;
                }
            }
        });
    }

    @Override
    protected void setListener() {

    }

    /**
     * With page at 1, the first load-more requests ("1", "2", "10") and the next requests ("1",
     * "3", "10"). A refresh returns to ("0", "", "").
     */
    private XRecyclerView.LoadingListener mLoadDataListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // Pull refresh stays off until a successful reply, so a second refresh cannot start
            // while one is pending.
            mXrvAdjust.setPullRefreshEnabled(false);
            stateLoading();
            refresh = true;
            btnEnd = false;
            page = 1;
            mType = "0";
            mPresenter.getAdjustList(mType, "", "");
        }

        @Override
        public void onLoadMore() {
            loadMore = true;
            page++;
            mType = "1";
            mPresenter.getAdjustList(mType, "" + page, "10");
        }
    };

    @Override
    protected void doRetry() {
        super.doRetry();
        showLoadingDialog();
        // The retry keeps the current mType but sends an empty page and size.
        mPresenter.getAdjustList(mType, "", "");
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help_gray, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int itemId = item.getItemId();
        if (itemId == R.id.menu_help_gray) {
            // The help page URL is the current server host plus a fixed help path, opened with the
            // white theme.
            AppWebViewActivity.startWebView(this, getString(R.string.hk_help_info), XesAPP.getInstance().
                    getCurrentServerHost() + "/h5/help/changingCourse", AppWebViewActivity.ThemeType.white);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void adjustInfo(BaseResponse<AdjustClassBean> response) {
        stateMain();
        if (response == null) {
            try {
                // For type "0", a null reply replaces the list with the error state and empties
                // the adapter. For type "1", the rows already shown stay in place.
                if (mType.equals("0")) {
                    mXrvAdjust.refreshComplete();
                    mLlLayout.setVisibility(View.GONE);
                    mRlNoResult.setVisibility(View.GONE);
                    stateError(XesAPP.getInstance().getString(R.string.network_connect_error),
                            R.mipmap.group_icon, getString(R.string.retry_again));
                    adjustAdapter.setmAdjustClassBeans(null);
                    adjustAdapter.notifyDataSetChanged();
                } else {
                    adjustAdapter.setFirst(true);
                    mRlNoResult.setVisibility(View.GONE);
                    if (loadMore) {
                        loadMore = false;
                        // This undoes the increment from onLoadMore. For example, if page 2 fails,
                        // page returns to 1, so the next load-more asks for page 2 again.
                        page--;
                        mXrvAdjust.loadMoreComplete();
                    }
                    adjustAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("-9999".equals(response.getStatus())) {
            ToastUtil.show(this, XesAPP.getInstance().getString(R.string.network_service_error));
            if (mType.equals("0")) {
                mXrvAdjust.refreshComplete();
                mLlLayout.setVisibility(View.GONE);
                mRlNoResult.setVisibility(View.GONE);
                stateError(getString(R.string.network_service_error),
                        R.mipmap.group_icon, getString(R.string.retry_again));
                adjustAdapter.setmAdjustClassBeans(null);
                adjustAdapter.notifyDataSetChanged();
            } else {
                mRlNoResult.setVisibility(View.GONE);
                adjustAdapter.setFirst(true);
                adjustAdapter.notifyDataSetChanged();
            }
            isEndCourse = false;
            if (loadMore) {
                loadMore = false;
                mXrvAdjust.loadMoreComplete();
            }
        } else {
            // A pending refresh clears the rows and resets isFirst, so this reply is handled like
            // the first load.
            if (refresh) {
                mXrvAdjust.setPullRefreshEnabled(true);
                refresh = false;
                isFirst = true;
                adjustClassBeans.clear();
                mXrvAdjust.refreshComplete();
            }
            // The adapter receives isFirst before the flag is flipped. The first reply therefore
            // keeps load-more off, and every later one turns it on.
            adjustAdapter.setFirst(isFirst);
            if (isFirst) {
                isFirst = false;
                mXrvAdjust.setLoadingMoreEnabled(false);
            } else {
                mXrvAdjust.setLoadingMoreEnabled(true);
            }
            if (NOT_END.equals("" + response.getStatus())) {
                if (response.getData() != null && response.getData().list != null
                        && response.getData().list.size() != 0) {
                    // When the list is empty, the reply's own list object becomes
                    // adjustClassBeans, so later addAll calls extend that same list. A marker bean
                    // built with true is then added to it.
                    if (adjustClassBeans == null || adjustClassBeans.size() == 0) {
                        adjustClassBeans = response.getData().list;
                        if (btnEnd) {
                            adjustClassBeans.add(0, new AdjustClassBean(true));
                            adjustAdapter.setFirst(false);
                            mType = "1";
                        } else {
                            adjustClassBeans.add(new AdjustClassBean(true));
                        }
                    } else {
                        // Pages after the first are appended, and the no-result button is hidden.
                        adjustClassBeans.addAll(response.getData().list);
                        mBntResult.setVisibility(View.GONE);
                    }
                    mXrvAdjust.setVisibility(View.VISIBLE);
                    mLlLayout.setVisibility(View.VISIBLE);
                    mRlNoResult.setVisibility(View.GONE);
                    adjustAdapter.setmAdjustClassBeans(adjustClassBeans);
                } else {
                    if (isEndCourse) {
                        ToastUtil.show(this, getString(R.string.hk_no_finished_course));
                        mXrvAdjust.setLoadingMoreEnabled(false);
                        adjustAdapter.setFirst(true);
                    }
                    if (adjustClassBeans != null && adjustClassBeans.size() > 0) {
                        mRlNoResult.setVisibility(View.GONE);
                    }
                    // An empty page returned to a load-more turns load-more off for good through
                    // setNoMore.
                    if (loadMore) {
                        mXrvAdjust.setNoMore(true);
                        mXrvAdjust.loadMoreComplete();
                    }
                }
                adjustAdapter.notifyDataSetChanged();
            } else {
                if (!TextUtils.isEmpty(response.getMsg())) {
                    ToastUtil.show(this, response.getMsg());
                } else {
                    ToastUtil.show(this, XesAPP.getInstance().getString(R.string.network_service_error));
                }
                stateError(XesAPP.getInstance().getString(R.string.network_service_error),
                        R.mipmap.group_icon, getString(R.string.retry_again));
            }
            // Both flags are reset after every non-null reply, so the next request starts from a
            // clean state.
            if (isEndCourse) {
                isEndCourse = false;
            }
            if (loadMore) {
                loadMore = false;
                mXrvAdjust.loadMoreComplete();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Each lifecycle override below calls the tracing agent around its super call, keeping the
        // same order on every screen.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
