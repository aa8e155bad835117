/*
 * Binds the LoginActivity's view fields to views in a layout and releases them again. The
 * constructor looks up each required view by resource id, checks it against the expected widget
 * class and assigns it to the matching field on the activity. unbind() reverses this by setting
 * every field back to null. The binding keeps a reference to its target only between construction
 * and the first unbind() call, and a second unbind() throws.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.XesEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can clear the same activity's fields; it is set to null after unbinding,
   * which marks the bindings as cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the ids are found anywhere in the
    // activity's view hierarchy; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name in its message if the id is missing
    // or the view is not of the given class, so the layout must provide all twenty views below.
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.xes_login_username, "field 'mEtUsername'", XesEditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.xes_login_password, "field 'mEtPassword'", XesEditText.class);
    target.mCodeIdentifyLoginPhone = Utils.findRequiredViewAsType(source, R.id.code_identify_login_phone, "field 'mCodeIdentifyLoginPhone'", XesEditText.class);
    target.mCodeIdentifyLoginCode = Utils.findRequiredViewAsType(source, R.id.code_identify_login_code_et, "field 'mCodeIdentifyLoginCode'", XesEditText.class);
    // The area number and the get-code control are plain TextViews, unlike the XesEditText inputs
    // above.
    target.mCodeIdentifyLoginAreaNum = Utils.findRequiredViewAsType(source, R.id.code_identify_login_area_num, "field 'mCodeIdentifyLoginAreaNum'", TextView.class);
    target.mCodeIdentifyLoginGetCode = Utils.findRequiredViewAsType(source, R.id.code_identify_login_get_code_tv, "field 'mCodeIdentifyLoginGetCode'", TextView.class);
    target.passwordLoginUsernameLayout = Utils.findRequiredViewAsType(source, R.id.password_login_username_layout, "field 'passwordLoginUsernameLayout'", LinearLayout.class);
    target.codeLoginUsernameLayout = Utils.findRequiredViewAsType(source, R.id.code_login_username_layout, "field 'codeLoginUsernameLayout'", LinearLayout.class);
    target.areaNumLayout = Utils.findRequiredViewAsType(source, R.id.area_num_layout, "field 'areaNumLayout'", RelativeLayout.class);
    target.passwordLoginPasswordLayout = Utils.findRequiredViewAsType(source, R.id.password_login_password_layout, "field 'passwordLoginPasswordLayout'", RelativeLayout.class);
    target.codeLoginCodeLayout = Utils.findRequiredViewAsType(source, R.id.code_login_code_layout, "field 'codeLoginCodeLayout'", RelativeLayout.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.xes_login_button, "field 'mBtnLogin'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrol_view, "field 'scrollView'", ScrollView.class);
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.login_question, "field 'mQuestion'", TextView.class);
    target.mRlQuestionLogin = Utils.findRequiredViewAsType(source, R.id.question_login, "field 'mRlQuestionLogin'", RelativeLayout.class);
    target.mRootlayout = Utils.findRequiredViewAsType(source, R.id.rootlayout, "field 'mRootlayout'", RelativeLayout.class);
    target.mLoginChange = Utils.findRequiredViewAsType(source, R.id.login_change, "field 'mLoginChange'", TextView.class);
    target.tvChangeServers = Utils.findRequiredViewAsType(source, R.id.tv_change_servers, "field 'tvChangeServers'", TextView.class);
    target.mIvPasswordVisible = Utils.findRequiredViewAsType(source, R.id.password_visible, "field 'mIvPasswordVisible'", ImageView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.just_look_close, "field 'mIvClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the guard above.
    this.target = null;

    // Dropping these references means the activity no longer holds on to its views after
    // unbinding.
    target.mEtUsername = null;
    target.mEtPassword = null;
    target.mCodeIdentifyLoginPhone = null;
    target.mCodeIdentifyLoginCode = null;
    target.mCodeIdentifyLoginAreaNum = null;
    target.mCodeIdentifyLoginGetCode = null;
    target.passwordLoginUsernameLayout = null;
    target.codeLoginUsernameLayout = null;
    target.areaNumLayout = null;
    target.passwordLoginPasswordLayout = null;
    target.codeLoginCodeLayout = null;
    target.mBtnLogin = null;
    target.scrollView = null;
    target.mQuestion = null;
    target.mRlQuestionLogin = null;
    target.mRootlayout = null;
    target.mLoginChange = null;
    target.tvChangeServers = null;
    target.mIvPasswordVisible = null;
    target.mIvClose = null;
  }
}
