/*
 * Fills TxtCustomDialog's seven view fields by looking up each id under a source view and casting
 * it to the field's type, and nulls them again in unbind. The one-argument constructor uses the
 * dialog window's decor view as the source, so the dialog's content must already be set. After
 * unbind, the dialog's null-guarded setters stop having any effect.
 */
package com.elbevio.america.activity.mvp.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class TxtCustomDialog_ViewBinding implements Unbinder {
  private TxtCustomDialog target;

  @UiThread
  public TxtCustomDialog_ViewBinding(TxtCustomDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxtCustomDialog_ViewBinding(TxtCustomDialog target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTvTitle'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_dialog_info, "field 'mTvInfo'", TextView.class);
    target.mLlLayoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_dialog_two, "field 'mLlLayoutTwo'", LinearLayout.class);
    target.mBtnDialogCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_cancel, "field 'mBtnDialogCancel'", Button.class);
    target.mBtnDialogOk = Utils.findRequiredViewAsType(source, R.id.btn_dialog_ok, "field 'mBtnDialogOk'", Button.class);
    target.mLlLayoutOne = Utils.findRequiredViewAsType(source, R.id.layout_dialog_one, "field 'mLlLayoutOne'", LinearLayout.class);
    target.mBtnDialogOnly = Utils.findRequiredViewAsType(source, R.id.btn_dialog_only, "field 'mBtnDialogOnly'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxtCustomDialog target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvInfo = null;
    target.mLlLayoutTwo = null;
    target.mBtnDialogCancel = null;
    target.mBtnDialogOk = null;
    target.mLlLayoutOne = null;
    target.mBtnDialogOnly = null;
  }
}
