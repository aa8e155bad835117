/*
 * Fills and clears DialogExit's three button fields by view id, so DialogExit.initView can use
 * them.
 */
package com.elbevio.america.activity.mvp.navigator.doalog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class DialogExit_ViewBinding implements Unbinder {
  private DialogExit target;

  @UiThread
  public DialogExit_ViewBinding(DialogExit target) {
    // Without an explicit source, views are looked up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogExit_ViewBinding(DialogExit target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if a view is missing or of the
    // wrong type.
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.change_student, "field 'mTvChange'", TextView.class);
    target.mTvExit = Utils.findRequiredViewAsType(source, R.id.exit_sure, "field 'mTvExit'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mTvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogExit target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChange = null;
    target.mTvExit = null;
    target.mTvCancel = null;
  }
}
