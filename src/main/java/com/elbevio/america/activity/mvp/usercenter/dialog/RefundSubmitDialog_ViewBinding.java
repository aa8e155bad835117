/*
 * Wires RefundSubmitDialog's six annotated view fields by id and clears them again. The
 * one-argument constructor searches the dialog window's decor view; the two-argument form searches
 * any given root view. unbind nulls every field and may be called only once.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class RefundSubmitDialog_ViewBinding implements Unbinder {
  private RefundSubmitDialog target;

  @UiThread
  public RefundSubmitDialog_ViewBinding(RefundSubmitDialog target) {
    // getWindow must already return a window whose decor view holds the dialog layout for the
    // lookups below to find their views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundSubmitDialog_ViewBinding(RefundSubmitDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view is not of the given
    // class, with the quoted field name in its message.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mLayoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'mLayoutOne'", LinearLayout.class);
    target.mLayoutMulti = Utils.findRequiredViewAsType(source, R.id.layout_multi, "field 'mLayoutMulti'", LinearLayout.class);
    target.mLayoutDetial = Utils.findRequiredViewAsType(source, R.id.layout_detial, "field 'mLayoutDetial'", LinearLayout.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'mBtnSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundSubmitDialog target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the dialog after this call.
    this.target = null;

    target.mTvMoney = null;
    target.mLayoutOne = null;
    target.mLayoutMulti = null;
    target.mLayoutDetial = null;
    target.mBtnCancel = null;
    target.mBtnSure = null;
  }
}
