/*
 * Connects UnbindCellphoneActivity's four view fields to views looked up by id, and releases them
 * again. The one-argument constructor searches the activity window's decor view; the two-argument
 * one looks up each id under the given source and fails if the view is missing or has another
 * type. unbind() works once only.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class UnbindCellphoneActivity_ViewBinding implements Unbinder {
  private UnbindCellphoneActivity target;

  @UiThread
  public UnbindCellphoneActivity_ViewBinding(UnbindCellphoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnbindCellphoneActivity_ViewBinding(UnbindCellphoneActivity target, View source) {
    this.target = target;

    target.mTvCellphone = Utils.findRequiredViewAsType(source, R.id.unbind_cellphone, "field 'mTvCellphone'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.unbind_cellphone_code, "field 'mEtCode'", EditText.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.unbind_cellphone_getcode, "field 'mTvGetCode'", TextView.class);
    target.mBtnUnbind = Utils.findRequiredViewAsType(source, R.id.unbind_cellphone_btn, "field 'mBtnUnbind'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnbindCellphoneActivity target = this.target;
    // A second call throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binder as used before the fields are nulled.
    this.target = null;

    target.mTvCellphone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mBtnUnbind = null;
  }
}
