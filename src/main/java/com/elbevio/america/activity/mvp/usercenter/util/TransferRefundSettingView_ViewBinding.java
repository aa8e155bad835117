/*
 * Wires a TransferRefundSettingView to its two text views. The constructor looks up setting_title
 * and setting_desc by id in a source view and stores them in the target's fields, and unbind
 * clears both fields and drops the target.
 */
package com.elbevio.america.activity.mvp.usercenter.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class TransferRefundSettingView_ViewBinding implements Unbinder {
  private TransferRefundSettingView target;

  @UiThread
  public TransferRefundSettingView_ViewBinding(TransferRefundSettingView target) {
    this(target, target);
  }

  @UiThread
  public TransferRefundSettingView_ViewBinding(TransferRefundSettingView target, View source) {
    this.target = target;

    target.setting_title = Utils.findRequiredViewAsType(source, R.id.setting_title, "field 'setting_title'", TextView.class);
    target.setting_desc = Utils.findRequiredViewAsType(source, R.id.setting_desc, "field 'setting_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferRefundSettingView target = this.target;
    // A second unbind finds the target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setting_title = null;
    target.setting_desc = null;
  }
}
