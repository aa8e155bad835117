/*
 * Binds the outline fragment's five views from a given root view and nulls those fields again on
 * unbind. A missing id or a view of the wrong type makes binding fail, and unbind throws if it is
 * called a second time.
 */
package com.elbevio.america.activity.mvp.courcedetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class OutlineCourceDetialFragment_ViewBinding implements Unbinder {
  private OutlineCourceDetialFragment target;

  @UiThread
  public OutlineCourceDetialFragment_ViewBinding(OutlineCourceDetialFragment target, View source) {
    this.target = target;

    target.mLayoutDesc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'mLayoutDesc'", LinearLayout.class);
    // The separator is looked up as a plain View with no type check, so any view type with this id
    // will do.
    target.sepline = Utils.findRequiredView(source, R.id.sepline, "field 'sepline'");
    target.btn_moredetial = Utils.findRequiredViewAsType(source, R.id.btn_moredetial, "field 'btn_moredetial'", TextView.class);
    target.mBtnSeeMoreOutline = Utils.findRequiredViewAsType(source, R.id.btn_see_more_outline, "field 'mBtnSeeMoreOutline'", TextView.class);
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'mTvtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutlineCourceDetialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutDesc = null;
    target.sepline = null;
    target.btn_moredetial = null;
    target.mBtnSeeMoreOutline = null;
    target.mTvtitle = null;
  }
}
