/*
 * Fills and clears the two view fields of a CommendLayout. The constructor looks up each required
 * view by id in the source view and casts it to LinearLayout, and unbind sets both fields back to
 * null; unbind may run only once per binding.
 */
package com.elbevio.america.activity.mvp.courcedetail.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class CommendLayout_ViewBinding implements Unbinder {
  private CommendLayout target;

  @UiThread
  public CommendLayout_ViewBinding(CommendLayout target) {
    // Uses the layout itself as the source, so the ids are searched among its own children.
    this(target, target);
  }

  @UiThread
  public CommendLayout_ViewBinding(CommendLayout target, View source) {
    this.target = target;

    target.mLinearLayoutRecommendAll = Utils.findRequiredViewAsType(source, R.id.layout_recommend_all, "field 'mLinearLayoutRecommendAll'", LinearLayout.class);
    target.mLinearLayoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'mLinearLayoutRecommend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommendLayout target = this.target;
    // After the first unbind, target is null, so any repeat call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayoutRecommendAll = null;
    target.mLinearLayoutRecommend = null;
  }
}
