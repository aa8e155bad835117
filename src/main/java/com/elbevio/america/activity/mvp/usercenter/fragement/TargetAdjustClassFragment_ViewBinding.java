/*
 * Finds the fragment's XRecyclerView in the inflated view by id and assigns it, failing if the
 * view is missing or of another type. unbind clears that field and the target reference, so a
 * second unbind throws.
 */
package com.elbevio.america.activity.mvp.usercenter.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;

public class TargetAdjustClassFragment_ViewBinding implements Unbinder {
  private TargetAdjustClassFragment target;

  @UiThread
  public TargetAdjustClassFragment_ViewBinding(TargetAdjustClassFragment target, View source) {
    this.target = target;

    target.mTargetClass = Utils.findRequiredViewAsType(source, R.id.target_class_recycle, "field 'mTargetClass'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetAdjustClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTargetClass = null;
  }
}
