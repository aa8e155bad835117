/*
 * Connects the five view fields of the outline adapter's holder to views in an item layout, and
 * clears them on unbind.
 */
package com.elbevio.america.activity.mvp.courcedetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class OutlineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OutlineAdapter.ViewHolder target;

  @UiThread
  public OutlineAdapter$ViewHolder_ViewBinding(OutlineAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cource_outline_title = Utils.findRequiredViewAsType(source, R.id.cource_outline_title, "field 'cource_outline_title'", TextView.class);
    target.cource_outline_time = Utils.findRequiredViewAsType(source, R.id.cource_outline_time, "field 'cource_outline_time'", TextView.class);
    target.cource_outline_no = Utils.findRequiredViewAsType(source, R.id.cource_outline_no, "field 'cource_outline_no'", TextView.class);
    target.layoutall = Utils.findRequiredViewAsType(source, R.id.layoutall, "field 'layoutall'", LinearLayout.class);
    target.serialText = Utils.findRequiredViewAsType(source, R.id.seria_text, "field 'serialText'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException. The target is cleared before the fields, so a
   * repeated unbind fails fast.
   */
  @Override
  @CallSuper
  public void unbind() {
    OutlineAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cource_outline_title = null;
    target.cource_outline_time = null;
    target.cource_outline_no = null;
    target.layoutall = null;
    target.serialText = null;
  }
}
