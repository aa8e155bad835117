/*
 * Lets the user confirm an email address by requesting a code and then submitting it, with the
 * flow chosen by the "verify" intent extra. initEventAndData reads the extras and picks the token.
 * setListener sends throttled taps on the send-code and submit views to the presenter, which
 * answers through emailCode, emailInfo and userInfo. When verify is "3", back does nothing and the
 * skip item is shown, and a successful check fetches user info and logs in. For any other value, a
 * successful check stores the email and finishes with result code 1.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.garrora.xes.app.common.utils.GsonUtil;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.netbusiness.model.RefreshTokenEntity;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.LoginIn;
import com.elbevio.america.activity.mvp.login.model.LoginBean;
import com.elbevio.america.activity.mvp.login.model.UserBean;
import com.elbevio.america.activity.mvp.login.presenter.EmailContract;
import com.elbevio.america.activity.mvp.login.presenter.EmailPresenter;
import com.elbevio.america.activity.mvp.widget.dialog.TxtCustomDialog;
import com.elbevio.america.activity.utils.ChangeServiceNumberUtil;
import com.elbevio.america.activity.utils.GetCodeCountUtil;
import com.elbevio.america.activity.utils.RequestFocus;
import com.elbevio.america.activity.utils.TextChangeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EmailActivity extends MvpActivity<EmailPresenter> implements EmailContract.View {
    @BindView(R.id.xes_bind_button)
    Button submit;
    @BindView(R.id.xes_bind_code_edittext)
    EditText emailEdit;
    @BindView(R.id.xes_bind_get_code_textview)
    TextView sendCode;
    private String emailAddress;
    private int mGuestType;
    @BindView(R.id.email_address)
    TextView emialText;
    @BindView(R.id.tips_email)
    TextView tipsText;
    private String verify, token;
    /**
     * Counts send-code taps for the life of the activity and is never reset, so from the fourth
     * tap on every tap shows the help dialog.
     */
    private int getCodeClickCount = 0;
    /**
     * False only when verify is "3". It hides the tip text and the skip item, and it decides
     * whether emailInfo finishes or fetches user info.
     */
    private boolean isVerify = true;
    private GetCodeCountUtil mTimerToGetCode;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_email_complete;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.email_complete));
        emailAddress = getIntent().getStringExtra("email");
        mGuestType = getIntent().getIntExtra("guest", 0);
        verify = getIntent().getStringExtra("verify");
        // With verify "3" the token is the access_token parsed from the stored refresh_token JSON.
        // If that preference is empty, token stays null.
        if ("3".equals(verify)) {
            setHasBack(false);
            String refresh_token = PreferenceUtil.getStr("refresh_token");
            if (!TextUtils.isEmpty(refresh_token)) {
                RefreshTokenEntity entity = GsonUtil.gson().fromJson(refresh_token, RefreshTokenEntity.class);
                token = entity.access_token;
            }
        } else {
            token = PreferenceUtil.getStr("token");
        }
        List<EditText> viewList = new ArrayList<>();
        viewList.add(emailEdit);
        TextChangeUtil textChange = new TextChangeUtil(viewList, submit,
                R.drawable.shape_btn_1dp_fill_blue_30, R.drawable.button_login_press_status,
                TextChangeUtil.TYPE.EDIT_VIEW);
        emailEdit.addTextChangedListener(textChange);
        // 2 × 60 × 1000 = 120000 ms with 1000 ms ticks, a two-minute countdown tied to sendCode;
        // it is started only in emailCode, after a code was sent.
        mTimerToGetCode = new GetCodeCountUtil(60 * 2 * 1000, 1000, sendCode);
        if ("3".equals(verify)) {
            isVerify = false;
        }
        if (isVerify) {
            tipsText.setVisibility(View.GONE);
        }
        emialText.setText(emailAddress);
    }

    @Override
    protected void setListener() {
        // throttleFirst keeps the first tap in each one-second window and drops the rest, so a
        // double tap sends one request.
        RxView.clicks(sendCode).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    getCodeClickCount++;
                    // Example: taps one to three request a code directly. Tap four and later offer
                    // to dial the service number, and choosing cancel still requests the code.
                    if (getCodeClickCount > 3) {
                        TxtCustomDialog customDialog = new TxtCustomDialog(this);
                        customDialog.setTitle(ChangeServiceNumberUtil.changenNumber(getResources().getString(R.string.no_etcode)));
                        customDialog.setHasCancel(true);
                        customDialog.setCancelable(false);
                        customDialog.setItemClick(new TxtCustomDialog.ItemClick() {
                            @Override
                            public void ok() {
                                Intent intent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + ChangeServiceNumberUtil.serviceNumber()));
                                startActivity(intent);
                            }

                            @Override
                            public void cancel() {
                                mPresenter.requetEmailCode(token, emailAddress, verify);
                                RequestFocus.focus(EmailActivity.this, emailEdit);
                            }
                        });
                        customDialog.show();
                        customDialog.setCancelBtnText(getResources().getString(R.string.i_got_it));
                        customDialog.setOkBtnText(getResources().getString(R.string.call_now));
                    } else {
                        mPresenter.requetEmailCode(token, emailAddress, verify);
                        RequestFocus.focus(this, emailEdit);
                    }
                }, LogUtil::e);
        RxView.clicks(submit).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    showLoadingDialog();
                    mPresenter.emailVerify(token, emailAddress, emailEdit.getText().toString(), verify);
                }, LogUtil::e);
    }

    @Override
    public void userInfo(BaseResponse<UserBean> userBean) {
        hideLoadingDialog();
        // Posts a LoginBean on the Otto bus and copies the access token from the stored
        // refresh_token JSON into the "token" preference. It then hands the user data and the
        // guest type from the intent to LoginIn.loginInfo.
        OttoManager.getInstance().post(new LoginBean());
        String refresh_token = PreferenceUtil.getStr("refresh_token");
        if (!TextUtils.isEmpty(refresh_token)) {
            RefreshTokenEntity entity = GsonUtil.gson().fromJson(refresh_token, RefreshTokenEntity.class);
            PreferenceUtil.put("token", entity.access_token);
        }
        LoginIn.loginInfo(userBean.getData(), true, this, mGuestType);
    }

    @Override
    public void emailInfo(BaseResponse baseBean) {
        if (isVerify) {
            // Result code 1 is what EmailVerifyActivity checks in onActivityResult to finish as
            // well.
            PreferenceUtil.put("email_verify", "0");
            PreferenceUtil.put("user_email", emailAddress);
            Intent in = new Intent();
            setResult(1, in);
            finish();
        } else {
            notifyUserInfo();
        }
    }

    @Override
    public void emailCode(BaseResponse baseBean) {
        // Disables and greys the send-code view, then starts the countdown.
        sendCode.setEnabled(false);
        sendCode.setTextColor(Color.parseColor("#999999"));
        mTimerToGetCode.start();
    }

    @Override
    protected void onDestroy() {
        if (mTimerToGetCode != null) {
            mTimerToGetCode.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With verify "3" back is swallowed entirely. With "4" the activity is also finished after
        // the default handling.
        if (!"3".equals(verify)) {
            super.onBackPressed();
            if ("4".equals(verify)) {
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The home button finishes directly only for verify "4"; every other case uses the
            // default handling.
            if ("4".equals(verify)) {
                finish();
                return true;
            }
            return super.onOptionsItemSelected(item);
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void notifyUserInfo() {
        mPresenter.getUserInfo(token);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_skip_it, menu);
        MenuItem skip = menu.findItem(R.id.menu_skip_it);
        // The skip item is visible only when isVerify is false, that is for verify "3". Tapping
        // its action view bypasses the code check and goes straight to fetching user info.
        skip.setVisible(!isVerify);
        skip.getActionView().setOnClickListener(v -> {
            showLoadingDialog();
            notifyUserInfo();
        });
        return true;
    }
}
