/*
 * Binds SafePolicyActivity's refuse button, confirm button and content text to its fields by view
 * id, and sets those fields back to null on unbind.
 */
package com.elbevio.america.activity.mvp.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class SafePolicyActivity_ViewBinding implements Unbinder {
  private SafePolicyActivity target;

  @UiThread
  public SafePolicyActivity_ViewBinding(SafePolicyActivity target) {
    // The search starts at the window's decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafePolicyActivity_ViewBinding(SafePolicyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.mBtnRefuse = Utils.findRequiredViewAsType(source, R.id.btn_refuse, "field 'mBtnRefuse'", TextView.class);
    target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'mBtnSure'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafePolicyActivity target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnRefuse = null;
    target.mBtnSure = null;
    target.mTvContent = null;
  }
}
