/*
 * Binds the six views the fragment uses by id and clears them again on unbind.
 * findRequiredViewAsType throws when a view is missing or has the wrong type, so each of these ids
 * must exist in the layout. unbind works only once: after the first call the target is null, and a
 * second call throws. Setting the fields back to null lets the fragment drop its view references,
 * which is why the fragment's posted scroll checks for null.
 */
package com.elbevio.america.activity.mvp.courcedetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class SchedulerCourceDetialFragment_ViewBinding implements Unbinder {
  private SchedulerCourceDetialFragment target;

  @UiThread
  public SchedulerCourceDetialFragment_ViewBinding(SchedulerCourceDetialFragment target,
      View source) {
    this.target = target;

    target.mDescBuyAndZeng = Utils.findRequiredViewAsType(source, R.id.descBuyAndZeng, "field 'mDescBuyAndZeng'", TextView.class);
    target.mRecylerViewBuyAndZeng = Utils.findRequiredViewAsType(source, R.id.recylerViewBuyAndZeng, "field 'mRecylerViewBuyAndZeng'", RecyclerView.class);
    target.mLayoutBuyAndZeng = Utils.findRequiredViewAsType(source, R.id.layoutBuyAndZeng, "field 'mLayoutBuyAndZeng'", LinearLayout.class);
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'mTvtitle'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mScheduleLayout = Utils.findRequiredViewAsType(source, R.id.schedule_layout, "field 'mScheduleLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchedulerCourceDetialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescBuyAndZeng = null;
    target.mRecylerViewBuyAndZeng = null;
    target.mLayoutBuyAndZeng = null;
    target.mTvtitle = null;
    target.mNestedScrollView = null;
    target.mScheduleLayout = null;
  }
}
