/*
 * Fills the four view fields of a SchedulerAdapter.ViewHolder from its item view by id in the
 * constructor, and unbind() later clears them. The stored holder is the only state the two methods
 * share.
 */
package com.elbevio.america.activity.mvp.courcedetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class SchedulerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SchedulerAdapter.ViewHolder target;

  @UiThread
  public SchedulerAdapter$ViewHolder_ViewBinding(SchedulerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws during construction if the id is missing from the layout or its view is
    // not of the requested type, so the item layout must keep all four ids.
    target.tv_detialcource_jiang = Utils.findRequiredViewAsType(source, R.id.tv_detialcource_jiang, "field 'tv_detialcource_jiang'", TextView.class);
    target.tv_detialcource_no = Utils.findRequiredViewAsType(source, R.id.tv_detialcource_no, "field 'tv_detialcource_no'", TextView.class);
    target.layoutall = Utils.findRequiredViewAsType(source, R.id.layoutall, "field 'layoutall'", LinearLayout.class);
    target.mTvJiang = Utils.findRequiredViewAsType(source, R.id.course_jiang, "field 'mTvJiang'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchedulerAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of running again
    // on a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_detialcource_jiang = null;
    target.tv_detialcource_no = null;
    target.layoutall = null;
    target.mTvJiang = null;
  }
}
