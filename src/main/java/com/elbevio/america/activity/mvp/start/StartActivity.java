/*
 * Launch screen. If the task was only brought to the front it closes at once. Otherwise it goes
 * full screen, saves the app version, checks for certificate updates and refreshes account state
 * through the presenter. It also starts the permission guide, whose callback routes to the policy
 * screen after 1600 ms or to login after 600 ms, depending on whether the policy flag is set. Both
 * navigations are posted to mHandler, and onDestroy drops any that are still pending.
 */
package com.elbevio.america.activity.mvp.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.netbusiness.certificate.CertificateManager;
import com.garrora.xes.app.picker.album.helper.storeage.StorageUtil;
import com.garrora.xes.app.resource.statusbar.StatusBarCompat;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.GuestBean;
import com.elbevio.america.activity.common.config.ImConfig;
import com.elbevio.america.activity.mvp.start.presenter.StartContract;
import com.elbevio.america.activity.mvp.start.presenter.StartPresenter;
import com.elbevio.america.activity.utils.AppCacheUtil;
import com.elbevio.america.activity.utils.IntentUtil;
import com.elbevio.america.activity.utils.XesSecurityManager;

import java.lang.ref.WeakReference;

@Route(path = "/app/StartActivity")
@NBSInstrumented
public class StartActivity extends MvpActivity<StartPresenter> implements StartContract.View {

    public NBSTraceUnit _nbs_trace;

    /**
     * A Handler built without arguments binds to the main looper of the creating thread. The
     * delayed navigation lambdas run here and capture the activity until they fire or are removed
     * in onDestroy.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected int getLayout() {
        return R.layout.activity_start;
    }

    @Override
    protected void initEventAndData() {
        //任务已存在时被带到前台，直接关闭启动页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            // Returning here skips the permission guide as well, so no navigation is scheduled and
            // the task keeps its current screen.
            return;
        }

        setHasToolBar(false);
        setToolbarLineVisibility(View.GONE);
        setToolbarShadowVisibility(View.GONE);
        StatusBarCompat.setFullScreen(this);
        // The version is stored as a fixed literal on every launch.
        PreferenceUtil.put("app_version", "7.1.0");

        // The callback holds the activity only weakly, so the guide keeping the callback does not
        // keep this activity alive.
        XesSecurityManager.getInstance().startPermissionGuide(StartActivity.this, new CustomStartPermissionCallBack(StartActivity.this));

        //检测证书更新
        CertificateManager.getInstance().checkCerUpdate();

        initUserInfo();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setListener() {

    }

    /**
     * A static nested class with a WeakReference avoids an implicit reference to the outer
     * activity. If the activity has already been collected, onStartOk does nothing.
     */
    private static class CustomStartPermissionCallBack implements XesSecurityManager.StartPermissionCallBack{
        private WeakReference<StartActivity> weakReference;

        public CustomStartPermissionCallBack(StartActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onStartOk() {
            StartActivity activity = weakReference.get();
            if(null != activity){
                //初始化图库存储路径
                StorageUtil.init(XesAPP.getInstance(), null);

                 // The flag is written by SafePolicyActivity.toLogin. Once it is set, later
                 // launches skip the notice and show login sooner (600 ms against 1600 ms).
                 if (PreferenceUtil.getBoolFalse("is_app_safe_policy_shown")) {
                     //登录页面
                     activity.showLoginActivity();
                } else {
                     //安全策略提示页
                     activity.showSafePolicyActivity();
                 }
            }

        }
    }

    /**安全策略提示页
     */
    private void showSafePolicyActivity(){
        // The activity finishes after starting the next screen, so Back from there does not return
        // to the launch screen.
        mHandler.postDelayed(() -> {
            Intent intent = new Intent(this, SafePolicyActivity.class);
            startActivity(intent);
            finish();
        }, 1600);
    }


    /**登录页面
     * */
    private void showLoginActivity(){
        mHandler.postDelayed(() -> {
            IntentUtil.toLogin(this);
            finish();
        }, 600);
    }


    private void initUserInfo() {
        // A stored account that contains "@" and has email_verify "1" causes student_id to be
        // cleared.
        if (!TextUtils.isEmpty(PreferenceUtil.getStr("account"))
                &&PreferenceUtil.getStr("account").contains("@")
                &&PreferenceUtil.getStr("email_verify").equals("1")) {
            PreferenceUtil.clearKey("student_id");
        }
        ImConfig.getGroupId();
        ImConfig.getConfigInfo();
        // A guest asks for guest info only when have_login is false. In either case guest_token is
        // then copied into token.
        if (GuestBean.isGuest()) {
            if (!PreferenceUtil.getBoolFalse("have_login")) {
                String touristId = AppCacheUtil.getCacheDeviceId();
                mPresenter.getGuestInfo(touristId);
            }
            PreferenceUtil.put("token", PreferenceUtil.getStr("guest_token"));
        } else if (!TextUtils.isEmpty(PreferenceUtil.getStr("token"))) {
            String token = PreferenceUtil.getStr("token");
            mPresenter.getUserInfo(token);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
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

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback, so a delayed navigation cannot start a
        // screen after this activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
