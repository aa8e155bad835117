/*
 * Binds the views of one ConfrimOrderAdapter.Viewholder row. The constructor looks up each
 * required view in the row's layout by id and stores it in the holder's package-visible fields,
 * and unbind sets those fields back to null. ButterKnife.bind in the holder's constructor leads
 * here, so the fields are filled before the holder is first bound. unbind may run only once for
 * each binding.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class ConfrimOrderAdapter$Viewholder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding filled. It becomes null once unbind has run, which is
   * what marks the binding as cleared.
   */
  private ConfrimOrderAdapter.Viewholder target;

  @UiThread
  public ConfrimOrderAdapter$Viewholder_ViewBinding(ConfrimOrderAdapter.Viewholder target,
      View source) {
    this.target = target;

    // Each lookup throws at once, quoting the field description, if the id is absent from source
    // or the view is not of the stated class. A layout missing one of these eleven views therefore
    // fails here rather than at first use.
    target.layout_lianbao = Utils.findRequiredViewAsType(source, R.id.layout_lianbao, "field 'layout_lianbao'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'mRecyclerView'", RecyclerView.class);
    target.promotion_desc = Utils.findRequiredViewAsType(source, R.id.promotion_desc, "field 'promotion_desc'", TextView.class);
    target.rlOrderDeadLine = Utils.findRequiredViewAsType(source, R.id.rl_order_pay_dead_line, "field 'rlOrderDeadLine'", RelativeLayout.class);
    target.tvOrderPayDealLine = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_dead_line, "field 'tvOrderPayDealLine'", TextView.class);
    target.rlPayOrCancle = Utils.findRequiredViewAsType(source, R.id.rl_pay_or_cancle, "field 'rlPayOrCancle'", RelativeLayout.class);
    target.btnGoToPay = Utils.findRequiredViewAsType(source, R.id.btn_go_to_pay, "field 'btnGoToPay'", Button.class);
    target.btnCancelOrder = Utils.findRequiredViewAsType(source, R.id.btn_cancel_order, "field 'btnCancelOrder'", Button.class);
    target.promotion_name = Utils.findRequiredViewAsType(source, R.id.promotion_name, "field 'promotion_name'", TextView.class);
    target.llMoreClass = Utils.findRequiredViewAsType(source, R.id.ll_more_class, "field 'llMoreClass'", LinearLayout.class);
    target.mRlTransferWait = Utils.findRequiredViewAsType(source, R.id.rl_transfer_wait, "field 'mRlTransferWait'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfrimOrderAdapter.Viewholder target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the holder no longer keeps this row's views
    // reachable.
    target.layout_lianbao = null;
    target.mRecyclerView = null;
    target.promotion_desc = null;
    target.rlOrderDeadLine = null;
    target.tvOrderPayDealLine = null;
    target.rlPayOrCancle = null;
    target.btnGoToPay = null;
    target.btnCancelOrder = null;
    target.promotion_name = null;
    target.llMoreClass = null;
    target.mRlTransferWait = null;
  }
}
