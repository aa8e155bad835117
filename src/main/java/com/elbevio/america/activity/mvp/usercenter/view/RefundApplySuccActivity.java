package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.BaseActivity;

/**
 * Shown after a refund application has been submitted: the application is received and its
 * progress can be followed from the order list. "Done" (or back) closes it.
 */
public class RefundApplySuccActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RefundApplySuccActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_refund_apply_succ;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.tuifei));
    }

    @Override
    protected void setListener() {
        TextView done = findViewById(R.id.tv_refund_succ_done);
        done.setOnClickListener(v -> finish());
    }
}
