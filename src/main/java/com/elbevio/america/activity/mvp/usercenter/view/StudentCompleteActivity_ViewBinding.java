/*
 * Binds StudentCompleteActivity's thirteen view fields to the views with matching ids in the
 * layout, and unbind sets the same fields back to null. Binding must happen after the content view
 * is set, because each lookup is required and fails when a view is missing or of another type.
 * unbind may run only once; it clears its own target first, so a second call throws.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class StudentCompleteActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private StudentCompleteActivity target;

  @UiThread
  public StudentCompleteActivity_ViewBinding(StudentCompleteActivity target) {
    // Searches the activity's decor view, so the activity's content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentCompleteActivity_ViewBinding(StudentCompleteActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name when the id is absent or the view is
    // not of the given class, so a layout change shows up here.
    target.mSelectCity = Utils.findRequiredViewAsType(source, R.id.xes_complete_city_edittext, "field 'mSelectCity'", EditText.class);
    target.mSelectGrade = Utils.findRequiredViewAsType(source, R.id.xes_complete_grade_edittext, "field 'mSelectGrade'", EditText.class);
    target.mLastEtName = Utils.findRequiredViewAsType(source, R.id.xes_complete_lastname_edittext, "field 'mLastEtName'", EditText.class);
    target.mFirstEtName = Utils.findRequiredViewAsType(source, R.id.xes_complete_firstname_edittext, "field 'mFirstEtName'", EditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'mEmail'", EditText.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.complete_submit, "field 'mBtnSubmit'", Button.class);
    target.mLlMale = Utils.findRequiredViewAsType(source, R.id.male_button_layout, "field 'mLlMale'", LinearLayout.class);
    target.mLlFemale = Utils.findRequiredViewAsType(source, R.id.female_button_layout, "field 'mLlFemale'", LinearLayout.class);
    target.mIvMale = Utils.findRequiredViewAsType(source, R.id.male_img, "field 'mIvMale'", ImageView.class);
    target.mIvFemale = Utils.findRequiredViewAsType(source, R.id.female_img, "field 'mIvFemale'", ImageView.class);
    target.mTvMale = Utils.findRequiredViewAsType(source, R.id.male_text, "field 'mTvMale'", TextView.class);
    target.mTvFemale = Utils.findRequiredViewAsType(source, R.id.female_text, "field 'mTvFemale'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'mTvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentCompleteActivity target = this.target;
    // A second unbind finds the target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the activity from holding views after unbinding.
    target.mSelectCity = null;
    target.mSelectGrade = null;
    target.mLastEtName = null;
    target.mFirstEtName = null;
    target.mEmail = null;
    target.mBtnSubmit = null;
    target.mLlMale = null;
    target.mLlFemale = null;
    target.mIvMale = null;
    target.mIvFemale = null;
    target.mTvMale = null;
    target.mTvFemale = null;
    target.mTvTips = null;
  }
}
