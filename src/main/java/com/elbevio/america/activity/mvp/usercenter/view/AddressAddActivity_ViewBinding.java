/*
 * Looks up each address-form view by resource id inside a source view and assigns it to the
 * matching field of an AddressAddActivity, then clears those fields again in unbind. The
 * one-argument constructor uses the activity window's decor view as the source, so it must run on
 * the UI thread after the content view is set. Every lookup is required: ButterKnife's Utils
 * throws if an id is missing or its view has another class, and the quoted field name goes into
 * that error. An instance can be unbound once; a second call throws.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class AddressAddActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can null its fields; a null value afterwards marks this binding as already
   * cleared.
   */
  private AddressAddActivity target;

  @UiThread
  public AddressAddActivity_ViewBinding(AddressAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddActivity_ViewBinding(AddressAddActivity target, View source) {
    this.target = target;

    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    // tvReceiverName, tvEditTel, tvEditFullAddress and tvEditZipCode are cast to EditText and the
    // other text fields to TextView, so the layout must declare matching classes or binding fails
    // at once.
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", EditText.class);
    target.tvContactInfomation = Utils.findRequiredViewAsType(source, R.id.tv_contact_infomation, "field 'tvContactInfomation'", TextView.class);
    target.tvEditTel = Utils.findRequiredViewAsType(source, R.id.tv_edit_tel, "field 'tvEditTel'", EditText.class);
    target.tvLocationNow = Utils.findRequiredViewAsType(source, R.id.tv_location_now, "field 'tvLocationNow'", TextView.class);
    target.tvFullAddress = Utils.findRequiredViewAsType(source, R.id.tv_full_address, "field 'tvFullAddress'", TextView.class);
    target.tvEditFullAddress = Utils.findRequiredViewAsType(source, R.id.tv_edit_full_address, "field 'tvEditFullAddress'", EditText.class);
    target.setDefaultAddress = Utils.findRequiredViewAsType(source, R.id.set_default_address, "field 'setDefaultAddress'", TextView.class);
    target.tvChoseShengShiXian = Utils.findRequiredViewAsType(source, R.id.tv_chose_sheng_shi_xian, "field 'tvChoseShengShiXian'", TextView.class);
    target.addressSwitch = Utils.findRequiredViewAsType(source, R.id.address_switch, "field 'addressSwitch'", Switch.class);
    target.rlShowAddressPicker = Utils.findRequiredViewAsType(source, R.id.rl_show_address_picker, "field 'rlShowAddressPicker'", RelativeLayout.class);
    target.tvZipCode = Utils.findRequiredViewAsType(source, R.id.tv_zip_code, "field 'tvZipCode'", TextView.class);
    target.tvEditZipCode = Utils.findRequiredViewAsType(source, R.id.tv_edit_zip_code, "field 'tvEditZipCode'", EditText.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    // This id is spelled in camel case, unlike the others, so the layout must use exactly that
    // spelling.
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rlDelete, "field 'rlDelete'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call fails the check above.
    this.target = null;

    target.tvReceiverAddress = null;
    target.tvReceiverName = null;
    target.tvContactInfomation = null;
    target.tvEditTel = null;
    target.tvLocationNow = null;
    target.tvFullAddress = null;
    target.tvEditFullAddress = null;
    target.setDefaultAddress = null;
    target.tvChoseShengShiXian = null;
    target.addressSwitch = null;
    target.rlShowAddressPicker = null;
    target.tvZipCode = null;
    target.tvEditZipCode = null;
    target.ivLocation = null;
    target.rlDelete = null;
  }
}
