/*
 * Sets ChangeStudentAdapter's copyNum field to the view with id copy_num under the source view,
 * which must be an ImageView, and clears it again in unbind. unbind works once; a second call
 * throws IllegalStateException because target is nulled first.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class ChangeStudentAdapter_ViewBinding implements Unbinder {
  private ChangeStudentAdapter target;

  @UiThread
  public ChangeStudentAdapter_ViewBinding(ChangeStudentAdapter target, View source) {
    this.target = target;

    target.copyNum = Utils.findRequiredViewAsType(source, R.id.copy_num, "field 'copyNum'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeStudentAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.copyNum = null;
  }
}
