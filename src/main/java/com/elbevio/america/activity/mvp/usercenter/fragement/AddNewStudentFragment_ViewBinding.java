/*
 * Butter Knife binding for AddNewStudentFragment. The constructor finds the four text fields, the
 * submit button, and the male and female row, icon and label views in the inflated layout, and
 * assigns them to the fragment's fields. unbind nulls each of them, so the fragment holds no views
 * after its layout is gone.
 */
package com.elbevio.america.activity.mvp.usercenter.fragement;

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

public class AddNewStudentFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which marks the binding as used up.
   */
  private AddNewStudentFragment target;

  @UiThread
  public AddNewStudentFragment_ViewBinding(AddNewStudentFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is absent or the view is not of the stated class,
    // so the fragment never starts with a null or mistyped field.
    target.mSelectCity = Utils.findRequiredViewAsType(source, R.id.xes_complete_city_edittext, "field 'mSelectCity'", EditText.class);
    target.mSelectGrade = Utils.findRequiredViewAsType(source, R.id.xes_complete_grade_edittext, "field 'mSelectGrade'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.xes_complete_username_edittext, "field 'mEtName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.xes_complete_lastname_edittext, "field 'lastName'", EditText.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.complete_submit, "field 'mBtnSubmit'", Button.class);
    target.mLlMale = Utils.findRequiredViewAsType(source, R.id.male_button_layout, "field 'mLlMale'", LinearLayout.class);
    target.mLlFemale = Utils.findRequiredViewAsType(source, R.id.female_button_layout, "field 'mLlFemale'", LinearLayout.class);
    target.mIvMale = Utils.findRequiredViewAsType(source, R.id.male_img, "field 'mIvMale'", ImageView.class);
    target.mIvFemale = Utils.findRequiredViewAsType(source, R.id.female_img, "field 'mIvFemale'", ImageView.class);
    target.mTvMale = Utils.findRequiredViewAsType(source, R.id.male_text, "field 'mTvMale'", TextView.class);
    target.mTvFemale = Utils.findRequiredViewAsType(source, R.id.female_text, "field 'mTvFemale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewStudentFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any fragment code that reads these view fields gets null, including
    // the click and text listeners set up in setListener and initEventAndData.
    target.mSelectCity = null;
    target.mSelectGrade = null;
    target.mEtName = null;
    target.lastName = null;
    target.mBtnSubmit = null;
    target.mLlMale = null;
    target.mLlFemale = null;
    target.mIvMale = null;
    target.mIvFemale = null;
    target.mTvMale = null;
    target.mTvFemale = null;
  }
}
