package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

/**
 * Assigns RefundDetialDialog's view fields by id. Each lookup throws if the id is missing or the
 * view has another type, naming the field in the message.
 */
public class RefundDetialDialog_ViewBinding implements Unbinder {
  private RefundDetialDialog target;

  @UiThread
  public RefundDetialDialog_ViewBinding(RefundDetialDialog target) {
    // Searches from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetialDialog_ViewBinding(RefundDetialDialog target, View source) {
    this.target = target;

    target.mLayoutDetial = Utils.findRequiredViewAsType(source, R.id.layout_detial, "field 'mLayoutDetial'", LinearLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDetialDialog target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutDetial = null;
    target.mTvMoney = null;
  }
}
