/*
 * Binds CityActivity's five view fields to widgets looked up by id under a root view, and nulls
 * them again in unbind. Each lookup is required and type-checked, so a missing id or wrong widget
 * type fails when binding happens. unbind can run only once: it clears the target reference first
 * and throws if it finds it already cleared.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.widget.HeadSearchView;
import com.elbevio.america.activity.mvp.widget.SideBar;

public class CityActivity_ViewBinding implements Unbinder {
    private CityActivity target;

    @UiThread
    public CityActivity_ViewBinding(CityActivity target) {
        // Uses the decor view as the root, so this must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityActivity_ViewBinding(CityActivity target, View source) {
        this.target = target;

        target.cityRecycle = Utils.findRequiredViewAsType(source, R.id.xes_city_recycle, "field 'cityRecycle'", RecyclerView.class);
        target.mSidebar = Utils.findRequiredViewAsType(source, R.id.xes_abc_sideBar, "field 'mSidebar'", SideBar.class);
        target.citySearchView = Utils.findRequiredViewAsType(source, R.id.citySearchView, "field 'citySearchView'", HeadSearchView.class);
        target.clCityAddress = Utils.findRequiredViewAsType(source, R.id.clCityAddress, "field 'clCityAddress'", ConstraintLayout.class);
        target.tvCityEmptyResult = Utils.findRequiredViewAsType(source, R.id.tvCityEmptyResult, "field 'tvCityEmptyResult'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityActivity target = this.target;
        // A second unbind throws instead of passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cityRecycle = null;
        target.mSidebar = null;
        target.citySearchView = null;
        target.clCityAddress = null;
        target.tvCityEmptyResult = null;
    }
}
