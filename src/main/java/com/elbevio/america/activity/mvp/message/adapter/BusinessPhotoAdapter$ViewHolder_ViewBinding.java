/*
 * Wires a BusinessPhotoAdapter.ViewHolder to its views. The constructor looks up the photo image
 * and its container in the item view and stores them in the holder's fields, and unbind sets those
 * fields back to null. Each binding can be unbound once: a second unbind throws, because target is
 * already null by then.
 */
package com.elbevio.america.activity.mvp.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class BusinessPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessPhotoAdapter.ViewHolder target;

  @UiThread
  public BusinessPhotoAdapter$ViewHolder_ViewBinding(BusinessPhotoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivItemShowPhoto = Utils.findRequiredViewAsType(source, R.id.iv_item_show_photo, "field 'ivItemShowPhoto'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_photo_content, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemShowPhoto = null;
    target.linearLayout = null;
  }
}
