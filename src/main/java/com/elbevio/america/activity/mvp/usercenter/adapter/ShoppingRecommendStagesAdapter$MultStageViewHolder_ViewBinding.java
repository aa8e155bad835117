/*
 * Binds and releases the three views of a MultStageViewHolder: the constructor finds each required
 * view by id in the item view and stores it in the holder's matching field, and unbind sets those
 * fields back to null. Each instance serves one holder and may be unbound only once, because a
 * second call finds the target already null and throws IllegalStateException.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class ShoppingRecommendStagesAdapter$MultStageViewHolder_ViewBinding implements Unbinder {
  private ShoppingRecommendStagesAdapter.MultStageViewHolder target;

  @UiThread
  public ShoppingRecommendStagesAdapter$MultStageViewHolder_ViewBinding(
      ShoppingRecommendStagesAdapter.MultStageViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the quoted field if the id is missing
    // from the layout or the view has another type, so a layout change shows up when the holder is
    // bound.
    target.imgCheckStages = Utils.findRequiredViewAsType(source, R.id.img_check_stages, "field 'imgCheckStages'", ImageView.class);
    target.layoutMultStages = Utils.findRequiredViewAsType(source, R.id.ll_mult_stages, "field 'layoutMultStages'", LinearLayout.class);
    target.layoutMultStagesContain = Utils.findRequiredViewAsType(source, R.id.ll_mult_stages_contain, "field 'layoutMultStagesContain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingRecommendStagesAdapter.MultStageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCheckStages = null;
    target.layoutMultStages = null;
    target.layoutMultStagesContain = null;
  }
}
