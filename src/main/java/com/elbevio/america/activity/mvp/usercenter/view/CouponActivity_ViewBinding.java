/*
 * Looks up the tab RadioGroup and the ViewPager of a CouponActivity and stores them in its fields,
 * then sets them back to null on unbind.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

/**
 * Binds the tab group and the pager of CouponActivity.
 */
public class CouponActivity_ViewBinding implements Unbinder {

    private CouponActivity target;

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target) {
        // With no view given, the lookup searches the activity's whole window, starting at its
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the quoted field.
        target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab_coupon, "field 'rgTab'", RadioGroup.class);
        target.mVpCoupon = Utils.findRequiredViewAsType(source, R.id.xes_coupon_viewpager, "field 'mVpCoupon'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponActivity target = this.target;
        // A second unbind throws, because the first one already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgTab = null;
        target.mVpCoupon = null;
    }
}
