/*
 * Screen where the user sets a new password after a code step. Phone, code and mode come from the
 * launching intent; both password fields feed a text watcher that controls the button. A throttled
 * click checks the input, encrypts the password with RSA and sends it through
 * ChangePasswordPresenter, which answers via getResetPassword. On status 0 the activity finishes
 * with a result that depends on the mode. The lifecycle overrides wrap the superclass calls with
 * NBS tracing hooks.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.JNIUtil;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.PatternUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.ecryption.RSA;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.CellphoneBean;
import com.elbevio.america.activity.mvp.login.presenter.ChangePasswordContract;
import com.elbevio.america.activity.mvp.login.presenter.ChangePasswordPresenter;
import com.elbevio.america.activity.mvp.widget.XesEditText;
import com.elbevio.america.activity.utils.EmptyEdittext;
import com.elbevio.america.activity.utils.TextChangeUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

/**
 * 修改密码
 */
@NBSInstrumented
public class ChangePasswordActivity extends MvpActivity<ChangePasswordPresenter>
        implements ChangePasswordContract.View {

    /**
     * Filled by the NBS instrumentation; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.xes_change_password_button)
    Button mBtnChange;
    @BindView(R.id.xes_change_password_edittext)
    XesEditText mEtPassword;
    @BindView(R.id.xes_change_password_check_edittext)
    XesEditText mEtCheckPwd;
    /**
     * code, phone and mCodeMode are read from the intent in initEventAndData and reused on click
     * and in the result handler; mCodeMode comes from the "password" extra.
     */
    private String code;
    private String phone;
    private String mCodeMode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base setup, including the layout and
        // injection, falls inside the trace.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.change_pwd));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_change_password_layout;
    }

    @Override
    protected void initEventAndData() {
        // The public key must be set before any click can reach encryptByPublic.
        RSA.setRsaPublicKey(JNIUtil.getRsaKey());
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");
        mCodeMode = intent.getStringExtra("password");
        // The button starts disabled with its idle background; the shared TextChangeUtil, given
        // both fields, the button and two backgrounds, updates it as text changes.
        mBtnChange.setEnabled(false);
        mBtnChange.setBackgroundResource(R.drawable.shape_btn_1dp_fill_blue_30);
        ArrayList<EditText> item = new ArrayList<>();
        item.add(mEtPassword);
        item.add(mEtCheckPwd);
        TextChangeUtil textChangeUtil = new TextChangeUtil(item, mBtnChange, R.drawable.shape_btn_1dp_fill_blue_30,
                R.drawable.button_login_press_status, TextChangeUtil.TYPE.EDIT_VIEW);
        mEtPassword.addTextChangedListener(textChangeUtil);
        mEtCheckPwd.addTextChangedListener(textChangeUtil);
        EmptyEdittext.setEditTextInhibitInputSpace(mEtPassword);
        EmptyEdittext.setEditTextInhibitInputSpace(mEtCheckPwd);
    }

    @Override
    protected void setListener() {
        // throttleFirst lets only the first click in each 1000 ms window through, so a double tap
        // sends one request.
        RxView.clicks(mBtnChange).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Submission needs PatternUtil.isPassword to accept the first field and both
                // fields to match exactly.
                if (PatternUtil.isPassword(mEtPassword.getText().toString()) && (mEtPassword.getText().toString()
                        .equals(mEtCheckPwd.getText().toString()))) {
                    showLoadingDialog();
                    CellphoneBean cellphoneCodeBean = new CellphoneBean();
                    cellphoneCodeBean.setPhone(phone);
                    cellphoneCodeBean.setCode(code);
                    // pwd and password are each set from a separate encryptByPublic call on the
                    // same plain text.
                    cellphoneCodeBean.setPwd(RSA.encryptByPublic(mEtPassword.getText().toString()));
                    cellphoneCodeBean.password = RSA.encryptByPublic(mEtPassword.getText().toString());
                    mPresenter.resetPassword(cellphoneCodeBean);
                } else {
                    // Example: "abc12" (5 characters) in either field gives the 6–12 length toast;
                    // "abcdef1" against "abcdef2" passes the length test and gives the mismatch
                    // toast.
                    if ((mEtPassword.getText().toString().length() < 6) || (mEtCheckPwd.getText().toString().length() < 6
                    )||mEtPassword.getText().toString().length()>12||mEtCheckPwd.getText().toString().length()>12) {
                        ToastUtil.show(ChangePasswordActivity.this,getResources().getString(R.string
                                .center_6_12_cara));
                    } else {
                        ToastUtil.show(ChangePasswordActivity.this,getResources().getString(R.string.not_same_twice));
                    }
                }
            }
        }, LogUtil::e);
    }

    @Override
    public void getResetPassword(BaseResponse baseResponse) {
        // The status is turned into a string before comparing, so only a status of 0 counts as
        // success; any other status leaves the screen open.
        if ("0".equals("" + baseResponse.getStatusCode())) {
            // In "reset" mode the caller gets RESULT_OK; otherwise the phone is saved under
            // "user_cellphone" and the result code is -2.
            if ("reset".equals(mCodeMode)) {
                ToastUtil.show(ChangePasswordActivity.this,getResources().getString(R.string.change_succed));
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtil.show(ChangePasswordActivity.this,getResources().getString(R.string.change_succed_use_new));
                PreferenceUtil.put("user_cellphone", phone);
                Intent intent = new Intent();
                setResult(-2, intent);
                finish();
            }
        }
    }

    @Override
    protected void initInject() {
        // The activity component injects the presenter used above as mPresenter.
        getActivityComponent().inject(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The key event is reported to NBS before normal handling, and the superclass result is
		// returned unchanged.
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());

		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onRestart(){
		// Each begin hook runs before the superclass call and the end hook after it, so the trace
		// covers the base work.
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}
	@Override
	protected void onResume(){
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}
	@Override
	protected void onStart(){
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}
	@Override
	protected void onStop(){
		// Only a stop notice is sent here, before super.onStop.
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
