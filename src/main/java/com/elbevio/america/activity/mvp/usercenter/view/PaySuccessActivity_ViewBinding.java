/*
 * Binds the three views of the payment-success screen onto PaySuccessActivity fields and clears
 * them in unbind, which throws if called a second time.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {

    private PaySuccessActivity target;

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when its id is missing or belongs
        // to another view class.
        target.btCheckClass = Utils.findRequiredViewAsType(source, R.id.bt_check_class, "field 'btCheckClass'", Button.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_des, "field 'mTvTips'", TextView.class);
        target.mImCoupon = Utils.findRequiredViewAsType(source, R.id.im_coupon, "field 'mImCoupon'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        PaySuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is nulled first, which is what makes a repeated unbind throw.
        this.target = null;

        target.btCheckClass = null;
        target.mTvTips = null;
        target.mImCoupon = null;


    }
}
