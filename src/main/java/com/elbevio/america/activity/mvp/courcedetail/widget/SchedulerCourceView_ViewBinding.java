/*
 * Connects the title, grid and button fields of SchedulerCourceView to views in a source
 * hierarchy, and nulls them on unbind. Each lookup throws if its id is missing or its view is the
 * wrong type. unbind may run only once.
 */
package com.elbevio.america.activity.mvp.courcedetail.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class SchedulerCourceView_ViewBinding implements Unbinder {
  private SchedulerCourceView target;

  @UiThread
  public SchedulerCourceView_ViewBinding(SchedulerCourceView target) {
    // The view serves as its own source. SchedulerCourceView itself binds against its inflated
    // child view instead.
    this(target, target);
  }

  @UiThread
  public SchedulerCourceView_ViewBinding(SchedulerCourceView target, View source) {
    this.target = target;

    target.scheduleStage = Utils.findRequiredViewAsType(source, R.id.schedule_stage, "field 'scheduleStage'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'recyclerView'", RecyclerView.class);
    target.mBtnSeeMoreOutline = Utils.findRequiredViewAsType(source, R.id.btn_see_more_outline, "field 'mBtnSeeMoreOutline'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchedulerCourceView target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scheduleStage = null;
    target.recyclerView = null;
    target.mBtnSeeMoreOutline = null;
  }
}
