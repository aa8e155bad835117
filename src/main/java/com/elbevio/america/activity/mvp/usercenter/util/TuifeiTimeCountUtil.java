/*
 * Counts down on a text view used as a get-code button. Each tick shows the remaining seconds in
 * grey and keeps the button disabled, and the finish restores a retry label in blue and re-enables
 * it.
 */
package com.elbevio.america.activity.mvp.usercenter.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;

/**
 * 验证码倒计时工具
 */

public class TuifeiTimeCountUtil extends CountDownTimer {

    private TextView getCode;

    /**
     * @param millisInFuture    总时间
     * @param countDownInterval 间隔时间
     */
    public TuifeiTimeCountUtil(long millisInFuture, long countDownInterval, TextView btn) {
        super(millisInFuture, countDownInterval);
        this.getCode = btn;
    }

    @Override
    public void onFinish() {
        getCode.setText(R.string.retry_get_code);
        getCode.setTextColor(Color.parseColor("#007DFF"));
        getCode.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are truncated by integer division, so 59,500 ms left shows as 59s.
        getCode.setText(XesAPP.getInstance().getString(R.string.hk_wait) + millisUntilFinished / 1000 + "s");
        getCode.setTextColor(Color.parseColor("#999999"));
        getCode.setEnabled(false);
    }
}
