/*
 * A CountDownTimer that drives the getCode TextView: each tick shows the remaining seconds and
 * disables it, and finishing restores it with retry text and re-enables it. Meanwhile timer lets
 * the text watchers detect a running countdown.
 */
package com.elbevio.america.activity.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.elbevio.america.activity.R;

public class TimeCountUtil extends CountDownTimer{
    /**
     * This is -1 before the first tick and again after onFinish; while counting it keeps the last
     * tick value.
     */
    private long timer = -1;
    private TextView getCode;


    @Override
    public void onFinish() {
        // Reset first so that watchers checking getTimer resume updating.
        timer = -1;
        getCode.setText(R.string.retry_get_code);
        getCode.setTextColor(Color.parseColor("#2567FF"));
        getCode.setBackgroundResource(R.drawable.shape_btn_1dp_fill_white);
        getCode.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        timer = millisUntilFinished;
        // Integer division truncates, so 59500 ms left shows as "59s".
        getCode.setText((millisUntilFinished / 1000) + "s");
        getCode.setBackgroundResource(R.drawable.shape_btn_1dp_fill_gray);
        getCode.setTextColor(Color.parseColor("#FFFFFF"));
        getCode.setEnabled(false);
    }

    public TimeCountUtil(long millisInFuture, long countDownInterval, TextView getCode) {
        super(millisInFuture, countDownInterval);
        this.getCode = getCode;
    }

    public long getTimer() {
        return timer;
    }




}
