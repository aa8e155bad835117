/*
 * Collects a student's city, grade, family and given names, e-mail and sex, and sends them through
 * the presenter to complete the profile. initEventAndData reads the student from the start intent
 * and attaches one TextChangeMatcherUtil to all five text fields so it can restyle the submit
 * button. setListener hooks throttled clicks that open the city and grade pickers for a result.
 * onActivityResult writes the picked city bean and grade id into fields that the submit handler
 * later copies into a RegisterBean. The presenter answers through getCompleteInfo, and a success
 * status closes the screen with result code 1.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.DateUtil;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.AmericaCityBean;
import com.elbevio.america.activity.mvp.login.model.RegisterBean;
import com.elbevio.america.activity.mvp.login.model.UserBean;
import com.elbevio.america.activity.mvp.login.view.CityActivity;
import com.elbevio.america.activity.mvp.login.view.CompleteCityActivity;
import com.elbevio.america.activity.mvp.login.view.GradActivity;
import com.elbevio.america.activity.mvp.usercenter.presenter.StudentCompleteContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.StudentCompletePresenter;
import com.elbevio.america.activity.utils.CompleteUtils;
import com.elbevio.america.activity.utils.MatcherType;
import com.elbevio.america.activity.utils.TextChangeMatcherUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * MVP view for the completion screen; its lifecycle overrides wrap each base call with tracing
 * hooks before or after it.
 */
@NBSInstrumented
public class StudentCompleteActivity extends MvpActivity<StudentCompletePresenter> implements
        StudentCompleteContract.View {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.xes_complete_city_edittext)
    EditText mSelectCity;
    @BindView(R.id.xes_complete_grade_edittext)
    EditText mSelectGrade;
    @BindView(R.id.xes_complete_lastname_edittext)
    EditText mLastEtName;
    @BindView(R.id.xes_complete_firstname_edittext)
    EditText mFirstEtName;
    @BindView(R.id.email_text)
    EditText mEmail;
    @BindView(R.id.complete_submit)
    Button mBtnSubmit;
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
    @BindView(R.id.text_tips)
    TextView mTvTips;

    /**
     * Empty until a gender layout is tapped, then "1" for male or "0" for female; it is sent
     * unchanged as the sex on submit.
     */
    private String sexy = "";
    /**
     * Null until the grade picker returns, reset to "" when a different city is picked, sent as
     * the grid and passed back to the grade picker as "selected".
     */
    private String mGradeId;
    private String mGradeName;
    /**
     * Null until the city picker returns a bean; it decides whether a grade tap opens the city or
     * the grade picker, and which area code submit sends.
     */
    private AmericaCityBean cityBean;
    /**
     * Read from the "student" extra; only its token is used, on submit.
     */
    private UserBean student;

    /**
     * One watcher shared by all five fields, so each edit re-runs the check over the whole set.
     */
    private TextChangeMatcherUtil textChangeUtil;

    @Override
    protected int getLayout() {
        return R.layout.xes_complete_layout;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getResources().getString(R.string.complete_info));
        // The caller must put a serializable UserBean under "student", because submit calls
        // getToken on it without a null check.
        student = (UserBean) getIntent().getSerializableExtra("student");
        // The five fields are checked as one group; only the e-mail field gets 1 as the second
        // MatcherType argument, the others get 0.
        final MatcherType cityType = new MatcherType(mSelectCity, 0);
        final MatcherType gradelType = new MatcherType(mSelectGrade, 0);
        final MatcherType lastnameType = new MatcherType(mLastEtName, 0);
        final MatcherType firstnameType = new MatcherType(mFirstEtName, 0);
        final MatcherType emailType = new MatcherType(mEmail, 1);

        ArrayList<MatcherType> textViewBeans = new ArrayList<>();
        textViewBeans.add(cityType);
        textViewBeans.add(gradelType);
        textViewBeans.add(lastnameType);
        textViewBeans.add(firstnameType);
        textViewBeans.add(emailType);
        // MULTI_VIEW mode judges the whole list together and swaps the submit button between the
        // two drawables given.
        textChangeUtil = new TextChangeMatcherUtil(textViewBeans,
                mBtnSubmit, R.drawable.shape_btn_1dp_fill_blue_30
                , R.drawable.button_login_press_status, TextChangeMatcherUtil
                .TYPE.MULTI_VIEW);

        // setText calls in onActivityResult also fire this watcher, so a picked or cleared value
        // updates the button state right away.
        mSelectCity.addTextChangedListener(textChangeUtil);
        //年级和城市在初始化时也要加上
        mSelectGrade.addTextChangedListener(textChangeUtil);
        mLastEtName.addTextChangedListener(textChangeUtil);
        mFirstEtName.addTextChangedListener(textChangeUtil);
        mEmail.addTextChangedListener(textChangeUtil);

        // Both checks run in order; when both are true the second setText replaces the first, so
        // the summer text is shown, and when neither is true the tip view keeps its layout state.
        if (CompleteUtils.sixMooth()) {
            mTvTips.setVisibility(View.VISIBLE);
            mTvTips.setText(getResources().getString(R.string.upgrad_grad_7));
        }
        if (DateUtil.sevenAndNineMooth()) {
            mTvTips.setVisibility(View.VISIBLE);
            mTvTips.setText(getResources().getString(R.string.choose_summer_after));
        }
    }

    /**
     * The returned Disposables are not kept, which is why the result check is suppressed.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void setListener() {
        // throttleFirst keeps only the first tap in each 1000 ms window, so a quick double tap
        // opens one picker, not two.
        RxView.clicks(mSelectCity)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(StudentCompleteActivity.this, CompleteCityActivity.class);
                        // 如果已经选择了城市而且是继续选择城市就把城市编码传过去
                        intent.putExtra("city", cityBean);
                        // Request code 0 sends the result to the city branch of onActivityResult.
                        startActivityForResult(intent, 0);
                    }
                }, LogUtil::e);

        // A grade list is only opened once a city exists, since GradActivity needs the city id.
        RxView.clicks(mSelectGrade)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // 如果没选城市，跳到选城市界面
                        if (TextUtils.isEmpty(mSelectCity.getText().toString()) || cityBean == null) {
                            // CityActivity also uses request code 0, so its result goes through
                            // the same city branch and can clear the grade.
                            Intent intent = new Intent(StudentCompleteActivity.this, CityActivity.class);
                            intent.putExtra("city", cityBean);
                            startActivityForResult(intent, 0);
                        } else {
                            // Example: with Boston picked and grade id "5" chosen before,
                            // GradActivity gets selected "5" and Boston's cityId, and answers on
                            // request code 1.
                            Intent intent = new Intent(StudentCompleteActivity.this, GradActivity.class);
                            intent.putExtra("selected", mGradeId);
                            intent.putExtra("cityCode", cityBean.cityId);
                            startActivityForResult(intent, 1);
                        }
                    }
                }, LogUtil::e);

        //点击男性
        RxView.clicks(mLlMale)
                .throttleFirst(0, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A zero-millisecond throttle window lets every tap through; each tap
                        // restyles both layouts, so whichever gender was tapped last is the one
                        // shown and sent.
                        sexy = "1";
                        mLlMale.setBackgroundResource(R.drawable.male_rounder_corner_press);
                        mIvMale.setBackgroundResource(R.mipmap.home_male_icon_press);
                        mTvMale.setTextColor(Color.parseColor("#FFFFFF"));
                        mTvFemale.setTextColor(Color.parseColor("#FF8080"));
                        mIvFemale.setBackgroundResource(R.mipmap.home_female_icon);
                        mLlFemale.setBackgroundResource(R.drawable.female_rounder_corner);
                        if (textChangeUtil != null) {
                            // Marks a choice as made so the matcher can include the gender in its
                            // button check.
                            textChangeUtil.setHasChecked(true);
                        }

                    }
                }, LogUtil::e);

        //点击女性
        RxView.clicks(mLlFemale)
                .throttleFirst(0, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Mirror of the male handler: sets "0" and swaps the pressed styling onto
                        // the female layout.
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
                    }
                }, LogUtil::e);

        // Submit is throttled like the pickers, so one-second double taps send one request.
        RxView.clicks(mBtnSubmit)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The e-mail is checked again here whatever the button looks like; an
                        // invalid address only shows a toast, with no loading dialog and no
                        // request.
                        if (TextChangeMatcherUtil.verifyEmail(mEmail.getText().toString())) {
                            showLoadingDialog();
                            RegisterBean registerBean = new RegisterBean();

                            // A city picked on this screen wins; otherwise the area code falls
                            // back to the one stored under "user_city_code".
                            if (cityBean != null) {
                                registerBean.setAreaCode(cityBean.areaCode);
                            } else {
                                registerBean.setAreaCode(PreferenceUtil.getStr("user_city_code"));
                            }
                            registerBean.setToken(student.getToken());
                            // The first-name field is also sent as the real name; both names and
                            // the checked e-mail go as the sign-up screen sends them.
                            registerBean.setRealname(mFirstEtName.getText().toString());
                            registerBean.givenName = mFirstEtName.getText().toString();
                            registerBean.familyName = mLastEtName.getText().toString();
                            registerBean.email = mEmail.getText().toString();
                            registerBean.setSex(sexy);
                            // mGradeId may still be null when no grade was picked, and is sent as
                            // it is.
                            registerBean.setGrid(mGradeId);

                            // The reply comes back asynchronously through getCompleteInfo.
                            mPresenter.completeUserInfo(registerBean);
                        } else {
                            ToastUtil.show(StudentCompleteActivity.this, getString(R.string.invalid_email));
                        }
                    }
                }, LogUtil::e);

    }

    /**
     * Only status "0" counts as success: it toasts, returns result code 1 to the caller and
     * closes; a null response or any other status leaves the screen open.
     */
    @Override
    public void getCompleteInfo(BaseResponse baseResponse) {
        if (baseResponse != null && "0".equals(baseResponse.getStatus())) {
            ToastUtil.show(this, getResources().getString(R.string.complete_info_succ));
            setResult(1, new Intent());
            finish();
        }
    }

    /**
     * Request 0 carries a city from either city picker and request 1 a grade; a picker that closes
     * without data leaves every field as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 0://城市
                // The returned bean replaces the stored one even when it is null, though the text
                // fields are only touched when it is non-null.
                cityBean = (AmericaCityBean) data.getSerializableExtra("city");
                if (cityBean != null) {
                    // Example: with "Boston" shown and "Austin" returned, the grade text, id and
                    // name are cleared; with "Boston" returned again, or an empty city field on
                    // the first pick, the grade is kept.
                    if (!TextUtils.isEmpty(mSelectCity.getText().toString()) && !TextUtils.equals(cityBean.cityName,
                            mSelectCity.getText().toString())) {
                        //说明是改变选择，就把grade清空
                        mSelectGrade.setText("");
                        mGradeId = "";
                        mGradeName = "";
                    }
                    mSelectCity.setText(cityBean.cityName);
                }
                break;
            case 1://年级
                // The grade picker returns both id and name; the id is kept for submit and
                // reopening, and the name is shown.
                mGradeId = data.getStringExtra("gradeId");
                mGradeName = data.getStringExtra("gradeName");
                mSelectGrade.setText(mGradeName);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initInject() {
        // Injection runs through the activity component.
        getActivityComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's setup falls inside the traced
        // span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded first, and the default handling decides the return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end hooks bracket super.onRestart, as they do in onResume, so only the base
        // call's work is timed.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told of start and stop before the base calls run.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
