/*
 * Connects twenty views of ClassAppraiseActivity's layout to its fields by id, searched under the
 * window's decor view or a given root, and unbind sets each of those twenty fields back to null.
 * Every lookup is required: a missing id or a view of the wrong type stops the binding with an
 * exception naming the field. After unbind the target is dropped, so a second call throws
 * IllegalStateException.
 */
package com.elbevio.america.activity.mvp.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.message.widget.RatingBar;
import com.elbevio.america.activity.mvp.usercenter.view.ClassInfoLayout;

public class ClassAppraiseActivity_ViewBinding implements Unbinder {
  private ClassAppraiseActivity target;

  /**
   * Binds against the decor view, so the layout must already be inflated into the window, or the
   * required lookups fail.
   */
  @UiThread
  public ClassAppraiseActivity_ViewBinding(ClassAppraiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassAppraiseActivity_ViewBinding(ClassAppraiseActivity target, View source) {
    // Stored first so that unbind can later find the activity and clear its fields.
    this.target = target;

    target.mClassInfoLayout = Utils.findRequiredViewAsType(source, R.id.class_info_layout, "field 'mClassInfoLayout'", ClassInfoLayout.class);
    target.mEtAppraise = Utils.findRequiredViewAsType(source, R.id.et_appraise, "field 'mEtAppraise'", EditText.class);
    target.mTvRemainCount = Utils.findRequiredViewAsType(source, R.id.tv_remain_count, "field 'mTvRemainCount'", TextView.class);
    // The view at this id must be a CheckBox or a subclass of it; any other type fails the type
    // check.
    target.mRbAnonymousOrCallBack = Utils.findRequiredViewAsType(source, R.id.rb_anonymous_or_callback, "field 'mRbAnonymousOrCallBack'", CheckBox.class);
    // Looked up as a TextView, so any TextView subclass at this id, a Button for instance, passes
    // the check.
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit_appraise, "field 'mBtnSubmit'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrol_view, "field 'scrollView'", NestedScrollView.class);
    target.mLlRootLayout = Utils.findRequiredViewAsType(source, R.id.ll_root_layout, "field 'mLlRootLayout'", LinearLayout.class);
    // RatingBar here is the widget from the app's message.widget package, not
    // android.widget.RatingBar, and the view at ratingbar must be that class.
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'mRatingBar'", RatingBar.class);
    target.mTvLessonScore = Utils.findRequiredViewAsType(source, R.id.tv_lesson_score, "field 'mTvLessonScore'", TextView.class);
    target.mTvTeacherTip = Utils.findRequiredViewAsType(source, R.id.tv_teacher_tip, "field 'mTvTeacherTip'", TextView.class);
    target.mIvWeiPangting = Utils.findRequiredViewAsType(source, R.id.iv_wei_pangting, "field 'mIvWeiPangting'", ImageView.class);
    target.mTvWeiPangting = Utils.findRequiredViewAsType(source, R.id.tv_wei_pangting, "field 'mTvWeiPangting'", TextView.class);
    target.mLlWeiPangting = Utils.findRequiredViewAsType(source, R.id.ll_wei_pangting, "field 'mLlWeiPangting'", LinearLayout.class);
    target.mLlPangting = Utils.findRequiredViewAsType(source, R.id.ll_pangting, "field 'mLlPangting'", LinearLayout.class);
    target.mIvPangting = Utils.findRequiredViewAsType(source, R.id.iv_pangting, "field 'mIvPangting'", ImageView.class);
    target.mTvPangting = Utils.findRequiredViewAsType(source, R.id.tv_pangting, "field 'mTvPangting'", TextView.class);
    target.llIncAppraiseOld = Utils.findRequiredViewAsType(source, R.id.inc_appraise_old, "field 'llIncAppraiseOld'", LinearLayout.class);
    target.tvClassAppraiseDes = Utils.findRequiredViewAsType(source, R.id.tv_class_appraise_des, "field 'tvClassAppraiseDes'", TextView.class);
    target.mRvAppraise = Utils.findRequiredViewAsType(source, R.id.rv_appraise, "field 'mRvAppraise'", RecyclerView.class);
    // Both inc_appraise_old and inc_appraise must be present in the inflated layout, since both
    // are required lookups.
    target.llIncAppraise = Utils.findRequiredViewAsType(source, R.id.inc_appraise, "field 'llIncAppraise'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassAppraiseActivity target = this.target;
    // The local copy keeps the activity reachable after the field is cleared, so the views can
    // still be released below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here in the same order; a field added to
    // one list also belongs in the other.
    target.mClassInfoLayout = null;
    target.mEtAppraise = null;
    target.mTvRemainCount = null;
    target.mRbAnonymousOrCallBack = null;
    target.mBtnSubmit = null;
    target.scrollView = null;
    target.mLlRootLayout = null;
    target.mRatingBar = null;
    target.mTvLessonScore = null;
    target.mTvTeacherTip = null;
    target.mIvWeiPangting = null;
    target.mTvWeiPangting = null;
    target.mLlWeiPangting = null;
    target.mLlPangting = null;
    target.mIvPangting = null;
    target.mTvPangting = null;
    target.llIncAppraiseOld = null;
    target.tvClassAppraiseDes = null;
    target.mRvAppraise = null;
    target.llIncAppraise = null;
  }
}
