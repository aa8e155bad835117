/*
 * Wires the three view fields of a class-comparison row holder to views found by id in the row,
 * and nulls them on unbind. A missing or mistyped view makes the constructor throw. A second
 * unbind also throws, because the holder reference is cleared first.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.widget.PYClassInfoView;

public class CompareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompareAdapter.ViewHolder target;

  @UiThread
  public CompareAdapter$ViewHolder_ViewBinding(CompareAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mPyClassinfo = Utils.findRequiredViewAsType(source, R.id.py_class_info, "field 'mPyClassinfo'", PYClassInfoView.class);
    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'imgSelected'", ImageView.class);
    // viewAlpha is only shown or hidden, so it is bound as a plain View.
    target.viewAlpha = Utils.findRequiredView(source, R.id.view_alpha, "field 'viewAlpha'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPyClassinfo = null;
    target.imgSelected = null;
    target.viewAlpha = null;
  }
}
