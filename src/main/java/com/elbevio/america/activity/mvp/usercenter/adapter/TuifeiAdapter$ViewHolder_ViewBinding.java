/*
 * Binds the two views of a TuifeiAdapter.ViewHolder from an item view and releases them. The
 * constructor looks each view up by id and class. unbind clears the target reference first and
 * then nulls both fields, so it can run only once per binding.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class TuifeiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TuifeiAdapter.ViewHolder target;

  @UiThread
  public TuifeiAdapter$ViewHolder_ViewBinding(TuifeiAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when source has no view with this id or the view is of another
    // class, and the quoted field name appears in that error.
    target.tvMonthFenqiTuifeiName = Utils.findRequiredViewAsType(source, R.id.tv_month_fenqi_tuifei_name, "field 'tvMonthFenqiTuifeiName'", TextView.class);
    target.layoutTuifeiOrderInfo = Utils.findRequiredViewAsType(source, R.id.layout_tuifei_order_info, "field 'layoutTuifeiOrderInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuifeiAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target already null and throws, rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonthFenqiTuifeiName = null;
    target.layoutTuifeiOrderInfo = null;
  }
}
