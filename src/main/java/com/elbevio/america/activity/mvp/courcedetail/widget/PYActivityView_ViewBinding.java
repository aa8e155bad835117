/*
 * Binds PYActivityView's container and two text views through ButterKnife, searching the view's
 * own subtree, and clears all three fields on unbind.
 */
package com.elbevio.america.activity.mvp.courcedetail.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class PYActivityView_ViewBinding implements Unbinder {
  private PYActivityView target;

  @UiThread
  public PYActivityView_ViewBinding(PYActivityView target) {
    // The view is its own source, so the ids must be inside its inflated children and binding has
    // to happen after the inflation.
    this(target, target);
  }

  @UiThread
  public PYActivityView_ViewBinding(PYActivityView target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or has a different type, naming the field in the
    // message, so layout and field types must stay in step.
    target.mLayoutActivity = Utils.findRequiredViewAsType(source, R.id.layout_activity, "field 'mLayoutActivity'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYActivityView target = this.target;
    // Unbinding twice throws IllegalStateException because target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All three fields become null, so code that runs after unbind must not touch them.
    target.mLayoutActivity = null;
    target.mName = null;
    target.mDesc = null;
  }
}
