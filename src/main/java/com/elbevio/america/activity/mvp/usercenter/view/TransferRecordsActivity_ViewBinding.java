package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

/**
 * Binds the records list and the status layout of TransferRecordsActivity by id. Every lookup is
 * required, so a layout without one of these ids fails at bind time.
 */
public class TransferRecordsActivity_ViewBinding implements Unbinder {
  private TransferRecordsActivity target;

  @UiThread
  public TransferRecordsActivity_ViewBinding(TransferRecordsActivity target) {
    // Searches from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferRecordsActivity_ViewBinding(TransferRecordsActivity target, View source) {
    this.target = target;

    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'mRecylerView'", XRecyclerView.class);
    target.mLayoutMultStatus = Utils.findRequiredViewAsType(source, R.id.layout_mult_status, "field 'mLayoutMultStatus'", MultipleStatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferRecordsActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecylerView = null;
    target.mLayoutMultStatus = null;
  }
}
