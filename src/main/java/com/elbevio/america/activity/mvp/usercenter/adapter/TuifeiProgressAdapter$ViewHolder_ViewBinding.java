/*
 * Connects each of the seventeen fields of a TuifeiProgressAdapter.ViewHolder to a view inside an
 * item view, and later releases them. The constructor looks every field up by resource id. Most
 * lookups are checked against a widget class, while line2_1 and line3_2 are taken as plain Views.
 * unbind drops the target reference before nulling each field, so a second call throws instead of
 * clearing again.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class TuifeiProgressAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses that null to detect a repeated call.
   */
  private TuifeiProgressAdapter.ViewHolder target;

  @UiThread
  public TuifeiProgressAdapter$ViewHolder_ViewBinding(TuifeiProgressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws when the id is missing from source or the found view has another
    // class. The quoted text names the field in that error.
    target.moneySingle = Utils.findRequiredViewAsType(source, R.id.tv_money_sigle, "field 'moneySingle'", TextView.class);
    target.progressPrice = Utils.findRequiredViewAsType(source, R.id.progress_price, "field 'progressPrice'", TextView.class);
    target.progressPayType = Utils.findRequiredViewAsType(source, R.id.progress_pay_type, "field 'progressPayType'", TextView.class);
    target.layoutMiddleBox = Utils.findRequiredViewAsType(source, R.id.layout_middle_box, "field 'layoutMiddleBox'", RelativeLayout.class);
    target.progressRdp2 = Utils.findRequiredViewAsType(source, R.id.progress_rdp_2, "field 'progressRdp2'", RadioButton.class);
    target.progressRdp3 = Utils.findRequiredViewAsType(source, R.id.progress_rdp_3, "field 'progressRdp3'", RadioButton.class);
    target.progressTime1 = Utils.findRequiredViewAsType(source, R.id.progress_time1, "field 'progressTime1'", TextView.class);
    target.progressTime2 = Utils.findRequiredViewAsType(source, R.id.progress_time2, "field 'progressTime2'", TextView.class);
    target.layoutMiddleTime = Utils.findRequiredViewAsType(source, R.id.layout_middle_time, "field 'layoutMiddleTime'", LinearLayout.class);
    target.progressTv2 = Utils.findRequiredViewAsType(source, R.id.progress_tv2, "field 'progressTv2'", TextView.class);
    target.progressTv3 = Utils.findRequiredViewAsType(source, R.id.progress_tv3, "field 'progressTv3'", TextView.class);
    target.progressTime3 = Utils.findRequiredViewAsType(source, R.id.progress_time3, "field 'progressTime3'", TextView.class);
    target.tvMonthFenqiTuifeiName = Utils.findRequiredViewAsType(source, R.id.tv_month_fenqi_tuifei_name, "field 'tvMonthFenqiTuifeiName'", TextView.class);
    target.layoutTuifeiProgress = Utils.findRequiredViewAsType(source, R.id.layout_tuifei_progress, "field 'layoutTuifeiProgress'", LinearLayout.class);
    target.ll_refund_progress = Utils.findRequiredViewAsType(source, R.id.ll_refund_progress, "field 'll_refund_progress'", LinearLayout.class);
    // findRequiredView does no class check, which fits these two fields being declared as plain
    // View; pro_line_2_1 and pro_line_3_2 feed line2_1 and line3_2.
    target.line2_1 = Utils.findRequiredView(source, R.id.pro_line_2_1, "field 'line2_1'");
    target.line3_2 = Utils.findRequiredView(source, R.id.pro_line_3_2, "field 'line3_2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TuifeiProgressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind stops at the null check
    // above.
    this.target = null;

    // Every field assigned in the constructor is nulled here, leaving the holder with no view
    // references; a field added to one list needs adding to the other.
    target.moneySingle = null;
    target.progressPrice = null;
    target.progressPayType = null;
    target.layoutMiddleBox = null;
    target.progressRdp2 = null;
    target.progressRdp3 = null;
    target.progressTime1 = null;
    target.progressTime2 = null;
    target.layoutMiddleTime = null;
    target.progressTv2 = null;
    target.progressTv3 = null;
    target.progressTime3 = null;
    target.tvMonthFenqiTuifeiName = null;
    target.layoutTuifeiProgress = null;
    target.ll_refund_progress = null;
    target.line2_1 = null;
    target.line3_2 = null;
  }
}
