/*
 * Wires each view of one cart row, found by id in the inflated item_shopping_cart layout, into the
 * matching field of a ShoppingCartHolder, and clears those fields again in unbind. The constructor
 * must finish before the adapter reads any holder field. A missing id or a view of a different
 * class makes the lookup throw, so the holder is never left half filled. Calling unbind a second
 * time on the same binding throws IllegalStateException.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.widget.PYClassInfoView;
import com.elbevio.america.activity.mvp.widget.ExpandedRecyclerView;
import com.elbevio.america.activity.mvp.widget.SwipeMenuLayout;

public class ShoppingRecommendAdapter$ShoppingCartHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and the null check there is how a second unbind
   * is caught.
   */
  private ShoppingRecommendAdapter.ShoppingCartHolder target;

  @UiThread
  public ShoppingRecommendAdapter$ShoppingCartHolder_ViewBinding(
      ShoppingRecommendAdapter.ShoppingCartHolder target, View source) {
    this.target = target;

    // Every lookup is required: the layout must hold each of these ids, or binding stops with an
    // exception at the first one missing.
    target.layout_lianbao = Utils.findRequiredViewAsType(source, R.id.layout_lianbao, "field 'layout_lianbao'", LinearLayout.class);
    target.promotion_desc = Utils.findRequiredViewAsType(source, R.id.promotion_desc, "field 'promotion_desc'", TextView.class);
    target.promotion_name = Utils.findRequiredViewAsType(source, R.id.promotion_name, "field 'promotion_name'", TextView.class);
    target.mPyClassinfo = Utils.findRequiredViewAsType(source, R.id.py_class_info, "field 'mPyClassinfo'", PYClassInfoView.class);
    target.mLayoutXubao = Utils.findRequiredViewAsType(source, R.id.layout_xubao, "field 'mLayoutXubao'", LinearLayout.class);
    // mSeplineForCart and itemDecoration use findRequiredView with no class check, so any view
    // type under those ids is accepted; every other id must be of the class given.
    target.mSeplineForCart = Utils.findRequiredView(source, R.id.sepline_for_cart, "field 'mSeplineForCart'");
    target.mMainContentview = Utils.findRequiredViewAsType(source, R.id.main_contentview, "field 'mMainContentview'", RelativeLayout.class);
    target.mSwipeBtnDelete = Utils.findRequiredViewAsType(source, R.id.img_swipe_delete, "field 'mSwipeBtnDelete'", ImageView.class);
    target.mXesSwipeLayout = Utils.findRequiredViewAsType(source, R.id.xes_swipe_layout, "field 'mXesSwipeLayout'", SwipeMenuLayout.class);
    target.xubao_text = Utils.findRequiredViewAsType(source, R.id.xubao_text, "field 'xubao_text'", TextView.class);
    target.img_icon_xubao = Utils.findRequiredViewAsType(source, R.id.img_icon_xubao, "field 'img_icon_xubao'", ImageView.class);
    target.xubao_more = Utils.findRequiredViewAsType(source, R.id.xubao_more, "field 'xubao_more'", TextView.class);
    target.rvStages = Utils.findRequiredViewAsType(source, R.id.erv_stages, "field 'rvStages'", ExpandedRecyclerView.class);
    target.imgClassCheck = Utils.findRequiredViewAsType(source, R.id.img_cart_class_check, "field 'imgClassCheck'", ImageView.class);
    target.layoutClassCheck = Utils.findRequiredViewAsType(source, R.id.layout_cart_class_check, "field 'layoutClassCheck'", LinearLayout.class);
    target.itemDecoration = Utils.findRequiredView(source, R.id.view_decoration, "field 'itemDecoration'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingRecommendAdapter.ShoppingCartHolder target = this.target;
    // this.target is cleared before the fields, so a repeated unbind fails at the null check
    // instead of nulling an already cleared holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any adapter code that still reads one of these holder fields gets a
    // NullPointerException.
    target.layout_lianbao = null;
    target.promotion_desc = null;
    target.promotion_name = null;
    target.mPyClassinfo = null;
    target.mLayoutXubao = null;
    target.mSeplineForCart = null;
    target.mMainContentview = null;
    target.mSwipeBtnDelete = null;
    target.mXesSwipeLayout = null;
    target.xubao_text = null;
    target.img_icon_xubao = null;
    target.xubao_more = null;
    target.rvStages = null;
    target.imgClassCheck = null;
    target.layoutClassCheck = null;
    target.itemDecoration = null;
  }
}
