/*
 * Shows the student's followed classes and lets them unfollow several at once. The list is fetched
 * through mPresenter with the stored token and student id on every resume, on retry and on
 * pull-to-refresh. Each response lands in concernList, which picks the main or error state and
 * hands the list to the adapter. The toolbar edit text switches edit mode, which shows the
 * select-all and cancel bars. Confirming the cancel dialog sends one request per checked class,
 * and cancelInfo counts these down in the shared count field.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.dialog.CommonDialog;
import com.garrora.xes.app.resource.utils.RecyclerTrackHelper;
import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.selectcourse.view.SelectCourseListActivity;
import com.elbevio.america.activity.mvp.usercenter.adapter.MyConcernListAdapter;
import com.elbevio.america.activity.mvp.usercenter.model.ConcernClassBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.MyConcernContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.MyConcernPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 **/
@NBSInstrumented
@Route(path = "/xes/app/MyConcernClassActivity")
public class MyConcernClassActivity extends MvpActivity<MyConcernPresenter> implements MyConcernContract.View {
    /**
     * Written and read by the tracing instrumentation, not by this class.
     */
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.xes_my_concern_class_list)
    XRecyclerView mRvCourseList;
    @BindView(R.id.xes_checked_all_layout)
    LinearLayout mLlCheckedAll;
    @BindView(R.id.xes_cancel_concern)
    LinearLayout mLlCancelConcern;
    @BindView(R.id.xes_checked_all)
    ImageView mIvCheckAll;
    @BindView(R.id.xes_checked_all_text)
    TextView mTvCheckedAll;
    private MyConcernListAdapter myConcernListAdapter;
    private TextView mTvEdite;
    /**
     * Holds the last non-empty list from concernList and stays null until one arrives. An empty
     * response does not clear it. The edit toggle and the cancel dialog both read the checked
     * flags from it.
     */
    List<ConcernClassBean> concernClassBeen;
    //单个取消关注时，当取消多个课程，在服务器返回数据前逐个网络请求
    int count = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the whole creation is measured, up to
        // activityCreateEndIns.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasToolBar(true);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_concern_class_layout;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initEventAndData() {
        // The loading state stays until concernList replaces it with stateMain or stateError.
        stateLoading();
        setTitle(getString(R.string.user_center_class_fav));
        mIvCheckAll.setOnClickListener(mCheckedAllListener);
        mRvCourseList.setLoadingListener(mLoadDataListener);
        // getConcernList takes no page argument, so only pull-to-refresh is enabled. onLoadMore
        // just ends at once.
        mRvCourseList.setLoadingMoreEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvCourseList.setLayoutManager(layoutManager);
        myConcernListAdapter = new MyConcernListAdapter(this);
        mRvCourseList.setAdapter(myConcernListAdapter);
        //已关注列表选中CheckBox监听
        myConcernListAdapter.setmIvCheckAll(mIvCheckAll);
        myConcernListAdapter.setmLlCancelConcern(mLlCancelConcern);
        //监听取消关注
        myConcernListAdapter.setiConcernDialog(mConcernCancel);
        // The item-click callback is empty, so tapping a course here does nothing.
        myConcernListAdapter.setiCourseInfo(new MyConcernListAdapter.ICourseInfo() {
            @Override
            public void click(int position) {
            }
        });
        RecyclerTrackHelper.addRecyclerShowListener(mRvCourseList, new RecyclerTrackHelper.OnRecyclerShowListener() {
            @Override
            public void onShow(List<Integer> list) {
                for (Integer pos : list) {
                    if (pos < 0 || ListUtils.isEmpty(concernClassBeen) || pos >= concernClassBeen.size() || concernClassBeen.get(pos) == null
                            || TextUtils.isEmpty(concernClassBeen.get(pos).getCla_id())) {
                        break;
                    }
                }
            }
        });
    }

    /**
     * The action view's text also serves as the edit-mode flag: "edit" means browsing and
     * "completed" means editing. The click handler here and onKeyDown both compare against it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        MenuItem item = menu.findItem(R.id.menu_save);
        View view = item.getActionView();
        mTvEdite = view.findViewById(R.id.tv_top_bar_right_text);
        mTvEdite.setText(getString(R.string.edit));
        mTvEdite.setTextColor(getResources().getColor(R.color.COLOR_000000));
        //点击编辑
        mTvEdite.setOnClickListener(v -> {
            // Before any list has loaded, taps on the edit text are ignored.
            if (concernClassBeen != null) {
                if (getString(R.string.edit).equals(mTvEdite.getText().toString())) {
                    mLlCheckedAll.setVisibility(View.VISIBLE);
                    mLlCancelConcern.setVisibility(View.VISIBLE);
                    myConcernListAdapter.setmChecked(true);
                    mTvEdite.setText(getString(R.string.hk_completed));
                } else if (getString(R.string.hk_completed).equals(mTvEdite.getText().toString())) {
                    mLlCheckedAll.setVisibility(View.GONE);
                    mLlCancelConcern.setVisibility(View.GONE);
                    myConcernListAdapter.setmChecked(false);
                    mTvEdite.setText(getString(R.string.edit));
                }
                // Checked flags are cleared on entering and on leaving edit mode, so every edit
                // session starts with nothing selected.
                for (int i = 0; i < concernClassBeen.size(); i++) {
                    concernClassBeen.get(i).setChecked(false);
                }
                myConcernListAdapter.notifyDataSetChanged();
            }
        });
        return true;
    }

    /**
     * 重试
     */
    @Override
    protected void doRetry() {
        // Shows the loading dialog and reloads the list. concernList then ends the retry by
        // setting the state.
        super.doRetry();
        showLoadingDialog();
        mPresenter.getConcernList(PreferenceUtil.getStr("token"), PreferenceUtil.getStr("student_id"));
    }

    /**
     * 标记全选
     */
    private View.OnClickListener mCheckedAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // This only ever switches to all-checked. Clicking again does not clear the selection.
            mIvCheckAll.setBackgroundResource(R.mipmap.rdp_corner_checked);
            myConcernListAdapter.setmCheckedAll(true);
            myConcernListAdapter.notifyDataSetChanged();
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    /**
     * 确认框
     */
    private MyConcernListAdapter.IConcernDialog mConcernCancel = new MyConcernListAdapter.IConcernDialog() {
        @Override
        public void dialog() {
            // A new dialog is built on each request, with the ids taken at that moment.
            CommonDialog commonDialog = new CommonDialog(mContext, R.style.dialogStyle);
            commonDialog.setContent(getString(R.string.hk_cancel_attention_tip));
            List<String> ids = new ArrayList<>();
            String id = "";
            // The count is recomputed from the checked flags. With two items checked, count
            // becomes 2 and ids holds their two cla ids, so count always matches the number of
            // requests about to be sent.
            count = 0;
            for (int i = 0; i < concernClassBeen.size(); i++) {
                if (concernClassBeen.get(i).isChecked() == true) {
                    count++;
                    ids.add(concernClassBeen.get(i).getCla_id());
                    id += concernClassBeen.get(i).getCla_id() + ",";
                }
            }
            if (id.length() > 0) {
                id = id.substring(0, id.length() - 1);
            }
            // One cancelConcern request goes out per id, and each response comes back through
            // cancelInfo. If nothing is checked, no request is sent and no loading dialog is
            // shown.
            commonDialog.setPositiveButton(getString(R.string.cancel_concern), view -> {
                        if (count > 0) {
                            showLoadingDialog();
                        }
                        for (int i = 0; i < ids.size(); i++) {
                            mPresenter.cancelConcern(PreferenceUtil.getStr("token"), PreferenceUtil.getStr("student_id"), ids.get(i));
                        }

                    }
            );
            // The "continue following" button has an empty handler, so nothing is changed.
            commonDialog.setNegativeButton(getString(R.string.hk_attention_continue), view -> {

                    }
            );
            commonDialog.show();
        }
    };

    /**
     * There are three outcomes: a non-empty list fills the adapter, an empty list shows the "no
     * followed classes" state, and a failure shows an error state with a retry button.
     */
    @Override
    public void concernList(BaseResponse<List<ConcernClassBean>> baseResponse) {
        stateMain();
        // Ends any pull-to-refresh animation, whatever the outcome.
        mRvCourseList.refreshComplete();
        if (baseResponse != null) {
            // Appending "" turns the status code into a string, so the check for "0" works
            // whatever type getStatusCode returns.
            if ("0".equals(baseResponse.getStatusCode() + "")) {
                if (baseResponse.getData() != null && baseResponse.getData().size() > 0) {
                    String cla = "";
                    for (int i = 0; i < baseResponse.getData().size(); i++) {
                        cla += baseResponse.getData().get(i).getCla_id() + ",";
                    }
                    // mTvEdite is null if the response arrives before the options menu has been
                    // created.
                    if (mTvEdite != null) {
                        mTvEdite.setVisibility(View.VISIBLE);
                    }
                    concernClassBeen = baseResponse.getData();
                    myConcernListAdapter.setClassInfoEntities(concernClassBeen);
                    myConcernListAdapter.notifyDataSetChanged();
                } else {
                    if (mTvEdite != null) {
                        mTvEdite.setVisibility(View.GONE);
                    }
                    // The error-state button opens the course search page, passing the "my
                    // attention" label.
                    stateError(getString(R.string.no_concern_class), R.mipmap.without_care_inset, getString(R.string.go_to_class), v -> {
                        SelectCourseListActivity.startSearchClassPage(this, getString(R.string.hk_my_attention));
                    });

                }
            } else {
                // The server's message is used when present, otherwise a generic service error.
                // Either way the screen switches to a retryable error state.
                if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                    ToastUtil.show(this, baseResponse.getMsg());
                } else {
                    ToastUtil.show(this, getResources().getString(R.string.network_service_error));
                }
                stateError(getResources().getString(R.string.network_service_error), R.mipmap.common_error_no_network, getString(R.string.retry_again));
            }
        } else {
            // A null response is treated as a connection failure.
            stateError(getString(R.string.network_connect_error), R.mipmap.common_error_no_network, getString(R.string.retry_again));
        }
    }

    /**
     * 上下拉刷新加载更多list
     */
    private XRecyclerView.LoadingListener mLoadDataListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // A refresh reloads the list without the loading dialog, because the pull-to-refresh
            // indicator already shows progress.
            mPresenter.getConcernList(PreferenceUtil.getStr("token"), PreferenceUtil.getStr("student_id"));

        }

        @Override
        public void onLoadMore() {
            mRvCourseList.loadMoreComplete();
        }
    };

    @Override
    public void cancelInfo(BaseResponse baseResponse) {
        // Each response counts down one of the requests sent from the cancel dialog. The loading
        // dialog is hidden and the toasts are shown only when the last one arrives.
        count--;
        if (count == 0) {
            hideLoadingDialog();
        }
        if (baseResponse != null) {
            if ("0".equals(baseResponse.getStatusCode() + "")) {
                if (count == 0) {
                    ToastUtil.show(this, getString(R.string.hk_cancel_succ));
                }
                // Every successful cancel triggers a full list reload, so cancelling three classes
                // reloads the list three times.
                mPresenter.getConcernList(PreferenceUtil.getStr("token"), PreferenceUtil.getStr("student_id"));
            } else {
                // A failure is reported only if it is the last response. A null response only
                // updates the count.
                if (count == 0) {
                    if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                        ToastUtil.show(this, baseResponse.getMsg());
                    } else {
                        ToastUtil.show(this, getResources().getString(R.string.network_service_error));
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        // A back press in edit mode leaves edit mode and is consumed. Otherwise the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mTvEdite != null && getString(R.string.hk_completed).equals(mTvEdite.getText().toString())) {
            mLlCheckedAll.setVisibility(View.GONE);
            mLlCancelConcern.setVisibility(View.GONE);
            myConcernListAdapter.setmChecked(false);
            mTvEdite.setText(getString(R.string.edit));
            myConcernListAdapter.notifyDataSetChanged();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The list is first loaded here rather than in initEventAndData. Because this runs on
        // every resume, returning from the course search page also reloads the list.
        showLoadingDialog();
        mPresenter.getConcernList(PreferenceUtil.getStr("token"), PreferenceUtil.getStr("student_id"));
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // Reports to the app-state monitor that this activity became visible, before
        // super.onStart.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Reports the stop to the app-state monitor, mirroring onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
