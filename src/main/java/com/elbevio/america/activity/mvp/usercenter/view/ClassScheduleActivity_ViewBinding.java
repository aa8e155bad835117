/*
 * Finds seven views for ClassScheduleActivity: two linear layouts, two image views, a ViewPager,
 * an NCalendar and an XRecyclerView. It assigns them to the activity's fields and nulls them again
 * in unbind. Each lookup throws on a missing id or a wrong class, and the message names the field.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.common.widget.calendar.calendar.NCalendar;

public class ClassScheduleActivity_ViewBinding implements Unbinder {
  private ClassScheduleActivity target;

  @UiThread
  public ClassScheduleActivity_ViewBinding(ClassScheduleActivity target) {
    // The search starts at the window's decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassScheduleActivity_ViewBinding(ClassScheduleActivity target, View source) {
    this.target = target;

    // The NCalendar and XRecyclerView lookups check against those custom classes, so the layout
    // must use exactly those types or subclasses of them.
    target.mLLTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_top_layout, "field 'mLLTopLayout'", LinearLayout.class);
    target.mIvMonthPre = Utils.findRequiredViewAsType(source, R.id.iv_month_pre, "field 'mIvMonthPre'", ImageView.class);
    target.mIvMonthNext = Utils.findRequiredViewAsType(source, R.id.iv_month_next, "field 'mIvMonthNext'", ImageView.class);
    target.mLlMonth = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'mLlMonth'", LinearLayout.class);
    target.mVpMonth = Utils.findRequiredViewAsType(source, R.id.vp_month, "field 'mVpMonth'", ViewPager.class);
    target.nCalendarLayout = Utils.findRequiredViewAsType(source, R.id.ncalendar_layout, "field 'nCalendarLayout'", NCalendar.class);
    target.mRecyleViewCourse = Utils.findRequiredViewAsType(source, R.id.recylerView_course_info, "field 'mRecyleViewCourse'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassScheduleActivity target = this.target;
    // A repeat unbind throws here because the first call cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLTopLayout = null;
    target.mIvMonthPre = null;
    target.mIvMonthNext = null;
    target.mLlMonth = null;
    target.mVpMonth = null;
    target.nCalendarLayout = null;
    target.mRecyleViewCourse = null;
  }
}
