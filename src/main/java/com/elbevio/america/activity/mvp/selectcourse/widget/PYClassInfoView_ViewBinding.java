/*
 * Unbinder for PYClassInfoView that looks up sixteen view fields by id in a source hierarchy and
 * sets each back to null on unbind. The lookups run in the listed order, so the first missing or
 * mistyped id stops the constructor with an exception and leaves the later fields unset. The
 * target's fields must be reachable from this package, because they are assigned directly.
 */
package com.elbevio.america.activity.mvp.selectcourse.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class PYClassInfoView_ViewBinding implements Unbinder {
    private PYClassInfoView target;

    /**
     * Passing the target as its own source means only views inside PYClassInfoView are searched.
     */
    @UiThread
    public PYClassInfoView_ViewBinding(PYClassInfoView target) {
        this(target, target);
    }

    @UiThread
    public PYClassInfoView_ViewBinding(PYClassInfoView target, View source) {
        this.target = target;

        // Class type and class name are looked up as plain TextView here, so any TextView subclass
        // in the layout satisfies the check.
        target.mClassType = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_type, "field 'mClassType'", TextView.class);
        target.mClassName = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_name, "field 'mClassName'", TextView.class);
        target.mClassTime = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_time, "field 'mClassTime'", TextView.class);
        target.mClassAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_adress, "field 'mClassAddress'", TextView.class);
        target.mClassMajorTeacher = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_major_teacher, "field 'mClassMajorTeacher'", TextView.class);
        // Price text, shopping price layout, currency sign, online pay note, order status and
        // refund icon are all required as well; a layout lacking any of them fails at bind time.
        target.mClassPrice = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_price_shopping, "field 'mClassPrice'", TextView.class);
        target.mShoppingPriceLayout = Utils.findRequiredViewAsType(source, R.id.shopping_price_layout, "field 'mShoppingPriceLayout'", LinearLayout.class);
        target.mLayoutall = Utils.findRequiredViewAsType(source, R.id.layoutall, "field 'mLayoutall'", RelativeLayout.class);
        target.mTvMoneySigle = Utils.findRequiredViewAsType(source, R.id.money_sigle, "field 'mTvMoneySigle'", TextView.class);
        // Both mLayoutall and mLayoutMaincontent must be RelativeLayouts in the layout, or the
        // cast check throws.
        target.mLayoutMaincontent = Utils.findRequiredViewAsType(source, R.id.layout_maincontent, "field 'mLayoutMaincontent'", RelativeLayout.class);
        target.tv_select_course_list_class_adress_forshopping = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_adress_forshopping, "field 'tv_select_course_list_class_adress_forshopping'", TextView.class);
        target.onlinePayDes = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_online_pay, "field 'onlinePayDes'", TextView.class);
        target.mTutorTeachers = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_tutor_teacher, "field 'mTutorTeachers'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvClassTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_class_time_range, "field 'tvClassTimeRange'", TextView.class);
        target.ivRefundClass = Utils.findRequiredViewAsType(source, R.id.iv_refund_class, "field 'ivRefundClass'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PYClassInfoView target = this.target;
        // A second unbind throws, as target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each field is nulled independently, so their order has no effect.
        target.mClassType = null;
        target.mClassName = null;
        target.mClassTime = null;
        target.mClassAddress = null;
        target.mClassMajorTeacher = null;
        target.mClassPrice = null;
        target.mShoppingPriceLayout = null;
        target.mLayoutall = null;
        target.mTvMoneySigle = null;
        target.mLayoutMaincontent = null;
        target.tv_select_course_list_class_adress_forshopping = null;
        target.onlinePayDes = null;
        target.mTutorTeachers = null;
        target.tvOrderStatus = null;
        target.tvClassTimeRange = null;
        target.ivRefundClass = null;
    }
}
