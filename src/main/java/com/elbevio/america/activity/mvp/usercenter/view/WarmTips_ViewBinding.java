/*
 * Butter Knife binding for WarmTips. The constructor looks up the unbind button and the tips text
 * by id, and each lookup throws if its view is missing or has the wrong class. unbind nulls both
 * fields.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class WarmTips_ViewBinding implements Unbinder {
  private WarmTips target;

  @UiThread
  public WarmTips_ViewBinding(WarmTips target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarmTips_ViewBinding(WarmTips target, View source) {
    this.target = target;

    target.mBtnUnbind = Utils.findRequiredViewAsType(source, R.id.unbind_cellphone, "field 'mBtnUnbind'", Button.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.last_tips, "field 'mTvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarmTips target = this.target;
    // Throws on a second unbind, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnUnbind = null;
    target.mTvTips = null;
  }
}
