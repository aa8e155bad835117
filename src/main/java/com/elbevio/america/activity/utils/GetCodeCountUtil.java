/*
 * Runs a countdown on a get-code button. Each tick shows the seconds left and disables the button,
 * and the finish re-enables it with retry text.
 */
package com.elbevio.america.activity.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.elbevio.america.activity.R;

public class GetCodeCountUtil extends CountDownTimer {

    private TextView getCode;

    /**
     * The caller must call start(). The timer only holds the view it updates.
     */
    public GetCodeCountUtil(long millisInFuture, long countDownInterval, TextView getCode) {
        super(millisInFuture, countDownInterval);
        this.getCode = getCode;
    }

    @Override
    public void onFinish() {
        getCode.setText(R.string.retry_get_code);
        getCode.setTextColor(Color.parseColor("#2567FF"));
        getCode.setBackgroundResource(R.drawable.shape_btn_1dp_fill_white);
        getCode.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,500 ms left shows "59s", and the first tick can show
        // one second less than the full duration.
        getCode.setText(millisUntilFinished / 1000 + "s");
        getCode.setBackgroundResource(R.drawable.shape_btn_1dp_fill_gray);
        getCode.setTextColor(Color.parseColor("#FFFFFF"));
        getCode.setEnabled(false);

    }
}
