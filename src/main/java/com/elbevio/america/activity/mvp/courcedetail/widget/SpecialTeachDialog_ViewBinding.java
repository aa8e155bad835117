/*
 * Binds SpecialTeachDialog's RecyclerView, close button and title to its fields through
 * ButterKnife, searching the dialog window, and clears all three on unbind.
 */
package com.elbevio.america.activity.mvp.courcedetail.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class SpecialTeachDialog_ViewBinding implements Unbinder {
  private SpecialTeachDialog target;

  @UiThread
  public SpecialTeachDialog_ViewBinding(SpecialTeachDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialTeachDialog_ViewBinding(SpecialTeachDialog target, View source) {
    this.target = target;

    // The close button is bound as an ImageView and the title as a TextView; a layout that changes
    // these types fails here at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mImageViewClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mImageViewClose'", ImageView.class);
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'mTvtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialTeachDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind() throws instead of nulling the
    // fields a second time.
    this.target = null;

    // After unbind the dialog's three view fields are null, and any later use of them throws.
    target.mRecyclerView = null;
    target.mImageViewClose = null;
    target.mTvtitle = null;
  }
}
