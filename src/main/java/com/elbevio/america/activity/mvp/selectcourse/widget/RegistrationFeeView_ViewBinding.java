/*
 * Binds three TextView fields of a RegistrationFeeView to views found by id in a source view, and
 * clears those fields again on unbind. The one-argument constructor uses the target itself as the
 * source view. Unbind can succeed only once, because a second call throws.
 */
package com.elbevio.america.activity.mvp.selectcourse.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class RegistrationFeeView_ViewBinding implements Unbinder {

    private RegistrationFeeView target;

    @UiThread
    public RegistrationFeeView_ViewBinding(RegistrationFeeView target) {
        this(target, target);
    }

    @UiThread
    public RegistrationFeeView_ViewBinding(RegistrationFeeView target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent from the source or the view
        // found is not a TextView.
        target.mTvRegisFeeName = Utils.findRequiredViewAsType(source, R.id.tv_registration_fee_name, "field 'mTvRegisFeeName'", TextView.class);
        target.mTvRegisFeeTime = Utils.findRequiredViewAsType(source, R.id.tv_registration_fee_time, "field 'mTvRegisFeeTime'", TextView.class);
        target.mTvRegisFeePrice = Utils.findRequiredViewAsType(source, R.id.tv_registration_fee_price, "field 'mTvRegisFeePrice'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RegistrationFeeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before its fields, so any later unbind call hits the check above.
        this.target = null;

        target.mTvRegisFeeName = null;
        target.mTvRegisFeeTime = null;
        target.mTvRegisFeePrice = null;
    }
}
