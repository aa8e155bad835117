/*
 * Looks up the four views of AdjustClassActivity by id and assigns them to its fields; unbind
 * clears those fields again. findRequiredViewAsType checks each view's type when it is looked up.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;

public class AdjustClassActivity_ViewBinding implements Unbinder {
  private AdjustClassActivity target;

  @UiThread
  public AdjustClassActivity_ViewBinding(AdjustClassActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdjustClassActivity_ViewBinding(AdjustClassActivity target, View source) {
    this.target = target;

    target.mXrvAdjust = Utils.findRequiredViewAsType(source, R.id.xes_adjust_class_recycle, "field 'mXrvAdjust'", XRecyclerView.class);
    target.mBntResult = Utils.findRequiredViewAsType(source, R.id.find_no_result_course, "field 'mBntResult'", Button.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.no_result, "field 'mRlNoResult'", RelativeLayout.class);
    target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.recycle_layout, "field 'mLlLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjustClassActivity target = this.target;
    // Unbind can succeed only once, because target is nulled; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrvAdjust = null;
    target.mBntResult = null;
    target.mRlNoResult = null;
    target.mLlLayout = null;
  }
}
