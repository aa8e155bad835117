/*
 * Drives the phone bind/change screen through three throttled tap streams wired in setListener,
 * after initEventAndData has fixed the mode and set up the field watchers. A code request runs
 * through checkCellphone, the presenter's registration check, haveRegisterInfo and the code
 * request, and ends in code(), which starts the 60-second countdown. The submit tap sends the bean
 * to the presenter, and both result callbacks meet in onCellphoneSaved. mCodePhone and
 * mCodeNationalCode carry the number from the code request to its callback and to the submit
 * check, and mType picks the mode and the presenter method at each step.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PatternUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.checklogin.BindPhoneSubscriber;
import com.elbevio.america.activity.mvp.login.checklogin.LoginSuccSubscriber;
import com.elbevio.america.activity.mvp.login.model.CellphoneBean;
import com.elbevio.america.activity.mvp.login.presenter.ChangeCellphoneContract;
import com.elbevio.america.activity.mvp.login.presenter.ChangeCellphonePresenter;
import com.elbevio.america.activity.mvp.widget.XesEditText;
import com.elbevio.america.activity.mvp.widget.dialog.TxtCustomDialog;
import com.elbevio.america.activity.utils.ChangeServiceNumberUtil;
import com.elbevio.america.activity.utils.RequestFocus;
import com.elbevio.america.activity.utils.TextChangeUtil;
import com.elbevio.america.activity.utils.TimeCountUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Binds a phone number to the account, or replaces the bound one. The number is first checked
 * (it must not belong to another account), then an SMS code is sent to it, and the number with
 * its code is submitted. On success the number is stored under user_cellphone, the pending
 * login-gated call and the web page are told (BindPhoneSubscriber, LoginSuccSubscriber(1)), and
 * the caller gets RESULT_OK.
 */
@NBSInstrumented
public class ChangeCellphoneActivity extends MvpActivity<ChangeCellphonePresenter> implements ChangeCellphoneContract.View {

    public NBSTraceUnit _nbs_trace;

    /**
     * Extra choosing the flow: TYPE_BIND for an account without a phone, TYPE_CHANGE to replace
     * the bound one.
     */
    public static final String TYPE = "cellphone_type";
    public static final int TYPE_BIND = 0;
    public static final int TYPE_CHANGE = 1;

    /**
     * Request code of both flows; callers re-read user_cellphone when the screen returns.
     */
    public static final int REQUEST_CELLPHONE = 30;

    /**
     * SMS code purposes sent as CellphoneBean.mode.
     */
    public static final String MODE_BIND = "bindCode";
    public static final String MODE_CHANGE = "changeCode";

    @BindView(R.id.xes_bind_cellphone_label)
    TextView mTvCellphoneLable;
    @BindView(R.id.xes_bind_get_code_textview)
    TextView mTvGetCode;
    @BindView(R.id.xes_bind_service)
    TextView mTvBindService;
    @BindView(R.id.xes_bind_cellphone_edittext)
    XesEditText mEtCellphone;
    @BindView(R.id.xes_bind_code_edittext)
    EditText mEtCode;
    @BindView(R.id.xes_bind_button)
    Button mBtnBind;
    @BindView(R.id.city_number)
    TextView mTvCityNumber;

    /**
     * Starts as bind; initEventAndData overwrites it from the intent and forces it back to bind
     * when no number is stored.
     */
    private int mType = TYPE_BIND;
    /**
     * Created in initEventAndData and shared with the get-code watcher; code() starts it and
     * onDestroy cancels it.
     */
    private TimeCountUtil mTimerToGetCode;
    /**
     * Counts get-code taps that had a number typed. It is only ever incremented, so once it passes
     * three every later tap shows the service dialog first.
     */
    private int getCodeClickCount = 0;
    /**
     * The number and national code the last code was sent for; they are what gets submitted.
     */
    private String mCodePhone;
    /**
     * Read by haveRegisterInfo for the code request; the submit tap calls nationalCode() again
     * instead of using this value.
     */
    private String mCodeNationalCode;

    public static void startBindeCellphone(Activity activity) {
        start(activity, TYPE_BIND);
    }

    public static void startChangeCellphone(Activity activity) {
        start(activity, TYPE_CHANGE);
    }

    /**
     * Both entry points open the screen for a result under REQUEST_CELLPHONE, so the caller's
     * onActivityResult gets the RESULT_OK set in onCellphoneSaved.
     */
    private static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, ChangeCellphoneActivity.class);
        intent.putExtra(TYPE, type);
        activity.startActivityForResult(intent, REQUEST_CELLPHONE);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_change_cellphone;
    }

    @Override
    protected void initEventAndData() {
        // A missing extra means bind.
        mType = getIntent().getIntExtra(TYPE, TYPE_BIND);
        String phone = PreferenceUtil.getStr("user_cellphone");
        // Change mode needs a stored number to show and to compare against. A TYPE_CHANGE request
        // without one falls back to the bind flow, and mType is rewritten so the later mode checks
        // agree.
        if (mType == TYPE_CHANGE && !TextUtils.isEmpty(phone)) {
            setTitle(getString(R.string.change_cellphone_title));
            mTvCellphoneLable.setText(String.format(getString(R.string.change_cellphone_label),
                    PatternUtil.hiddenPhone(phone)));
            mBtnBind.setText(getString(R.string.change_cellphone_button));
        } else {
            mType = TYPE_BIND;
            setTitle(getString(R.string.bind_cellphone_title));
            mTvCellphoneLable.setText(getString(R.string.bind_cellphone_label));
            mBtnBind.setText(getString(R.string.bind_cellphone_button));
        }
        mTvBindService.setText(ChangeServiceNumberUtil.changenNumber(getString(R.string.bind_cellphone_service)));

        // Counts down 60 seconds in 1-second ticks on the get-code label.
        mTimerToGetCode = new TimeCountUtil(60 * 1000, 1000, mTvGetCode);

        ArrayList<EditText> bottomBeans = new ArrayList<>();
        bottomBeans.add(mEtCellphone);
        bottomBeans.add(mEtCode);
        // The same watcher instance is added to both fields, so an edit in either one reaches the
        // single watcher that styles mBtnBind.
        TextChangeUtil textChangeUtil = new TextChangeUtil(bottomBeans, mBtnBind, R.drawable.shape_btn_1dp_fill_blue_30,
                R.drawable.button_login_press_status, TextChangeUtil.TYPE.EDIT_VIEW);
        mEtCellphone.addTextChangedListener(textChangeUtil);
        mEtCode.addTextChangedListener(textChangeUtil);

        ArrayList<EditText> getCodeBeans = new ArrayList<>();
        getCodeBeans.add(mEtCellphone);
        // This watcher listens only to the phone field and also holds the countdown, so typing in
        // the number can affect the get-code label while a countdown runs.
        TextChangeUtil textChangeUtilCode = new TextChangeUtil(getCodeBeans, mTvGetCode, R.drawable.shape_btn_1dp_fill_gray,
                R.drawable.shape_btn_1dp_fill_white, TextChangeUtil.TYPE.EDIT_VIEW, mTimerToGetCode);
        mEtCellphone.addTextChangedListener(textChangeUtilCode);

        // Both fields start empty, so submitting starts off disabled.
        mBtnBind.setEnabled(false);
    }

    @Override
    protected void setListener() {
        // throttleFirst keeps only the first tap in each second, so a double tap sends one
        // request; errors in the handler go to LogUtil instead of ending the stream.
        RxView.clicks(mTvGetCode).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (TextUtils.isEmpty(mEtCellphone.getText().toString().trim())) {
                        ToastUtil.show(this, getString(R.string.please_edit_tel));
                        return;
                    }
                    // From the fourth request on, offer the service line first, as the other
                    // code screens do; cancelling still requests the code.
                    getCodeClickCount++;
                    if (getCodeClickCount > 3) {
                        TxtCustomDialog customDialog = new TxtCustomDialog(this);
                        customDialog.setTitle(ChangeServiceNumberUtil.changenNumber(getString(R.string.no_etcode)));
                        customDialog.setHasCancel(true);
                        // The dialog can't be dismissed by back or an outside touch, so it ends
                        // only through ok (dial the service line, with no code requested) or
                        // cancel (request the code).
                        customDialog.setCancelable(false);
                        customDialog.setItemClick(new TxtCustomDialog.ItemClick() {
                            @Override
                            public void ok() {
                                callService();
                            }

                            @Override
                            public void cancel() {
                                checkCellphone();
                            }
                        });
                        customDialog.show();
                        customDialog.setCancelBtnText(getString(R.string.i_got_it));
                        customDialog.setOkBtnText(getString(R.string.call_now));
                    } else {
                        checkCellphone();
                    }
                }, LogUtil::e);

        // Checks run in order: empty number, empty code, then a number that differs from the one
        // the code was sent to; only after all three does the loading dialog show.
        RxView.clicks(mBtnBind).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    String phone = mEtCellphone.getText().toString().trim();
                    String code = mEtCode.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.show(this, getString(R.string.please_edit_tel));
                        return;
                    }
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.show(this, getString(R.string.please_edit_code));
                        return;
                    }
                    // The code belongs to the number it was sent to.
                    if (mCodePhone != null && !mCodePhone.equals(phone)) {
                        ToastUtil.show(this, getString(R.string.please_get_code_again));
                        return;
                    }
                    // onCellphoneSaved hides this on every outcome, including a null response.
                    showLoadingDialog();
                    CellphoneBean bean = new CellphoneBean();
                    bean.setPhone(phone);
                    bean.setCode(code);
                    // The national code is read from the label again here, not taken from
                    // mCodeNationalCode.
                    bean.setNationalCode(nationalCode());
                    // The mode string and the presenter method are chosen together, so the server
                    // sees the same purpose the code was requested with.
                    if (mType == TYPE_CHANGE) {
                        bean.setMode(MODE_CHANGE);
                        mPresenter.changeCellphone(bean);
                    } else {
                        bean.setMode(MODE_BIND);
                        mPresenter.bindCellphone(bean);
                    }
                }, LogUtil::e);

        // The service link dials directly, with no dialog and no counter.
        RxView.clicks(mTvBindService).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> callService(), LogUtil::e);
    }

    /**
     * The national code from the area-code label's tag ("+1" gives "1").
     */
    private String nationalCode() {
        // The tag is read, not the visible text. A missing label or tag falls back to "1", and a
        // tag of "+44" gives "44".
        if (mTvCityNumber != null && mTvCityNumber.getTag() != null) {
            return mTvCityNumber.getTag().toString().replace("+", "");
        }
        return "1";
    }

    /**
     * Step one of a code request: ask whether the number is free. haveRegisterInfo goes on.
     */
    private void checkCellphone() {
        // The number and code are saved before the network call, so haveRegisterInfo uses the
        // values from this tap even if the field is edited while the check runs.
        mCodePhone = mEtCellphone.getText().toString().trim();
        mCodeNationalCode = nationalCode();
        // In change mode, entering the already bound number stops here with a toast, so no request
        // is made and no countdown starts; the tap still counted in getCodeClickCount.
        if (mType == TYPE_CHANGE && mCodePhone.equals(PreferenceUtil.getStr("user_cellphone"))) {
            ToastUtil.show(this, getString(R.string.cellphone_same_as_bound));
            return;
        }
        mPresenter.getHaveRegister(mCodePhone, mCodeNationalCode);
    }

    private void callService() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user places the call.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ChangeServiceNumberUtil.serviceNumber()));
        startActivity(dialIntent);
    }

    /**
     * Status 0: the number is free, so the code is requested. Any other status was already shown
     * by the presenter (the server's message, e.g. that the number is taken).
     */
    @Override
    public void haveRegisterInfo(BaseResponse baseResponse) {
        // A null or non-zero response does nothing here, so no code is sent and the get-code label
        // stays usable.
        if (baseResponse != null && baseResponse.getStatusCode() == 0) {
            CellphoneBean bean = new CellphoneBean();
            bean.setPhone(mCodePhone);
            bean.setMode(mType == TYPE_CHANGE ? MODE_CHANGE : MODE_BIND);
            bean.setNationalCode(mCodeNationalCode);
            mPresenter.getCellphoneCode(bean);
            // Moves the cursor to the code field as soon as the code is requested.
            RequestFocus.focus(this, mEtCode);
        }
    }

    @Override
    public void code(BaseResponse baseResponse) {
        // Only a successful send locks the label, greys it and starts the countdown; on failure
        // the user can tap again at once.
        if (baseResponse != null && baseResponse.getStatusCode() == 0) {
            mTvGetCode.setEnabled(false);
            mTvGetCode.setTextColor(Color.parseColor("#999999"));
            mTimerToGetCode.start();
        }
    }

    @Override
    public void getBindCellphoneInfo(BaseResponse baseResponse) {
        onCellphoneSaved(baseResponse, R.string.bind_cellphone_success);
    }

    @Override
    public void getChangeCellphoneInfo(BaseResponse baseResponse) {
        onCellphoneSaved(baseResponse, R.string.change_cellphone_success);
    }

    /**
     * Both results arrive here on success and on failure; only status 0 stores the number.
     */
    private void onCellphoneSaved(BaseResponse baseResponse, int successText) {
        // Hidden before any check, so even a null response closes the loading dialog.
        hideLoadingDialog();
        if (baseResponse == null) {
            return;
        }
        if (baseResponse.getStatusCode() == 0) {
            // The stored number is the field's current text. The submit check has already matched
            // it against mCodePhone when a code was requested.
            String phone = mEtCellphone.getText().toString().trim();
            PreferenceUtil.put("user_cellphone", phone);
            // The number is written under both keys, and the national code comes from the label at
            // this moment.
            PreferenceUtil.put("user_local_cellphone", phone);
            PreferenceUtil.put("national_code", nationalCode());
            ToastUtil.show(this, getString(successText));
            // Tells the other screens that the phone is bound and that the login-gated step can go
            // on.
            OttoManager.getInstance().post(new BindPhoneSubscriber());
            OttoManager.getInstance().post(new LoginSuccSubscriber(1));
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            // An empty server message falls back to the generic network error text.
            ToastUtil.show(this, TextUtils.isEmpty(baseResponse.getMsg())
                    ? getString(R.string.network_service_error) : baseResponse.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep running after the screen is gone; the null check
        // covers a destroy before initEventAndData ran.
        if (mTimerToGetCode != null) {
            mTimerToGetCode.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle override reports to the tracing agent and then calls super; where there
        // is a begin/end pair, the super call stays between the two.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
