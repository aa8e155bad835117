/*
 * Binds three views of GradActivity: the grade list, the tip bar and the tip text. The
 * one-argument constructor searches the activity's decor view, and the other searches a given
 * view, requiring each id with its expected type. unbind clears both the stored target and those
 * fields, and a second call throws.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class GradActivity_ViewBinding implements Unbinder {
  private GradActivity target;

  @UiThread
  public GradActivity_ViewBinding(GradActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GradActivity_ViewBinding(GradActivity target, View source) {
    this.target = target;

    target.mLvGradeList = Utils.findRequiredViewAsType(source, R.id.xes_grade_listview, "field 'mLvGradeList'", RecyclerView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.xes_grade_tip, "field 'mLlTop'", LinearLayout.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.xes_tips_text, "field 'mTvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvGradeList = null;
    target.mLlTop = null;
    target.mTvTips = null;
  }
}
