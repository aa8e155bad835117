/*
 * Connects the four TextView fields of the date adapter's holder to views in an item layout, and
 * clears them on unbind.
 */
package com.elbevio.america.activity.mvp.courcedetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class ClassDetailsDateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassDetailsDateAdapter.ViewHolder target;

  /**
   * Each lookup throws if its id is missing from source or is not a TextView. Note that mTvPrice
   * comes from the money_sigle id.
   */
  @UiThread
  public ClassDetailsDateAdapter$ViewHolder_ViewBinding(ClassDetailsDateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mStage = Utils.findRequiredViewAsType(source, R.id.stage, "field 'mStage'", TextView.class);
    target.mStageDate = Utils.findRequiredViewAsType(source, R.id.stage_date, "field 'mStageDate'", TextView.class);
    target.mStagePrice = Utils.findRequiredViewAsType(source, R.id.stage_price, "field 'mStagePrice'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.money_sigle, "field 'mTvPrice'", TextView.class);
  }

  /**
   * Unbinding twice throws. The target reference is dropped before the fields are nulled, so a
   * second call fails fast.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClassDetailsDateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStage = null;
    target.mStageDate = null;
    target.mStagePrice = null;
    target.mTvPrice = null;
  }
}
