/*
 * Shows a success screen after a class transfer or a lesson adjustment, picking both the title and
 * the message from a string extra. The static starter stores the extra under the key
 * "selectAndChangeClass". onPrepareIntent copies it into stringExtra, and initEventAndData then
 * chooses the text, so the extra must be read before initEventAndData runs. The lifecycle
 * overrides only wrap the superclass calls with networkbench agent tracing.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.BaseActivity;

/**
 * 换班成功
 */
@NBSInstrumented
public class SelectAndChangeClassSuccessActivity extends BaseActivity {
    private String stringExtra;
    /**
     * Values a caller can pass as the extra. initEventAndData compares only against the literal
     * "1", so zhuanban selects the transfer text and tiaoke falls into the else branch.
     */
    public static String zhuanban = "1";
    public static String tiaoke = "2";
    public NBSTraceUnit _nbs_trace;
    private final int RequestCode_NewsDetail = 1;

    @BindView(R.id.iv_change_class_succ)
    ImageView ivChangeClassSucc;
    @BindView(R.id.tv_select_class_succ)
    TextView tvSelectClassSucc;
    @BindView(R.id.nsv_change_class)
    NestedScrollView nsvChangeClass;


    /**
     * The extra key must stay identical to the one read back in onPrepareIntent, or the screen
     * always shows the adjustment text.
     */
    public static void startSelectAndChangeActivity(Context mContext, String selectAndChangeClass) {
        Intent intent = new Intent(mContext, SelectAndChangeClassSuccessActivity.class);
        intent.putExtra("selectAndChangeClass", selectAndChangeClass);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_select_class_suc;
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        // This is null when the extra is absent, and initEventAndData then takes its else branch.
        stringExtra = intent.getStringExtra("selectAndChangeClass");
    }

    @Override
    protected void initEventAndData() {
        // Example: "1" sets hk_transfer_succ as both title and body text; "2", null or any other
        // value sets hk_tiaoke_succ for both.
        if("1".equals(stringExtra)){
            setTitle(getResources().getString(R.string.hk_transfer_succ));
            tvSelectClassSucc.setText(getResources().getString(R.string.hk_transfer_succ));
        }else{
            setTitle(getResources().getString(R.string.hk_tiaoke_succ));
            tvSelectClassSucc.setText(getResources().getString(R.string.hk_tiaoke_succ));
        }
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so that the base class setup falls inside the
        // traced span.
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
        // The stop is reported before the superclass handles it, mirroring onStart, where the
        // start is reported first.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
