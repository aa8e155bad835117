/*
 * Connects the list and the two button fields of ZhuanBanDialog to views found by resource id, and
 * nulls them on unbind. Each lookup throws if its id is missing or its view is the wrong type.
 * unbind may run only once.
 */
package com.elbevio.america.activity.mvp.courcedetail.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class ZhuanBanDialog_ViewBinding implements Unbinder {
  private ZhuanBanDialog target;

  @UiThread
  public ZhuanBanDialog_ViewBinding(ZhuanBanDialog target) {
    // Looks inside the dialog window's decor view, so the dialog's window must already hold its
    // content view when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuanBanDialog_ViewBinding(ZhuanBanDialog target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'mRecyclerView'", RecyclerView.class);
    target.zhuanban_cancel = Utils.findRequiredViewAsType(source, R.id.zhuanban_cancel, "field 'zhuanban_cancel'", TextView.class);
    target.zhuanban_sure = Utils.findRequiredViewAsType(source, R.id.zhuanban_sure, "field 'zhuanban_sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuanBanDialog target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.zhuanban_cancel = null;
    target.zhuanban_sure = null;
  }
}
