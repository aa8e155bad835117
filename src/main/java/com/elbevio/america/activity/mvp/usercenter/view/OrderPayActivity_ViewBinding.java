/*
 * Finds the XRecyclerView with id rv_pay_order in an OrderPayActivity and stores it in rvPayOrder;
 * unbind sets it back to null and may run only once.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;

/**
 * Binds the order list of OrderPayActivity.
 */
public class OrderPayActivity_ViewBinding implements Unbinder {

    private OrderPayActivity target;

    @UiThread
    public OrderPayActivity_ViewBinding(OrderPayActivity target) {
        // Without an explicit root, the lookup starts at the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderPayActivity_ViewBinding(OrderPayActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks rv_pay_order or the view there is not an XRecyclerView.
        target.rvPayOrder = Utils.findRequiredViewAsType(source, R.id.rv_pay_order, "field 'rvPayOrder'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPayOrder = null;
    }
}
