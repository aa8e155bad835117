/*
 * Connects the shopping-recommendation screen's buy bar, edit and delete controls, price labels
 * and list to fields of ShoppingRecommendActivity, and clears them again on unbind(). Both
 * constructors end in the two-argument one, which performs all lookups against a single root view.
 * Calls must follow the order bind after layout inflation, then unbind() at most once.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class ShoppingRecommendActivity_ViewBinding implements Unbinder {
  private ShoppingRecommendActivity target;

  @UiThread
  public ShoppingRecommendActivity_ViewBinding(ShoppingRecommendActivity target) {
    // Searches from the decor view, so the activity's content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingRecommendActivity_ViewBinding(ShoppingRecommendActivity target, View source) {
    // Stored so unbind() can reach the same activity later.
    this.target = target;

    target.layout_buy = Utils.findRequiredViewAsType(source, R.id.layout_buy, "field 'layout_buy'", LinearLayout.class);
    // The class argument is the type the found view is cast to; here any ViewGroup in the layout
    // is accepted, while the other lookups require their listed type or a subclass.
    target.layout_edit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layout_edit'", ViewGroup.class);
    target.btn_tobuy = Utils.findRequiredViewAsType(source, R.id.btn_tobuy, "field 'btn_tobuy'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
    target.delete_all_checkbox = Utils.findRequiredViewAsType(source, R.id.delete_all_checkbox, "field 'delete_all_checkbox'", CheckBox.class);
    target.layout_delete_all = Utils.findRequiredViewAsType(source, R.id.layout_delete_all, "field 'layout_delete_all'", LinearLayout.class);
    // Any id missing from the inflated layout throws during construction, so every field listed
    // here must exist in the layout.
    target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_shopping_recommend_container, "field 'rvContainer'", RecyclerView.class);
    target.tvTopTips = Utils.findRequiredViewAsType(source, R.id.tv_top_tips, "field 'tvTopTips'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingRecommendActivity target = this.target;
    // Guards against double release: the first unbind nulls target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs after unbind must not
    // touch them.
    target.layout_buy = null;
    target.layout_edit = null;
    target.btn_tobuy = null;
    target.tvTotalPrice = null;
    target.btn_delete = null;
    target.delete_all_checkbox = null;
    target.layout_delete_all = null;
    target.rvContainer = null;
    target.tvTopTips = null;
    target.tvDiscountPrice = null;
  }
}
