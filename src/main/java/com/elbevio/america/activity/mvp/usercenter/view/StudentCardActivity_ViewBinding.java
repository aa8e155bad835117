/*
 * Binds the RecyclerView with id student_recycle into StudentCardActivity.mRvStudent for
 * ButterKnife, searching the window's decor view by default. unbind clears the field and the
 * target, and a second call throws IllegalStateException.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class StudentCardActivity_ViewBinding implements Unbinder {
  private StudentCardActivity target;

  @UiThread
  public StudentCardActivity_ViewBinding(StudentCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentCardActivity_ViewBinding(StudentCardActivity target, View source) {
    this.target = target;

    target.mRvStudent = Utils.findRequiredViewAsType(source, R.id.student_recycle, "field 'mRvStudent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvStudent = null;
  }
}
