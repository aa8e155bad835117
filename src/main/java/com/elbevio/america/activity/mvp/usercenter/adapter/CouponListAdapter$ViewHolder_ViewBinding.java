/*
 * Binds the views of one coupon row to the fields of CouponListAdapter.ViewHolder and later
 * releases them. The constructor looks up each view by id inside the row's root view and casts it
 * to the field's declared type. Utils.findRequiredViewAsType throws if an id is missing or the
 * view has another type, and the quoted field name goes into that message. unbind() may run only
 * once: it drops its own reference first and then nulls every field, so the holder stops
 * referencing the row's views.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class CouponListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind() to mark the bindings as cleared.
   */
  private CouponListAdapter.ViewHolder target;

  @UiThread
  public CouponListAdapter$ViewHolder_ViewBinding(CouponListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup searches only within source, the row root passed by the ViewHolder, so ids only
    // need to be unique within one row.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tvTime'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_coupon_type, "field 'ivType'", TextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_ymb, "field 'tvRmb'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCount'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_discount, "field 'tvDiscount'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_detail_info, "field 'tvInfo'", TextView.class);
    target.ivOnoff = Utils.findRequiredViewAsType(source, R.id.iv_coupon_detail_onoff, "field 'ivOnoff'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_coupon_top, "field 'rlTop'", RelativeLayout.class);
    target.tvFullCount = Utils.findRequiredViewAsType(source, R.id.tv_full_count, "field 'tvFullCount'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_coupon_check, "field 'ivCheck'", ImageView.class);
    target.ivUseless = Utils.findRequiredViewAsType(source, R.id.iv_coupon_useless, "field 'ivUseless'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListAdapter.ViewHolder target = this.target;
    // A second unbind() fails here instead of running the nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.ivType = null;
    target.tvRmb = null;
    target.tvCount = null;
    target.tvDiscount = null;
    target.tvInfo = null;
    target.ivOnoff = null;
    target.rlTop = null;
    target.tvFullCount = null;
    target.ivCheck = null;
    target.ivUseless = null;
  }
}
