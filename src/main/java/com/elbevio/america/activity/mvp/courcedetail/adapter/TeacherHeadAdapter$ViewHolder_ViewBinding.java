/*
 * Fills the three view fields of a TeacherHeadAdapter.ViewHolder from its item view by id in the
 * constructor, and unbind() clears them together with the stored holder.
 */
package com.elbevio.america.activity.mvp.courcedetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class TeacherHeadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherHeadAdapter.ViewHolder target;

  @UiThread
  public TeacherHeadAdapter$ViewHolder_ViewBinding(TeacherHeadAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw during construction, so the
    // avatar item layout must keep all three ids.
    target.mCourceTeacherIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_cource_avator, "field 'mCourceTeacherIcon'", ImageView.class);
    target.mCourceTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mCourceTeacherName'", TextView.class);
    target.img_teacher_type = Utils.findRequiredViewAsType(source, R.id.img_teacher_type, "field 'img_teacher_type'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherHeadAdapter.ViewHolder target = this.target;
    // Because target is nulled first, a second unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourceTeacherIcon = null;
    target.mCourceTeacherName = null;
    target.img_teacher_type = null;
  }
}
