/*
 * Looks up three views of an AreaActivity by id, stores them in its fields, and clears those
 * fields again in unbind. Each lookup throws if the id is absent or the view is not of the
 * requested type, and the message names the field.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class AreaActivity_ViewBinding implements Unbinder {
  private AreaActivity target;

  @UiThread
  public AreaActivity_ViewBinding(AreaActivity target) {
    // Searches the activity's whole window, so the content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaActivity_ViewBinding(AreaActivity target, View source) {
    this.target = target;

    target.mLvGradeList = Utils.findRequiredViewAsType(source, R.id.xes_grade_listview, "field 'mLvGradeList'", RecyclerView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.xes_grade_tip, "field 'mLlTop'", LinearLayout.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.xes_area_tips, "field 'mTvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaActivity target = this.target;
    // Unbinding can happen only once, because the reference is cleared below and a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvGradeList = null;
    target.mLlTop = null;
    target.mTvTips = null;
  }
}
