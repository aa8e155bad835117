/*
 * Looks up the six views of a StagesAdapter.ViewHolder by id when constructed and writes them into
 * its fields, and nulls them again in unbind. line is fetched as a plain View, while the other
 * five are checked against TextView or DrawLineTextView. unbind clears target before the fields,
 * so a second call throws IllegalStateException.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.DrawLineTextView;

public class StagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StagesAdapter.ViewHolder target;

  @UiThread
  public StagesAdapter$ViewHolder_ViewBinding(StagesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvMonthFenqiName = Utils.findRequiredViewAsType(source, R.id.tv_month_fenqi_name, "field 'tvMonthFenqiName'", TextView.class);
    target.tvMonthFenqiTime = Utils.findRequiredViewAsType(source, R.id.tv_month_fenqi_time, "field 'tvMonthFenqiTime'", TextView.class);
    target.tvMonthFenqiPrice = Utils.findRequiredViewAsType(source, R.id.tv_month_fenqi_price, "field 'tvMonthFenqiPrice'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.v_month_line, "field 'line'");
    target.tvMoneySingle = Utils.findRequiredViewAsType(source, R.id.tv_money_sigle, "field 'tvMoneySingle'", TextView.class);
    // The layout's view at this id must be a DrawLineTextView, since the lookup checks against
    // that class.
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_price_discount, "field 'tvDiscount'", DrawLineTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StagesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonthFenqiName = null;
    target.tvMonthFenqiTime = null;
    target.tvMonthFenqiPrice = null;
    target.line = null;
    target.tvMoneySingle = null;
    target.tvDiscount = null;
  }
}
