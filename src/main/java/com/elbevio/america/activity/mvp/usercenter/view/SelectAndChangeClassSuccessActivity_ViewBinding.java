/*
 * Binds the three views of SelectAndChangeClassSuccessActivity by resource id and clears them
 * again on unbind. It uses Butter Knife's required-view lookup, so a missing or wrongly typed view
 * fails at bind time with the field name in the message. The one-argument constructor binds
 * against the window's decor view, and unbind may succeed only once.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class SelectAndChangeClassSuccessActivity_ViewBinding implements Unbinder {
  private SelectAndChangeClassSuccessActivity target;

  @UiThread
  public SelectAndChangeClassSuccessActivity_ViewBinding(SelectAndChangeClassSuccessActivity target) {
    // The decor view is the root that holds the activity's inflated layout, so all three ids are
    // searched there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAndChangeClassSuccessActivity_ViewBinding(SelectAndChangeClassSuccessActivity target, View source) {
    this.target = target;

    target.ivChangeClassSucc = Utils.findRequiredViewAsType(source, R.id.iv_change_class_succ, "field 'ivChangeClassSucc'", ImageView.class);
    target.tvSelectClassSucc = Utils.findRequiredViewAsType(source, R.id.tv_select_class_succ, "field 'tvSelectClassSucc'", TextView.class);
    target.nsvChangeClass = Utils.findRequiredViewAsType(source, R.id.nsv_change_class, "field 'nsvChangeClass'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAndChangeClassSuccessActivity target = this.target;
    // target is nulled by the first call, so a second unbind throws instead of silently clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChangeClassSucc = null;
    target.tvSelectClassSucc = null;
    target.nsvChangeClass = null;
  }
}
