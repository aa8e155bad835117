/*
 * Wires the activity's annotated view fields to views in its layout, following the ButterKnife
 * Unbinder contract. The one-argument constructor uses the window's decor view as the root. The
 * two-argument one looks up each id under the given root and fails if a view is missing or of the
 * wrong type. unbind clears every field so the activity no longer holds the views, and it may run
 * only once.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class PYCouponActivity_ViewBinding implements Unbinder {
  private PYCouponActivity target;

  @UiThread
  public PYCouponActivity_ViewBinding(PYCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PYCouponActivity_ViewBinding(PYCouponActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing or mistyped view can be traced back
    // to the field it feeds.
    target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.xes_coupon_not_used, "field 'mRvCoupon'", RecyclerView.class);
    target.mRlToExchange = Utils.findRequiredViewAsType(source, R.id.xes_exchange, "field 'mRlToExchange'", LinearLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.xes_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error_text_coupon, "field 'mTvError'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_coupon_code, "field 'etCode'", EditText.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange_coupon, "field 'tvExchange'", TextView.class);
    target.mRLSelectCoupon = Utils.findRequiredViewAsType(source, R.id.rl_select_coupon_info, "field 'mRLSelectCoupon'", RelativeLayout.class);
    target.mTvCouponCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_select_coupon_info, "field 'mTvCouponCountPrice'", TextView.class);
    target.selectOk = Utils.findRequiredViewAsType(source, R.id.select_ok, "field 'selectOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYCouponActivity target = this.target;
    // A second call throws, because the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCoupon = null;
    target.mRlToExchange = null;
    target.mRlNoResult = null;
    target.mTvError = null;
    target.etCode = null;
    target.tvExchange = null;
    target.mRLSelectCoupon = null;
    target.mTvCouponCountPrice = null;
    target.selectOk = null;
  }
}
