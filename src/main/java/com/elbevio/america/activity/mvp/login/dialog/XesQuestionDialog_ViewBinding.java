/*
 * Binds XesQuestionDialog's three button fields to views looked up by id, and clears them again on
 * unbind. The one-argument constructor searches the dialog window's decor view. Each binding can
 * be unbound once.
 */
package com.elbevio.america.activity.mvp.login.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class XesQuestionDialog_ViewBinding implements Unbinder {
    private XesQuestionDialog target;

    @UiThread
    public XesQuestionDialog_ViewBinding(XesQuestionDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XesQuestionDialog_ViewBinding(XesQuestionDialog target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and to be a TextView, so a missing id or a wrong
        // type fails here rather than later in initView.
        target.mBtnForgetPass = Utils.findRequiredViewAsType(source, R.id.xes_forget_password, "field 'mBtnForgetPass'", TextView.class);
        target.mBtnCallService = Utils.findRequiredViewAsType(source, R.id.xes_call_service, "field 'mBtnCallService'", TextView.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.xes_cancel, "field 'mBtnCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XesQuestionDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so a second unbind hits the check above and
        // throws.
        this.target = null;

        target.mBtnForgetPass = null;
        target.mBtnCallService = null;
        target.mBtnCancel = null;
    }
}
