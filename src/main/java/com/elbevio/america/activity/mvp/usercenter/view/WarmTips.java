/*
 * Shows a tips screen with a tappable service number and a button for unbinding the cellphone.
 * initEventAndData builds the message, makes the last occurrence of the service number a clickable
 * span that opens the dialer, and sets the button's text, enabled state and background from the
 * stored "user_cellphone" preference. setListener throttles button taps and opens
 * UnbindCellphoneActivity with request code 0. onActivityResult switches the button to its
 * disabled look when that screen returns result code 5. The ARouter Route annotation makes the
 * screen reachable by its path string.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.jakewharton.rxbinding2.view.RxView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.BaseActivity;
import com.elbevio.america.activity.mvp.login.view.UnbindCellphoneActivity;
import com.elbevio.america.activity.utils.ChangeServiceNumberUtil;

import java.util.concurrent.TimeUnit;

@NBSInstrumented
@Route(path = "/xes/app/WarmTips")
public class WarmTips extends BaseActivity{
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.unbind_cellphone)
    Button mBtnUnbind;
    @BindView(R.id.last_tips)
    TextView mTvTips;
    @Override
    protected int getLayout() {
        return R.layout.activity_warm_tips;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getResources().getString(R.string.hk_remind_tips));

        // The service number from serviceNumber must occur in the text returned by changenNumber,
        // because the span range below comes from searching for it.
        String last_tips = ChangeServiceNumberUtil.changenNumber(getString(R.string.last_tips));
        String phone = ChangeServiceNumberUtil.serviceNumber();
        // lastIndexOf picks the last occurrence. For example, a number of length 8 found at index
        // 20 gives the span 20 to 28, end exclusive. setSpan needs a valid range, so the number
        // must be present.
        int index = last_tips.lastIndexOf(phone);
        int start = index;
        int end = index+phone.length();
        SpannableStringBuilder style=new SpannableStringBuilder(last_tips);
        // Without LinkMovementMethod the TextView passes no taps to ClickableSpan.
        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());
        // With exclusive-exclusive, text inserted at either edge of the number is not part of the
        // link.
        style.setSpan(new TextClick(),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTips.setText(style);

        String phoneNum = PreferenceUtil.getStr("user_cellphone");
        // TextUtils.isEmpty treats null and "" alike, so a missing preference counts as no bound
        // phone: the button is disabled and given the faded background.
        if(TextUtils.isEmpty(phoneNum)){
            mBtnUnbind.setText(getResources().getString(R.string.not_bind_cellphone));
            mBtnUnbind.setEnabled(false);
            mBtnUnbind.setBackgroundResource(R.drawable.shape_btn_1dp_fill_blue_30);
        } else{
            mBtnUnbind.setText(getResources().getString(R.string.hk_untie_phone_button));
            mBtnUnbind.setEnabled(true);
            mBtnUnbind.setBackgroundResource(R.drawable.shape_btn_1dp_fill_blue);
        }
    }

    @NBSInstrumented
    private class TextClick extends ClickableSpan {


        @Override
        public void onClick(View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget, this);
            // ACTION_DIAL opens the dialer with the number filled in but places no call. The
            // number is read again at tap time, not taken from the span text.
            Intent intent=new Intent("android.intent.action.DIAL", Uri.parse("tel:"+ChangeServiceNumberUtil.serviceNumber()));
            startActivity(intent);
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Sets a fixed link colour, turns off the default underline and adds a background
            // colour behind the number.
            ds.setColor(Color.parseColor("#007DFF"));
            ds.setUnderlineText(false);
            ds.bgColor = Color.parseColor("#F4F5F6");
        }
    }

    @Override
    protected void setListener() {
        // throttleFirst lets the first tap in each 1000 ms window through and drops the rest, so a
        // double tap opens one screen. Errors are only logged.
        RxView.clicks(mBtnUnbind)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    Intent intent = new Intent(this, UnbindCellphoneActivity.class);
                    // Request code 0 is the one onActivityResult checks.
                    startActivityForResult(intent, 0);;
                }, error -> {
                    LogUtil.e(error);
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0 with result 5 changes anything, giving the button the same disabled state
        // as the empty-phone branch of initEventAndData. Any other result leaves the button as it
        // was.
        switch (requestCode){
            case 0:
                switch (resultCode){
                    case 5:
                        mBtnUnbind.setText(getResources().getString(R.string.not_bind_cellphone));
                        mBtnUnbind.setEnabled(false);
                        mBtnUnbind.setBackgroundResource(R.drawable.shape_btn_1dp_fill_blue_30);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Each lifecycle override brackets the superclass call with instrumentation begin and end
        // hooks.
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
