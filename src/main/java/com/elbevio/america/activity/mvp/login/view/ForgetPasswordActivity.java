/*
 * Handles the first step of a password reset: the user enters a phone number, requests an SMS code
 * and submits it for checking before moving on to the password-change screen. initEventAndData
 * wires the inputs, the text watchers and the 60-second resend timer. setListener turns clicks
 * into presenter calls, and the presenter answers through code() and getCodeValidate(). Both
 * requests carry the phone text, the mode "resetPwd" and a national code read from the tag of
 * mTvCityNumber, and neither request is sent while that tag is null. The result returned by the
 * next screen decides whether this one closes or the app restarts at login.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.CellphoneBean;
import com.elbevio.america.activity.mvp.login.presenter.RegisterContract;
import com.elbevio.america.activity.mvp.login.presenter.RegisterPresenter;
import com.elbevio.america.activity.mvp.widget.XesEditText;
import com.elbevio.america.activity.mvp.widget.dialog.TxtCustomDialog;
import com.elbevio.america.activity.utils.ChangeServiceNumberUtil;
import com.elbevio.america.activity.utils.RequestFocus;
import com.elbevio.america.activity.utils.TextChangeUtil;
import com.elbevio.america.activity.utils.TimeCountUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Screen for entering the phone number and the SMS code; the generated binding class fills the
 * view fields before they are used here.
 */
@NBSInstrumented
public class ForgetPasswordActivity extends MvpActivity<RegisterPresenter> implements RegisterContract.View {

    /**
     * Trace handle declared for the instrumentation; the shown code never reads or writes it.
     */
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.register_root)
    LinearLayout mLlRoot;
    @BindView(R.id.xes_forget_password_next_step)
    Button mBtnNextStep ;
    @BindView(R.id.top_tips)
    TextView mTvCallService;

    @BindView(R.id.xes_forget_password_get_code_textview)
    TextView mTvGetCode;

    @BindView(R.id.xes_forget_password_cellphone_edittext)
    XesEditText mEtCellphone;
    @BindView(R.id.xes_forget_password_code_edittetx)
    EditText mEtCode;
    @BindView(R.id.city_number)
    TextView mTvCityNumber;
    /**
     * Countdown on the get-code view; it starts only after the server accepts a code request and
     * is cancelled in onDestroy.
     */
    private TimeCountUtil mTimerToGetCode;
    /**
     * Mode read from the "password" intent extra and passed on unchanged to the password-change
     * screen; it is null when the extra is absent.
     */
    private String mCodeMode;

    /**
     * Counts get-code clicks that pass the throttle while the phone field is filled; it is never
     * reset, so every click from the fourth on shows the call-service dialog.
     */
    private int getCodeClickCount =0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the recorded creation time includes the base
        // class setup, and activityCreateEndIns closes it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.change_pwd));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_password_layout;
    }

    @Override
    protected void initEventAndData() {
        mCodeMode = getIntent().getStringExtra("password");
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(ChangeServiceNumberUtil.changenNumber(getString(R.string.change_password_notice)));
        mTvCallService.setMovementMethod(LinkMovementMethod.getInstance());
        // The span covers only the trailing service number: for a 40-character notice and a
        // numberLength() of 12, indices 28 to 40 become clickable. The movement method set above
        // is what lets the span react to taps.
        stringBuilder.setSpan(new  TextClick(), stringBuilder.length() - ChangeServiceNumberUtil.numberLength(), stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
       mTvCallService.setText(stringBuilder);

        ArrayList<EditText> getCodeBeans = new ArrayList<>();
        ArrayList<EditText> bottomBeans = new ArrayList<>();

        bottomBeans.add(mEtCellphone);
        bottomBeans.add(mEtCode);

        // Both fields feed one watcher that is given the next-step button and two backgrounds; the
        // get-code view gets its own watcher below, tied to the phone field and the timer.
        TextChangeUtil textChangeUtil = new TextChangeUtil(bottomBeans, mBtnNextStep, R.drawable.shape_btn_1dp_fill_blue_30, R.drawable.button_login_press_status, TextChangeUtil.TYPE.EDIT_VIEW);
        mEtCellphone.addTextChangedListener(textChangeUtil);
        mEtCode.addTextChangedListener(textChangeUtil);

        // The timer runs for 60 000 ms in 1 000 ms steps, which gives 60 ticks.
        mTimerToGetCode = new TimeCountUtil(60*1000, 1000, mTvGetCode);

        getCodeBeans.add(mEtCellphone);
        TextChangeUtil textChangeUtilCode = new TextChangeUtil(getCodeBeans, mTvGetCode, R.drawable.shape_btn_1dp_fill_gray, R.drawable.shape_btn_1dp_fill_white, TextChangeUtil.TYPE.EDIT_VIEW, mTimerToGetCode);
        mEtCellphone.addTextChangedListener(textChangeUtilCode);

        // Next step starts disabled; the watchers registered above can change this once text
        // arrives, including the prefill below.
        mBtnNextStep.setEnabled(false);

        // The prefill comes after the watchers are attached, so setText fires them and both button
        // states match the prefilled number.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("cellphone"))){
            mEtCellphone.setText(getIntent().getStringExtra("cellphone"));
        }
        // A non-empty intent "code" extra takes precedence: if it is anything other than "+1", the
        // stored "user_city_code" is not consulted and the label keeps its layout text.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("code"))){
            if (getIntent().getStringExtra("code").equals("+1")){
                mTvCityNumber.setText(getResources().getString(R.string.national_86));
            }
        }else if (!TextUtils.isEmpty(PreferenceUtil.getStr("user_city_code"))) {
            if (PreferenceUtil.getStr("user_city_code").equals("1")) {
                mTvCityNumber.setText(getResources().getString(R.string.national_86));
            }
        }
    }


    @Override
    protected void setListener() {

        // throttleFirst passes only the first click in each 1 000 ms window, so a burst of taps
        // sends a single request.
        RxView.clicks(mTvGetCode)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (!TextUtils.isEmpty(mEtCellphone.getText().toString())) {
                        final CellphoneBean cellphoneBean = new CellphoneBean();
                        getCodeClickCount ++;
                        // After three requests, offer to call the service line instead
                        if (getCodeClickCount > 3){
                            TxtCustomDialog customDialog = new TxtCustomDialog(this);
                            customDialog.setTitle(ChangeServiceNumberUtil.changenNumber(getResources().getString(R.string.no_etcode)));
                            customDialog.setHasCancel(true);
                            customDialog.setCancelable(false);
                            customDialog.setItemClick(new TxtCustomDialog.ItemClick() {
                                @Override
                                public void ok() {
                                    // ACTION_DIAL only opens the dialer with the number filled in;
                                    // the user still places the call.
                                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +  ChangeServiceNumberUtil.serviceNumber()));
                                    startActivity(dialIntent);
                                }

                                @Override
                                public void cancel() {
                                    // The cancel button still sends the code request, using the
                                    // same fields and null checks as the direct path below.
                                    if ( mTvCityNumber != null && mTvCityNumber.getTag() != null) {
                                        cellphoneBean.setPhone(mEtCellphone.getText().toString());
                                        cellphoneBean.setMode("resetPwd");
                                        cellphoneBean.setNationalCode(mTvCityNumber.getTag().toString().replace("+", ""));
                                        mPresenter.getCellphoneCode(cellphoneBean);
                                        RequestFocus.focus(ForgetPasswordActivity.this, mEtCode);
                                    }
                                }
                            });
                            customDialog.show();
                            customDialog.setCancelBtnText(getResources().getString(R.string.i_got_it));
                            customDialog.setOkBtnText(getResources().getString(R.string.call_now));
                        }else if ( mTvCityNumber != null && mTvCityNumber.getTag() != null) {
                            cellphoneBean.setPhone(mEtCellphone.getText().toString());
                            cellphoneBean.setMode("resetPwd");
                            // Every "+" is removed, not only a leading one; a tag of "+1" becomes
                            // the national code "1".
                            cellphoneBean.setNationalCode(mTvCityNumber.getTag().toString().replace("+", ""));
                            mPresenter.getCellphoneCode(cellphoneBean);
                            RequestFocus.focus(ForgetPasswordActivity.this, mEtCode);
                        }
                    } else {
                        ToastUtil.show(this, getResources().getString(R.string.please_edit_tel));
                    }
                }, LogUtil::e);


        RxView.clicks(mBtnNextStep)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {

                    // Only the phone field and the tag are checked here; the code text is sent as
                    // it stands.
                    if (!TextUtils.isEmpty(mEtCellphone.getText().toString()) && mTvCityNumber != null && mTvCityNumber.getTag() != null) {
                        showLoadingDialog();
                        CellphoneBean cellphoneBean = new CellphoneBean();
                        cellphoneBean.setPhone(mEtCellphone.getText().toString());
                        cellphoneBean.setCode(mEtCode.getText().toString());
                        cellphoneBean.setMode("resetPwd");
                        cellphoneBean.setNationalCode(mTvCityNumber.getTag().toString().replace("+", ""));

                        // The answer arrives in getCodeValidate, which hides the loading dialog
                        // shown above.
                        mPresenter.checkCode(cellphoneBean);
                    } else {
                        ToastUtil.show(this, getResources().getString(R.string.please_edit_tel));
                    }
                }, LogUtil::e);
    }

    @Override
    public void code(BaseResponse response) {
        // A null response is ignored without any message.
        if (response != null) {
            // Concatenating with "" turns the status code into text whatever its type, so a
            // numeric 0 matches "0".
            String result = "" + response.getStatusCode();
            // The view is disabled, greyed and the countdown started only on success, so a failed
            // request leaves the user free to tap again.
            if ("0".equals(result)) {
                mTvGetCode.setEnabled(false);
                mTvGetCode.setTextColor(Color.parseColor("#999999"));
                mTimerToGetCode.start();
            }else {
                if (!TextUtils.isEmpty(response.getMsg())){
                    showToast(response.getMsg());
                }else {
                    showToast(getString(R.string.network_service_error));
                }
            }
        }
    }

    @Override
    public void getCodeValidate(BaseResponse response) {
        // The dialog is hidden before the null check, so it closes even when the response is null.
        hideLoadingDialog();
        if (response != null) {
            String result = "" + response.getStatusCode();
            if ("0".equals(result)) {
                Intent intent = new Intent(this, ChangePasswordActivity.class);
                intent.putExtra("phone", mEtCellphone.getText().toString());
                intent.putExtra("code", mEtCode.getText().toString());
                intent.putExtra("password",mCodeMode);
                // Request code 0 plays no part in onActivityResult; only the result code is
                // checked there.
                startActivityForResult(intent,0);
            }else {
                if (!TextUtils.isEmpty(response.getMsg())){
                    showToast(response.getMsg());
                }else {
                    showToast(getString(R.string.network_service_error));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK closes this screen; a result of -2 starts the login screen in a new task,
        // which removes this activity and any others in the task.
        if (resultCode == RESULT_OK) {
            finish();
        }
        if (resultCode == -2){
            Intent intent = new Intent(this,LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so no later tick updates the view of a
        // destroyed activity; the null check covers destruction before initEventAndData ran.
        if (mTimerToGetCode != null) {
            mTimerToGetCode.cancel();
        }
        super.onDestroy();
    }



    /**
     * Shows a short toast centred on screen for server messages, while input checks use ToastUtil
     * instead.
     */
    private void showToast(String msg){
        Toast toast =Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }

    /**
     * Left empty; it exists only to satisfy RegisterContract.View.
     */
    @Override
    public void haveRegisterInfo(BaseResponse response) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to the instrumentation and then handled as usual.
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

    /**
     * Span over the service number in the notice; a tap opens the dialer with the same number the
     * dialog uses.
     */
    @NBSInstrumented
    private class TextClick extends ClickableSpan {


        @Override
        public void onClick(View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget, this);
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ChangeServiceNumberUtil.serviceNumber()));
            startActivity(dialIntent);
            NBSActionInstrumentation.onClickEventExit();
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            // Replaces the default link look with a fixed text colour, no underline and a
            // background colour taken from resources.
            ds.setColor(getResources().getColor(R.color.COLOR_4CAFFD));
            ds.setUnderlineText(false);
            ds.bgColor = getResources().getColor(R.color.COLOR_FFFFFF);
        }
    }

}
