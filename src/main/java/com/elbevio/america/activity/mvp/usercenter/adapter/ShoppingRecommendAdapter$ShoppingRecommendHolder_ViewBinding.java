/*
 * Wires the views of one recommended-lesson row, found by id in the inflated
 * py_item_select_course_list layout, into a ShoppingRecommendHolder, and nulls them again in
 * unbind. Every lookup is required and class-checked, so a missing or mistyped view stops binding
 * with an exception. A second unbind throws IllegalStateException because target is already null.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.widget.PYClassInfoViewSelectListNewUI;

public class ShoppingRecommendAdapter$ShoppingRecommendHolder_ViewBinding implements Unbinder {
  private ShoppingRecommendAdapter.ShoppingRecommendHolder target;

  @UiThread
  public ShoppingRecommendAdapter$ShoppingRecommendHolder_ViewBinding(
      ShoppingRecommendAdapter.ShoppingRecommendHolder target, View source) {
    this.target = target;

    // Here pyClassinfo (the id py_item_select_course_list gives it) must be a
    // PYClassInfoViewSelectListNewUI, not the cart holder's PYClassInfoView. Any other view class
    // fails at bind time.
    target.mPyClassinfo = Utils.findRequiredViewAsType(source, R.id.pyClassinfo, "field 'mPyClassinfo'", PYClassInfoViewSelectListNewUI.class);
    // The adapter gives this list a horizontal LinearLayoutManager and fills it with teacher
    // avatars for the lesson.
    target.mRecylerViewBototom = Utils.findRequiredViewAsType(source, R.id.recylerView_bototom, "field 'mRecylerViewBototom'", RecyclerView.class);
    target.mLayoutPriceBottom = Utils.findRequiredViewAsType(source, R.id.layout_price_bottom, "field 'mLayoutPriceBottom'", LinearLayout.class);
    target.mTvSelectCourseListClassBook = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_book, "field 'mTvSelectCourseListClassBook'", TextView.class);
    target.mTvClassStatus = Utils.findRequiredViewAsType(source, R.id.tv_class_status, "field 'mTvClassStatus'", TextView.class);
    // mLayoutall is the row's root: the adapter sets its bottom margin and its click listener
    // through this field.
    target.mLayoutall = Utils.findRequiredViewAsType(source, R.id.layoutall, "field 'mLayoutall'", LinearLayout.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingRecommendAdapter.ShoppingRecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above reject any later unbind call.
    this.target = null;

    target.mPyClassinfo = null;
    target.mRecylerViewBototom = null;
    target.mLayoutPriceBottom = null;
    target.mTvSelectCourseListClassBook = null;
    target.mTvClassStatus = null;
    target.mLayoutall = null;
    target.tvOriginalPrice = null;
    target.tvRealPrice = null;
  }
}
