/*
 * Shows the profile fields of a TeacherInfo inside a fragment. newInstance stores the bean in the
 * argument Bundle under "teacherInfo". When the base fragment calls initEventAndData, the bean is
 * read back and passed to getTeacherInfoSucc. That method fills each TextView, or falls back to
 * the not_put_it_in string when a value is absent. The certification row is the only one hidden
 * when its value is empty; the other rows stay as the layout defines them.
 */
package com.elbevio.america.activity.mvp.selectcourse.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrora.xes.app.resource.base.BaseFragment;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.model.TeacherInfo;

public class TeacherInfoFragment extends BaseFragment {

    @BindView(R.id.tv_graduation_school)
    TextView tvGraduationSchool;
    @BindView(R.id.ll_graduation_school)
    LinearLayout llGraduationSchool;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.ll_grade)
    LinearLayout llGrade;
    @BindView(R.id.tv_teach_exprience)
    TextView tvTeachExprience;
    @BindView(R.id.ll_teach_exprience)
    LinearLayout llTeachExprience;
    @BindView(R.id.tv_teach_feature)
    TextView tvTeachFeature;
    @BindView(R.id.ll_teach_feature)
    LinearLayout llTeachFeature;
    @BindView(R.id.tv_teach_result)
    TextView tvTeachResult;
    @BindView(R.id.ll_teach_result)
    LinearLayout llTeachResult;
    /**
     * Row container whose visibility depends on whether the bean carries a certificate value.
     */
    @BindView(R.id.ll_certification_num)
    LinearLayout mLlCertification;
    @BindView(R.id.tv_certification_num)
    TextView mTvCertification;


    /**
     * The bean travels through the Bundle as a Serializable. The "teacherInfo" key must match the
     * one read in initEventAndData.
     */
    public static TeacherInfoFragment newInstance(TeacherInfo bean) {

        Bundle args = new Bundle();
        args.putSerializable("teacherInfo", bean);
        TeacherInfoFragment fragment = new TeacherInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_info;
    }

    @Override
    protected void initEventAndData() {

        // Assumes the fragment was created through newInstance. Without arguments, getArguments()
        // returns null and this line cannot read the bean.
        TeacherInfo data = (TeacherInfo) getArguments().getSerializable("teacherInfo");
        getTeacherInfoSucc(data);

    }

    /**
     * Public, so it can run again with fresh data, and each run overwrites every text it sets. A
     * null bean returns at once and leaves the views unchanged.
     */
    public void getTeacherInfoSucc(TeacherInfo data) {

        if (data == null) {
            return;
        }

        // TextUtils.isEmpty treats null and "" alike, so either one hides the certification row.
        if (!TextUtils.isEmpty(data.qualification_certificate)) {
            mLlCertification.setVisibility(View.VISIBLE);
            mTvCertification.setText(data.qualification_certificate);
        } else {
            mLlCertification.setVisibility(View.GONE);
        }
        // The string fields below check for null and "" explicitly and show the not_put_it_in
        // placeholder in both cases.
        if (data.getTea_graduation_school() != null && !data.getTea_graduation_school().equals("")) {
            tvGraduationSchool.setText(data.getTea_graduation_school());
        } else {
            tvGraduationSchool.setText(R.string.not_put_it_in);
        }
        if (data.getGrd_name() != null && data.getGrd_name().size() >= 1) {
            // The List's toString gives, for example, "[Grade 1, Grade 2]". Removing the brackets
            // leaves "Grade 1, Grade 2". Any bracket inside a grade name is removed as well.
            tvGrade.setText(String.valueOf(data.getGrd_name()).replace("]", "").replace("[", ""));
        } else {
            tvGrade.setText(R.string.not_put_it_in);
        }
        if (data.getTea_experience() != null && !data.getTea_experience().equals("")) {
            tvTeachExprience.setText(data.getTea_experience());
        } else {
            tvTeachExprience.setText(R.string.not_put_it_in);
        }
        if (data.getTea_features() != null && !data.getTea_features().equals("")) {
            tvTeachFeature.setText(data.getTea_features());
        } else {
            tvTeachFeature.setText(R.string.not_put_it_in);
        }
        if (data.getTea_teach_result() != null && !data.getTea_teach_result().equals("")) {
            tvTeachResult.setText(data.getTea_teach_result());
        } else {
            tvTeachResult.setText(R.string.not_put_it_in);
        }

    }

}
