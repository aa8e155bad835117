/*
 * Lets a user link an existing student account by login name and password. initEventAndData
 * connects both fields to one TextChangeUtil that drives the add button, and setListener sends
 * throttled clicks to addStudent. addStudent builds an AddStudentBean with the RSA-encrypted
 * password and hands it to the presenter, which answers through addHaveStudentInfo. A finished
 * profile closes the host activity with result 1, and an unfinished one opens
 * StudentCompleteActivity. When that screen returns result 1, onActivityResult sets complete and
 * resends the same request, so the fields must still hold the values the user entered.
 */
package com.elbevio.america.activity.mvp.usercenter.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.garrora.xes.app.common.utils.JNIUtil;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.ecryption.RSA;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpFragment;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.UserBean;
import com.elbevio.america.activity.mvp.selectcourse.presenter.AddStudentContract;
import com.elbevio.america.activity.mvp.usercenter.model.AddStudentBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.AddStudentPresenter;
import com.elbevio.america.activity.mvp.usercenter.view.StudentCompleteActivity;
import com.elbevio.america.activity.mvp.widget.XesEditText;
import com.elbevio.america.activity.utils.EmptyEdittext;
import com.elbevio.america.activity.utils.TextChangeUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AddHaveStudentFragment extends MvpFragment<AddStudentPresenter> implements AddStudentContract.View {

    @BindView(R.id.xes_account_edittext)
    XesEditText mTvAccount;
    @BindView(R.id.xes_pwd_edittext)
    XesEditText mTvPwd;
    @BindView(R.id.add_have_btn)
    Button mBtnAdd;
    /**
     * Set only between a completion screen returning result 1 and the next reply. It stops a reply
     * that is still incomplete from opening StudentCompleteActivity a second time, and that reply
     * clears it again.
     */
    private boolean complete = false;
    private TextChangeUtil textChangeUtil;

    public AddHaveStudentFragment() {
    }

    /**
     * The arguments bundle is empty, and nothing here reads it.
     */
    public static AddHaveStudentFragment newInstance() {
        Bundle bundle = new Bundle();
        AddHaveStudentFragment fragment = new AddHaveStudentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_have_student;
    }

    @Override
    protected void initEventAndData() {

        ArrayList<EditText> textViewBeans = new ArrayList<>();
        textViewBeans.add(mTvAccount);
        textViewBeans.add(mTvPwd);
        // One watcher serves both fields and is built around mBtnAdd and the two drawables, so the
        // button state follows the account and password contents together.
        textChangeUtil = new TextChangeUtil(textViewBeans, mBtnAdd, R.drawable.shape_btn_1dp_fill_blue_30, R.drawable.button_login_press_status, TextChangeUtil.TYPE.EDIT_VIEW);
        EmptyEdittext.setEditTextInhibitInputSpace(mTvPwd);
        // Clearing the account with its right-hand icon also empties the password, so a password
        // is never left behind for a different account.
        mTvAccount.setRightPicOnclickListener(() -> {
            mTvAccount.setText("");
            mTvPwd.setText("");
        });
        mTvAccount.addTextChangedListener(textChangeUtil);
        mTvPwd.addTextChangedListener(textChangeUtil);

        setListener();
    }

    public void setListener() {

        // throttleFirst keeps the first click and drops the rest within 1000 ms, so a double tap
        // shows one loading dialog and sends one request. Errors are only logged.
        RxView.clicks(mBtnAdd).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            showLoadingDialog();
            addStudent();
        }, LogUtil::e);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().injectF(this);
    }

    @Override
    public void addStudentInfo(BaseResponse baseResponse) {

    }

    private void addStudent() {
        // The public key is set before every encryption, so the button path and the resend from
        // onActivityResult both encrypt with the key from JNIUtil.
        RSA.setRsaPublicKey(JNIUtil.getRsaKey());
        AddStudentBean addStudentBean = new AddStudentBean();
        // The token and area code come from stored preferences, not the form. Only the login name,
        // sent as typed, and the password, sent only in encrypted form, are read from the fields.
        addStudentBean.setToken(PreferenceUtil.getStr("token"));
        addStudentBean.targetLoginName = mTvAccount.getText().toString();
        addStudentBean.targetPass = RSA.encryptByPublic(mTvPwd.getText().toString());
        addStudentBean.areaCode = PreferenceUtil.getStr("user_city_code");
        mPresenter.addHaveStudent(addStudentBean);
    }

    @Override
    public void addHaveStudentInfo(BaseResponse<UserBean> response) {
        // Each nesting level drops the reply silently, so a null response, a status other than "0"
        // or null data shows nothing.
        if (response != null) {
            if ("0".equals(response.getStatus())) {
                UserBean student = response.getData();
                if (student != null) {
                    // An info value of "0" marks a student who still needs details. The server
                    // message is shown when present, and otherwise a fixed prompt asks the user to
                    // complete the student info.
                    if ("0".equals(student.getInfo())) {
                        if (!TextUtils.isEmpty(response.getMsg())) {
                            ToastUtil.show(getActivity(), response.getMsg());
                        } else {
                            ToastUtil.show(getActivity(), "请完善学员信息完成添加");
                        }
                        if (complete) {
                            complete = false;
                        } else {
                            // The returned UserBean is passed under "student", and request code 0
                            // ties the answer back to onActivityResult.
                            Intent intent = new Intent(getActivity(), StudentCompleteActivity.class);
                            intent.putExtra("student", response.getData());
                            startActivityForResult(intent, 0);
                        }
                    } else {
                        // Any other info value counts as success, so the host activity gets result
                        // 1 with an empty Intent and closes.
                        ToastUtil.show(getContext(), getContext().getString(R.string.add_success));
                        getActivity().setResult(1, new Intent());
                        getActivity().finish();
                    }
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0 with result 1 resubmits, so a cancelled completion screen leaves the form
        // as it was.
        if (requestCode == 0) {
            if (resultCode == 1) {
                complete = true;
                showLoadingDialog();
                addStudent();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
