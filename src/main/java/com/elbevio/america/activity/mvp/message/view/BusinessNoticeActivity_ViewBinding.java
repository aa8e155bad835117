/*
 * Connects BusinessNoticeActivity's rvNotice field to the XRecyclerView with id rv_notice, looking
 * it up under the window's decor view unless a root view is given. unbind nulls that field and
 * drops the target.
 */
package com.elbevio.america.activity.mvp.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;

public class BusinessNoticeActivity_ViewBinding implements Unbinder {
  private BusinessNoticeActivity target;

  @UiThread
  public BusinessNoticeActivity_ViewBinding(BusinessNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessNoticeActivity_ViewBinding(BusinessNoticeActivity target, View source) {
    this.target = target;

    target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rvNotice'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessNoticeActivity target = this.target;
    // A second unbind finds no target and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotice = null;
  }
}
