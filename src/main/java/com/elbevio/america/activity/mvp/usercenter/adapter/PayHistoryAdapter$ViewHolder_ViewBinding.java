/*
 * Connects the ten views of a pay-history row to the fields of PayHistoryAdapter.ViewHolder and
 * clears them on unbind. The constructor resolves each field by id under the row's root view and
 * checks it against the field's declared class, including the ClassInfoStages widget. unbind nulls
 * the same ten fields and then the target, so a repeated unbind throws.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.ClassInfoStages;

public class PayHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state makes a second unbind fail with
   * "Bindings already cleared."
   */
  private PayHistoryAdapter.ViewHolder target;

  @UiThread
  public PayHistoryAdapter$ViewHolder_ViewBinding(PayHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws at bind time, with the quoted field name in
    // the message, so the row layout and the field types must agree.
    target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mTvOrderType'", TextView.class);
    target.mTvOrderData = Utils.findRequiredViewAsType(source, R.id.tv_order_data, "field 'mTvOrderData'", TextView.class);
    target.mTvOrderInfoNo = Utils.findRequiredViewAsType(source, R.id.tv_order_info_no, "field 'mTvOrderInfoNo'", TextView.class);
    target.mBtnCopyNo = Utils.findRequiredViewAsType(source, R.id.btn_copy_no, "field 'mBtnCopyNo'", TextView.class);
    target.mTvOrderInfoKeci = Utils.findRequiredViewAsType(source, R.id.tv_order_info_keci, "field 'mTvOrderInfoKeci'", TextView.class);
    target.mTvOrderInfoPaytype = Utils.findRequiredViewAsType(source, R.id.tv_order_info_paytype, "field 'mTvOrderInfoPaytype'", TextView.class);
    target.mClassinfostages = Utils.findRequiredViewAsType(source, R.id.classinfostages, "field 'mClassinfostages'", ClassInfoStages.class);
    target.mLayoutBottomArrow = Utils.findRequiredViewAsType(source, R.id.layout_bottom_arrow, "field 'mLayoutBottomArrow'", RelativeLayout.class);
    target.mBtnRefundDetial = Utils.findRequiredViewAsType(source, R.id.btn_refund_detial, "field 'mBtnRefundDetial'", TextView.class);
    target.mLayoutRefundDetial = Utils.findRequiredViewAsType(source, R.id.layout_refund_detial, "field 'mLayoutRefundDetial'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears exactly the fields set in the constructor; a field added to one list belongs in the
    // other too.
    target.mTvOrderType = null;
    target.mTvOrderData = null;
    target.mTvOrderInfoNo = null;
    target.mBtnCopyNo = null;
    target.mTvOrderInfoKeci = null;
    target.mTvOrderInfoPaytype = null;
    target.mClassinfostages = null;
    target.mLayoutBottomArrow = null;
    target.mBtnRefundDetial = null;
    target.mLayoutRefundDetial = null;

    this.target = null;
  }
}
