/*
 * Binds the label, verify and replace text views of the verify-email screen into
 * EmailVerifyActivity's fields and nulls them on unbind. The one-argument constructor searches the
 * activity's decor view, so the layout must already be set.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class EmailVerifyActivity_ViewBinding implements Unbinder {
  private EmailVerifyActivity target;

  @UiThread
  public EmailVerifyActivity_ViewBinding(EmailVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailVerifyActivity_ViewBinding(EmailVerifyActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // class.
    target.lableText = Utils.findRequiredViewAsType(source, R.id.email_lable_text, "field 'lableText'", TextView.class);
    target.verifyText = Utils.findRequiredViewAsType(source, R.id.verify_email, "field 'verifyText'", TextView.class);
    target.repaceText = Utils.findRequiredViewAsType(source, R.id.replace_email, "field 'repaceText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailVerifyActivity target = this.target;
    // unbind is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lableText = null;
    target.verifyText = null;
    target.repaceText = null;
  }
}
