/*
 * Unbinder that looks up the seven views of PYClassInfoViewSelectListNewUI by id, including the
 * custom types ClassSymbolImageView and CourseLableTextView, and releases them again on unbind.
 */
package com.elbevio.america.activity.mvp.selectcourse.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.ClassSymbolImageView;
import com.elbevio.america.activity.mvp.widget.CourseLableTextView;

public class PYClassInfoViewSelectListNewUI_ViewBinding implements Unbinder {
  private PYClassInfoViewSelectListNewUI target;

  /**
   * The row itself serves as the source, so ids are searched only among its own inflated children.
   */
  @UiThread
  public PYClassInfoViewSelectListNewUI_ViewBinding(PYClassInfoViewSelectListNewUI target) {
    this(target, target);
  }

  @UiThread
  public PYClassInfoViewSelectListNewUI_ViewBinding(PYClassInfoViewSelectListNewUI target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the class given, so the
    // layout must hold all seven ids with these types.
    target.mClassType = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_type, "field 'mClassType'", ClassSymbolImageView.class);
    target.mClassName = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_name, "field 'mClassName'", CourseLableTextView.class);
    target.mClassTime = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_time, "field 'mClassTime'", TextView.class);
    target.mClassAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_adress, "field 'mClassAddress'", TextView.class);
    target.mClassMajorTeacher = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_major_teacher, "field 'mClassMajorTeacher'", TextView.class);
    target.mSchool = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_school, "field 'mSchool'", TextView.class);
    target.tvClassTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_class_time_range, "field 'tvClassTimeRange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYClassInfoViewSelectListNewUI target = this.target;
    // Repeating unbind throws IllegalStateException, since the first call already set target to
    // null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the fields lets the row drop its references to the bound views.
    target.mClassType = null;
    target.mClassName = null;
    target.mClassTime = null;
    target.mClassAddress = null;
    target.mClassMajorTeacher = null;
    target.mSchool = null;
    target.tvClassTimeRange = null;
  }
}
