/*
 * Binds ChangePasswordActivity's change button and its two password fields with ButterKnife. The
 * one-argument constructor searches the window's decor view, and any missing or wrongly typed view
 * fails at bind time. unbind clears the three fields and the target.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.XesEditText;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // The whole window is the search root, so the ids must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a Button, naming the
    // field in the message.
    target.mBtnChange = Utils.findRequiredViewAsType(source, R.id.xes_change_password_button, "field 'mBtnChange'", Button.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.xes_change_password_edittext, "field 'mEtPassword'", XesEditText.class);
    target.mEtCheckPwd = Utils.findRequiredViewAsType(source, R.id.xes_change_password_check_edittext, "field 'mEtCheckPwd'", XesEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnChange = null;
    target.mEtPassword = null;
    target.mEtCheckPwd = null;
  }
}
