/*
 * Butter Knife view binding for the single-filter list row: the constructor looks up the row's
 * text view and stores it in the holder, and unbind clears it again.
 */
package com.elbevio.america.activity.mvp.selectcourse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class SingleFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SingleFilterAdapter.ViewHolder target;

  @UiThread
  public SingleFilterAdapter$ViewHolder_ViewBinding(SingleFilterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If the row layout has no view with this id or type, this lookup throws instead of leaving
    // the field null.
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item_single, "field 'tvItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleFilterAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
  }
}
