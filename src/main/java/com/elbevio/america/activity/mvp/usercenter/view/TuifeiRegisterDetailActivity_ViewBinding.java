/*
 * Butter Knife view binding for the refund detail activity. The two-argument constructor looks up
 * seven views by id under a root view and writes them into the activity's package-visible fields.
 * unbind clears those fields and the stored target.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.widget.RegistrationFeeView;

public class TuifeiRegisterDetailActivity_ViewBinding implements Unbinder {
  private TuifeiRegisterDetailActivity target;

  @UiThread
  public TuifeiRegisterDetailActivity_ViewBinding(TuifeiRegisterDetailActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuifeiRegisterDetailActivity_ViewBinding(TuifeiRegisterDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class. The quoted field text
    // names the field in that error.
    target.mRegistrationFee = Utils.findRequiredViewAsType(source, R.id.rfv_detail_register_fee, "field 'mRegistrationFee'", RegistrationFeeView.class);
    target.mRefundInformation = Utils.findRequiredViewAsType(source, R.id.rfv_detail_register_fee_refund, "field 'mRefundInformation'", RegistrationFeeView.class);
    target.mTvRegistrationName = Utils.findRequiredViewAsType(source, R.id.tv_registration_fee_information_name, "field 'mTvRegistrationName'", TextView.class);
    target.mTvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_detail_register_fee_refund_amount, "field 'mTvRefundAmount'", TextView.class);
    target.mTvRefundedAmount = Utils.findRequiredViewAsType(source, R.id.tv_detail_register_fee_refunded_amount, "field 'mTvRefundedAmount'", TextView.class);
    target.mTvTaxDeduction = Utils.findRequiredViewAsType(source, R.id.tv_detail_register_fee_tax_deduction, "field 'mTvTaxDeduction'", TextView.class);
    target.mTvRegistrationPrice = Utils.findRequiredViewAsType(source, R.id.tv_registration_fee_amount_price, "field 'mTvRegistrationPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuifeiRegisterDetailActivity target = this.target;
    // A second unbind call throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view references so the activity no longer holds them after unbinding.
    target.mRegistrationFee = null;
    target.mRefundInformation = null;
    target.mTvRegistrationName = null;
    target.mTvRefundAmount = null;
    target.mTvRefundedAmount = null;
    target.mTvTaxDeduction = null;
    target.mTvRegistrationPrice = null;
  }
}
