package com.elbevio.america.activity.mvp.login.view;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.BaseActivity;
import com.elbevio.america.activity.utils.TextChangeMatcherUtil;
import com.elbevio.america.activity.utils.TextChangeUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Adds an email address, or replaces the stored one. The address typed here is verified with a
 * code in EmailActivity (mode "2"), which stores it; its result code 1 is passed on so that the
 * screens that opened this one close as well.
 */
public class AddEmailActivity extends BaseActivity {

    /**
     * EmailActivity mode for a new or replacing address.
     */
    public static final String VERIFY_ADD = "2";

    @BindView(R.id.email_text)
    EditText emailText;
    @BindView(R.id.email_confirm)
    Button confirm;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_email;
    }

    @Override
    protected void initEventAndData() {
        if (TextUtils.isEmpty(PreferenceUtil.getStr("user_email"))) {
            setTitle(getString(R.string.add_email));
        } else {
            setTitle(getString(R.string.change_email));
        }
        ArrayList<EditText> viewList = new ArrayList<>();
        viewList.add(emailText);
        TextChangeUtil textChange = new TextChangeUtil(viewList, confirm,
                R.drawable.shape_btn_1dp_fill_blue_30, R.drawable.button_login_press_status,
                TextChangeUtil.TYPE.EDIT_VIEW);
        emailText.addTextChangedListener(textChange);
        confirm.setEnabled(false);
    }

    @Override
    protected void setListener() {
        RxView.clicks(confirm).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    String email = emailText.getText().toString().trim();
                    if (!TextChangeMatcherUtil.verifyEmail(email)) {
                        ToastUtil.show(this, getString(R.string.invalid_email));
                        return;
                    }
                    Intent intent = new Intent(this, EmailActivity.class);
                    intent.putExtra("email", email);
                    intent.putExtra("verify", VERIFY_ADD);
                    startActivityForResult(intent, 0);
                }, LogUtil::e);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EmailActivity returns 1 once the address is verified and stored.
        if (resultCode == 1) {
            setResult(1, new Intent());
            finish();
        }
    }
}
