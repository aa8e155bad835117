/*
 * Collects the details needed to complete a user profile: city, grade, last and first name, email
 * and sex. A single TextChangeMatcherUtil watches all five text fields and is told when a sex is
 * picked, and it drives the submit button's look. City is picked through SearchCityDialog and
 * SelectCityActivity, and grade through GradActivity, which is only offered once a city is filled
 * in; both results come back in onActivityResult. Submit checks the email, builds a RegisterBean,
 * writes the chosen city to preferences and hands the bean to the presenter. The presenter answers
 * through getCompleteInfo, which opens the email screen on success or restores the city
 * preferences saved when the screen opened.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.DateUtil;
import com.garrora.xes.app.common.utils.GsonUtil;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.netbusiness.model.RefreshTokenEntity;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.GuestBean;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.LoginIn;
import com.elbevio.america.activity.mvp.login.model.AmericaCityBean;
import com.elbevio.america.activity.mvp.login.model.CityParentBean;
import com.elbevio.america.activity.mvp.login.model.LoginBean;
import com.elbevio.america.activity.mvp.login.model.RegisterBean;
import com.elbevio.america.activity.mvp.login.model.UserBean;
import com.elbevio.america.activity.mvp.login.presenter.CompleteContract;
import com.elbevio.america.activity.mvp.login.presenter.CompletePresenter;
import com.elbevio.america.activity.mvp.usercenter.dialog.SearchCityDialog;
import com.elbevio.america.activity.utils.CompleteUtils;
import com.elbevio.america.activity.utils.MatcherType;
import com.elbevio.america.activity.utils.TextChangeMatcherUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 完善资料
 */
@NBSInstrumented
@SuppressLint("CheckResult")
public class CompleteActivity extends MvpActivity<CompletePresenter> implements CompleteContract.View {
    public NBSTraceUnit _nbs_trace;

    //选择城市的条目
    @BindView(R.id.xes_complete_city_edittext)
    EditText mSelectCity;
    //选择年级条目
    @BindView(R.id.xes_complete_grade_edittext)
    EditText mSelectGrade;
    //姓名
    @BindView(R.id.xes_complete_lastname_edittext)
    EditText mLastEtName;
    @BindView(R.id.xes_complete_firstname_edittext)
    EditText mFirstEtName;
    //邮箱
    @BindView(R.id.email_text)
    EditText mEmail;
    //提交按钮
    @BindView(R.id.complete_submit)
    Button mBtnSubmit;
    //男
    @BindView(R.id.male_button_layout)
    LinearLayout mLlMale;
    //女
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
     * Set only in onActivityResult from the city picker, so it stays null until a city is picked
     * here; submit then falls back to the stored user_city_code.
     */
    private AmericaCityBean cityBean;//当前选择的城市
    /**
     * mGradeId is sent as the grid and passed back to the grade screen as "selected"; it is
     * cleared when the city changes. token comes from the launching intent and is forwarded
     * unchanged to EmailActivity.
     */
    private String mGradeId, mGradeName, token;
    /**
     * Read from the "type" extra, defaulting to 0, and passed on as the "guest" extra and to
     * LoginIn.loginInfo.
     */
    private int mGuestType;
    /**
     * Snapshot of the stored city code and name, taken before any submit writes to preferences;
     * getCompleteInfo writes them back when the response is null.
     */
    private String tempCityCode;
    private String tempCityName;
    private TextChangeMatcherUtil textChangeUtil;
    /**
     * Empty until a gender button is tapped; then "1" for male or "0" for female, and sent as-is
     * in the RegisterBean.
     */
    private String sex = "";

    @Override
    protected int getLayout() {
        return R.layout.layout_complete_layout;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getResources().getString(R.string.complete_info));
        mGuestType = getIntent().getIntExtra("type", 0);
        token = getIntent().getStringExtra("token");
        // Each field is wrapped in a MatcherType with the same argument 0. The list goes to one
        // TextChangeMatcherUtil in MULTI_VIEW mode, and that same instance is added as a watcher
        // on all five fields below, so any edit rechecks the whole set.
        MatcherType cityMatcher = new MatcherType(mSelectCity, 0);
        MatcherType gradeMatcher = new MatcherType(mSelectGrade, 0);
        MatcherType lastNameMatcher = new MatcherType(mLastEtName, 0);
        MatcherType firstNameMatcher = new MatcherType(mFirstEtName, 0);
        MatcherType emailMatcher = new MatcherType(mEmail, 0);
        ArrayList<MatcherType> opions = new ArrayList<>();
        opions.add(cityMatcher);
        opions.add(gradeMatcher);
        opions.add(lastNameMatcher);
        opions.add(firstNameMatcher);
        opions.add(emailMatcher);
        // Read here, before submit can overwrite these keys, so a failed completion can restore
        // them.
        tempCityCode = PreferenceUtil.getStr("user_city_code");
        tempCityName = PreferenceUtil.getStr("user_city_name");
        textChangeUtil = new TextChangeMatcherUtil(opions, mBtnSubmit,
                R.drawable.shape_btn_1dp_fill_blue_30,R.drawable.button_login_press_status, TextChangeMatcherUtil.TYPE.MULTI_VIEW);
        mSelectCity.addTextChangedListener(textChangeUtil);
        mSelectGrade.addTextChangedListener(textChangeUtil);
        mLastEtName.addTextChangedListener(textChangeUtil);
        mEmail.addTextChangedListener(textChangeUtil);
        mFirstEtName.addTextChangedListener(textChangeUtil);
        // Both checks can pass. The later one then sets the text last, so the summer-after tip
        // replaces the grade-7 tip.
        if (CompleteUtils.sixMooth()) {
            mTvTips.setVisibility(View.VISIBLE);
            mTvTips.setText(getResources().getString(R.string.upgrad_grad_7));
        }
        if (DateUtil.sevenAndNineMooth()) {
            mTvTips.setVisibility(View.VISIBLE);
            mTvTips.setText(getResources().getString(R.string.choose_summer_after));
        }

    }

    @Override
    protected void setListener() {
        //选择城市
        RxView.clicks(mSelectCity)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> new SearchCityDialog(CompleteActivity.this, name -> SelectCityActivity.startForResult(CompleteActivity.this, name)).show(), LogUtil::e);
        //选择年级
        RxView.clicks(mSelectGrade)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // A grade depends on the city, so an empty city field reopens the city dialog
                    // instead of the grade screen.
                    if (TextUtils.isEmpty(mSelectCity.getText().toString())) {
                        new SearchCityDialog(CompleteActivity.this, name -> SelectCityActivity.startForResult(CompleteActivity.this, name)).show();
                    } else {
                        Intent intent = new Intent(CompleteActivity.this, GradActivity.class);
                        intent.putExtra("selected", mGradeId);
                        intent.putExtra("cityCode", cityBean.cityId);
                        // Request code 1 is matched by the grade case in onActivityResult.
                        startActivityForResult(intent, 1);
                    }
                }, LogUtil::e);

        //男
        RxView.clicks(mLlMale)
                .throttleFirst(0, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // Marks male: it highlights the male layout, icon and text and resets the
                    // female ones to their unpressed look.
                    sex = "1";
                    mLlMale.setBackgroundResource(R.drawable.male_rounder_corner_press);
                    mIvMale.setBackgroundResource(R.mipmap.home_male_icon_press);
                    mTvMale.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
                    mTvFemale.setTextColor(getResources().getColor(R.color.COLOR_FF8080));
                    mIvFemale.setBackgroundResource(R.mipmap.home_female_icon);
                    mLlFemale.setBackgroundResource(R.drawable.female_rounder_corner);
                    if (textChangeUtil != null) {
                        // Tells the shared matcher that a sex has been chosen, so its check covers
                        // the buttons as well as the text fields.
                        textChangeUtil.setHasChecked(true);
                    }
                }, LogUtil::e);
        //女
        RxView.clicks(mLlFemale)
                .throttleFirst(0, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // Mirror of the male handler: "0" for female, with the styles swapped.
                    sex = "0";
                    mLlFemale.setBackgroundResource(R.drawable.female_rounder_corner_press);
                    mIvFemale.setBackgroundResource(R.mipmap.home_female_icon_press);
                    mTvFemale.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
                    mTvMale.setTextColor(getResources().getColor(R.color.COLOR_66CCCC));
                    mLlMale.setBackgroundResource(R.drawable.male_rounder_corner);
                    mIvMale.setBackgroundResource(R.mipmap.home_male_icon);
                    if (textChangeUtil != null) {
                        textChangeUtil.setHasChecked(true);
                    }
                }, LogUtil::e);
        //提交
        RxView.clicks(mBtnSubmit)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // The email is checked first; an invalid one only shows a toast, and no
                    // loading dialog or request follows.
                    boolean isEmail = TextChangeMatcherUtil.verifyEmail(mEmail.getText().toString());
                    if (isEmail) {
                        showLoadingDialog();
                        RegisterBean registerBean = new RegisterBean();
                        // A city picked in this session supplies the area code. Four city keys are
                        // written before the request is sent, and only user_city_code and
                        // user_city_name are rolled back if the response is null.
                        if (cityBean != null) {
                            registerBean.setAreaCode(cityBean.areaCode);
                            PreferenceUtil.put("local_city", cityBean.areaCode);
                            PreferenceUtil.put("local_city_name", cityBean.cityName);
                            PreferenceUtil.put("user_city_code", cityBean.cityId);
                            PreferenceUtil.put("user_city_name", cityBean.cityName);
                        } else {
                            // With no city picked here, the area code falls back to the stored
                            // user_city_code.
                            registerBean.setAreaCode(PreferenceUtil.getStr("user_city_code"));
                        }
                        // The refresh_token preference holds JSON; its access_token is parsed out
                        // and attached to the request.
                        String old_refresh = PreferenceUtil.getStr("refresh_token");
                        if (!TextUtils.isEmpty(old_refresh)) {
                            Gson gson = GsonUtil.gson();
                            RefreshTokenEntity tokenEntity = (RefreshTokenEntity) (!(gson instanceof Gson)
                                    ? gson.fromJson(old_refresh, RefreshTokenEntity.class)
                                    : NBSGsonInstrumentation.fromJson(gson, old_refresh, RefreshTokenEntity.class));
                            registerBean.setToken(tokenEntity.access_token);
                        }
                        // givenName takes the first-name field and familyName takes the last-name
                        // field.
                        registerBean.givenName = mFirstEtName.getText().toString();
                        registerBean.familyName = mLastEtName.getText().toString();
                        registerBean.setSex(sex);
                        registerBean.setGrid(mGradeId);
                        registerBean.email = mEmail.getText().toString();
                        // The outcome comes back through getCompleteInfo on this view.
                        mPresenter.completeUserInfo(registerBean);
                    } else {
                        ToastUtil.show(this, getString(R.string.invalid_email));
                    }

                }, LogUtil::e);

    }

    @Override
    public void getCompleteInfo(BaseResponse response) {
        // A non-null response counts as success. The email screen is opened only when a
        // refresh_token is stored, and this activity is not finished.
        if (response != null) {
            ToastUtil.show(CompleteActivity.this, getResources().getString(R.string.complete_info_succ));
            String old_refresh = PreferenceUtil.getStr("refresh_token");
            if (!TextUtils.isEmpty(old_refresh)) {
                Gson gson = GsonUtil.gson();
                RefreshTokenEntity tokenEntity = (RefreshTokenEntity) (!(gson instanceof Gson)
                        ? gson.fromJson(old_refresh, RefreshTokenEntity.class)
                        : NBSGsonInstrumentation.fromJson(gson, old_refresh, RefreshTokenEntity.class));
                Intent intent = new Intent(CompleteActivity.this, EmailActivity.class);
                intent.putExtra("email", mEmail.getText().toString());
                // The email screen receives the typed email, verify mode "3", the guest type and
                // the token that launched this screen.
                intent.putExtra("verify", "3");
                intent.putExtra("guest", mGuestType);
                intent.putExtra("token", token);
                startActivity(intent);
            }
        } else {
            // A null response undoes the city written at submit, using the snapshot taken in
            // initEventAndData.
            PreferenceUtil.put("user_city_code", tempCityCode);
            PreferenceUtil.put("user_city_name", tempCityName);
        }
    }

    @Override
    public void userInfo(BaseResponse<UserBean> data) {
        // Posts a login event on the Otto bus first. It then copies the access_token from the
        // stored refresh_token JSON into "token", before LoginIn.loginInfo runs with the user
        // data.
        OttoManager.getInstance().post(new LoginBean());
        //token保存
        String oldStr = PreferenceUtil.getStr("refresh_token");
        if (!TextUtils.isEmpty(oldStr)) {
            Gson gson = GsonUtil.gson();
            RefreshTokenEntity tokenEntity = (RefreshTokenEntity) (!(gson instanceof Gson)
                    ? gson.fromJson(oldStr, RefreshTokenEntity.class)
                    : NBSGsonInstrumentation.fromJson(gson, oldStr, RefreshTokenEntity.class));
            PreferenceUtil.put("token", tokenEntity.access_token);
        }
        LoginIn.loginInfo(data.getData(), true, this, mGuestType);
    }

    /**
     * Required by CompleteContract.View; this screen ignores city lists.
     */
    @Override
    public void newCityData(BaseResponse<List<CityParentBean>> listBaseResponse) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, so backing out of a picker leaves the current
        // selection as it was.
        if (data != null) {
            switch (requestCode) {
                case SearchCityDialog.REQUEST_CODE_CITY://选择城市
                    cityBean = (AmericaCityBean) data.getSerializableExtra("city_model");
                    if (cityBean != null) {
                        //如果选择城市发生变动则清空年级
                        if (!TextUtils.isEmpty(mSelectCity.getText().toString()) && !TextUtils.equals(cityBean.fullName, mSelectCity.getText().toString())) {
                            mSelectGrade.setText("");
                            mGradeId = "";
                            mGradeName = "";
                        }
                        mSelectCity.setText(cityBean.fullName);
                    }
                    break;
                // Matches the request code 1 used when GradActivity is started.
                case 1://选择年级
                    mGradeId = data.getStringExtra("gradeId");
                    mGradeName = data.getStringExtra("gradeName");
                    mSelectGrade.setText(mGradeName);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initInject() {
        // Fills this activity's injected members from the activity component.
        getActivityComponent().inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Back always copies guest_token into "token", even when it is empty, and refreshes the
        // guest info before the default back handling runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            PreferenceUtil.put("token", PreferenceUtil.getStr("guest_token"));
            GuestBean.guestInfo(GuestBean.getInstance());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar home action copies guest_token only when it is non-empty, unlike the back
        // key, and then refreshes the guest info.
        if (item.getItemId() == android.R.id.home) {
            String tou = PreferenceUtil.getStr("guest_token");
            if (!TextUtils.isEmpty(tou)) {
                PreferenceUtil.put("token", tou);
            }
            GuestBean.guestInfo(GuestBean.getInstance());
        }

        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The lifecycle overrides below only wrap the super calls with tracing hooks, so the
        // screen behaves as a plain MvpActivity.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
