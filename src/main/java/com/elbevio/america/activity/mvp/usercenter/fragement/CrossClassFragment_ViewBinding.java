/*
 * Binds five view fields of CrossClassFragment: its list, root layout, status layout, no-result
 * view and select button. The constructor looks up each id with findRequiredViewAsType, which
 * throws when the view is absent or has another type. unbind clears every field and the target, so
 * calling it twice throws IllegalStateException.
 */
package com.elbevio.america.activity.mvp.usercenter.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;

public class CrossClassFragment_ViewBinding implements Unbinder {
  private CrossClassFragment target;

  @UiThread
  public CrossClassFragment_ViewBinding(CrossClassFragment target, View source) {
    this.target = target;

    // The list is bound as XRecyclerView, so the layout must declare that exact widget class under
    // this id.
    target.mRvClass = Utils.findRequiredViewAsType(source, R.id.xes_summer_class, "field 'mRvClass'", XRecyclerView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_root, "field 'mRecycle'", RelativeLayout.class);
    target.multipleStatusLayout = Utils.findRequiredViewAsType(source, R.id.layout_mult_status, "field 'multipleStatusLayout'", MultipleStatusLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.xes_no_cross_class, "field 'mRlNoResult'", RelativeLayout.class);
    target.mBtnToSelect = Utils.findRequiredViewAsType(source, R.id.xes_cross_button, "field 'mBtnToSelect'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrossClassFragment target = this.target;
    // Guards against a second unbind after the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled after the target reference is cleared, releasing the views.
    target.mRvClass = null;
    target.mRecycle = null;
    target.multipleStatusLayout = null;
    target.mRlNoResult = null;
    target.mBtnToSelect = null;
  }
}
