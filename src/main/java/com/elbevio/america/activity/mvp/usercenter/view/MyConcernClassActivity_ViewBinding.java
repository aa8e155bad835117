/*
 * Binds five views from the activity's layout into its package-visible fields, by resource id and
 * expected type. The one-argument constructor looks up views from the window's decor view, and the
 * two-argument form accepts any root view. unbind clears the fields again and may run only once.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;

public class MyConcernClassActivity_ViewBinding implements Unbinder {
  private MyConcernClassActivity target;

  @UiThread
  public MyConcernClassActivity_ViewBinding(MyConcernClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyConcernClassActivity_ViewBinding(MyConcernClassActivity target, View source) {
    this.target = target;

    // If the id is missing or the view has a different type, findRequiredViewAsType throws an
    // error that names the field given here.
    target.mRvCourseList = Utils.findRequiredViewAsType(source, R.id.xes_my_concern_class_list, "field 'mRvCourseList'", XRecyclerView.class);
    target.mLlCheckedAll = Utils.findRequiredViewAsType(source, R.id.xes_checked_all_layout, "field 'mLlCheckedAll'", LinearLayout.class);
    target.mLlCancelConcern = Utils.findRequiredViewAsType(source, R.id.xes_cancel_concern, "field 'mLlCancelConcern'", LinearLayout.class);
    target.mIvCheckAll = Utils.findRequiredViewAsType(source, R.id.xes_checked_all, "field 'mIvCheckAll'", ImageView.class);
    target.mTvCheckedAll = Utils.findRequiredViewAsType(source, R.id.xes_checked_all_text, "field 'mTvCheckedAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConcernClassActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCourseList = null;
    target.mLlCheckedAll = null;
    target.mLlCancelConcern = null;
    target.mIvCheckAll = null;
    target.mTvCheckedAll = null;
  }
}
