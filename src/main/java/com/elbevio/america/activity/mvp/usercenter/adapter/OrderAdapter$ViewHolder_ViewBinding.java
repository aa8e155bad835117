/*
 * Connects each view field of OrderAdapter.ViewHolder to its child view in an order row, and later
 * releases those references. The constructor finds every field by resource id under the passed
 * root view and casts it to the field's declared type. unbind clears the same eighteen fields and
 * works only once per binding. Each lookup uses ButterKnife's required-view helper, so a row
 * layout missing any of these ids fails at bind time rather than leaving a null field.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.widget.RegistrationFeeView;
import com.elbevio.america.activity.mvp.widget.ClassInfoStages;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here. It is set in the constructor and set back to null by
     * unbind, which is how a repeated unbind is detected.
     */
    private OrderAdapter.ViewHolder target;

    @UiThread
    public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
        this.target = target;

        target.finaPayPrice = Utils.findRequiredViewAsType(source, R.id.fina_payprice, "field 'finaPayPrice'", TextView.class);
        target.btnRefund = Utils.findRequiredViewAsType(source, R.id.btn_refund, "field 'btnRefund'", Button.class);
        target.btnHowToTeach = Utils.findRequiredViewAsType(source, R.id.btn_how_to_teach, "field 'btnHowToTeach'", Button.class);
        target.rlClassTimeTitle = Utils.findRequiredViewAsType(source, R.id.rl_class_time_title, "field 'rlClassTimeTitle'", RelativeLayout.class);
        target.rlRefurd = Utils.findRequiredViewAsType(source, R.id.rl_refund, "field 'rlRefurd'", RelativeLayout.class);
        target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
        target.rlRefundSchedule = Utils.findRequiredViewAsType(source, R.id.rl_refund_schedule, "field 'rlRefundSchedule'", RelativeLayout.class);
        target.btnRefundSchedule = Utils.findRequiredViewAsType(source, R.id.btn_refund_schedule, "field 'btnRefundSchedule'", Button.class);
        target.tvAlreadyRefund = Utils.findRequiredViewAsType(source, R.id.tv_already_refund, "field 'tvAlreadyRefund'", TextView.class);
        target.tvRefundClassDes = Utils.findRequiredViewAsType(source, R.id.tv_refund_class_des, "field 'tvRefundClassDes'", TextView.class);
        target.classInfoStages = Utils.findRequiredViewAsType(source, R.id.stagesInfoStages, "field 'classInfoStages'", ClassInfoStages.class);
        target.mBtnPayRecrod = Utils.findRequiredViewAsType(source, R.id.btn_pay_recrod, "field 'mBtnPayRecrod'", Button.class);
        // This is the only lookup with no type cast, because the holder field is declared as a
        // plain View.
        target.registrationFeeContainerView = Utils.findRequiredView(source, R.id.layout_registration_fee_container, "field 'registrationFeeContainerView'");
        target.registrationFeeView = Utils.findRequiredViewAsType(source, R.id.rfv_paid_registration_free, "field 'registrationFeeView'", RegistrationFeeView.class);
        target.tvRegistrationFeeTime = Utils.findRequiredViewAsType(source, R.id.tv_registration_fee_left_time, "field 'tvRegistrationFeeTime'", TextView.class);
        target.tvRegistrationFeeTips = Utils.findRequiredViewAsType(source, R.id.tv_paid_registration_tips, "field 'tvRegistrationFeeTips'", TextView.class);
        target.btnRegistrationRefundDetail = Utils.findRequiredViewAsType(source, R.id.btn_registration_refund_detail, "field 'btnRegistrationRefundDetail'", Button.class);
        target.rlRegistrationFeeTime = Utils.findRequiredViewAsType(source, R.id.rl_registration_fee_time_title, "field 'rlRegistrationFeeTime'", RelativeLayout.class);
    }

    /**
     * Subclasses that override this must call super so that these fields are still released.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and this.target is set to null before the field writes.
        // A second call then finds null and throws instead of clearing the fields again.
        OrderAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference means the holder no longer keeps the row's views reachable
        // through these fields.
        target.finaPayPrice = null;
        target.btnRefund = null;
        target.btnHowToTeach = null;
        target.rlClassTimeTitle = null;
        target.rlRefurd = null;
        target.tvLeftTime = null;
        target.rlRefundSchedule = null;
        target.btnRefundSchedule = null;
        target.tvAlreadyRefund = null;
        target.tvRefundClassDes = null;
        target.classInfoStages = null;
        target.mBtnPayRecrod = null;
        target.registrationFeeContainerView = null;
        target.registrationFeeView = null;
        target.tvRegistrationFeeTime = null;
        target.tvRegistrationFeeTips = null;
        target.btnRegistrationRefundDetail = null;
        target.rlRegistrationFeeTime = null;
    }
}
