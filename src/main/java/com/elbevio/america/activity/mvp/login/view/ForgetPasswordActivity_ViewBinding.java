/*
 * Binds the activity's view fields by id and clears them again. The constructor finds each of the
 * seven views under the source view and assigns it to the matching package-private field;
 * findRequiredViewAsType throws if a view is missing or has another type. unbind sets the same
 * fields back to null and may run only once, because a second call throws.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.XesEditText;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // With no source given, lookups start from the window's decor view, so the content view must
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.register_root, "field 'mLlRoot'", LinearLayout.class);
    target.mBtnNextStep = Utils.findRequiredViewAsType(source, R.id.xes_forget_password_next_step, "field 'mBtnNextStep'", Button.class);
    target.mTvCallService = Utils.findRequiredViewAsType(source, R.id.top_tips, "field 'mTvCallService'", TextView.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.xes_forget_password_get_code_textview, "field 'mTvGetCode'", TextView.class);
    target.mEtCellphone = Utils.findRequiredViewAsType(source, R.id.xes_forget_password_cellphone_edittext, "field 'mEtCellphone'", XesEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.xes_forget_password_code_edittetx, "field 'mEtCode'", EditText.class);
    target.mTvCityNumber = Utils.findRequiredViewAsType(source, R.id.city_number, "field 'mTvCityNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // target also serves as the bound flag: it becomes null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRoot = null;
    target.mBtnNextStep = null;
    target.mTvCallService = null;
    target.mTvGetCode = null;
    target.mEtCellphone = null;
    target.mEtCode = null;
    target.mTvCityNumber = null;
  }
}
