/*
 * Shows a list of purchase orders for the registry ids passed in the launch intent and, on
 * request, a dialog of refund details for one order. start writes the ids as an extra;
 * initEventAndData reads them back, closes the screen when they are missing, wires a vertical list
 * to PayHistoryAdapter and asks the presenter for the history while a loading state is shown. The
 * presenter reports back through onGetPayHistory and onGetRefundDetialSucc, and doRetry repeats
 * the history request with the same ids kept in registryIds. The lifecycle overrides only add NBS
 * tracing calls around the superclass behaviour.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.mvp.selectcourse.model.PayHistoryOrderItemBean;
import com.elbevio.america.activity.mvp.usercenter.adapter.PayHistoryAdapter;
import com.elbevio.america.activity.mvp.usercenter.dialog.RefundDetialDialog;
import com.elbevio.america.activity.mvp.usercenter.model.RefundDetialBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.PayHistoryContact;
import com.elbevio.america.activity.mvp.usercenter.presenter.PayHistoryPresenter;

import java.util.ArrayList;

/**
 * 购买记录页
 */
@NBSInstrumented
public class PayHistoryActivity extends MvpActivity<PayHistoryPresenter> implements PayHistoryContact.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created only once registryIds is non-empty, so it stays null when the screen finishes early.
     */
    private PayHistoryAdapter mPayHistoryAdapter;

    /**
     * Kept so a retry sends the same request as the first load.
     */
    private String registryIds;

    /**
     * The ids travel as a single string under the "registryIds" key; a null or empty value makes
     * the screen close itself right after opening.
     */
    public static void start(Context context, String registryIds) {
        Intent starter = new Intent(context, PayHistoryActivity.class);
        starter.putExtra("registryIds", registryIds);
        context.startActivity(starter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_payrecord;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.transfer_order_list));

        registryIds = getIntent().getStringExtra("registryIds");
        // finish only schedules the close, so the return is needed to skip the adapter setup and
        // the request below.
        if (TextUtils.isEmpty(registryIds)) {
            this.finish();
            return;
        }
        mPayHistoryAdapter = new PayHistoryAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mPayHistoryAdapter);

        // Shows the loading state before the request so the screen is not blank while the
        // presenter works.
        stateLoading();
        mPresenter.getPayHistory(registryIds);
    }

    /**
     * Calls the superclass first, then reissues the same history request.
     */
    @Override
    protected void doRetry() {
        super.doRetry();
        mPresenter.getPayHistory(registryIds);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Appends the received items through addData rather than replacing the list.
     */
    @Override
    public void onGetPayHistory(ArrayList<PayHistoryOrderItemBean> historyItemBeans) {
        mPayHistoryAdapter.addData(historyItemBeans);
    }

    /**
     * Public entry that forwards a refund number to the presenter; the answer comes back in
     * onGetRefundDetialSucc.
     */
    public void getRefundDetial(String refundNo) {
        mPresenter.getRefundDetial(refundNo);
    }

    @Override
    public void onGetRefundDetialSucc(RefundDetialBean resultBean) {
        // A null result and a result without refund records both end in a toast instead of an
        // empty dialog.
        if (resultBean != null && !ListUtils.isEmpty(resultBean.refundRecords)) {
            RefundDetialDialog refundDetialDialog = new RefundDetialDialog(this);
            refundDetialDialog.bindData(resultBean);
            refundDetialDialog.show();
        } else {
            ToastUtil.show(this, getString(R.string.history_detial_data_null));
        }
    }
    public NBSTraceUnit _nbs_trace;
        /**
         * Tracing starts before super.onCreate so the recorded create time covers the superclass
         * setup, and the end marker follows it.
         */
        @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
