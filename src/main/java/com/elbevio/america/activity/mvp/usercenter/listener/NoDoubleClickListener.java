/*
 * Click listener base that forwards a click to onNoDoubleClick only when more than 3000 ms have
 * passed since the last forwarded click.
 */
package com.elbevio.america.activity.mvp.usercenter.listener;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;

/**
 * 避免按钮快速点击产生多个事件
 */
@NBSInstrumented
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 3000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Dropped clicks leave lastClickTime unchanged, so the window counts from the last
        // accepted click, and a gap of exactly 3000 ms is still dropped.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    protected abstract void onNoDoubleClick(View v);
}
