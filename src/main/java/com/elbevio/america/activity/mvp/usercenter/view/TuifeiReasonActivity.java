/*
 * Lets the user pick a refund reason from a list the caller passes in, and hands that list back as
 * the activity result. onPrepareIntent reads the list from the "list" extra and closes the screen
 * when it is null or empty. setListener gives the list to the presenter, and the base class builds
 * the adapter through getAdapter. When the adapter reports a choice, the screen returns the list
 * under the same key with RESULT_OK and finishes.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.ListUtils;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.BaseMVPRecycleviewActivity;
import com.elbevio.america.activity.mvp.selectcourse.presenter.ListContract;
import com.elbevio.america.activity.mvp.usercenter.adapter.TuifeiReasonAdapter;
import com.elbevio.america.activity.mvp.usercenter.model.RefundReasonBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.TuiifeiReasonPersenter;

import java.io.Serializable;
import java.util.List;

@NBSInstrumented
public class TuifeiReasonActivity extends BaseMVPRecycleviewActivity<TuiifeiReasonPersenter> implements ListContract.View {
    public NBSTraceUnit _nbs_trace;
    /**
     * Reason list from the launching Intent; the same instance is sent back in the result.
     */
    List<RefundReasonBean> list;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int initRecycleviewId() {
        return R.id.recylerView;
    }


    @Override
    protected RecyclerView.Adapter getAdapter(List tList) {
        // The adapter gets the list handed over by the base class, and its choose listener is
        // wired to this activity's setResult by method reference.
        TuifeiReasonAdapter tuifeiReasonAdapter = new TuifeiReasonAdapter(this, tList);
        tuifeiReasonAdapter.setOnChooseListener(this::setResult);
        return tuifeiReasonAdapter;
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        list = (List<RefundReasonBean>) getIntent().getSerializableExtra("list");
        // A null extra and an empty list both close the screen before anything is shown.
        if (ListUtils.isEmpty(list)) {
            finish();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.tuifei_reason;
    }


    @Override
    protected void setListener() {
        setTitle(getString(R.string.tuifei_reason));
        // Hands the list received in the Intent to the presenter; the true flag goes with it
        // unchanged.
        mPresenter.loadListData(true, list);
    }

    /**
     * Returns the list read in onPrepareIntent under the same "list" key the caller used to
     * launch, then closes the screen. The caller gets RESULT_OK only through this path.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("list", (Serializable) list);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and ends after it; the other lifecycle overrides
        // use the same bracket.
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
        // Start and stop are reported to the app-state monitor before the super call.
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
