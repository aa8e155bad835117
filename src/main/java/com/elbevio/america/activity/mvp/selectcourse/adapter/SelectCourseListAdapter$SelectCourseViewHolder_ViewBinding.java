/*
 * Connects a SelectCourseListAdapter.SelectCourseViewHolder to its row views through ButterKnife.
 * The constructor finds nine views by resource id under the given root view and stores each one in
 * the holder's matching field, and unbind releases them again. The binding keeps the holder as its
 * target until unbind runs, so unbind can run only once for each binding.
 */
package com.elbevio.america.activity.mvp.selectcourse.adapter;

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

public class SelectCourseListAdapter$SelectCourseViewHolder_ViewBinding implements Unbinder {
  private SelectCourseListAdapter.SelectCourseViewHolder target;

  /**
   * source is the row's root view, and each lookup below fills one holder field from a view found
   * under it.
   */
  @UiThread
  public SelectCourseListAdapter$SelectCourseViewHolder_ViewBinding(
      SelectCourseListAdapter.SelectCourseViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class, and the quoted field name goes into that error message.
    target.mPyClassinfo = Utils.findRequiredViewAsType(source, R.id.pyClassinfo, "field 'mPyClassinfo'", PYClassInfoViewSelectListNewUI.class);
    target.mRecylerViewBototom = Utils.findRequiredViewAsType(source, R.id.recylerView_bototom, "field 'mRecylerViewBototom'", RecyclerView.class);
    target.mLayoutPriceBottom = Utils.findRequiredViewAsType(source, R.id.layout_price_bottom, "field 'mLayoutPriceBottom'", LinearLayout.class);
    target.mTvSelectCourseListClassBook = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_book, "field 'mTvSelectCourseListClassBook'", TextView.class);
    target.mTvClassStatus = Utils.findRequiredViewAsType(source, R.id.tv_class_status, "field 'mTvClassStatus'", TextView.class);
    target.tvDiscountStatus = Utils.findRequiredViewAsType(source, R.id.tv_discounts_status, "field 'tvDiscountStatus'", TextView.class);
    target.mLayoutall = Utils.findRequiredViewAsType(source, R.id.layoutall, "field 'mLayoutall'", LinearLayout.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCourseListAdapter.SelectCourseViewHolder target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to its views, so they are no longer reached
    // through the holder after unbinding.
    target.mPyClassinfo = null;
    target.mRecylerViewBototom = null;
    target.mLayoutPriceBottom = null;
    target.mTvSelectCourseListClassBook = null;
    target.mTvClassStatus = null;
    target.tvDiscountStatus = null;
    target.mLayoutall = null;
    target.tvOriginalPrice = null;
    target.tvRealPrice = null;
  }
}
