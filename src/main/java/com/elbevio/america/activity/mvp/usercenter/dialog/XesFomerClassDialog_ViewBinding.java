/*
 * Binds the seven views of the former-class dialog (acknowledge text, title, schedule, address,
 * teacher, close icon, date range) to its fields by resource id and clears them on unbind. The
 * one-argument constructor takes the dialog window's decor view as the root to search and
 * delegates to the two-argument one. The binding keeps the dialog until unbind nulls each field;
 * calling unbind twice throws.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class XesFomerClassDialog_ViewBinding implements Unbinder {
  private XesFomerClassDialog target;

  @UiThread
  public XesFomerClassDialog_ViewBinding(XesFomerClassDialog target) {
    // The window must exist and hold the dialog's layout, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XesFomerClassDialog_ViewBinding(XesFomerClassDialog target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view's type does not match, naming the
    // field.
    target.mLlIKnown = Utils.findRequiredViewAsType(source, R.id.xes_summer_konwn, "field 'mLlIKnown'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.xes_origin_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.xes_origin_time, "field 'mTvTime'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.xes_origin_address, "field 'mTvAddress'", TextView.class);
    target.mTvTeacher = Utils.findRequiredViewAsType(source, R.id.xes_oringin_teachers, "field 'mTvTeacher'", TextView.class);
    // The close control is the only binding checked as an ImageView rather than a TextView.
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.cross_from_close, "field 'mIvClose'", ImageView.class);
    target.mTvStartEndTime = Utils.findRequiredViewAsType(source, R.id.xes_origin_start_end_time, "field 'mTvStartEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XesFomerClassDialog target = this.target;
    // Clearing the target before the fields makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its views once the binding is released.
    target.mLlIKnown = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvAddress = null;
    target.mTvTeacher = null;
    target.mIvClose = null;
    target.mTvStartEndTime = null;
  }
}
