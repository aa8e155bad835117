/*
 * Wires the adjust-class dialog to its layout. It looks up sixteen views by resource ID and stores
 * them in the dialog's fields, then clears those fields again on unbind. The views cover a current
 * class and a target class (type, name, time, address, teacher), two tutor labels, a countdown
 * label, two action texts and a top container. Binding needs the dialog's content to be in place
 * already, and unbind may run only once per binding.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class AdjustToClassDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields get filled. It is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private AdjustToClassDialog target;

  @UiThread
  public AdjustToClassDialog_ViewBinding(AdjustToClassDialog target) {
    // Searches from the window's decor view, so the dialog's content view must already be set or
    // every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdjustToClassDialog_ViewBinding(AdjustToClassDialog target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent under source or the view is not of the given class,
    // and the quoted text names the field in that error. Fields are assigned in order, so a
    // failure partway leaves the earlier ones set.
    target.mTvGiveUp = Utils.findRequiredViewAsType(source, R.id.give_up_adjust, "field 'mTvGiveUp'", TextView.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.sure_adjust, "field 'mTvSure'", TextView.class);
    target.mTvWaitType = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_type, "field 'mTvWaitType'", TextView.class);
    target.mTvWaitName = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_name, "field 'mTvWaitName'", TextView.class);
    target.mTvWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_time, "field 'mTvWaitTime'", TextView.class);
    target.mTvWaitAdress = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_adress, "field 'mTvWaitAdress'", TextView.class);
    target.mTvWaitTeacher = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_major_teacher, "field 'mTvWaitTeacher'", TextView.class);
    target.mTvTargetType = Utils.findRequiredViewAsType(source, R.id.xes_new_class_type, "field 'mTvTargetType'", TextView.class);
    target.mTvTargetName = Utils.findRequiredViewAsType(source, R.id.xes_new_class_name, "field 'mTvTargetName'", TextView.class);
    target.mTvTargetTime = Utils.findRequiredViewAsType(source, R.id.xes_new_class_time, "field 'mTvTargetTime'", TextView.class);
    target.mTvTargetAddress = Utils.findRequiredViewAsType(source, R.id.xes_new_class_adress, "field 'mTvTargetAddress'", TextView.class);
    target.mTvTargetTeacher = Utils.findRequiredViewAsType(source, R.id.xes_new_class_major_teacher, "field 'mTvTargetTeacher'", TextView.class);
    target.mTvLeftTime = Utils.findRequiredViewAsType(source, R.id.adjust_left_time, "field 'mTvLeftTime'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.linear_layout_top, "field 'mLlTop'", LinearLayout.class);
    target.mOriginTutor = Utils.findRequiredViewAsType(source, R.id.origin_tutor_teacher, "field 'mOriginTutor'", TextView.class);
    target.mTargetTutor = Utils.findRequiredViewAsType(source, R.id.target_tutor_teacher, "field 'mTargetTutor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and nulls the holder before clearing fields, so a repeated call
    // reaches the exception below instead of clearing again.
    AdjustToClassDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the dialog no longer holds its views once bindings are
    // cleared.
    target.mTvGiveUp = null;
    target.mTvSure = null;
    target.mTvWaitType = null;
    target.mTvWaitName = null;
    target.mTvWaitTime = null;
    target.mTvWaitAdress = null;
    target.mTvWaitTeacher = null;
    target.mTvTargetType = null;
    target.mTvTargetName = null;
    target.mTvTargetTime = null;
    target.mTvTargetAddress = null;
    target.mTvTargetTeacher = null;
    target.mTvLeftTime = null;
    target.mLlTop = null;
    target.mOriginTutor = null;
    target.mTargetTutor = null;
  }
}
