/*
 * Bottom-anchored dialog with three text buttons: one closes it, one opens ForgetPasswordActivity,
 * and one opens the phone dialer on the number from ChangeServiceNumberUtil. BaseDialog reads the
 * overrides below for the layout, size values, gravity and animation style. initView attaches the
 * click listeners held in fields to the views that XesQuestionDialog_ViewBinding fills in. Both
 * navigation buttons start their activity first and dismiss the dialog after.
 */
package com.elbevio.america.activity.mvp.login.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.login.view.ForgetPasswordActivity;
import com.elbevio.america.activity.mvp.widget.dialog.BaseDialog;
import com.elbevio.america.activity.utils.ChangeServiceNumberUtil;

public class XesQuestionDialog extends BaseDialog {
    private Context mContext;

    @BindView(R.id.xes_forget_password) TextView mBtnForgetPass;
    @BindView(R.id.xes_call_service) TextView mBtnCallService;
    @BindView(R.id.xes_cancel) TextView mBtnCancel;

    public XesQuestionDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_login_question;
    }

    @Override
    public int getLayoutWidth() {
        return 1;
    }

    @Override
    public int getLayoutHeight() {
        return 0;
    }

    @Override
    public int getLayoutPosition() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getAnimations() {
        return R.style.bottomMenuAnimation;
    }
    @Override
    public void initView() {
        // The three button fields must already be bound when this runs, or setOnClickListener is
        // called on null.
        mBtnCancel.setOnClickListener(mCancelListener);
        mBtnCallService.setOnClickListener(mCallServiceListener);
        mBtnForgetPass.setOnClickListener(mForgetPassListener);
    }
    private String nationalCode;
    private String cellphone;

    private View.OnClickListener mCancelListener = v -> dismiss();
    private View.OnClickListener mForgetPassListener =  v -> {
        // The extra "password" is always "forget", and "cellphone" carries the cellphone field as
        // it stands.
        Intent mIntent = new Intent(getContext(), ForgetPasswordActivity.class);
        mIntent.putExtra("password", "forget");
        mIntent.putExtra("cellphone", cellphone);
        getContext().startActivity(mIntent);
        dismiss();
    };
    private View.OnClickListener mCallServiceListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // ACTION_DIAL only fills the dialer with "tel:" plus the service number, so the user
            // still has to place the call.
            Intent newEsc = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ChangeServiceNumberUtil.serviceNumber()));
            getContext().startActivity(newEsc);
            dismiss();
        }
    };
}
