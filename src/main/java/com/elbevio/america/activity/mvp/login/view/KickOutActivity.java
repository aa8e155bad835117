package com.elbevio.america.activity.mvp.login.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.login.LoginOut;

/**
 * Dialog-styled screen shown when the server ends the session (LoginOut.loginOut with isNormal
 * false, which has already cleared the session). It shows the server's message (extra "msg") and
 * its one button leads to the login screen, clearing the task under it. Back does the same, since
 * the screens under it belong to the ended session.
 */
public class KickOutActivity extends Activity {

    @BindView(R.id.tv_dialog_title)
    TextView mTvTitle;
    @BindView(R.id.tv_dialog_info)
    TextView mTvInfo;
    @BindView(R.id.btn_dialog_only)
    Button mBtnDialogOnly;
    @BindView(R.id.img_dialog)
    ImageView dialogImage;

    private Unbinder bind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kick_out);
        bind = ButterKnife.bind(this);
        setFinishOnTouchOutside(false);

        String msg = getIntent().getStringExtra("msg");
        mTvTitle.setText(getString(R.string.kick_out_title));
        mTvInfo.setText(TextUtils.isEmpty(msg) ? getString(R.string.kick_out_info) : msg);
        dialogImage.setImageResource(R.mipmap.dialog_kick_out_icon);
        mBtnDialogOnly.setText(getString(R.string.kick_out_login_again));
        mBtnDialogOnly.setOnClickListener(v -> toLogin());
    }

    private void toLogin() {
        LoginOut.startToLogin(this, "其他");
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toLogin();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }
}
