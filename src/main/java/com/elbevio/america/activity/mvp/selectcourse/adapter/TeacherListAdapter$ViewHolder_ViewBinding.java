/*
 * Butter Knife view binding for a teacher list row: the constructor looks up the seven views of
 * the item layout and stores them in the holder, and unbind clears those fields.
 */
package com.elbevio.america.activity.mvp.selectcourse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class TeacherListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherListAdapter.ViewHolder target;

  @UiThread
  public TeacherListAdapter$ViewHolder_ViewBinding(TeacherListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup here is required: a missing id or a view of another type throws, so
    // item_teacher_list must contain all seven views with these types.
    target.mImageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'mImageview'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSubjectLabel = Utils.findRequiredViewAsType(source, R.id.subject_label, "field 'mSubjectLabel'", ImageView.class);
    target.mLayoutLabel = Utils.findRequiredViewAsType(source, R.id.layout_label, "field 'mLayoutLabel'", LinearLayout.class);
    target.mHasVideo = Utils.findRequiredViewAsType(source, R.id.has_video, "field 'mHasVideo'", ImageView.class);
    target.mGrade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'mGrade'", TextView.class);
    target.mLayoutall = Utils.findRequiredViewAsType(source, R.id.layoutall, "field 'mLayoutall'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherListAdapter.ViewHolder target = this.target;
    // Once the target is cleared, any later unbind call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled, so the holder keeps no reference to the row's views.
    target.mImageview = null;
    target.mTitle = null;
    target.mSubjectLabel = null;
    target.mLayoutLabel = null;
    target.mHasVideo = null;
    target.mGrade = null;
    target.mLayoutall = null;
  }
}
