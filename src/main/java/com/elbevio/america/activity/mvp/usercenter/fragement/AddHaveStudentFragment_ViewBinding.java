/*
 * Butter Knife binding for AddHaveStudentFragment. The constructor looks up the account field, the
 * password field and the add button in the inflated view and stores them on the fragment, and
 * unbind clears them once the view is gone.
 */
package com.elbevio.america.activity.mvp.usercenter.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.XesEditText;

public class AddHaveStudentFragment_ViewBinding implements Unbinder {
  private AddHaveStudentFragment target;

  @UiThread
  public AddHaveStudentFragment_ViewBinding(AddHaveStudentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is missing or the view has a different
    // type.
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.xes_account_edittext, "field 'mTvAccount'", XesEditText.class);
    target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.xes_pwd_edittext, "field 'mTvPwd'", XesEditText.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.add_have_btn, "field 'mBtnAdd'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHaveStudentFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccount = null;
    target.mTvPwd = null;
    target.mBtnAdd = null;
  }
}
