/*
 * Binds four views of KickOutActivity: the dialog title, the info text, the single button and the
 * image. Both constructors look them up by id with the expected type, using the window's decor
 * view unless another source view is passed. unbind nulls the target and all four fields, and a
 * second call throws IllegalStateException.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class KickOutActivity_ViewBinding implements Unbinder {
  private KickOutActivity target;

  @UiThread
  public KickOutActivity_ViewBinding(KickOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KickOutActivity_ViewBinding(KickOutActivity target, View source) {
    this.target = target;

    // Each lookup needs the id present with a matching view type in the source.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTvTitle'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_dialog_info, "field 'mTvInfo'", TextView.class);
    target.mBtnDialogOnly = Utils.findRequiredViewAsType(source, R.id.btn_dialog_only, "field 'mBtnDialogOnly'", Button.class);
    target.dialogImage = Utils.findRequiredViewAsType(source, R.id.img_dialog, "field 'dialogImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KickOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvInfo = null;
    target.mBtnDialogOnly = null;
    target.dialogImage = null;
  }
}
