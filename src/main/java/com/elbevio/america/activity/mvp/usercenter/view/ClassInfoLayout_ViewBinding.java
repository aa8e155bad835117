/*
 * Connects the eleven @BindView fields of ClassInfoLayout to the views of its inflated layout and
 * clears them in unbind. Because ClassInfoLayout is itself a view, it can serve as its own search
 * root. Each lookup throws if an id is absent or the view has another class, and the message names
 * the field. unbind works once and throws IllegalStateException if called again.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class ClassInfoLayout_ViewBinding implements Unbinder {
  private ClassInfoLayout target;

  @UiThread
  public ClassInfoLayout_ViewBinding(ClassInfoLayout target) {
    // Passes the layout as both target and source, so lookups cover only its own child views.
    this(target, target);
  }

  @UiThread
  public ClassInfoLayout_ViewBinding(ClassInfoLayout target, View source) {
    this.target = target;

    // Fields are filled in this order, so a missing id leaves every field after it null when the
    // exception is thrown.
    target.mTvClassType = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_type, "field 'mTvClassType'", TextView.class);
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_name, "field 'mTvClassName'", TextView.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    target.mTvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_time, "field 'mTvClassTime'", TextView.class);
    target.mTvClassAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_adress, "field 'mTvClassAddress'", TextView.class);
    target.mLlClassAdress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlClassAdress'", LinearLayout.class);
    target.mLlMajorTeacher = Utils.findRequiredViewAsType(source, R.id.ll_major_teacher, "field 'mLlMajorTeacher'", LinearLayout.class);
    target.mTvClassMajorTeacher = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_major_teacher, "field 'mTvClassMajorTeacher'", TextView.class);
    target.mClassTourTeacher = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_tour_teacher, "field 'mClassTourTeacher'", TextView.class);
    target.targetClass = Utils.findRequiredViewAsType(source, R.id.tv_transfer_target_btn, "field 'targetClass'", TextView.class);
    target.mLlClassTourTeacher = Utils.findRequiredViewAsType(source, R.id.ll_tour_teacher, "field 'mLlClassTourTeacher'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassInfoLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so any second unbind reaches the exception above.
    this.target = null;

    target.mTvClassType = null;
    target.mTvClassName = null;
    target.mLlTime = null;
    target.mTvClassTime = null;
    target.mTvClassAddress = null;
    target.mLlClassAdress = null;
    target.mLlMajorTeacher = null;
    target.mTvClassMajorTeacher = null;
    target.mClassTourTeacher = null;
    target.targetClass = null;
    target.mLlClassTourTeacher = null;
  }
}
