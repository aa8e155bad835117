/*
 * Binds each AdjustTipsDialog view field to its view by id and clears the fields again on unbind.
 * The one-argument constructor searches the dialog window's decor view. ButterKnife's
 * findRequiredViewAsType fails if an id is missing or the view is not of the declared type.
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

public class AdjustTipsDialog_ViewBinding implements Unbinder {
  private AdjustTipsDialog target;

  @UiThread
  public AdjustTipsDialog_ViewBinding(AdjustTipsDialog target) {
    // Needs the dialog's window to exist, because getDecorView is called on it here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdjustTipsDialog_ViewBinding(AdjustTipsDialog target, View source) {
    this.target = target;

    target.dialog_common_title = Utils.findRequiredViewAsType(source, R.id.dialog_common_title, "field 'dialog_common_title'", TextView.class);
    target.dialog_common_msg = Utils.findRequiredViewAsType(source, R.id.dialog_common_msg, "field 'dialog_common_msg'", TextView.class);
    target.dialog_common_nutual = Utils.findRequiredViewAsType(source, R.id.dialog_common_nutual, "field 'dialog_common_nutual'", TextView.class);
    target.layout_makesure = Utils.findRequiredViewAsType(source, R.id.layout_makesure, "field 'layout_makesure'", LinearLayout.class);
    target.btn_commondialog_pos = Utils.findRequiredViewAsType(source, R.id.btn_commondialog_pos, "field 'btn_commondialog_pos'", TextView.class);
    target.btn_commondialog_neg = Utils.findRequiredViewAsType(source, R.id.btn_commondialog_neg, "field 'btn_commondialog_neg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and nulls target before clearing the fields, so a second unbind throws instead of
    // passing; after unbind, the dialog's with* setters would see null fields.
    AdjustTipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_common_title = null;
    target.dialog_common_msg = null;
    target.dialog_common_nutual = null;
    target.layout_makesure = null;
    target.btn_commondialog_pos = null;
    target.btn_commondialog_neg = null;
  }
}
