/*
 * Looks up each bound view of a CustomDialog under a source view by id, checks its type and
 * assigns it to the dialog's field. unbind sets those fields back to null and can run only once
 * per binding.
 */
package com.elbevio.america.activity.mvp.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class CustomDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that marks the binding as cleared.
   */
  private CustomDialog target;

  @UiThread
  public CustomDialog_ViewBinding(CustomDialog target) {
    // Uses the window's decor view, so the dialog's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomDialog_ViewBinding(CustomDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTvTitle'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_dialog_info, "field 'mTvInfo'", EditText.class);
    target.mLlLayoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_dialog_two, "field 'mLlLayoutTwo'", LinearLayout.class);
    target.mBtnDialogCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_cancel, "field 'mBtnDialogCancel'", Button.class);
    target.mBtnDialogOk = Utils.findRequiredViewAsType(source, R.id.btn_dialog_ok, "field 'mBtnDialogOk'", Button.class);
    target.mLlLayoutOne = Utils.findRequiredViewAsType(source, R.id.layout_dialog_one, "field 'mLlLayoutOne'", LinearLayout.class);
    target.mBtnDialogOnly = Utils.findRequiredViewAsType(source, R.id.btn_dialog_only, "field 'mBtnDialogOnly'", Button.class);
    target.dialogImage = Utils.findRequiredViewAsType(source, R.id.img_dialog, "field 'dialogImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDialog target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvInfo = null;
    target.mLlLayoutTwo = null;
    target.mBtnDialogCancel = null;
    target.mBtnDialogOk = null;
    target.mLlLayoutOne = null;
    target.mBtnDialogOnly = null;
    target.dialogImage = null;
  }
}
