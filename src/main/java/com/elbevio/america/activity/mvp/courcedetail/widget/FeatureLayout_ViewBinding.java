/*
 * Assigns the five views of a FeatureLayout from the source view by id and required type, and
 * nulls them in unbind. FeatureLayout's init uses mRvFeature, mRvTeam and mLlMore right after
 * binding, so each of these ids must resolve.
 */
package com.elbevio.america.activity.mvp.courcedetail.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class FeatureLayout_ViewBinding implements Unbinder {
  private FeatureLayout target;

  @UiThread
  public FeatureLayout_ViewBinding(FeatureLayout target) {
    // Searches the layout's own children for the ids.
    this(target, target);
  }

  @UiThread
  public FeatureLayout_ViewBinding(FeatureLayout target, View source) {
    this.target = target;

    target.mLlMore = Utils.findRequiredViewAsType(source, R.id.more_feature, "field 'mLlMore'", LinearLayout.class);
    target.mRvFeature = Utils.findRequiredViewAsType(source, R.id.recycle_course_feature, "field 'mRvFeature'", RecyclerView.class);
    target.mRvTeam = Utils.findRequiredViewAsType(source, R.id.recycle_team, "field 'mRvTeam'", RecyclerView.class);
    target.mLFatureLyout = Utils.findRequiredViewAsType(source, R.id.course_feature_layout, "field 'mLFatureLyout'", LinearLayout.class);
    target.mLTeacherLyout = Utils.findRequiredViewAsType(source, R.id.course_teacher_layout, "field 'mLTeacherLyout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureLayout target = this.target;
    // Once cleared, target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The adapters and listener held by the layout are not touched here; only the view fields are
    // cleared.
    target.mLlMore = null;
    target.mRvFeature = null;
    target.mRvTeam = null;
    target.mLFatureLyout = null;
    target.mLTeacherLyout = null;
  }
}
