/*
 * Connects TransferClassFragment's status layout, class-info recycler view and notice text to
 * views in its inflated layout. The constructor finds each view by id and casts it to the field's
 * type, and unbind clears all three fields exactly once.
 */
package com.elbevio.america.activity.mvp.usercenter.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;

public class TransferClassFragment_ViewBinding implements Unbinder {
  private TransferClassFragment target;

  @UiThread
  public TransferClassFragment_ViewBinding(TransferClassFragment target, View source) {
    this.target = target;

    // A required lookup fails at once with an error naming the field if the id is missing or the
    // view has the wrong type.
    target.multipleStatusLayout = Utils.findRequiredViewAsType(source, R.id.layout_mult_status, "field 'multipleStatusLayout'", MultipleStatusLayout.class);
    target.mRecyleViewClassInfo = Utils.findRequiredViewAsType(source, R.id.recylerView_class_info, "field 'mRecyleViewClassInfo'", XRecyclerView.class);
    target.importantText = Utils.findRequiredViewAsType(source, R.id.importent_text, "field 'importantText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferClassFragment target = this.target;
    // Dropping the target first means a repeated unbind call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusLayout = null;
    target.mRecyleViewClassInfo = null;
    target.importantText = null;
  }
}
