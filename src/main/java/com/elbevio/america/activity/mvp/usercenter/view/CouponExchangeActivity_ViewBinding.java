/*
 * Binds the coupon screen's exchange edit field and exchange button from a view tree, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the root.
 * Each lookup is required: it fails if the id is absent or the view has a different type. unbind
 * works once, and a second call throws because target is already null.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.XesEditText;

@SuppressWarnings({"unchecked", "WeakerAccess"})
public class CouponExchangeActivity_ViewBinding implements Unbinder {
  private CouponExchangeActivity target;

  @UiThread
  public CouponExchangeActivity_ViewBinding(CouponExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponExchangeActivity_ViewBinding(CouponExchangeActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when this view is missing or has the
    // wrong type.
    target.mEtExchange = Utils.findRequiredViewAsType(source, R.id.xes_coupon_eidt, "field 'mEtExchange'", XesEditText.class);
    target.mBtnExchange = Utils.findRequiredViewAsType(source, R.id.xes_coupon_button, "field 'mBtnExchange'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtExchange = null;
    target.mBtnExchange = null;
  }
}
