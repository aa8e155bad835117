/*
 * Binds and clears SettingView's title and description fields for ButterKnife. Construction looks
 * up both TextViews in the source view. unbind() nulls them and may be called only once.
 */
package com.elbevio.america.activity.mvp.usercenter.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class SettingView_ViewBinding implements Unbinder {
  private SettingView target;

  @UiThread
  public SettingView_ViewBinding(SettingView target) {
    // Uses the view itself as the source, because SettingView inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public SettingView_ViewBinding(SettingView target, View source) {
    this.target = target;

    target.setting_title = Utils.findRequiredViewAsType(source, R.id.setting_title, "field 'setting_title'", TextView.class);
    // Throws, naming the field, if the layout lacks setting_desc or it is not a TextView.
    target.setting_desc = Utils.findRequiredViewAsType(source, R.id.setting_desc, "field 'setting_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingView target = this.target;
    // A second unbind() throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setting_title = null;
    target.setting_desc = null;
  }
}
