/*
 * Connects TeacherListFragment's annotated view fields to views in its inflated layout, then lets
 * them be released again. The constructor finds each view by id and casts it to the field's type,
 * and unbind nulls those same fields.
 */
package com.elbevio.america.activity.mvp.usercenter.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.elbevio.america.activity.R;

public class TeacherListFragment_ViewBinding implements Unbinder {
  private TeacherListFragment target;

  @UiThread
  public TeacherListFragment_ViewBinding(TeacherListFragment target, View source) {
    this.target = target;

    // A required lookup fails at once with an error naming the field if the id is missing or the
    // view has the wrong type.
    target.mLayoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'mLayoutAll'", LinearLayout.class);
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", LinearLayout.class);
    target.mBtnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'mBtnMore'", ImageView.class);
    target.mMultipleLayoutMoreclass = Utils.findRequiredViewAsType(source, R.id.multiple_layout_moreclass, "field 'mMultipleLayoutMoreclass'", MultipleStatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherListFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutAll = null;
    target.mLayoutTitle = null;
    target.mBtnMore = null;
    target.mMultipleLayoutMoreclass = null;
  }
}
