/*
 * Connects the order confirmation screen's sixteen views to fields on PYComfirmOrderActivity. They
 * include the scroll container, the order and payment-detail lists, the recipient name, phone and
 * address text, the address and no-address layouts, the totals and the go-to-pay controls. The
 * constructors look up each view by id under a root view and cast it to the field's type. unbind
 * sets every field back to null and refuses a second call.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class PYComfirmOrderActivity_ViewBinding implements Unbinder {
  private PYComfirmOrderActivity target;

  @UiThread
  public PYComfirmOrderActivity_ViewBinding(PYComfirmOrderActivity target) {
    // With no explicit root, the lookup searches the whole window through its decor view. The
    // window content must therefore be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PYComfirmOrderActivity_ViewBinding(PYComfirmOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type, and the error message
    // names the target field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_sheet, "field 'scrollView'", NestedScrollView.class);
    target.xesPyComfirmOrder = Utils.findRequiredViewAsType(source, R.id.xes_py_comfirm_order, "field 'xesPyComfirmOrder'", RecyclerView.class);
    target.xesRecevierName = Utils.findRequiredViewAsType(source, R.id.xes_recevier_name, "field 'xesRecevierName'", TextView.class);
    target.xesRecevierPhone = Utils.findRequiredViewAsType(source, R.id.xes_recevier_phone, "field 'xesRecevierPhone'", TextView.class);
    target.xesRecevierAddress = Utils.findRequiredViewAsType(source, R.id.xes_recevier_address, "field 'xesRecevierAddress'", TextView.class);
    // The field named rlReceiveAddress is bound as a ConstraintLayout, so the rl_receive_address
    // view in the layout must be one.
    target.rlReceiveAddress = Utils.findRequiredViewAsType(source, R.id.rl_receive_address, "field 'rlReceiveAddress'", ConstraintLayout.class);
    target.llRecevierAddress = Utils.findRequiredViewAsType(source, R.id.ll_recevier_address, "field 'llRecevierAddress'", LinearLayout.class);
    // The field named llNoRecevierAddress is bound to rl_no_receive_address and typed as a
    // RelativeLayout, not a LinearLayout.
    target.llNoRecevierAddress = Utils.findRequiredViewAsType(source, R.id.rl_no_receive_address, "field 'llNoRecevierAddress'", RelativeLayout.class);
    target.rvPayMoneyDetial = Utils.findRequiredViewAsType(source, R.id.rv_pay_money_detial, "field 'rvPayMoneyDetial'", RecyclerView.class);
    target.llPayMoneyDetial = Utils.findRequiredViewAsType(source, R.id.ll_pay_money_detial, "field 'llPayMoneyDetial'", LinearLayout.class);
    target.tvAllPay = Utils.findRequiredViewAsType(source, R.id.tv_all_pay, "field 'tvAllPay'", TextView.class);
    target.rlGoToPay = Utils.findRequiredViewAsType(source, R.id.rl_go_to_pay, "field 'rlGoToPay'", RelativeLayout.class);
    target.tvGoToPay = Utils.findRequiredViewAsType(source, R.id.tv_go_to_pay, "field 'tvGoToPay'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.xesAddressComeIn = Utils.findRequiredViewAsType(source, R.id.xes_iv_address_comein, "field 'xesAddressComeIn'", ImageView.class);
    // tvPaymentDetial is read from tv_pay_money_detial. This is a different id from
    // ll_pay_money_detial and rv_pay_money_detial, which are bound above.
    target.tvPaymentDetial = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_detial, "field 'tvPaymentDetial'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYComfirmOrderActivity target = this.target;
    // Calling unbind twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared, so the activity keeps no references to these views.
    target.scrollView = null;
    target.xesPyComfirmOrder = null;
    target.xesRecevierName = null;
    target.xesRecevierPhone = null;
    target.xesRecevierAddress = null;
    target.rlReceiveAddress = null;
    target.llRecevierAddress = null;
    target.llNoRecevierAddress = null;
    target.rvPayMoneyDetial = null;
    target.llPayMoneyDetial = null;
    target.tvAllPay = null;
    target.rlGoToPay = null;
    target.tvGoToPay = null;
    target.tvTotalMoney = null;
    target.xesAddressComeIn = null;
    target.tvPaymentDetial = null;
  }
}
