/*
 * Binds the activity's view fields to views found by resource id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root, so
 * it must run after the activity's content view has been set. The two-argument constructor does
 * all the lookups. unbind nulls the same fields exactly once and throws on any later call. Between
 * construction and unbind, this object holds the activity in target.
 */
package com.elbevio.america.activity.mvp.selectcourse.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.secondarylist.SecondaryListLayout;

public class SelectCourseListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses its null value to detect a repeated
   * call.
   */
  private SelectCourseListActivity target;

  @UiThread
  public SelectCourseListActivity_ViewBinding(SelectCourseListActivity target) {
    // The decor view contains the whole window, so every id below is searched across the full
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view can serve as source, as long as it contains every id looked up below. A source
   * missing even one of those ids fails the whole bind.
   */
  @UiThread
  public SelectCourseListActivity_ViewBinding(SelectCourseListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or if the view found is not of
    // the given class. The quoted text names the failing field in that error, so dropping or
    // retyping any of these views in the layout fails here at bind time rather than later at use.
    target.mMultipleStatuslayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'mMultipleStatuslayout'", MultipleStatusLayout.class);
    target.mRecyclerViewClassInfos = Utils.findRequiredViewAsType(source, R.id.recylerView_class_info, "field 'mRecyclerViewClassInfos'", XRecyclerView.class);
    target.mLlSelecteClassRootView = Utils.findRequiredViewAsType(source, R.id.ll_select_class_roo_view, "field 'mLlSelecteClassRootView'", LinearLayout.class);
    target.mLlTopFilterLayout = Utils.findRequiredViewAsType(source, R.id.ll_top_first_filter, "field 'mLlTopFilterLayout'", LinearLayout.class);
    target.mTvExtraPurchase = Utils.findRequiredViewAsType(source, R.id.tv_extra_purchase, "field 'mTvExtraPurchase'", TextView.class);
    target.mtvHeaderFilter = Utils.findRequiredViewAsType(source, R.id.tv_header_filter_term, "field 'mtvHeaderFilter'", TextView.class);
    target.mDrawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'mDrawerlayout'", DrawerLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'mToolbar'", ViewGroup.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", ImageView.class);
    target.mTvFilterLeft = Utils.findRequiredViewAsType(source, R.id.tv_filter_left, "field 'mTvFilterLeft'", TextView.class);
    target.mTvFilterMiddle = Utils.findRequiredViewAsType(source, R.id.tv_filter_middle, "field 'mTvFilterMiddle'", TextView.class);
    target.mTvFilterRight = Utils.findRequiredViewAsType(source, R.id.tv_filter_right, "field 'mTvFilterRight'", TextView.class);
    target.mTvFilterChoose = Utils.findRequiredViewAsType(source, R.id.tv_filter_choose, "field 'mTvFilterChoose'", TextView.class);
    target.mDrawerLayoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right_drawer, "field 'mDrawerLayoutRight'", RelativeLayout.class);
    target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_activity_title_name, "field 'tvActivityTitle'", TextView.class);
    target.btnActivityFinish = Utils.findRequiredViewAsType(source, R.id.img_activity_finish, "field 'btnActivityFinish'", ImageView.class);
    target.layoutActivityToolbar = Utils.findRequiredViewAsType(source, R.id.tl_activity_toolbar, "field 'layoutActivityToolbar'", RelativeLayout.class);
    target.llExclusiveInfo = Utils.findRequiredViewAsType(source, R.id.layout_exclusive_info, "field 'llExclusiveInfo'", LinearLayout.class);
    target.tvExclusiveInfo = Utils.findRequiredViewAsType(source, R.id.tv_school_info, "field 'tvExclusiveInfo'", TextView.class);
    target.tvExclusiveName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvExclusiveName'", TextView.class);
    target.tvExclusiveAction = Utils.findRequiredViewAsType(source, R.id.tv_school_action, "field 'tvExclusiveAction'", TextView.class);
    target.rvSingleFilter = Utils.findRequiredViewAsType(source, R.id.rv_single_item_filter, "field 'rvSingleFilter'", RecyclerView.class);
    target.layoutSingleFilter = Utils.findRequiredViewAsType(source, R.id.layout_single_filter, "field 'layoutSingleFilter'", LinearLayout.class);
    // Bound as a plain View with no class check, so any view carrying this id is accepted.
    target.vSingleFilterBg = Utils.findRequiredView(source, R.id.v_single_filter_bg, "field 'vSingleFilterBg'");
    target.mSchoolListLayout = Utils.findRequiredViewAsType(source, R.id.secondary_list_school_layout, "field 'mSchoolListLayout'", SecondaryListLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version, as the annotation requires, or these
   * fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, so the activity's fields can still be cleared after the field below
    // is nulled.
    SelectCourseListActivity target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so any later unbind call hits the check above.
    this.target = null;

    // Nulling each bound field lets the views be collected even if the activity object lives on,
    // and it means reads after unbind return null. A field added to the constructor must also be
    // cleared here, or its view stays referenced.
    target.mMultipleStatuslayout = null;
    target.mRecyclerViewClassInfos = null;
    target.mLlSelecteClassRootView = null;
    target.mLlTopFilterLayout = null;
    target.mTvExtraPurchase = null;
    target.mtvHeaderFilter = null;
    target.mDrawerlayout = null;
    target.mToolbar = null;
    target.tvTitle = null;
    target.btnFinish = null;
    target.mTvFilterLeft = null;
    target.mTvFilterMiddle = null;
    target.mTvFilterRight = null;
    target.mTvFilterChoose = null;
    target.mDrawerLayoutRight = null;
    target.tvActivityTitle = null;
    target.btnActivityFinish = null;
    target.layoutActivityToolbar = null;
    target.llExclusiveInfo = null;
    target.tvExclusiveInfo = null;
    target.tvExclusiveName = null;
    target.tvExclusiveAction = null;
    target.rvSingleFilter = null;
    target.layoutSingleFilter = null;
    target.vSingleFilterBg = null;
    target.mSchoolListLayout = null;
  }
}
