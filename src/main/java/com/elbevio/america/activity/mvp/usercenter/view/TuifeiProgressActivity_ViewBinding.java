/*
 * Connects TuifeiProgressActivity's @BindView fields to the views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view, so it must run after the
 * content view is set. unbind nulls every field the constructor set and marks the binding as
 * spent.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.ClassInfoStages;

public class TuifeiProgressActivity_ViewBinding implements Unbinder {
    private TuifeiProgressActivity target;

    @UiThread
    public TuifeiProgressActivity_ViewBinding(TuifeiProgressActivity target) {
        // Uses the decor view as the search root, so every id is looked up across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TuifeiProgressActivity_ViewBinding(TuifeiProgressActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing or the view has
        // another type, so the layout must hold all ten ids.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
        target.mLayoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'mLayoutProgress'", LinearLayout.class);
        target.multipleStatusLayout = Utils.findRequiredViewAsType(source, R.id.layout_mult_status, "field 'multipleStatusLayout'", MultipleStatusLayout.class);
        target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_tuifei_progress, "field 'rvProgress'", RecyclerView.class);
        target.classInfoStages = Utils.findRequiredViewAsType(source, R.id.classInfoStages, "field 'classInfoStages'", ClassInfoStages.class);
        target.tvRefundOnlinePayDes = Utils.findRequiredViewAsType(source, R.id.tv_refund_online_pay_des, "field 'tvRefundOnlinePayDes'", TextView.class);
        target.mRvTuifeiPriceInfo = Utils.findRequiredViewAsType(source, R.id.rv_tuifei_price_info, "field 'mRvTuifeiPriceInfo'", RecyclerView.class);
        target.mTvMoneySigle = Utils.findRequiredViewAsType(source, R.id.tv_money_sigle, "field 'mTvMoneySigle'", TextView.class);
        target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
        target.mBtnRefundHistory = Utils.findRequiredViewAsType(source, R.id.btn_refund_history, "field 'mBtnRefundHistory'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TuifeiProgressActivity target = this.target;
        // A second unbind finds target already null and throws; clearing target here is what makes
        // that check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mScrollView = null;
        target.mLayoutProgress = null;
        target.multipleStatusLayout = null;
        target.rvProgress = null;
        target.classInfoStages = null;
        target.tvRefundOnlinePayDes = null;
        target.mRvTuifeiPriceInfo = null;
        target.mTvMoneySigle = null;
        target.mTotalPrice = null;
        target.mBtnRefundHistory = null;
    }
}
