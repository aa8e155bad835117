/*
 * Butter Knife binding for ScFilterAdapter.ViewHolder. The constructor looks up four views in the
 * row by id and assigns them to the holder's fields, and unbind sets those fields back to null.
 * The findRequired helpers throw when an id is absent from the row layout, and the quoted field
 * name goes into that error message. The binding keeps the holder as its target until unbind
 * clears it.
 */
package com.elbevio.america.activity.mvp.selectcourse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class ScFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScFilterAdapter.ViewHolder target;

  @UiThread
  public ScFilterAdapter$ViewHolder_ViewBinding(ScFilterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mSCenterOptionItemName = Utils.findRequiredViewAsType(source, R.id.SCenterOptionItem_Name, "field 'mSCenterOptionItemName'", TextView.class);
    target.mSCenterOptionItemIcon = Utils.findRequiredViewAsType(source, R.id.SCenterOptionItem_Icon, "field 'mSCenterOptionItemIcon'", ImageView.class);
    // The divider is bound as a plain View, so no type cast is checked for it.
    target.mSCenterOptionItemDivider = Utils.findRequiredView(source, R.id.SCenterOptionItem_Divider, "field 'mSCenterOptionItemDivider'");
    target.layoutall = Utils.findRequiredViewAsType(source, R.id.layoutall, "field 'layoutall'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScFilterAdapter.ViewHolder target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSCenterOptionItemName = null;
    target.mSCenterOptionItemIcon = null;
    target.mSCenterOptionItemDivider = null;
    target.layoutall = null;
  }
}
