/*
 * Login navigation screen offering two choices: one opens LoginActivity with a "from" extra, the
 * other opens GradActivity in guest mode. It implements the LoginOnlyContract view, but its result
 * callbacks are empty and nothing in the class starts a login. The lifecycle and key overrides
 * wrap each super call in NetworkBench agent calls that record timing and state for monitoring.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.UserBean;
import com.elbevio.america.activity.mvp.login.presenter.LoginOnlyContract;
import com.elbevio.america.activity.mvp.login.presenter.LoginOnlyPresenter;

/**
 * 登录导航页
 */
@NBSInstrumented
public class LoginNaviActivity extends MvpActivity<LoginOnlyPresenter> implements LoginOnlyContract.View{

    public NBSTraceUnit _nbs_trace;

    /**
     * Filled in by LoginNaviActivity_ViewBinding; null before binding and again after unbind.
     */
    @BindView(R.id.tv_login_xes)
    TextView tvLoginXes;

    @BindView(R.id.tv_just_look)
    TextView tvJustLook;

    @Override
    protected int getLayout() {
        // This layout must contain tv_login_xes and tv_just_look, or the binding throws.
        return R.layout.activity_login_navi;
    }

    @Override
    protected void initEventAndData() {
        // The navigation screen shows no toolbar, so the toolbar line and shadow are hidden as
        // well.
        setHasToolBar(false);
        setToolbarLineVisibility(View.GONE);
        setToolbarShadowVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        tvLoginXes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agent's enter and exit calls bracket the click body so the action is
                // measured as one unit.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(LoginNaviActivity.this,LoginActivity.class);
                // The extra carries the resource text in the current locale, not a fixed key.
                intent.putExtra("from", getString(R.string.hk_new_user_active));
                startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tvJustLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(LoginNaviActivity.this, GradActivity.class);
                // Opens GradActivity as a guest with tips turned off.
                intent.putExtra("tips", false);
                intent.putExtra("guest", true);
                startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void initInject() {

        // Supplies this activity's dependencies from the activity component.
        getActivityComponent().inject(this);
    }

    @Override
    public void loginInfo(BaseResponse<UserBean> userBean) {

    }

    /**
     * 快捷登录返回结果
     * @param userBean
     */
    @Override
    public void quickLoginInfo(BaseResponse<UserBean> userBean) {

    }

    /**
     * 验证码登录
     */
    @Override
    public void code(BaseResponse baseResponse) {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so that creation work, including layout setup,
        // falls inside the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for the agent, then returns the default handling result unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end markers wrap super.onRestart so the agent can time the restart.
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
        // The state monitor is told about the start before the default handling runs; onStop
        // reports the stop the same way.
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
