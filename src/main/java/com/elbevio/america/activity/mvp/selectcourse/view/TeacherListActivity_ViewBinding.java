/*
 * Binds TeacherListActivity's two filter labels, the filter bar and the fragment container into
 * its fields, and clears them again in unbind. One constructor searches the window's decor view
 * and the other searches an explicit root. A second unbind throws IllegalStateException.
 */
package com.elbevio.america.activity.mvp.selectcourse.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class TeacherListActivity_ViewBinding implements Unbinder {
  private TeacherListActivity target;

  @UiThread
  public TeacherListActivity_ViewBinding(TeacherListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherListActivity_ViewBinding(TeacherListActivity target, View source) {
    this.target = target;

    target.mTvFilterGrade = Utils.findRequiredViewAsType(source, R.id.tv_filter_grade, "field 'mTvFilterGrade'", TextView.class);
    target.mTvFilterSubject = Utils.findRequiredViewAsType(source, R.id.tv_filter_subject, "field 'mTvFilterSubject'", TextView.class);
    target.mLayoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'mLayoutFilter'", LinearLayout.class);
    // layout_fragment has to be a LinearLayout here. The activity also uses the same id as the
    // fragment container and as the dim view for both popups.
    target.mLayoutFragment = Utils.findRequiredViewAsType(source, R.id.layout_fragment, "field 'mLayoutFragment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any repeated unbind throw instead of
    // clearing twice.
    this.target = null;

    target.mTvFilterGrade = null;
    target.mTvFilterSubject = null;
    target.mLayoutFilter = null;
    target.mLayoutFragment = null;
  }
}
