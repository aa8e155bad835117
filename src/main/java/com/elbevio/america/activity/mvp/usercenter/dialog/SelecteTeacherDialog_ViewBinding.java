package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

/**
 * Assigns SelecteTeacherDialog's view fields by id. BaseXDialog binds in its constructor, after
 * setContentView, so initView already finds the fields set.
 */
public class SelecteTeacherDialog_ViewBinding implements Unbinder {
  private SelecteTeacherDialog target;

  @UiThread
  public SelecteTeacherDialog_ViewBinding(SelecteTeacherDialog target) {
    // Searches from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelecteTeacherDialog_ViewBinding(SelecteTeacherDialog target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.bottom_button, "field 'mTvSure'", TextView.class);
    target.mRlTeacher = Utils.findRequiredViewAsType(source, R.id.teacher_recycle_view, "field 'mRlTeacher'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelecteTeacherDialog target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.mTvSure = null;
    target.mRlTeacher = null;
  }
}
