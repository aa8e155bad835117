/*
 * Binds the five views of the class-transfer tip dialog (cancel and confirm buttons, source and
 * target class panels, tip text) to the dialog's fields by resource id, and clears them again on
 * unbind. The one-argument constructor finds the views under the dialog window's decor view, then
 * hands off to the two-argument one. The binding holds the dialog until unbind, which nulls every
 * bound field.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.usercenter.view.ClassInfoLayout;

public class TransferClassTipDialog_ViewBinding implements Unbinder {
  private TransferClassTipDialog target;

  @UiThread
  public TransferClassTipDialog_ViewBinding(TransferClassTipDialog target) {
    // getWindow() is called right away, so the dialog's window must exist, and its content must
    // already be set for the lookups below to find anything.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferClassTipDialog_ViewBinding(TransferClassTipDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the given type; the quoted string
    // names the field in that error.
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel_transfer, "field 'mTvCancel'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm_transfer, "field 'mTvConfirm'", TextView.class);
    target.mSourceClassInfoLayout = Utils.findRequiredViewAsType(source, R.id.class_info_layout_source, "field 'mSourceClassInfoLayout'", ClassInfoLayout.class);
    target.mTargetClassInfoLayout = Utils.findRequiredViewAsType(source, R.id.class_info_layout_target, "field 'mTargetClassInfoLayout'", ClassInfoLayout.class);
    target.mTvTransferTip = Utils.findRequiredViewAsType(source, R.id.tv_transfer_tip, "field 'mTvTransferTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferClassTipDialog target = this.target;
    // Clearing the target before nulling the fields makes a second unbind fail here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvConfirm = null;
    target.mSourceClassInfoLayout = null;
    target.mTargetClassInfoLayout = null;
    target.mTvTransferTip = null;
  }
}
