/*
 * Binds LoginNaviActivity's two TextView fields by resource id and nulls them on unbind(). A
 * second unbind() throws because the target reference is cleared on the first call.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class LoginNaviActivity_ViewBinding implements Unbinder {
  private LoginNaviActivity target;

  @UiThread
  public LoginNaviActivity_ViewBinding(LoginNaviActivity target) {
    // Searches the whole window hierarchy, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNaviActivity_ViewBinding(LoginNaviActivity target, View source) {
    this.target = target;

    target.tvLoginXes = Utils.findRequiredViewAsType(source, R.id.tv_login_xes, "field 'tvLoginXes'", TextView.class);
    target.tvJustLook = Utils.findRequiredViewAsType(source, R.id.tv_just_look, "field 'tvJustLook'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginNaviActivity target = this.target;
    // target is nulled before the fields are cleared, so any repeated call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginXes = null;
    target.tvJustLook = null;
  }
}
