/*
 * Wires the nine view fields of a confirm-order row holder to views found by id inside the row's
 * root view. It also clears those fields again on unbind. The constructor fills every field at
 * once, so the holder is usable as soon as it returns. unbind then detaches the holder and nulls
 * the same fields so the row's views are no longer held.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.widget.RegistrationFeeView;
import com.elbevio.america.activity.mvp.widget.ClassInfoStages;

public class ComfirmOrderItemAdapter$ComfrimOrderItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binder fills. It is null after unbind, which is what makes a second
   * unbind throw.
   */
  private ComfirmOrderItemAdapter.ComfrimOrderItemViewHolder target;

  @UiThread
  public ComfirmOrderItemAdapter$ComfrimOrderItemViewHolder_ViewBinding(ComfirmOrderItemAdapter.ComfrimOrderItemViewHolder target,
      View source) {
    this.target = target;

    // Every lookup here is required. If an id is missing from source, or the view found is not of
    // the given class, ButterKnife throws with the quoted field description. A layout change that
    // drops one of these ids therefore fails at bind time.
    target.rlUseCoupon = Utils.findRequiredViewAsType(source, R.id.rl_use_coupon, "field 'rlUseCoupon'", RelativeLayout.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'ivBack'", ImageView.class);
    target.classInfoStages = Utils.findRequiredViewAsType(source, R.id.stagesInfoStages, "field 'classInfoStages'", ClassInfoStages.class);
    target.registrationFeeView = Utils.findRequiredViewAsType(source, R.id.rfv_registration_fee, "field 'registrationFeeView'", RegistrationFeeView.class);
    // viewLine is only shown or hidden, so it is looked up as a plain View with no type check.
    target.viewLine = Utils.findRequiredView(source, R.id.view_registration_fee_line, "field 'viewLine'");
    target.rlRegistCoupon = Utils.findRequiredViewAsType(source, R.id.rl_regist_coupon, "field 'rlRegistCoupon'", RelativeLayout.class);
    target.mTvRegistCoupon = Utils.findRequiredViewAsType(source, R.id.tv_regist_coupon, "field 'mTvRegistCoupon'", TextView.class);
    target.ivRegistBack = Utils.findRequiredViewAsType(source, R.id.tv_regist_back, "field 'ivRegistBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComfirmOrderItemAdapter.ComfrimOrderItemViewHolder target = this.target;
    // The holder reference is cleared before its fields, so unbind can succeed once only; a
    // repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlUseCoupon = null;
    target.mTvCoupon = null;
    target.ivBack = null;
    target.classInfoStages = null;
    target.registrationFeeView = null;
    target.viewLine = null;
    target.rlRegistCoupon = null;
    target.mTvRegistCoupon = null;
    target.ivRegistBack = null;
  }
}
