/*
 * ButterKnife binding that fills the view fields of ZhuanbanListAdapter.Viewholder from a row view
 * and clears them again. The constructor looks up each id in the inflated item layout and casts
 * the view to the field's type. unbind reverses this by nulling the same thirteen fields. The two
 * lists must match, so a field added to Viewholder needs both a lookup and a reset here.
 */
package com.elbevio.america.activity.mvp.courcedetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.courcedetail.widget.PYClassInfoViewSelectList;

public class ZhuanbanListAdapter$Viewholder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to mean the bindings are already
   * cleared.
   */
  private ZhuanbanListAdapter.Viewholder target;

  @UiThread
  public ZhuanbanListAdapter$Viewholder_ViewBinding(ZhuanbanListAdapter.Viewholder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException naming the quoted field when the
    // id is missing from source or the view has another type. A layout change that drops one of
    // these ids therefore fails here, when the holder is created.
    target.mPyClassinfo = Utils.findRequiredViewAsType(source, R.id.py_class_info, "field 'mPyClassinfo'", PYClassInfoViewSelectList.class);
    target.mImgZhuaban = Utils.findRequiredViewAsType(source, R.id.img_zhuaban, "field 'mImgZhuaban'", ImageView.class);
    target.mLayoutZhuanban = Utils.findRequiredViewAsType(source, R.id.layout_zhuanban, "field 'mLayoutZhuanban'", RelativeLayout.class);
    target.mLayoutZhuanbanSpace = Utils.findRequiredViewAsType(source, R.id.layout_zhuanban_space, "field 'mLayoutZhuanbanSpace'", LinearLayout.class);
    target.mRecylerViewBototom = Utils.findRequiredViewAsType(source, R.id.recylerView_bototom, "field 'mRecylerViewBototom'", RecyclerView.class);
    target.mTvSelectCourseListClassPrice = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_price, "field 'mTvSelectCourseListClassPrice'", TextView.class);
    target.mLayoutPriceBottom = Utils.findRequiredViewAsType(source, R.id.layout_price_bottom, "field 'mLayoutPriceBottom'", LinearLayout.class);
    target.mTvSelectCourseListClassBook = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_book, "field 'mTvSelectCourseListClassBook'", TextView.class);
    target.mTvClassStatus = Utils.findRequiredViewAsType(source, R.id.xes_status_text, "field 'mTvClassStatus'", TextView.class);
    target.mLayoutBottomRight = Utils.findRequiredViewAsType(source, R.id.layout_bottom_right, "field 'mLayoutBottomRight'", RelativeLayout.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    target.mLayoutall = Utils.findRequiredViewAsType(source, R.id.layoutall, "field 'mLayoutall'", LinearLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.money_sigle, "field 'mTvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuanbanListAdapter.Viewholder target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than run twice; nulling
    // the fields afterwards lets the holder drop its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPyClassinfo = null;
    target.mImgZhuaban = null;
    target.mLayoutZhuanban = null;
    target.mLayoutZhuanbanSpace = null;
    target.mRecylerViewBototom = null;
    target.mTvSelectCourseListClassPrice = null;
    target.mLayoutPriceBottom = null;
    target.mTvSelectCourseListClassBook = null;
    target.mTvClassStatus = null;
    target.mLayoutBottomRight = null;
    target.mLayoutBottom = null;
    target.mLayoutall = null;
    target.mTvMoney = null;
  }
}
