/*
 * Looks up the three required views of ClipActivity by id, assigns them to its fields, and clears
 * those fields again on unbind. The one-argument constructor searches from the window's decor view
 * as its root.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.xes.app.picker.photo.widget.ClipImageLayout;
import com.elbevio.america.activity.R;

public class ClipActivity_ViewBinding implements Unbinder {
  private ClipActivity target;

  @UiThread
  public ClipActivity_ViewBinding(ClipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipActivity_ViewBinding(ClipActivity target, View source) {
    this.target = target;

    target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.id_action_clip, "field 'mBtnSure'", Button.class);
    target.mClipImageLayout = Utils.findRequiredViewAsType(source, R.id.id_clipImageLayout, "field 'mClipImageLayout'", ClipImageLayout.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.xes_cancel, "field 'mBtnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipActivity target = this.target;
    // unbind can run only once per binding; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSure = null;
    target.mClipImageLayout = null;
    target.mBtnCancel = null;
  }
}
