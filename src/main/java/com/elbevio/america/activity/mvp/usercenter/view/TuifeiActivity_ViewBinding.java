/*
 * Binds sixteen view fields of TuifeiActivity by id from a root view, covering text views, linear
 * layouts, a check box, an edit field, a scroll view, a status layout and two RecyclerViews, and
 * clears each of them in unbind. The one-argument constructor uses the activity's decor view as
 * the root and delegates to the two-argument form, which does the lookups.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.elbevio.america.activity.R;

public class TuifeiActivity_ViewBinding implements Unbinder {
    private TuifeiActivity target;

    @UiThread
    public TuifeiActivity_ViewBinding(TuifeiActivity target) {
        // The decor view only contains these ids once the activity's content view is set, so this
        // form must run after that.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TuifeiActivity_ViewBinding(TuifeiActivity target, View source) {
        this.target = target;

        // Lookups run in this order, and the first id that is absent or of the wrong class stops
        // binding, leaving the later fields unset.
        target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", TextView.class);
        target.layout_reason = Utils.findRequiredViewAsType(source, R.id.layout_reason, "field 'layout_reason'", LinearLayout.class);
        target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
        target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
        target.checkbox_aggrentment = Utils.findRequiredViewAsType(source, R.id.checkbox_aggrentment, "field 'checkbox_aggrentment'", CheckBox.class);
        // Field names do not always match ids: mScrollView is found under scrollView and
        // multipleStatusLayout under layout_mult_status, so renaming one side needs the other
        // checked.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
        target.mBtnGetcode = Utils.findRequiredViewAsType(source, R.id.btn_getcode, "field 'mBtnGetcode'", TextView.class);
        target.yanzhengma = Utils.findRequiredViewAsType(source, R.id.yanzhengma, "field 'yanzhengma'", EditText.class);
        target.mLayoutDetial = Utils.findRequiredViewAsType(source, R.id.layout_detial, "field 'mLayoutDetial'", LinearLayout.class);
        target.tv_aggrentment = Utils.findRequiredViewAsType(source, R.id.tv_aggrentment, "field 'tv_aggrentment'", TextView.class);
        // Both layout_with_mobile and layout_without_mobile are required, so the layout must
        // contain both even if only one is shown at a time.
        target.layout_with_mobile = Utils.findRequiredViewAsType(source, R.id.layout_with_mobile, "field 'layout_with_mobile'", LinearLayout.class);
        target.layout_without_mobile = Utils.findRequiredViewAsType(source, R.id.layout_without_mobile, "field 'layout_without_mobile'", LinearLayout.class);
        target.multipleStatusLayout = Utils.findRequiredViewAsType(source, R.id.layout_mult_status, "field 'multipleStatusLayout'", MultipleStatusLayout.class);
        target.tvRefundOnlinePayDes = Utils.findRequiredViewAsType(source, R.id.tv_refund_online_pay_des, "field 'tvRefundOnlinePayDes'", TextView.class);
        target.mRvTuifeiTotal = Utils.findRequiredViewAsType(source, R.id.rv_tuifei_total, "field 'mRvTuifeiTotal'", RecyclerView.class);
        target.mRvTuifeiClass = Utils.findRequiredViewAsType(source, R.id.rv_tuifei_class, "field 'mRvTuifeiClass'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TuifeiActivity target = this.target;
        // Guards against a double unbind; target is cleared before the fields, so a later call
        // fails here rather than touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field is nulled so the activity no longer holds these views after unbind, and
        // a field added to the constructor needs a matching line here.
        target.btn_commit = null;
        target.layout_reason = null;
        target.mTvMobile = null;
        target.tv_reason = null;
        target.checkbox_aggrentment = null;
        target.mScrollView = null;
        target.mBtnGetcode = null;
        target.yanzhengma = null;
        target.mLayoutDetial = null;
        target.tv_aggrentment = null;
        target.layout_with_mobile = null;
        target.layout_without_mobile = null;
        target.multipleStatusLayout = null;
        target.tvRefundOnlinePayDes = null;
        target.mRvTuifeiTotal = null;
        target.mRvTuifeiClass = null;
    }
}
