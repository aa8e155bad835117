/*
 * Binds the compare dialog's list, finish text and close icon by resource ID into its fields and
 * clears them on unbind; a second unbind throws.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class CompareDialog_ViewBinding implements Unbinder {
  private CompareDialog target;

  @UiThread
  public CompareDialog_ViewBinding(CompareDialog target) {
    // Searches from the dialog window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompareDialog_ViewBinding(CompareDialog target, View source) {
    this.target = target;

    // Each lookup throws when the ID is absent or the view type differs, and the quoted label
    // appears in that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'mRecyclerView'", RecyclerView.class);
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn_finish'", TextView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_dialog_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail instead of clearing again.
    this.target = null;

    target.mRecyclerView = null;
    target.btn_finish = null;
    target.imgClose = null;
  }
}
