package com.elbevio.america.activity.mvp.login.view;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.garrora.xes.app.common.utils.LogUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.BaseActivity;

import java.util.concurrent.TimeUnit;

/**
 * Shows the verified email address (extra "email") with a link to replace it. A replaced address
 * comes back as result code 1, which closes this screen and is passed on to the caller.
 */
public class EmailVerifiedActivity extends BaseActivity {

    @BindView(R.id.email_address)
    TextView emaillAddress;
    @BindView(R.id.change_it)
    TextView changeEmail;

    @Override
    protected int getLayout() {
        return R.layout.activity_email_verified;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.email_address_title));
        emaillAddress.setText(getIntent().getStringExtra("email"));
    }

    @Override
    protected void setListener() {
        RxView.clicks(changeEmail).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    Intent intent = new Intent(this, AddEmailActivity.class);
                    startActivityForResult(intent, 0);
                }, LogUtil::e);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            setResult(1, new Intent());
            finish();
        }
    }
}
