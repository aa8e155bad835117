/*
 * Binds the views of a student profile screen onto fields of PYStudentInfoActivity and releases
 * them again. Each constructor looks up one required view per field inside a root view and writes
 * it straight into the activity, so the activity's fields must be non-private and the layout must
 * contain every listed id. unbind clears all those fields and the stored target, and may be called
 * only once per binding instance.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class PYStudentInfoActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled; it is null after unbind, which is how a second unbind call
     * is detected.
     */
    private PYStudentInfoActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the lookups below fail.
     */
    @UiThread
    public PYStudentInfoActivity_ViewBinding(PYStudentInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup searches the whole source tree for the id and fails with an exception whose
     * message names the field given here if the view is absent or of another class, so a missing
     * id stops the binding at construction rather than leaving a null field.
     */
    @UiThread
    public PYStudentInfoActivity_ViewBinding(PYStudentInfoActivity target, View source) {
        this.target = target;
        target.mLlUserName = Utils.findRequiredViewAsType(source, R.id.xes_uc_username,"field 'mLlUserName'" , RelativeLayout.class);
        target.mLlUserSex = Utils.findRequiredViewAsType(source, R.id.xes_uc_sex, "field 'mLlUserSex'", RelativeLayout.class);
        target.mUserSexText = Utils.findRequiredViewAsType(source, R.id.xes_uc_xes_text, "field 'mUserSexText'", TextView.class);
        target.emailLayout = Utils.findRequiredViewAsType(source, R.id.xes_uc_email, "field 'emailLayout'", RelativeLayout.class);
        target.mLlGrade = Utils.findRequiredViewAsType(source, R.id.xes_uc_grade, "field 'mLlGrade'", RelativeLayout.class);
        target.mTvGrad = Utils.findRequiredViewAsType(source, R.id.xes_uc_grade_text, "field 'mTvGrad'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.xes_uc_student_num, "field 'mTvNumber'", TextView.class);
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.xes_uc_city, "field 'mTvCity'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.xes_uc_name, "field 'mTvName'", TextView.class);
        target.mLlAvatar = Utils.findRequiredViewAsType(source, R.id.xes_user_avatar, "field 'mLlAvatar'", LinearLayout.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.xes_user_avatar_img, "field 'mIvAvatar'", ImageView.class);
        target.mLlTargetSchool = Utils.findRequiredViewAsType(source, R.id.xes_target_school, "field 'mLlTargetSchool'", RelativeLayout.class);
        target.mRlCurrentSchool = Utils.findRequiredViewAsType(source, R.id.xes_current_school, "field 'mRlCurrentSchool'", RelativeLayout.class);
        target.mTvCurrentSchool = Utils.findRequiredViewAsType(source, R.id.xes_current_school_text, "field 'mTvCurrentSchool'", TextView.class);
        target.mTvTargetSchool = Utils.findRequiredViewAsType(source, R.id.xes_target_school_text, "field 'mTvTargetSchool'", TextView.class);
        target.mLlCityChange = Utils.findRequiredViewAsType(source, R.id.xes_uc_city_change, "field 'mLlCityChange'", RelativeLayout.class);
        target.mIvCity = Utils.findRequiredViewAsType(source, R.id.city_img_change, "field 'mIvCity'", ImageView.class);
        target.mIvNameChange = Utils.findRequiredViewAsType(source, R.id.name_img_change, "field 'mIvNameChange'", ImageView.class);
        target.mLlCellphone = Utils.findRequiredViewAsType(source, R.id.xes_uc_cellphone, "field 'mLlCellphone'", RelativeLayout.class);
        target.mTvCellphone = Utils.findRequiredViewAsType(source, R.id.xes_uc_cellphone_text, "field 'mTvCellphone'", TextView.class);
        target.emailText = Utils.findRequiredViewAsType(source, R.id.xes_email_text, "field 'emailText'", TextView.class);
        target.emailLable = Utils.findRequiredViewAsType(source, R.id.email_label, "field 'emailLable'", TextView.class);

    }

    /**
     * Takes the target into a local first, then nulls the stored reference before clearing fields,
     * so the binding no longer holds the activity even while the fields are being reset.
     */
    @Override
    @CallSuper
    public void unbind() {
        PYStudentInfoActivity target = this.target;
        // A second call finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Every field set in the two-argument constructor is reset here; a field added there must
        // also be cleared here, or the activity keeps holding that view.
        target.mLlUserName = null;
        target.mLlUserSex = null;
        target.mUserSexText = null;
        target.emailLayout = null;
        target.mLlGrade = null;
        target.mTvGrad = null;
        target.mTvNumber = null;
        target.mTvCity = null;
        target.mTvName = null;
        target.mLlAvatar = null;
        target.mIvAvatar = null;
        target.mLlTargetSchool = null;
        target.mRlCurrentSchool = null;
        target.mTvCurrentSchool = null;
        target.mTvTargetSchool = null;
        target.mLlCityChange = null;
        target.mIvCity = null;
        target.mIvNameChange = null;
        target.mLlCellphone = null;
        target.mTvCellphone = null;
        target.emailText = null;
        target.emailLable = null;

    }
}
