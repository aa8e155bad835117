/*
 * Binds the five views of the email-code screen into EmailActivity's fields and clears them on
 * unbind. The one-argument constructor searches the activity's window decor view, so the layout
 * must be set before it runs. The two-argument form accepts any root view.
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

public class EmailActivity_ViewBinding implements Unbinder {
  private EmailActivity target;

  @UiThread
  public EmailActivity_ViewBinding(EmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailActivity_ViewBinding(EmailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from source or the view is
    // not of the given class. All five ids must therefore be in the layout.
    target.emialText = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emialText'", TextView.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.xes_bind_code_edittext, "field 'emailEdit'", EditText.class);
    target.sendCode = Utils.findRequiredViewAsType(source, R.id.xes_bind_get_code_textview, "field 'sendCode'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.xes_bind_button, "field 'submit'", Button.class);
    target.tipsText = Utils.findRequiredViewAsType(source, R.id.tips_email, "field 'tipsText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailActivity target = this.target;
    // unbind is allowed once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emialText = null;
    target.emailEdit = null;
    target.sendCode = null;
    target.submit = null;
    target.tipsText = null;
  }
}
