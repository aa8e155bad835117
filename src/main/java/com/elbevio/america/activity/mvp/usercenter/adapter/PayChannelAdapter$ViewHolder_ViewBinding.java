/*
 * Wires the six views of a payment-channel row into a PayChannelAdapter.ViewHolder and releases
 * them again. The constructor looks up each field by resource id under the row's root view once
 * per holder. unbind clears those references and works only once.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class PayChannelAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled stays non-null until unbind, and its null state is how a second unbind
   * is detected.
   */
  private PayChannelAdapter.ViewHolder target;

  @UiThread
  public PayChannelAdapter$ViewHolder_ViewBinding(PayChannelAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or the view has another
    // class, and the quoted field name appears in that error.
    target.ivPayIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_icon, "field 'ivPayIcon'", ImageView.class);
    target.tvPayChannleName = Utils.findRequiredViewAsType(source, R.id.tv_pay_channle_name, "field 'tvPayChannleName'", TextView.class);
    target.ivCheckPay = Utils.findRequiredViewAsType(source, R.id.iv_check_pay, "field 'ivCheckPay'", ImageView.class);
    // The divider is kept as a plain View, so no type check is done for it.
    target.line = Utils.findRequiredView(source, R.id.v_line, "field 'line'");
    target.tvPayChannleProtion = Utils.findRequiredViewAsType(source, R.id.tv_pay_channle_promotion, "field 'tvPayChannleProtion'", TextView.class);
    target.tvPayChannleDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_channle_desc, "field 'tvPayChannleDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayChannelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These clears must cover the same fields the constructor sets; a field added to one list
    // belongs in the other too.
    target.ivPayIcon = null;
    target.tvPayChannleName = null;
    target.ivCheckPay = null;
    target.line = null;
    target.tvPayChannleProtion = null;
    target.tvPayChannleDesc = null;

    this.target = null;
  }
}
