/*
 * Shows the policy notice screen. The notice text gets a coloured, clickable span over the last
 * occurrence of the link phrase, and tapping it opens a web page for HomeWorkURL.SAFE_POLICY
 * through ARouter. Either button runs toLogin, which records in preferences that the notice was
 * answered, opens login and closes this screen. The lifecycle overrides wrap the base calls in NBS
 * instrumentation calls.
 */
package com.elbevio.america.activity.mvp.start;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.BaseActivity;
import com.elbevio.america.activity.mvp.web.helper.HomeWorkURL;
import com.elbevio.america.activity.utils.IntentUtil;

@NBSInstrumented
public class SafePolicyActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.btn_refuse)
    TextView mBtnRefuse;
    @BindView(R.id.btn_sure)
    TextView mBtnSure;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    @Override
    protected int getLayout() {
        return R.layout.activity_safe_policy;
    }

    @Override
    protected void initEventAndData() {
        setHasToolBar(false);
        setToolbarShadowVisibility(View.GONE);

        // LinkMovementMethod set at the end replaces this, and it extends ScrollingMovementMethod,
        // so the text still scrolls.
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        String text = getString(R.string.setting_policy_desc);
        String policy = getString(R.string.setting_policy_desc_index);

        // The link phrase must occur in the text; if it does not, index is -1 and the setSpan
        // calls below throw. For example, a 40-character text ending in an 8-character phrase
        // gives index 32 and end 40.
        int index = text.lastIndexOf(policy);

        int end = index + policy.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);


        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.COLOR_2567FF));
        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the range does not widen the
        // span.
        builder.setSpan(
                foregroundColorSpan
                ,index, end
                ,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                // The URL is passed as the "url" extra of the routed web view screen.
                ARouter.getInstance().build("/xes/app/AppWebViewActivity").withString("url", HomeWorkURL.SAFE_POLICY).navigation();
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Skipping super keeps the default link colour and underline off, so the colour
                // comes only from the ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        }, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvContent.setText(builder);
        //要让点击事件有效必须设置下面这句代码
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void setListener() {
        mBtnRefuse.setOnClickListener(v -> toLogin());

        mBtnSure.setOnClickListener(v -> toLogin());
    }

    private void toLogin(){
        // StartActivity reads this flag on later launches to go straight to login instead of
        // showing this screen.
        PreferenceUtil.put("is_app_safe_policy_shown", true);
        IntentUtil.toLoginFromSafePolicy(SafePolicyActivity.this);
        // The notice is answered; Back from the next screen must not bring it back.
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the end mark follows it, so the traced span
        // covers the base class's creation work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is logged first; the base class still decides the result.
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
        // The NBS state monitor is told the activity stopped before the base onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
