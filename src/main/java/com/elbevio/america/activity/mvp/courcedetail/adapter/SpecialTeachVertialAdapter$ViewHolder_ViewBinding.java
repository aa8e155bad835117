/*
 * Fills the four view fields of a SpecialTeachVertialAdapter.ViewHolder from its item view by id
 * in the constructor, and unbind() clears them together with the stored holder.
 */
package com.elbevio.america.activity.mvp.courcedetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class SpecialTeachVertialAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpecialTeachVertialAdapter.ViewHolder target;

  @UiThread
  public SpecialTeachVertialAdapter$ViewHolder_ViewBinding(SpecialTeachVertialAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws during construction if the id is absent or the view has another type, so
    // item_specialteach_vertial must keep these ids.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTextView'", TextView.class);
    target.mTextViewDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mTextViewDesc'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.layoutall = Utils.findRequiredViewAsType(source, R.id.layoutall, "field 'layoutall'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialTeachVertialAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so calling unbind twice fails here rather than
    // proceeding quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mTextViewDesc = null;
    target.mImageView = null;
    target.layoutall = null;
  }
}
