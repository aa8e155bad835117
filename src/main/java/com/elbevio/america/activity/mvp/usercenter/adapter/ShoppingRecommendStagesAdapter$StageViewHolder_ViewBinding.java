/*
 * Binds the six views a StageViewHolder uses for one stage row. The constructor finds each
 * required view by id in the item view and copies it into the holder's matching field, and unbind
 * nulls the same fields so the holder no longer references them. The target reference is the only
 * state: after the first unbind it is null, and any further call throws IllegalStateException.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class ShoppingRecommendStagesAdapter$StageViewHolder_ViewBinding implements Unbinder {
  private ShoppingRecommendStagesAdapter.StageViewHolder target;

  @UiThread
  public ShoppingRecommendStagesAdapter$StageViewHolder_ViewBinding(
      ShoppingRecommendStagesAdapter.StageViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the quoted field if its id is missing from the
    // layout or the view has another type.
    target.imgCheckStages = Utils.findRequiredViewAsType(source, R.id.img_check_stages, "field 'imgCheckStages'", ImageView.class);
    target.tvStageNum = Utils.findRequiredViewAsType(source, R.id.tv_stage_num, "field 'tvStageNum'", TextView.class);
    target.tvStagePayTime = Utils.findRequiredViewAsType(source, R.id.tv_stage_paytime, "field 'tvStagePayTime'", TextView.class);
    target.tvStageTime = Utils.findRequiredViewAsType(source, R.id.tv_stage_time, "field 'tvStageTime'", TextView.class);
    target.tvStagePrice = Utils.findRequiredViewAsType(source, R.id.tv_stage_price, "field 'tvStagePrice'", TextView.class);
    target.layoutSingleStagesContain = Utils.findRequiredViewAsType(source, R.id.ll_single_stages_contain, "field 'layoutSingleStagesContain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingRecommendStagesAdapter.StageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind fails at the null check instead of
    // clearing the fields a second time.
    this.target = null;

    target.imgCheckStages = null;
    target.tvStageNum = null;
    target.tvStagePayTime = null;
    target.tvStageTime = null;
    target.tvStagePrice = null;
    target.layoutSingleStagesContain = null;
  }
}
