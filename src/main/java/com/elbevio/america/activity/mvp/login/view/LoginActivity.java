/*
 * Drives a login screen with two modes, password and SMS code, which share one login button and
 * are swapped by showing and hiding layout groups. initEventAndData reads intent extras and stored
 * preferences to pick the starting mode and prefill the account. setListener wires throttled click
 * streams that build request beans and hand them to the presenter. The presenter answers through
 * loginInfo, quickLoginInfo and code, which save the account on success or hide the loading dialog
 * on failure. The activity is registered on the Otto bus from setup until onDestroy and posts
 * close or finish events so other screens can react, while onResume sets the RSA public key that
 * loginEvent uses to encrypt the password.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.garrora.xes.app.common.utils.JNIUtil;
import com.garrora.xes.app.common.utils.KeyboardUtil;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PatternUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.common.utils.ecryption.RSA;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.GuestBean;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.LoginIn;
import com.elbevio.america.activity.mvp.login.checklogin.LoginActivityCloseSubscriber;
import com.elbevio.america.activity.mvp.login.checklogin.LoginActivityFinishSubscriber;
import com.elbevio.america.activity.mvp.login.dialog.XesQuestionDialog;
import com.elbevio.america.activity.mvp.login.model.CellphoneBean;
import com.elbevio.america.activity.mvp.login.model.LoginBean;
import com.elbevio.america.activity.mvp.login.model.Token;
import com.elbevio.america.activity.mvp.login.model.UserBean;
import com.elbevio.america.activity.mvp.login.presenter.LoginOnlyContract;
import com.elbevio.america.activity.mvp.login.presenter.LoginOnlyPresenter;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;
import com.elbevio.america.activity.mvp.widget.XesEditText;
import com.elbevio.america.activity.utils.EmptyEdittext;
import com.elbevio.america.activity.utils.RequestFocus;
import com.elbevio.america.activity.utils.TextChangeUtil;
import com.elbevio.america.activity.utils.TimeCountUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 登录
 */
@Route(path = "/xes/app/LoginActivity")
@NBSInstrumented
public class LoginActivity extends MvpActivity<LoginOnlyPresenter> implements LoginOnlyContract.View {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.rootlayout)
    RelativeLayout mRootlayout;
    //登录方式变化
    @BindView(R.id.login_change)
    TextView mLoginChange;
    //登录问题
    @BindView(R.id.login_question)
    TextView mQuestion;
    //登陆按钮
    @BindView(R.id.xes_login_button)
    Button mBtnLogin;
    //游客访问关闭
    @BindView(R.id.just_look_close)
    ImageView mIvClose;
    //换服务器
    @BindView(R.id.tv_change_servers)
    TextView tvChangeServers;

    //-------------------账号密码登录-----------------------//
    //用户名
    @BindView(R.id.xes_login_username)
    XesEditText mEtUsername;
    //密码
    @BindView(R.id.xes_login_password)
    XesEditText mEtPassword;
    //密码模式切换
    @BindView(R.id.password_visible)
    ImageView mIvPasswordVisible;
    //用户名
    @BindView(R.id.password_login_username_layout)
    LinearLayout passwordLoginUsernameLayout;
    //密码
    @BindView(R.id.password_login_password_layout)
    RelativeLayout passwordLoginPasswordLayout;
    //-----------------验证码登录----------------------//
    //用户名
    @BindView(R.id.code_login_username_layout)
    LinearLayout codeLoginUsernameLayout;
    //验证码
    @BindView(R.id.code_login_code_layout)
    RelativeLayout codeLoginCodeLayout;
    //手机号区号
    @BindView(R.id.area_num_layout)
    RelativeLayout areaNumLayout;
    //区号
    @BindView(R.id.code_identify_login_area_num)
    TextView mCodeIdentifyLoginAreaNum;
    //手机号
    @BindView(R.id.code_identify_login_phone)
    XesEditText mCodeIdentifyLoginPhone;
    //获取验证码
    @BindView(R.id.code_identify_login_get_code_tv)
    TextView mCodeIdentifyLoginGetCode;
    //验证码
    @BindView(R.id.code_identify_login_code_et)
    XesEditText mCodeIdentifyLoginCode;
    @BindView(R.id.scrol_view)
    ScrollView scrollView;
    @BindView(R.id.question_login)
    RelativeLayout mRlQuestionLogin;

    /**
     * True while the password is shown in plain text. The eye-icon click flips it, and it starts
     * masked.
     */
    private boolean mIsvisible = false;
    /**
     * Data from the last successful login response, set in loginInfo or quickLoginInfo just before
     * it is handed to LoginIn.
     */
    private UserBean myUserBean;
    //游客数据
    private GuestBean mGuestBean;
    //登录用户类型
    private int mGuestType = 0;
    /**
     * Listener that ties the login button to the username and password fields. The code-mode
     * equivalent is only a local variable.
     */
    private TextChangeUtil textChangeUtil;
    /**
     * Timer bound to the get-code label and built with 60000 and 1000. It is started only after
     * the server accepts a send request in code(), and it is cancelled in onDestroy.
     */
    private TimeCountUtil mTimerToGetCode;
    /**
     * Optional password from the launching intent. When it is non-empty, it prefills the password
     * field.
     */
    private String password;
    /**
     * Source-page marker from the intent. getStringExtra overwrites the empty initializer and can
     * return null, which the close handler guards against with TextUtils.isEmpty.
     */
    private String fromPage = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_login_layout;
    }


    @Override
    protected void initEventAndData() {
        setHasToolBar(false);
        setToolbarLineVisibility(View.GONE);
        setToolbarShadowVisibility(View.GONE);
        OttoManager.register(this);
        //获取游客标志
        mGuestType = getIntent().getIntExtra("login_user_type", GuestBean.TPYE_USER);
        password = getIntent().getStringExtra("password");
        fromPage = getIntent().getStringExtra("from");
        // Read before the views are set up because it picks the starting mode. True forces
        // password mode and also stops a stored cellphone from switching back to code mode below.
        mChangeCity = getIntent().getBooleanExtra("changecity", false);
        //密码登录view
        initPasswordLoginView();
        //验证码登录view
        initCodeLoginView();
        if (mChangeCity){
            showPasswordLoginView();
        }else {
            //默认切换到快速登录view
            showQuickLoginView();
            // The area number is kept as both text and tag. The get-code handler reads the tag and
            // strips the plus sign, so +1 is sent as national code 1.
            mCodeIdentifyLoginAreaNum.setText("+1");
            mCodeIdentifyLoginAreaNum.setTag("+1");
        }
        //获取历史登录账号
        String cellphone;
        // Here the stored cellphone takes priority over the stored account. changeLoginMethodEvent
        // uses the reverse order when it fills the password field.
        if(TextUtils.isEmpty(PreferenceUtil.getStr("user_local_cellphone"))){
            cellphone = PreferenceUtil.getStr("account");
        }else {
            cellphone = PreferenceUtil.getStr("user_local_cellphone");
        }
        // If any account is stored, a stored cellphone (with no city change) reopens code mode
        // with that phone. Otherwise password mode opens with the account, whichever key it came
        // from.
        if (!TextUtils.isEmpty(cellphone)){
            //如果历史登录账号是手机会首先展示验证码登陆
            if (!TextUtils.isEmpty(PreferenceUtil.getStr("user_local_cellphone")) && !mChangeCity) {
                showQuickLoginView();
                mCodeIdentifyLoginPhone.setText(PreferenceUtil.getStr("user_local_cellphone"));
                mCodeIdentifyLoginAreaNum.setText("+1");
                mCodeIdentifyLoginAreaNum.setTag("+1");
                Editable codePhoneEt =mCodeIdentifyLoginPhone.getText();
                // Moves the cursor to the end of the prefilled number so that typing continues
                // after it.
                Selection.setSelection(codePhoneEt, codePhoneEt.length());
            } else {
                //展示密码登陆
                showPasswordLoginView();
                if (mEtUsername != null) {
                    mEtUsername.setText(cellphone);
                    Editable etext = mEtUsername.getText();
                    Selection.setSelection(etext, etext.length());
                }
            }
        }
        doScroll();
    }

    /**
     * Shows the username and password groups and hides the code groups. The switch label then
     * reads the code-login text, which changeLoginMethodEvent compares against to find the current
     * mode. Tag 0 on the button and the label marks password mode.
     */
    private void showPasswordLoginView() {
        passwordLoginUsernameLayout.setVisibility(View.VISIBLE);
        passwordLoginPasswordLayout.setVisibility(View.VISIBLE);
        codeLoginUsernameLayout.setVisibility(View.GONE);
        codeLoginCodeLayout.setVisibility(View.GONE);
        mBtnLogin.setText(getResources().getString(R.string.login));
        mBtnLogin.setTag("0");
        mLoginChange.setText(getResources().getString(R.string.identify_code_login));
        mLoginChange.setTag("0");
    }

    /**
     * Mirror of showPasswordLoginView with tag 1. The switch label reads password_login, which the
     * login-button handler takes to mean code mode is showing.
     */
    private void showQuickLoginView() {
        passwordLoginUsernameLayout.setVisibility(View.GONE);
        passwordLoginPasswordLayout.setVisibility(View.GONE);
        codeLoginUsernameLayout.setVisibility(View.VISIBLE);
        codeLoginCodeLayout.setVisibility(View.VISIBLE);
        mBtnLogin.setText(getResources().getString(R.string.quick_login));
        mBtnLogin.setTag("1");
        mLoginChange.setText(getResources().getString(R.string.password_login));
        mLoginChange.setTag("1");
    }

    /**
     * 初始化密码登陆界面
     *
     */
    private void initPasswordLoginView() {
        if (!TextUtils.isEmpty(password)) {
            mEtPassword.setText(password);
        }
        // The same login button also gets a second listener from initCodeLoginView, covering the
        // phone and code fields.
        ArrayList<EditText> item = new ArrayList<>();
        item.add(mEtUsername);
        item.add(mEtPassword);
        textChangeUtil = new TextChangeUtil(item, mBtnLogin, R.drawable.shape_btn_1dp_fill_blue_30,
                R.drawable.button_login_press_status, TextChangeUtil.TYPE.EDIT_VIEW);
        mEtUsername.addTextChangedListener(textChangeUtil);
        mEtPassword.addTextChangedListener(textChangeUtil);
        EmptyEdittext.setEditTextInhibitInputSpace(mEtPassword);
        EmptyEdittext.setEditTextInhibitInputSpace(mEtUsername);
        // Clearing the username through its icon also empties the password field.
        mEtUsername.setRightPicOnclickListener(() -> {
            mEtUsername.setText("");
            mEtPassword.setText("");
        });
        // Pressing Done submits just like the login button but skips its 1000 ms throttle.
        // Returning true consumes every editor action, not only Done.
        mEtPassword.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                loginEvent();
            }
            return true;
        });
    }

    /**
     * 初始化快速登陆界面
     *
     */
    private void initCodeLoginView() {

        ArrayList<EditText> getCodeBeans = new ArrayList<>();
        getCodeBeans.add(mCodeIdentifyLoginPhone);
        // Created before the get-code listener because that listener receives it.
        mTimerToGetCode = new TimeCountUtil(60000, 1000, mCodeIdentifyLoginGetCode);
        // The get-code label depends on the phone field alone. The listener below ties the login
        // button to the phone and the code together, so the phone field carries two listeners.
        TextChangeUtil textChangeUtilCode = new TextChangeUtil(getCodeBeans, mCodeIdentifyLoginGetCode,
                R.drawable.shape_btn_1dp_fill_gray, R.drawable.shape_btn_1dp_fill_white, TextChangeUtil.TYPE.EDIT_VIEW, mTimerToGetCode);
        mCodeIdentifyLoginPhone.addTextChangedListener(textChangeUtilCode);
        EmptyEdittext.setEditTextInhibitInputSpace(mCodeIdentifyLoginPhone);

        ArrayList<EditText> codeItem = new ArrayList<>();
        codeItem.add(mCodeIdentifyLoginPhone);
        codeItem.add(mCodeIdentifyLoginCode);
        TextChangeUtil textChangeUtil = new TextChangeUtil(codeItem, mBtnLogin, R.drawable.shape_btn_1dp_fill_blue_30,
                R.drawable.button_login_press_status, TextChangeUtil.TYPE.EDIT_VIEW);
        mCodeIdentifyLoginPhone.addTextChangedListener(textChangeUtil);
        mCodeIdentifyLoginCode.addTextChangedListener(textChangeUtil);

        EmptyEdittext.setEditTextInhibitInputSpace(mCodeIdentifyLoginCode);
        mCodeIdentifyLoginPhone.setRightPicOnclickListener(() -> {
            mCodeIdentifyLoginPhone.setText("");
            mCodeIdentifyLoginCode.setText("");
        });
        // Done on the code field submits a quick login, as the login button does in code mode.
        mCodeIdentifyLoginCode.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                codeLoginEvent();
            }
            return true;
        });
    }

    /**
     * 软键盘弹出时滚动，使问题登录入口保持可见
     */
    private void doScroll() {
        // Runs on every global layout pass and acts only while the keyboard height is positive.
        // The scroll distance is the question area's bottom edge minus the top of the keyboard.
        // For example, with a 2000 px screen and an 800 px keyboard, the keyboard starts at 1200;
        // a question area at 1100 with height 200 ends at 1300, so the view scrolls by 100. A zero
        // or negative result scrolls nothing.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int keyboardHeight = KeyboardUtil.getKeyboardHeight(this);
            if (keyboardHeight > 0) {
                int srcoolHeight = 0;
                if (mRlQuestionLogin != null) {
                    int[] location = new int[2];
                    mRlQuestionLogin.getLocationOnScreen(location);
                    srcoolHeight = location[1] + mRlQuestionLogin.getHeight() - (ScreenUtil.getScreenHeight(this) - keyboardHeight);
                }
                if (srcoolHeight > 0) {
                    if (scrollView != null) {
                        scrollView.smoothScrollBy(0, srcoolHeight);
                    }
                }
            }
        });
    }

    /**
     * Set from the changecity extra in initEventAndData. True means password mode is shown first.
     */
    private boolean mChangeCity;

    @Override
    protected void setListener() {
        //获取验证码
        RxView.clicks(mCodeIdentifyLoginGetCode).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // Focus moves to the code field before validation, so it moves even when the phone is
            // empty and the toast appears.
            mCodeIdentifyLoginPhone.clearFocus();
            RequestFocus.focus(this, mCodeIdentifyLoginCode);
            if (TextUtils.isEmpty(mCodeIdentifyLoginPhone.getText().toString()) || mCodeIdentifyLoginAreaNum == null || mCodeIdentifyLoginAreaNum.getTag().toString() == null) {
                ToastUtil.show(this, getResources().getString(R.string.please_edit_tel));
                return;
            }
            CellphoneBean cellphoneCodeBean = new CellphoneBean();
            cellphoneCodeBean.setPhone(mCodeIdentifyLoginPhone.getText().toString());
            cellphoneCodeBean.setMode("activateCode");
            cellphoneCodeBean.setNationalCode(mCodeIdentifyLoginAreaNum.getTag().toString().replace("+", ""));

            mPresenter.getCellphoneCode(cellphoneCodeBean);
            // The label is disabled as soon as the request is sent. code() re-enables it on
            // failure or a null response, and keeps it disabled after success while the timer
            // runs.
            mCodeIdentifyLoginGetCode.setEnabled(false);
        }, LogUtil::e);


        //问题详情
        RxView.clicks(mQuestion).throttleFirst(0, TimeUnit.MILLISECONDS).subscribe(aVoid -> questionEvent(), LogUtil::e);
        //登陆按钮
        RxView.clicks(mBtnLogin).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // Taps are throttled to the first one per 1000 ms. The mode is read from the switch
            // label's text: when the label offers password login, code mode is showing, so the
            // button submits a quick login.
            if (getResources().getString(R.string.password_login).equals(mLoginChange.getText().toString().trim())) {
                codeLoginEvent();
            } else {
                loginEvent();
            }
        }, LogUtil::e);

        //切换登陆方式
        RxView.clicks(mLoginChange).throttleFirst(0, TimeUnit.MILLISECONDS).subscribe(aVoid -> changeLoginMethodEvent(), LogUtil::e);

        //密码栏
        RxView.clicks(mIvPasswordVisible).throttleFirst(0, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // Each branch puts the cursor back at the end after the transformation changes, and
            // updates the icon and the flag together.
            if (mIsvisible) {
                mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
                mIvPasswordVisible.setBackgroundResource(R.mipmap.home_visibilityoff_icon);
                mEtPassword.setSelection(mEtPassword.getText().toString().length());
                mIsvisible = false;
            } else {
                mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
                mIvPasswordVisible.setBackgroundResource(R.mipmap.home_visibilityon_icon);
                mEtPassword.setSelection(mEtPassword.getText().toString().length());
                mIsvisible = true;
            }
        }, LogUtil::e);

        //换服务器
        RxView.clicks(tvChangeServers).throttleFirst(0, TimeUnit.MILLISECONDS).subscribe(aVoid ->
                startActivity(new Intent(LoginActivity.this, ChangeServersActivity.class)), LogUtil::e);

        //游客模式关闭进入首页
        RxView.clicks(mIvClose).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // When the screen was opened from the page named by hk_new_user_active, closing just
            // returns there. Otherwise the stored guest token replaces the current token before
            // leaving.
            if (!TextUtils.isEmpty(fromPage) && fromPage.equals(getString(R.string.hk_new_user_active))) {
                finish();
            } else {
                PreferenceUtil.put("token", PreferenceUtil.getStr("guest_token"));
                // NavigatorActivity starts only when isLoginFromYouke rejects the guest type. In
                // this branch the close event is posted after finish() either way.
                if (!GuestBean.isLoginFromYouke(mGuestType)) {
                    Intent intent = new Intent(LoginActivity.this, NavigatorActivity.class);
                    startActivity(intent);
                }
                finish();
                OttoManager.getInstance().post(new LoginActivityCloseSubscriber());
            }
        }, LogUtil::e);
    }

    /**
     * Switches mode by the label text and carries the typed account across. Going to code mode, a
     * username that PatternUtil.isNumber rejects, or an empty one, is not copied and the phone is
     * cleared; a numeric one becomes the phone with the +1 tag. Going to password mode, the phone
     * is copied into the username; if the phone is empty, the stored account is used instead,
     * falling back to the stored cellphone. The field of the mode being entered (code or password)
     * is always cleared.
     */
    private void changeLoginMethodEvent() {
        if (getResources().getString(R.string.identify_code_login).equals(mLoginChange.getText().toString().trim())) {//1 -》快速登陆    0 -》密码登陆
            String prePasswordAccount = mEtUsername.getText().toString();

            showQuickLoginView();

            mCodeIdentifyLoginCode.setText("");
            mCodeIdentifyLoginPhone.requestFocus();
            if (TextUtils.isEmpty(prePasswordAccount) || !PatternUtil.isNumber(prePasswordAccount)) {
                mCodeIdentifyLoginAreaNum.setText("+1");
                mCodeIdentifyLoginAreaNum.setTag("+1");
                mCodeIdentifyLoginPhone.setText("");
                return;
            }
            if (!TextUtils.isEmpty(mEtUsername.getText())) {
                mCodeIdentifyLoginAreaNum.setText("+1");
                mCodeIdentifyLoginAreaNum.setTag("+1");
                mCodeIdentifyLoginPhone.setText(prePasswordAccount);
                Editable codePhoneEt = mCodeIdentifyLoginPhone.getText();
                Selection.setSelection(codePhoneEt, codePhoneEt.length());
            } else {
                mCodeIdentifyLoginAreaNum.setText("+1");
                mCodeIdentifyLoginAreaNum.setTag("+1");
                mCodeIdentifyLoginPhone.setText("");
            }
        } else {
            String account;
            if(TextUtils.isEmpty(PreferenceUtil.getStr("account"))){
                account = PreferenceUtil.getStr("user_local_cellphone");
            }else {
                account = PreferenceUtil.getStr("account");
            }
            String preCodeAccount = mCodeIdentifyLoginPhone.getText().toString();
            if (TextUtils.isEmpty(preCodeAccount)){
                preCodeAccount = account;
            }

            showPasswordLoginView();

            mEtPassword.setText("");
            mEtUsername.requestFocus();
            if (!TextUtils.isEmpty(preCodeAccount)) {
                mEtUsername.setText(preCodeAccount);
                Editable passwordUserEt = mEtUsername.getText();
                Selection.setSelection(passwordUserEt, passwordUserEt.length());
            } else {
                mEtUsername.setText("");
            }
        }
    }

    /**
     * 点击问题登录弹出问题诊断框
     */
    private void questionEvent() {
        // A new dialog with dialogStyle is built on every click, and no reference to it is kept.
        XesQuestionDialog xesQuestionDialog = new XesQuestionDialog(LoginActivity.this, R.style.dialogStyle);
        xesQuestionDialog.show();
    }

    /**
     * 登陆出发事件
     */
    private void loginEvent() {

        // The loading dialog opens before the request, and loginInfo hides it only on failure.
        showLoadingDialog();
        // The grade and city saved in preferences are copied onto the GuestBean instance before
        // logging in.
        mGuestBean = GuestBean.getInstance();
        mGuestBean.grade_name = PreferenceUtil.getStr("user_grade_name");
        mGuestBean.grade_id = PreferenceUtil.getStr("user_grade_id");
        mGuestBean.city_name = PreferenceUtil.getStr("user_city_name");
        mGuestBean.city_code = PreferenceUtil.getStr("user_city_code");


        Token token = new Token();
        token.setAccount(mEtUsername.getText().toString());
        // Only the password is RSA-encrypted, using the public key set in onResume. The account is
        // sent as typed.
        token.setPassword(RSA.encryptByPublic(mEtPassword.getText().toString()));
        mPresenter.login(token);
    }

    /**
     * 点击快速登录触发事件
     */
    private void codeLoginEvent() {
        // The phone and code are sent as typed. Unlike the get-code request, no national code or
        // mode is set here.
        showLoadingDialog();
        CellphoneBean cellphoneCodeBean = new CellphoneBean();
        cellphoneCodeBean.setPhone(mCodeIdentifyLoginPhone.getText().toString());
        cellphoneCodeBean.setCode(mCodeIdentifyLoginCode.getText().toString());
        mPresenter.quickLogin(cellphoneCodeBean);
    }

    /**
     * 登陆完成返回的数据
     *
     * @param baseResponse 返回的包含登陆信息的数据
     */
    @Override
    public void loginInfo(BaseResponse<UserBean> baseResponse) {
        // Success is a status whose text is exactly 0. A null response or any other status only
        // hides the loading dialog; the success path does not hide it here.
        if (baseResponse != null) {
            if ("0".equals("" + baseResponse.getStatus())) {
                myUserBean = baseResponse.getData();
                LoginIn.loginInfo(myUserBean, true, this, mGuestType);
                //存入普通登录信息
                PreferenceUtil.put("account", mEtUsername.getText().toString());
                // Entries of at most 11 characters are also saved as the local cellphone, which
                // makes the next launch open in code mode. Longer ones, such as a 12-character
                // name, clear that key, so password mode opens instead.
                if(mEtUsername.getText().toString().length() <= 11){
                    PreferenceUtil.put("user_local_cellphone", mEtUsername.getText().toString());//将手机存入SharedPreferences保持
                }else{
                    PreferenceUtil.clearKey("user_local_cellphone");

                }

            } else {
                hideLoadingDialog();
            }
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void quickLoginInfo(BaseResponse<UserBean> userBean) {
        if (userBean != null) {
            if ("0".equals("" + userBean.getStatus())) {
                myUserBean = userBean.getData();
                // The city code is read before LoginIn.loginInfo runs, so quick_login_before_city
                // holds the value from before this login is processed.
                String beforeCity = PreferenceUtil.getStr("user_city_code");
                PreferenceUtil.put("quick_login_before_city", beforeCity);
                PreferenceUtil.put("account",mCodeIdentifyLoginPhone.getText().toString());
                LoginIn.loginInfo(myUserBean, true, this, mGuestType);
                // Unlike loginInfo, the phone is saved as the local cellphone whatever its length,
                // so the next launch opens in code mode.
                PreferenceUtil.put("user_local_cellphone", mCodeIdentifyLoginPhone.getText().toString());//将手机存入SharedPreferences保持
            } else {
                hideLoadingDialog();
            }
        } else {
            hideLoadingDialog();
        }
    }

    /**
     * 点击获取验证码返回的数据
     *
     * @param baseResponse 发送验证码返回的数据
     */
    @Override
    public void code(BaseResponse baseResponse) {
        // Reads getStatusCode, not the getStatus used by the login callbacks. Success keeps the
        // label disabled, greys its text and starts the timer. A null response or any other status
        // re-enables the label for another try.
        if (baseResponse == null) {
            mCodeIdentifyLoginGetCode.setEnabled(true);
        } else {
            if ("0".equals("" + baseResponse.getStatusCode())) {
                mCodeIdentifyLoginGetCode.setEnabled(false);
                mCodeIdentifyLoginGetCode.setTextColor(Color.parseColor("#999999"));
                mTimerToGetCode.start();
            } else {
                mCodeIdentifyLoginGetCode.setEnabled(true);
            }
        }
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onResume() {
        // Tracing hooks wrap this and the other lifecycle calls: begin markers go before super and
        // end markers after it.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The key is reset from JNIUtil on every resume, before the user can submit, so loginEvent
        // encrypts with the current key.
        RSA.setRsaPublicKey(JNIUtil.getRsaKey());
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before teardown.
        if (mTimerToGetCode != null) {
            mTimerToGetCode.cancel();
        }
        super.onDestroy();
        // The finish event tells other subscribers the screen is gone. Unregistering comes last
        // and ends delivery of LoginBean events.
        OttoManager.getInstance().post(new LoginActivityFinishSubscriber());
        OttoManager.unregister(this);
    }

    /**
     * Otto delivers any LoginBean posted between registration in initEventAndData and onDestroy,
     * and each one closes the screen.
     */
    @Subscribe
    public void finishLoginActivity(LoginBean loginBean) {
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // On the back key in a guest session, the guest token is restored as the current token.
        // The close event is posted for every key that reaches this method, and then default
        // handling runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (GuestBean.isGuest()) {
                PreferenceUtil.put("token", PreferenceUtil.getStr("guest_token"));
            }
        }
        OttoManager.getInstance().post(new LoginActivityCloseSubscriber());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle bundle) {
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
    protected void onStart() {
        // Start and stop are also reported to the application state monitor before super runs.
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
