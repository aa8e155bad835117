/*
 * Attaches the seven views of ChangeCellphoneActivity — labels, the get-code text, the service
 * text, the cellphone and code inputs, the bind button and the city number — to its fields by id,
 * and releases them on unbind. The constructor does all lookups at once, so each id must exist in
 * the layout used by the activity.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.XesEditText;

public class ChangeCellphoneActivity_ViewBinding implements Unbinder {
  private ChangeCellphoneActivity target;

  @UiThread
  public ChangeCellphoneActivity_ViewBinding(ChangeCellphoneActivity target) {
    // The one-argument form searches the window's decor view, which holds the content set by the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeCellphoneActivity_ViewBinding(ChangeCellphoneActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the error text, so a missing id points straight to the field
    // to check.
    target.mTvCellphoneLable = Utils.findRequiredViewAsType(source, R.id.xes_bind_cellphone_label, "field 'mTvCellphoneLable'", TextView.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.xes_bind_get_code_textview, "field 'mTvGetCode'", TextView.class);
    target.mTvBindService = Utils.findRequiredViewAsType(source, R.id.xes_bind_service, "field 'mTvBindService'", TextView.class);
    // The cellphone input is bound as XesEditText, so the view with this id must be that widget
    // type.
    target.mEtCellphone = Utils.findRequiredViewAsType(source, R.id.xes_bind_cellphone_edittext, "field 'mEtCellphone'", XesEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.xes_bind_code_edittext, "field 'mEtCode'", EditText.class);
    target.mBtnBind = Utils.findRequiredViewAsType(source, R.id.xes_bind_button, "field 'mBtnBind'", Button.class);
    target.mTvCityNumber = Utils.findRequiredViewAsType(source, R.id.city_number, "field 'mTvCityNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCellphoneActivity target = this.target;
    // The target reference is dropped before the fields are cleared, which makes any repeat call
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding views after unbind; a field added above
    // needs a matching line here.
    target.mTvCellphoneLable = null;
    target.mTvGetCode = null;
    target.mTvBindService = null;
    target.mEtCellphone = null;
    target.mEtCode = null;
    target.mBtnBind = null;
    target.mTvCityNumber = null;
  }
}
