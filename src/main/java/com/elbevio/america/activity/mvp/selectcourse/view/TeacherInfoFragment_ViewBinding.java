/*
 * Looks up the twelve views that TeacherInfoFragment's layout declares, stores them in the
 * fragment's fields, and clears those fields again in unbind. There is only one constructor, and
 * it takes the root view to search explicitly, because a fragment has no window decor view of its
 * own to fall back on.
 */
package com.elbevio.america.activity.mvp.selectcourse.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class TeacherInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind.
   */
  private TeacherInfoFragment target;

  @UiThread
  public TeacherInfoFragment_ViewBinding(TeacherInfoFragment target, View source) {
    this.target = target;

    // Each pair binds a value TextView and the LinearLayout row around it. A missing or wrongly
    // typed view throws an exception that names the quoted field.
    target.tvGraduationSchool = Utils.findRequiredViewAsType(source, R.id.tv_graduation_school, "field 'tvGraduationSchool'", TextView.class);
    target.llGraduationSchool = Utils.findRequiredViewAsType(source, R.id.ll_graduation_school, "field 'llGraduationSchool'", LinearLayout.class);

    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.llGrade = Utils.findRequiredViewAsType(source, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);

    target.tvTeachExprience = Utils.findRequiredViewAsType(source, R.id.tv_teach_exprience, "field 'tvTeachExprience'", TextView.class);
    target.llTeachExprience = Utils.findRequiredViewAsType(source, R.id.ll_teach_exprience, "field 'llTeachExprience'", LinearLayout.class);

    target.tvTeachFeature = Utils.findRequiredViewAsType(source, R.id.tv_teach_feature, "field 'tvTeachFeature'", TextView.class);
    target.llTeachFeature = Utils.findRequiredViewAsType(source, R.id.ll_teach_feature, "field 'llTeachFeature'", LinearLayout.class);

    target.tvTeachResult = Utils.findRequiredViewAsType(source, R.id.tv_teach_result, "field 'tvTeachResult'", TextView.class);
    target.llTeachResult = Utils.findRequiredViewAsType(source, R.id.ll_teach_result, "field 'llTeachResult'", LinearLayout.class);

    // This is the pair that getTeacherInfoSucc shows or hides, depending on whether a certificate
    // value is present.
    target.mLlCertification = Utils.findRequiredViewAsType(source, R.id.ll_certification_num, "field 'mLlCertification'", LinearLayout.class);
    target.mTvCertification = Utils.findRequiredViewAsType(source, R.id.tv_certification_num, "field 'mTvCertification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the fragment into a local before nulling the field, so the clearing below still has a
    // reference to work on.
    TeacherInfoFragment target = this.target;
    // Repeated unbind calls on the same instance fail loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references keeps the fragment from holding on to a destroyed view
    // hierarchy.
    target.tvGraduationSchool = null;
    target.llGraduationSchool = null;
    target.tvGrade = null;
    target.llGrade = null;
    target.tvTeachExprience = null;
    target.llTeachExprience = null;
    target.tvTeachFeature = null;
    target.llTeachFeature = null;
    target.tvTeachResult = null;
    target.llTeachResult = null;
    target.mLlCertification = null;
    target.mTvCertification = null;
  }
}
