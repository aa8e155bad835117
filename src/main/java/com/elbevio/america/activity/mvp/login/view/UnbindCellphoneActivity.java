/*
 * Screen that lets a signed-in user remove the phone number stored under "user_cellphone" after
 * confirming with an SMS code. Taps on the get-code view build a CellphoneBean with mode
 * "unbindCode" and pass it to the presenter; when the presenter answers through code(), that view
 * is disabled and the countdown starts. Taps on the unbind button send the typed code with the
 * stored phone, token and national code, and on success unbindCellphoneInfo() rewrites the stored
 * account, returns result 5 and closes. The lifecycle overrides wrap each superclass call in the
 * tracing agent's hooks.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.content.Intent;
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
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.CellphoneBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.UnbindCellphoneContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.UnbindCellphonePresenter;
import com.elbevio.america.activity.mvp.widget.dialog.TxtCustomDialog;
import com.elbevio.america.activity.utils.ChangeServiceNumberUtil;
import com.elbevio.america.activity.utils.GetCodeCountUtil;
import com.elbevio.america.activity.utils.RequestFocus;
import com.elbevio.america.activity.utils.TextChangeUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@NBSInstrumented
public class UnbindCellphoneActivity extends MvpActivity<UnbindCellphonePresenter>
        implements UnbindCellphoneContract.View {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.unbind_cellphone)
    TextView mTvCellphone;
    @BindView(R.id.unbind_cellphone_code)
    EditText mEtCode;
    @BindView(R.id.unbind_cellphone_getcode)
    TextView mTvGetCode;
    @BindView(R.id.unbind_cellphone_btn)
    Button mBtnUnbind;

    /**
     * Countdown tied to the get-code view; created in initEventAndData and started only once a
     * code response arrives.
     */
    private GetCodeCountUtil mTimerToGetCode;

    /**
     * Counts get-code taps for the life of this screen and is never reset, so once it passes 3
     * every later tap goes through the dialog.
     */
    private int getCodeClickCount = 0;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_unbinde_cellphone;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getResources().getString(R.string.hk_untie_phone_button));
        setToolbarLineVisibility(View.GONE);

        // Shows the number read from preferences; the same key is read again when each request is
        // sent.
        mTvCellphone.setText(PreferenceUtil.getStr("user_cellphone"));

        ArrayList<EditText> editViews = new ArrayList<>();
        editViews.add(mEtCode);
        // The code field is the watcher's only input, so the unbind button's drawable follows what
        // is typed in that one field.
        TextChangeUtil textChangeUtil = new TextChangeUtil(editViews, mBtnUnbind, R.drawable.shape_btn_1dp_fill_blue_30,
                R.drawable.button_login_press_status, TextChangeUtil.TYPE.EDIT_VIEW);
        mEtCode.addTextChangedListener(textChangeUtil);

        // 60000 ms total with a 1000 ms interval, so the countdown runs for 60 ticks.
        mTimerToGetCode = new GetCodeCountUtil(60000, 1000, mTvGetCode);
    }

    @Override
    protected void setListener() {
        // throttleFirst passes the first tap and drops any other tap within the next 1000 ms, so a
        // double tap sends one request. Errors in the stream go to LogUtil::e.
        RxView.clicks(mBtnUnbind).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // The loading dialog is shown before the request.
                    showLoadingDialog();
                    // Arguments go in the order code, phone, token, national code, matching the
                    // presenter's parameter order.
                    mPresenter.unbindCellphone(mEtCode.getText().toString()
                            , PreferenceUtil.getStr("user_cellphone"),
                            PreferenceUtil.getStr("token"),
                            PreferenceUtil.getStr("national_code"));
                }, LogUtil::e);
        RxView.clicks(mTvGetCode).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    CellphoneBean cellphoneCodeBean = new CellphoneBean();

                    // Counting happens before the check: taps 1, 2 and 3 request a code directly,
                    // and tap 4 makes the count 4 > 3 and opens the dialog.
                    getCodeClickCount++;
                    if (getCodeClickCount > 3) {
                        TxtCustomDialog customDialog = new TxtCustomDialog(this);
                        customDialog.setTitle(ChangeServiceNumberUtil.changenNumber(getResources()
                                .getString(R.string.no_etcode)));
                        customDialog.setHasCancel(true);
                        // With cancelable false, back or an outside touch cannot close the dialog,
                        // so the user must pick one of its two buttons.
                        customDialog.setCancelable(false);
                        customDialog.setItemClick(new TxtCustomDialog.ItemClick() {
                            @Override
                            public void ok() {
                                // ACTION_DIAL opens the dialer with the service number filled in;
                                // it does not place the call itself.
                                Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + ChangeServiceNumberUtil.serviceNumber()));
                                startActivity(dialIntent);
                            }

                            @Override
                            public void cancel() {
                                // Choosing cancel still requests a code, building the same bean as
                                // the direct branch below.
                                cellphoneCodeBean.setPhone(PreferenceUtil.getStr("user_cellphone"));
                                cellphoneCodeBean.setMode("unbindCode");
                                cellphoneCodeBean.setNationalCode(PreferenceUtil.getStr("national_code"));
                                mPresenter.getCellphoneCode(cellphoneCodeBean);
                                // Moves focus to the code field so the user can type the code that
                                // was just requested.
                                RequestFocus.focus(UnbindCellphoneActivity.this, mEtCode);
                            }
                        });
                        customDialog.show();
                        customDialog.setCancelBtnText(getResources().getString(R.string.i_got_it));
                        customDialog.setOkBtnText(getResources().getString(R.string.call_now));
                    } else {
                        cellphoneCodeBean.setPhone(PreferenceUtil.getStr("user_cellphone"));
                        cellphoneCodeBean.setMode("unbindCode");
                        cellphoneCodeBean.setNationalCode(PreferenceUtil.getStr("national_code"));
                        mPresenter.getCellphoneCode(cellphoneCodeBean);
                        RequestFocus.focus(this, mEtCode);
                    }

                }, LogUtil::e);
    }

    @Override
    public void code(BaseResponse cellphoneNumBean) {
        // Disabling the view stops further code requests while the countdown runs.
        mTvGetCode.setEnabled(false);
        mTimerToGetCode.start();
    }

    @Override
    public void unbindCellphoneInfo(BaseResponse changCellPhoneBean) {
        ToastUtil.show(this, getResources().getString(R.string.unbind_cellphone_success_tips));
        // Both phone keys are cleared so nothing still shows the removed number.
        PreferenceUtil.clearKey("user_cellphone");
        PreferenceUtil.clearKey("user_local_cellphone");
        // The account falls back to the email when the stored card id is empty.
        PreferenceUtil.put("account", TextUtils.isEmpty(PreferenceUtil.getStr("user_card_id"))
                ? PreferenceUtil.getStr("user_email") : PreferenceUtil.getStr("user_card_id"));
        Intent intent = new Intent();
        // The caller receives result code 5 with an empty intent.
        setResult(5, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that comes before initEventAndData has created the
        // timer; cancelling stops the countdown along with the screen.
        if (mTimerToGetCode != null) {
            mTimerToGetCode.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key to the tracing agent before normal handling; the return value is the
        // superclass's.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        //监听重启
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        // The begin hook runs before super and the end hook after, so the restart work falls
        // between the two.
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        //监听恢复
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        // Same pattern as onRestart, wrapping the superclass resume.
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        //监听开始
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        // Start is reported to the state monitor before super, and the end hook runs after it.
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        //监听停止
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        // Only the stop is reported, before super; no end hook follows.
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //监听创建开始
        NBSTraceEngine.startTracing(this.getClass().getName());
        // Tracing starts before super.onCreate so the whole creation falls inside the trace.
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
