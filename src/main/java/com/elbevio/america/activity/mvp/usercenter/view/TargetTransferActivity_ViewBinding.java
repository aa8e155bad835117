/*
 * Binds TargetTransferActivity's eight view fields, among them its drawer, pager and status
 * layout, to views found by id, and nulls them on unbind. Each lookup is required, so a layout
 * lacking one of these ids fails when the binding is constructed.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.elbevio.america.activity.R;

public class TargetTransferActivity_ViewBinding implements Unbinder {
    private TargetTransferActivity target;

    @UiThread
    public TargetTransferActivity_ViewBinding(TargetTransferActivity target) {
        // Looks views up under the window's decor view, so the activity's content must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TargetTransferActivity_ViewBinding(TargetTransferActivity target, View source) {
        this.target = target;

        target.multipleStatusLayout = Utils.findRequiredViewAsType(source, R.id.layout_mult_status, "field 'multipleStatusLayout'", MultipleStatusLayout.class);
        // mTablayout is bound to the tablayout id but typed as a RecyclerView, so that view in the
        // layout must be a RecyclerView or the typed lookup fails.
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", RecyclerView.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.mDrawerLayoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right_drawer, "field 'mDrawerLayoutRight'", RelativeLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.course_root, "field 'rootLayout'", RelativeLayout.class);
        target.mDrawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'mDrawerlayout'", DrawerLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back'", ImageView.class);
        target.filter = Utils.findRequiredViewAsType(source, R.id.filter_img, "field 'filter'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TargetTransferActivity target = this.target;
        // Unbinding twice throws, since target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multipleStatusLayout = null;
        target.mTablayout = null;
        target.mViewpager = null;
        target.mDrawerLayoutRight = null;
        target.rootLayout = null;
        target.mDrawerlayout = null;
        target.back = null;
        target.filter = null;
    }
}
