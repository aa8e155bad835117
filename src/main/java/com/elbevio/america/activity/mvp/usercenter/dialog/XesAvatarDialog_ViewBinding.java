/*
 * Binds the album, photo and cancel buttons of the avatar dialog to its fields by resource id and
 * clears them on unbind. The one-argument constructor uses the dialog window's decor view as the
 * lookup root and delegates to the two-argument one.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class XesAvatarDialog_ViewBinding implements Unbinder {
  private XesAvatarDialog target;

  @UiThread
  public XesAvatarDialog_ViewBinding(XesAvatarDialog target) {
    // Requires the dialog to have a window with its layout already set, so the ids below resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XesAvatarDialog_ViewBinding(XesAvatarDialog target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView makes the lookup throw, naming the field in
    // the message.
    target.mBtnAlbum = Utils.findRequiredViewAsType(source, R.id.xes_avatar_album, "field 'mBtnAlbum'", TextView.class);
    target.mBtnphoto = Utils.findRequiredViewAsType(source, R.id.xes_avatar_photo, "field 'mBtnphoto'", TextView.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.xes_cancel, "field 'mBtnCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XesAvatarDialog target = this.target;
    // The target is cleared first so a repeated unbind throws instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnAlbum = null;
    target.mBtnphoto = null;
    target.mBtnCancel = null;
  }
}
