/*
 * Binds the email-address and change-it text views into an EmailVerifiedActivity's fields and
 * nulls them on unbind. The one-argument constructor searches the activity's decor view, so the
 * layout must already be set.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class EmailVerifiedActivity_ViewBinding implements Unbinder {
  private EmailVerifiedActivity target;

  @UiThread
  public EmailVerifiedActivity_ViewBinding(EmailVerifiedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailVerifiedActivity_ViewBinding(EmailVerifiedActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw and name the quoted field.
    target.emaillAddress = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emaillAddress'", TextView.class);
    target.changeEmail = Utils.findRequiredViewAsType(source, R.id.change_it, "field 'changeEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailVerifiedActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emaillAddress = null;
    target.changeEmail = null;
  }
}
