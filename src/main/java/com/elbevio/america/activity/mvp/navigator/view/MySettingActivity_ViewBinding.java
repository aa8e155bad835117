/*
 * Fills MySettingActivity's view fields under ButterKnife's Unbinder contract: the constructor
 * looks up each field's view by id in a root view and casts it, and unbind releases them. The
 * activity's null checks in getCacheSize exist because unbind sets these fields back to null.
 */
package com.elbevio.america.activity.mvp.navigator.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class MySettingActivity_ViewBinding implements Unbinder {
  private MySettingActivity target;

  @UiThread
  public MySettingActivity_ViewBinding(MySettingActivity target) {
    // The one-argument form uses the window's decor view as the search root, so it must run after
    // the content view is set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySettingActivity_ViewBinding(MySettingActivity target, View source) {
    this.target = target;

    // Every lookup is required: findRequiredViewAsType throws an exception naming the field in the
    // quoted text if the id is missing or the view has another type. A layout change that drops or
    // retypes any of these ids therefore breaks binding.
    target.mLlLoginOut = Utils.findRequiredViewAsType(source, R.id.xes_login_out, "field 'mLlLoginOut'", LinearLayout.class);
    target.mLlCheckVersion = Utils.findRequiredViewAsType(source, R.id.check_new_version, "field 'mLlCheckVersion'", RelativeLayout.class);
    target.btn_clearcache = Utils.findRequiredViewAsType(source, R.id.btn_clear_cache, "field 'btn_clearcache'", LinearLayout.class);
    target.tv_cachesize = Utils.findRequiredViewAsType(source, R.id.tv_cachesize, "field 'tv_cachesize'", TextView.class);
    target.pro_cache = Utils.findRequiredViewAsType(source, R.id.pro_cache, "field 'pro_cache'", ProgressBar.class);
    target.mRlCellphone = Utils.findRequiredViewAsType(source, R.id.change_cellphone, "field 'mRlCellphone'", ConstraintLayout.class);
    target.mTvCellphone = Utils.findRequiredViewAsType(source, R.id.text_cellphone, "field 'mTvCellphone'", TextView.class);
    target.mTvCellphoneLabvle = Utils.findRequiredViewAsType(source, R.id.text_cellphone_lable, "field 'mTvCellphoneLabvle'", TextView.class);
    target.mRlPwd = Utils.findRequiredViewAsType(source, R.id.change_password_layout, "field 'mRlPwd'", ConstraintLayout.class);
    target.mLlChangeStudent = Utils.findRequiredViewAsType(source, R.id.change_student, "field 'mLlChangeStudent'", LinearLayout.class);
    target.mTvCurentVersion = Utils.findRequiredViewAsType(source, R.id.current_version, "field 'mTvCurentVersion'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.text_new_version, "field 'mTvVersion'", TextView.class);
    target.mLlNewVersion = Utils.findRequiredViewAsType(source, R.id.layout_have_new_version, "field 'mLlNewVersion'", LinearLayout.class);
    target.mChangeServers = Utils.findRequiredViewAsType(source, R.id.xes_change_servers, "field 'mChangeServers'", LinearLayout.class);
    target.mLayoutPolicy = Utils.findRequiredViewAsType(source, R.id.layout_policy, "field 'mLayoutPolicy'", ConstraintLayout.class);
    target.mLayoutCancellationAccount = Utils.findRequiredViewAsType(source, R.id.layout_cancellation_account, "field 'mLayoutCancellationAccount'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySettingActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice; each field is
    // then set to null so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLoginOut = null;
    target.mLlCheckVersion = null;
    target.btn_clearcache = null;
    target.tv_cachesize = null;
    target.pro_cache = null;
    target.mRlCellphone = null;
    target.mTvCellphone = null;
    target.mTvCellphoneLabvle = null;
    target.mRlPwd = null;
    target.mLlChangeStudent = null;
    target.mTvCurentVersion = null;
    target.mTvVersion = null;
    target.mLlNewVersion = null;
    target.mChangeServers = null;
    target.mLayoutPolicy = null;
    target.mLayoutCancellationAccount = null;
  }
}
