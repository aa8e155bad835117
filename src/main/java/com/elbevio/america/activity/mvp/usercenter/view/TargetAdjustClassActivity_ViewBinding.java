/*
 * Binds TargetAdjustClassActivity's twelve view fields, covering the tab layout, the pager, the
 * drawer parts and the empty and have-course layouts, to views found by id, and unbind nulls them
 * again. Every lookup is required, so binding against a layout missing any of these ids or using
 * another view type fails at once. unbind works once only; its own target is cleared first, so a
 * later call throws.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.ViewPagerNoAnim;

public class TargetAdjustClassActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards.
   */
  private TargetAdjustClassActivity target;

  @UiThread
  public TargetAdjustClassActivity_ViewBinding(TargetAdjustClassActivity target) {
    // Uses the decor view as the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TargetAdjustClassActivity_ViewBinding(TargetAdjustClassActivity target, View source) {
    // The twelve assignments below need the fields on TargetAdjustClassActivity to be visible from
    // this package.
    this.target = target;

    target.mTlAdjust = Utils.findRequiredViewAsType(source, R.id.xes_tablayout, "field 'mTlAdjust'", TabLayout.class);
    // The pager must be a ViewPagerNoAnim in the layout; a plain ViewPager under this id fails the
    // type check.
    target.mVpAdjust = Utils.findRequiredViewAsType(source, R.id.xes_viewpager, "field 'mVpAdjust'", ViewPagerNoAnim.class);
    target.mDrawerLayoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right_drawer, "field 'mDrawerLayoutRight'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.course_root, "field 'rootLayout'", RelativeLayout.class);
    target.mDrawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'mDrawerlayout'", DrawerLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back'", ImageView.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter_img, "field 'filter'", ImageView.class);
    target.noCourse = Utils.findRequiredViewAsType(source, R.id.no_course_layout, "field 'noCourse'", LinearLayout.class);
    target.haveCourse = Utils.findRequiredViewAsType(source, R.id.have_course_layout, "field 'haveCourse'", LinearLayout.class);
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.tv_refresh_adjust, "field 'refreshBtn'", TextView.class);
    target.empetyImg = Utils.findRequiredViewAsType(source, R.id.emtyp_img, "field 'empetyImg'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetAdjustClassActivity target = this.target;
    // Guards against unbinding twice, which throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field lets the views be freed while the activity is still referenced.
    target.mTlAdjust = null;
    target.mVpAdjust = null;
    target.mDrawerLayoutRight = null;
    target.rootLayout = null;
    target.mDrawerlayout = null;
    target.back = null;
    target.filter = null;
    target.noCourse = null;
    target.haveCourse = null;
    target.refreshBtn = null;
    target.empetyImg = null;
    target.emptyText = null;
  }
}
