/*
 * Connects AddEmailActivity's email input and confirm button to views found under a root view, and
 * later clears those references. Binding happens in the constructor and unbind undoes it once.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class AddEmailActivity_ViewBinding implements Unbinder {
  private AddEmailActivity target;

  @UiThread
  public AddEmailActivity_ViewBinding(AddEmailActivity target) {
    // With no root given, the activity's window decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEmailActivity_ViewBinding(AddEmailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or of the wrong type, and the quoted field
    // name is used in that error.
    target.emailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'emailText'", EditText.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.email_confirm, "field 'confirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEmailActivity target = this.target;
    // A second unbind call throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailText = null;
    target.confirm = null;
  }
}
