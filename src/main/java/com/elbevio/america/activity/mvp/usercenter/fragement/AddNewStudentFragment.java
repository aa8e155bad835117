/*
 * Collects a new student's city, grade, given name, family name and gender and sends them for
 * creation. The city comes first from stored preferences, then from a SearchCityDialog leading to
 * SelectCityActivity, or from CityActivity when the grade field is tapped before any city is set.
 * The grade comes from GradActivity for the current city code. onActivityResult writes the picks
 * into cityBean, mGradeId and mGradeName and clears the grade when the city changes. The submit
 * button reads these values plus sexy into an AddStudentBean for the presenter, and addStudentInfo
 * closes the host with result 1 once the server answers with status "0".
 */
package com.elbevio.america.activity.mvp.usercenter.fragement;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpFragment;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.AmericaCityBean;
import com.elbevio.america.activity.mvp.login.model.UserBean;
import com.elbevio.america.activity.mvp.login.view.CityActivity;
import com.elbevio.america.activity.mvp.login.view.GradActivity;
import com.elbevio.america.activity.mvp.login.view.SelectCityActivity;
import com.elbevio.america.activity.mvp.selectcourse.presenter.AddStudentContract;
import com.elbevio.america.activity.mvp.usercenter.dialog.SearchCityDialog;
import com.elbevio.america.activity.mvp.usercenter.model.AddStudentBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.AddStudentPresenter;
import com.elbevio.america.activity.utils.TextChangeUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AddNewStudentFragment extends MvpFragment<AddStudentPresenter> implements AddStudentContract.View {
    @BindView(R.id.xes_complete_city_edittext)
    EditText mSelectCity;
    @BindView(R.id.xes_complete_grade_edittext)
    EditText mSelectGrade;
    @BindView(R.id.xes_complete_username_edittext)
    EditText mEtName;
    @BindView(R.id.xes_complete_lastname_edittext)
    EditText lastName;
    @BindView(R.id.complete_submit)
    Button mBtnSubmit;
    //性别选择
    @BindView(R.id.male_button_layout)
    LinearLayout mLlMale;
    @BindView(R.id.female_button_layout)
    LinearLayout mLlFemale;
    @BindView(R.id.male_img)
    ImageView mIvMale;
    @BindView(R.id.female_img)
    ImageView mIvFemale;
    @BindView(R.id.male_text)
    TextView mTvMale;
    @BindView(R.id.female_text)
    TextView mTvFemale;

    /**
     * Holds "1" for male and "0" for female, and stays empty until a gender row is tapped. It is
     * sent unchanged as the sex field.
     */
    private String sexy = "";
    /**
     * Holds the chosen city. Its areaCode goes both to GradActivity and into the request, so it
     * must match the city shown in mSelectCity.
     */
    private AmericaCityBean cityBean;
    private String mGradeName;
    /**
     * Grade id returned by GradActivity. It is sent as gridId and passed back to GradActivity as
     * the current selection.
     */
    private String mGradeId;
    private TextChangeUtil textChangeUtil;

    public AddNewStudentFragment() {
    }

    public static AddNewStudentFragment newInstance() {
        Bundle bundle = new Bundle();
        AddNewStudentFragment fragment = new AddNewStudentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_new_student;
    }

    @Override
    protected void initEventAndData() {
        ArrayList<EditText> textViewBeans = new ArrayList<>();

        // Starts as a fresh bean with no area code until a city is known, so submit always has an
        // object to read.
        cityBean = new AmericaCityBean();
        //城市
        if (!TextUtils.isEmpty(PreferenceUtil.getStr("local_city")) && !TextUtils.isEmpty(PreferenceUtil.getStr("local_city_name"))) {
            mSelectCity.setText(PreferenceUtil.getStr("local_city_name"));
            cityBean.areaCode = PreferenceUtil.getStr("local_city");
            cityBean.cityName = PreferenceUtil.getStr("local_city_name");
        }
        textViewBeans.add(mSelectCity);
        textViewBeans.add(mSelectGrade);
        textViewBeans.add(mEtName);
        textViewBeans.add(lastName);
        // The four text fields share one watcher built around mBtnSubmit in MULTI_VIEW mode.
        // Gender is not a text field, so it is reported separately through setHasChecked.
        textChangeUtil = new TextChangeUtil(textViewBeans, mBtnSubmit, R.drawable.shape_btn_1dp_fill_blue_30, R.drawable.button_login_press_status, TextChangeUtil.TYPE.MULTI_VIEW);
        mSelectCity.addTextChangedListener(textChangeUtil);
        mSelectGrade.addTextChangedListener(textChangeUtil);
        mEtName.addTextChangedListener(textChangeUtil);
        lastName.addTextChangedListener(textChangeUtil);

        setListener();
    }

    @SuppressLint("CheckResult")
    public void setListener() {
        // A plain click listener with no throttle. The dialog's callback forwards the typed name
        // to SelectCityActivity, whose answer comes back under SearchCityDialog.REQUEST_CODE_CITY.
        mSelectCity.setOnClickListener(
                v ->
                        new SearchCityDialog(AddNewStudentFragment.this.getActivity(), name -> SelectCityActivity.fragmentStartForResult(this, name)).show()
        );
        RxView.clicks(mSelectGrade).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // With no city yet, the grade tap asks for a city instead, under request 0, because
            // grades are listed per city code.
            if (TextUtils.isEmpty(mSelectCity.getText().toString())) {
                Intent intent = new Intent(getActivity(), CityActivity.class);
                intent.putExtra("city", cityBean);
                startActivityForResult(intent, 0);
            } else {
                Intent intent = new Intent(getActivity(), GradActivity.class);
                intent.putExtra("selected", mGradeId);
                intent.putExtra("cityCode", cityBean.areaCode);
                startActivityForResult(intent, 1);
            }
        }, LogUtil::e);

        //男选择
        RxView.clicks(mLlMale).throttleFirst(0, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            sexy = "1";
            mLlMale.setBackgroundResource(R.drawable.male_rounder_corner_press);
            mIvMale.setBackgroundResource(R.mipmap.home_male_icon_press);
            mTvMale.setTextColor(Color.parseColor("#FFFFFF"));
            mTvFemale.setTextColor(Color.parseColor("#FF8080"));
            mIvFemale.setBackgroundResource(R.mipmap.home_female_icon);
            mLlFemale.setBackgroundResource(R.drawable.female_rounder_corner);
            if (textChangeUtil != null) {
                textChangeUtil.setHasChecked(true);
            }
        }, LogUtil::e);

        //女选择
        RxView.clicks(mLlFemale).throttleFirst(0, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            sexy = "0";
            mLlFemale.setBackgroundResource(R.drawable.female_rounder_corner_press);
            mIvFemale.setBackgroundResource(R.mipmap.home_female_icon_press);
            mTvFemale.setTextColor(Color.parseColor("#FFFFFF"));
            mTvMale.setTextColor(Color.parseColor("#66CCCC"));
            mLlMale.setBackgroundResource(R.drawable.male_rounder_corner);
            mIvMale.setBackgroundResource(R.mipmap.home_male_icon);
            if (textChangeUtil != null) {
                textChangeUtil.setHasChecked(true);
            }
        }, LogUtil::e);
        //提交
        RxView.clicks(mBtnSubmit).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            showLoadingDialog();
            AddStudentBean addStudentBean = new AddStudentBean();
            addStudentBean.areaCode = cityBean.areaCode;
            addStudentBean.setToken(PreferenceUtil.getStr("token"));
            addStudentBean.sex = (sexy);
            addStudentBean.gridId = (mGradeId);
            addStudentBean.familyName = lastName.getText().toString();
            addStudentBean.givenName = mEtName.getText().toString();
            mPresenter.addStudent(addStudentBean);
        }, LogUtil::e);
    }


    @Override
    protected void initInject() {
        getFragmentComponent().injectF(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent, such as a cancelled picker, changes nothing.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    // The grade id and name are stored together, and only the name fills the
                    // field.
                    mGradeId = data.getStringExtra("gradeId");
                    mGradeName = data.getStringExtra("gradeName");
                    mSelectGrade.setText(mGradeName);
                    break;
                case 0:
                    // CityActivity (opened when the grade is tapped before a city is chosen)
                    // answers with the city under "city"; it is taken like a SelectCityActivity pick.
                    data.putExtra("city_model", data.getSerializableExtra("city"));
                case SearchCityDialog.REQUEST_CODE_CITY:
                    // Remembers the old code before the bean is replaced, for the test below. For
                    // example, old code "A", new code "B" and a non-empty city field clear the
                    // grade; the same code, or a first pick into an empty field, keeps it.
                    String oldAreaCode = cityBean != null ? cityBean.areaCode : null;
                    cityBean = (AmericaCityBean) data.getSerializableExtra("city_model");
                    if (cityBean != null) {
                        // A city different from the previous one clears the grade, because the
                        // grade list was fetched for the old city code. The field then shows
                        // fullName.
                        if (!TextUtils.isEmpty(mSelectCity.getText().toString()) && !TextUtils.equals(oldAreaCode, cityBean.areaCode)) {
                            mSelectGrade.setText("");
                            mGradeId = "";
                            mGradeName = "";
                        }
                        mSelectCity.setText(cityBean.fullName);
                    }
                    break;
            }
        }
    }

    @Override
    public void addStudentInfo(BaseResponse baseResponse) {
        // Any reply other than status "0" leaves the screen open with the entered values.
        if (baseResponse != null && "0".equals(baseResponse.getStatus())) {
            ToastUtil.show(getContext(), getContext().getString(R.string.add_success));
            getActivity().setResult(1, new Intent());
            getActivity().finish();
        }
    }

    @Override
    public void addHaveStudentInfo(BaseResponse<UserBean> response) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
