/*
 * Binds the six view fields of TransferSuccActivity by id from a root view and clears them again
 * in unbind.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class TransferSuccActivity_ViewBinding implements Unbinder {
    private TransferSuccActivity target;

    /**
     * Uses the window's decor view as the root, so the content view must already be set when this
     * runs.
     */
    @UiThread
    public TransferSuccActivity_ViewBinding(TransferSuccActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransferSuccActivity_ViewBinding(TransferSuccActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing from the layout or the view is not of the
        // named class, and the quoted field name appears in that error message.
        target.mImgSucc = Utils.findRequiredViewAsType(source, R.id.img_succ, "field 'mImgSucc'", ImageView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mLayoutDetial = Utils.findRequiredViewAsType(source, R.id.layout_detial, "field 'mLayoutDetial'", LinearLayout.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mLayoutRefundDetial = Utils.findRequiredViewAsType(source, R.id.layout_refund_detial, "field 'mLayoutRefundDetial'", LinearLayout.class);
        target.mTvToseeInHistory = Utils.findRequiredViewAsType(source, R.id.tv_tosee_in_history, "field 'mTvToseeInHistory'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferSuccActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgSucc = null;
        target.mTvDesc = null;
        target.mLayoutDetial = null;
        target.mTvMoney = null;
        target.mLayoutRefundDetial = null;
        target.mTvToseeInHistory = null;
    }
}
