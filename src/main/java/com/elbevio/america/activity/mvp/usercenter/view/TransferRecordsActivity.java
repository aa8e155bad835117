/*
 * Shows transfer records for one registration in a pull-to-refresh list, fetched through the
 * injected TransferRecordsPresenter. The registration id comes from the launching intent in
 * onPrepareIntent. initEventAndData sets up the adapter over mDatas and triggers the first
 * refresh, whose onRefresh callback calls getTransferRecords with the saved token. The presenter
 * answers through onGetRecordsSucc, which replaces the list or shows an empty state, or through
 * onGetRecordsFailed, which shows an error state with a retry that refreshes again.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.baseadapter.CommonAdapter;
import com.elbevio.america.activity.common.baseadapter.base.ViewHolder;
import com.elbevio.america.activity.common.http.exception.ERROR;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassEntity;
import com.elbevio.america.activity.mvp.usercenter.presenter.TransferRecordsContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.TransferRecordsPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/xes/app/TransferRecordsActivity")
@NBSInstrumented
public class TransferRecordsActivity extends MvpActivity<TransferRecordsPresenter> implements TransferRecordsContract.View {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.recylerView)
    XRecyclerView mRecylerView;
    @BindView(R.id.layout_mult_status)
    MultipleStatusLayout mLayoutMultStatus;
    /**
     * The adapter and mDatas share one list instance, which onGetRecordsSucc refills in place.
     */
    private CommonAdapter<TransferClassEntity> recordsAdapter;

    private List<TransferClassEntity> mDatas;

    /**
     * Registration id read from the "registerId" extra and sent with every fetch; it is null if
     * the extra is absent.
     */
    private String mRregisterId;

    private String classID = "";

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        mRregisterId = getIntent().getStringExtra("registerId");
        classID = getIntent().getStringExtra("classId");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_transfer_records;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.hk_transfer_record));
        setToolbarShadowVisibility(View.GONE);
        mRecylerView.setLayoutManager(new LinearLayoutManager(this));

        mDatas = new ArrayList<>();

        // Adapter for the record rows; mDatas must be created first because convert reads its
        // size.
        recordsAdapter = new CommonAdapter<TransferClassEntity>(this, R.layout.item_transfer_records_new, mDatas) {
            @Override
            protected void convert(ViewHolder holder, TransferClassEntity classEntity, int position) {

                // The row whose position equals the list size gets the to_pay time suffix and the
                // source-class tag, and every other row is labeled transfer-into and destination
                // class. For example, with three records the row at position 3 is the source row.
                if (position == mDatas.size()) {
                    holder.setText(R.id.tv_record_time, classEntity.getChangeClassTime() + getString(R.string.to_pay));
                    holder.setText(R.id.tv_tag, getString(R.string.hk_source_class));
                } else {
                    holder.setText(R.id.tv_record_time, classEntity.getChangeClassTime() + getString(R.string.hk_transferinto));
                    holder.setText(R.id.tv_tag, getString(R.string.hk_dest_class));
                }

                // The arrow is hidden only on the row at position 1 and shown on every other row;
                // both branches set visibility because holders are reused.
                if (position == 1) {
                    holder.getView(R.id.record_arrow).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.record_arrow).setVisibility(View.VISIBLE);
                }

                ClassInfoLayout classInfoLayout = (ClassInfoLayout) holder.getView(R.id.class_info_layout);
                classInfoLayout.bindClassData(classEntity);

            }
        };

        // Pull-to-refresh is the only loading path; load-more is disabled, so onLoadMore stays
        // empty.
        mRecylerView.setPullRefreshEnabled(true);
        mRecylerView.setLoadingMoreEnabled(false);
        mRecylerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.getTransferRecords(mRregisterId, PreferenceUtil.getStr("token"));
            }

            @Override
            public void onLoadMore() {

            }
        });

        mRecylerView.setAdapter(recordsAdapter);
        // refresh() fires onRefresh, which performs the first fetch; stateLoading then covers the
        // list until a callback switches state.
        mRecylerView.refresh();
        stateLoading();

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onGetRecordsSucc(List<TransferClassEntity> data) {

        // Stops the refresh indicator before the result is inspected, so it also stops on empty
        // results.
        mRecylerView.refreshComplete();

        // A null or empty list shows the empty state and leaves any rows already in mDatas
        // untouched.
        if (data != null && data.size() > 0) {
            stateMain();
            mDatas.clear();
            mDatas.addAll(data);
            // setmDatas receives the same list the adapter already holds; notifyDataSetChanged
            // then redraws every row.
            recordsAdapter.setmDatas(mDatas);
            recordsAdapter.notifyDataSetChanged();

        } else {
            stateEmpty(getString(R.string.hk_no_class_change_record), R.mipmap.ic_no_class);
        }

    }


    @Override
    public void onGetRecordsFailed(int exceptionCode) {

        // 1004: network connection error
        if (exceptionCode == ERROR.NETWORK_CONNECT_ERROR) {
            // Both error branches offer the same retry, which returns to the loading state and
            // refreshes; only the message differs between network failures and other failures.
            stateError(getString(R.string.network_connect_error), R.mipmap.icon_system_error, getString(R.string.retry_again), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    stateLoading();
                    mRecylerView.refresh();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            stateError(getString(R.string.hk_server_error), R.mipmap.icon_system_error, getString(R.string.retry_again), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    stateLoading();
                    mRecylerView.refresh();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The lifecycle overrides below only add NBS tracing around the superclass calls.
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
