/*
 * Looks up the three views of CurrentSchoolActivity by id and assigns them to its fields, failing
 * if any view is missing or has the wrong type. unbind clears the fields again.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class CurrentSchoolActivity_ViewBinding implements Unbinder {
  private CurrentSchoolActivity target;

  @UiThread
  public CurrentSchoolActivity_ViewBinding(CurrentSchoolActivity target) {
    // Uses the window's decor view as the lookup root, so it needs the activity's content view to
    // be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentSchoolActivity_ViewBinding(CurrentSchoolActivity target, View source) {
    this.target = target;

    target.mRlArea = Utils.findRequiredViewAsType(source, R.id.xes_area_layout, "field 'mRlArea'", RelativeLayout.class);
    target.mTvTargetSchool = Utils.findRequiredViewAsType(source, R.id.xes_target_school_text, "field 'mTvTargetSchool'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.xes_submit_school, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentSchoolActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlArea = null;
    target.mTvTargetSchool = null;
    target.mBtnSubmit = null;
  }
}
