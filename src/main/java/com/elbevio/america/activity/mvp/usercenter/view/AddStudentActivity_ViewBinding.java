/*
 * Binds AddStudentActivity's tip text, two tab text views, pager and tab bar layout by id, and
 * nulls them on unbind. The one-argument constructor searches the window's decor view, so it is
 * usable only after the activity's layout is set. Each lookup throws if its view is missing or of
 * another type.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.ViewPagerNoAnim;

public class AddStudentActivity_ViewBinding implements Unbinder {
  private AddStudentActivity target;

  @UiThread
  public AddStudentActivity_ViewBinding(AddStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStudentActivity_ViewBinding(AddStudentActivity target, View source) {
    this.target = target;

    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'mTvTips'", TextView.class);
    target.mTvAlre = Utils.findRequiredViewAsType(source, R.id.add_alre_student_layout, "field 'mTvAlre'", TextView.class);
    target.mTvNew = Utils.findRequiredViewAsType(source, R.id.add_new_student_layout, "field 'mTvNew'", TextView.class);
    // ViewPager here is the activity's field of type ViewPagerNoAnim, not the library class.
    target.ViewPager = Utils.findRequiredViewAsType(source, R.id.xes_add_student_viewpager, "field 'ViewPager'", ViewPagerNoAnim.class);
    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.add_student_tab, "field 'mLlBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddStudentActivity target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTips = null;
    target.mTvAlre = null;
    target.mTvNew = null;
    target.ViewPager = null;
    target.mLlBg = null;
  }
}
