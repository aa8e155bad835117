/*
 * Holds the fifteen view lookups for CheckstandActivity, assigns each found view to a field of the
 * activity, and nulls all of them in unbind. Construction must happen on the UI thread after the
 * layout is in place. unbind may run only once: it clears its own reference to the activity first,
 * so a repeat call throws IllegalStateException.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.elbevio.america.activity.R;

public class CheckstandActivity_ViewBinding implements Unbinder {
  private CheckstandActivity target;

  @UiThread
  public CheckstandActivity_ViewBinding(CheckstandActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found, including the status layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckstandActivity_ViewBinding(CheckstandActivity target, View source) {
    this.target = target;

    // Lookups run in this order and stop at the first failure. A missing id or a wrong view class
    // throws, and every field after it stays unset.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.layout_mult_status, "field 'rootLayout'", MultipleStatusLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_sheet, "field 'scrollView'", NestedScrollView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_checkstand_time, "field 'tvTime'", TextView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_roder_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_checkstand_order, "field 'tvOrder'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_checkstand_copy, "field 'tvCopy'", TextView.class);
    target.llPayChannel = Utils.findRequiredViewAsType(source, R.id.ll_payment, "field 'llPayChannel'", LinearLayout.class);
    target.rvPayChannel = Utils.findRequiredViewAsType(source, R.id.rv_pay_channel, "field 'rvPayChannel'", RecyclerView.class);
    target.rlProtocal = Utils.findRequiredViewAsType(source, R.id.rl_agreement_protocal, "field 'rlProtocal'", RelativeLayout.class);
    target.cbProtocal = Utils.findRequiredViewAsType(source, R.id.cb_agreement_protocal, "field 'cbProtocal'", CheckBox.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agreenment, "field 'tvAgree'", TextView.class);
    target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_go_to_pay, "field 'rlPay'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvMoney'", TextView.class);
    target.tvGoToPay = Utils.findRequiredViewAsType(source, R.id.tv_go_to_pay, "field 'tvGoToPay'", TextView.class);
    target.tvFold = Utils.findRequiredViewAsType(source, R.id.tv_channel_fold, "field 'tvFold'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckstandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes this the point after which a repeat call is
    // rejected.
    this.target = null;

    // Every view field is nulled, so the activity holds none of these views after unbinding.
    target.rootLayout = null;
    target.scrollView = null;
    target.tvTime = null;
    target.tvOrderTitle = null;
    target.tvOrder = null;
    target.tvCopy = null;
    target.llPayChannel = null;
    target.rvPayChannel = null;
    target.rlProtocal = null;
    target.cbProtocal = null;
    target.tvAgree = null;
    target.rlPay = null;
    target.tvMoney = null;
    target.tvGoToPay = null;
    target.tvFold = null;
  }
}
