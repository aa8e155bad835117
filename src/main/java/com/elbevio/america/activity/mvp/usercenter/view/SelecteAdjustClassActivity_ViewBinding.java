/*
 * Binds the views of a course-adjustment screen into fields of SelecteAdjustClassActivity and
 * later releases them, as ButterKnife's Unbinder contract defines. The constructors look up every
 * view by id once and assign it to the activity; unbind() reverses this by setting those same
 * fields to null. Binding must happen after the activity's layout is inflated, and unbind() may be
 * called only once per binding.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class SelecteAdjustClassActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind() so a second unbind can be detected.
   */
  private SelecteAdjustClassActivity target;

  @UiThread
  public SelecteAdjustClassActivity_ViewBinding(SelecteAdjustClassActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content; setContentView must already have run or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelecteAdjustClassActivity_ViewBinding(SelecteAdjustClassActivity target, View source) {
    this.target = target;

    // Each lookup fails at once with an exception naming the field if the id is missing or the
    // view is not of the given class, so a layout change shows up on screen open rather than later
    // as a NullPointerException.
    target.mRlClassInfo = Utils.findRequiredViewAsType(source, R.id.adjust_class_info, "field 'mRlClassInfo'", RecyclerView.class);
    target.mTvLeftTime = Utils.findRequiredViewAsType(source, R.id.left_number_time, "field 'mTvLeftTime'", TextView.class);
    target.mClassType = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_type, "field 'mClassType'", TextView.class);
    target.mClassName = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_name, "field 'mClassName'", TextView.class);
    target.mClassTime = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_time, "field 'mClassTime'", TextView.class);
    target.mClassAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_adress, "field 'mClassAddress'", TextView.class);
    target.mClassMajorTeacher = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_major_teacher, "field 'mClassMajorTeacher'", TextView.class);
    target.mTvTutor = Utils.findRequiredViewAsType(source, R.id.tutor_teacher, "field 'mTvTutor'", TextView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.layoutall, "field 'mRlRoot'", RelativeLayout.class);
    target.mLlNoClass = Utils.findRequiredViewAsType(source, R.id.no_class_layout, "field 'mLlNoClass'", LinearLayout.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.class_time_layout, "field 'mLlTime'", LinearLayout.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'mLlAddress'", LinearLayout.class);
    target.mLlTeacher = Utils.findRequiredViewAsType(source, R.id.teacher_layout, "field 'mLlTeacher'", LinearLayout.class);
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.change_course_tips, "field 'tipsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelecteAdjustClassActivity target = this.target;
    // A second unbind on the same binding throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer keeps the activity reachable.
    this.target = null;

    // Nulling each field drops the activity's references to its views; any later use of them in
    // the activity will see null.
    target.mRlClassInfo = null;
    target.mTvLeftTime = null;
    target.mClassType = null;
    target.mClassName = null;
    target.mClassTime = null;
    target.mClassAddress = null;
    target.mClassMajorTeacher = null;
    target.mTvTutor = null;
    target.mRlRoot = null;
    target.mLlNoClass = null;
    target.mLlTime = null;
    target.mLlAddress = null;
    target.mLlTeacher = null;
    target.tipsLayout = null;
  }
}
