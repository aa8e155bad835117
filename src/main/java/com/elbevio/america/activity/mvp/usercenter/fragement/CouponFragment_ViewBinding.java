/*
 * Binds the seven view fields of CouponFragment from an inflated layout, and clears them again.
 * The constructor looks up each id with findRequiredViewAsType, which throws if the view is
 * missing or of another type, so a layout mismatch fails at bind time. unbind nulls every field
 * and drops the target. A second unbind therefore throws instead of running silently.
 */
package com.elbevio.america.activity.mvp.usercenter.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.elbevio.america.activity.R;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  @UiThread
  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    // The target is kept so unbind can clear the same fields later.
    this.target = target;

    target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.xes_coupon_not_used, "field 'mRvCoupon'", RecyclerView.class);
    target.multipleStatusLayout = Utils.findRequiredViewAsType(source, R.id.layout_mult_status, "field 'multipleStatusLayout'", MultipleStatusLayout.class);
    target.mRlToExchange = Utils.findRequiredViewAsType(source, R.id.xes_exchange, "field 'mRlToExchange'", LinearLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.xes_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error_text_coupon, "field 'mTvError'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_coupon_code, "field 'etCode'", EditText.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange_coupon, "field 'tvExchange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment target = this.target;
    // The target is cleared on the first unbind, so a repeated call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views. Fragment code that runs afterwards must check these
    // fields for null, as the focus listener does with etCode.
    target.mRvCoupon = null;
    target.multipleStatusLayout = null;
    target.mRlToExchange = null;
    target.mRlNoResult = null;
    target.mTvError = null;
    target.etCode = null;
    target.tvExchange = null;
  }
}
