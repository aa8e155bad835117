/*
 * Looks up the dialog's four bound views by id, by default in its window's decor view, and stores
 * them in its fields; unbind nulls those fields and the kept dialog reference. The layout must be
 * in the window before the one-argument constructor runs, since each lookup is required.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class SexDialog_ViewBinding implements Unbinder {
  private SexDialog target;

  @UiThread
  public SexDialog_ViewBinding(SexDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexDialog_ViewBinding(SexDialog target, View source) {
    this.target = target;

    target.mSexLayou = Utils.findRequiredViewAsType(source, R.id.select_user_sex, "field 'mSexLayou'", TextView.class);
    target.mSexMan = Utils.findRequiredViewAsType(source, R.id.select_man, "field 'mSexMan'", TextView.class);
    target.mSexWoman = Utils.findRequiredViewAsType(source, R.id.select_woman, "field 'mSexWoman'", TextView.class);
    target.mSexCancel = Utils.findRequiredViewAsType(source, R.id.select_cancel, "field 'mSexCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SexDialog target = this.target;
    // Nulling target below makes a repeat unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSexLayou = null;
    target.mSexMan = null;
    target.mSexWoman = null;
    target.mSexCancel = null;
  }
}
