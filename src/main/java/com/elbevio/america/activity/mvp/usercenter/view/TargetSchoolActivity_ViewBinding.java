/*
 * Binds TargetSchoolActivity's seven view fields to views found by id and nulls them on unbind.
 * The one-argument constructor searches the activity's decor view. Utils.findRequiredViewAsType
 * fails when an id is missing or the view has another type, and it names the field in its message.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class TargetSchoolActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as released.
     */
    private TargetSchoolActivity target;

    @UiThread
    public TargetSchoolActivity_ViewBinding(TargetSchoolActivity target) {
        // Searches under the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TargetSchoolActivity_ViewBinding(TargetSchoolActivity target, View source) {
        this.target = target;

        target.mRlTargetOne = Utils.findRequiredViewAsType(source, R.id.xes_school_layout_one, "field 'mRlTargetOne'", RelativeLayout.class);
        target.mRlTargetTwo = Utils.findRequiredViewAsType(source, R.id.xes_school_layout_two, "field 'mRlTargetTwo'", RelativeLayout.class);
        target.mRlTargeThree = Utils.findRequiredViewAsType(source, R.id.xes_school_layout_three, "field 'mRlTargeThree'", RelativeLayout.class);
        target.mTvTargetOne = Utils.findRequiredViewAsType(source, R.id.xes_target_school_one, "field 'mTvTargetOne'", TextView.class);
        target.mTvTargetTwo = Utils.findRequiredViewAsType(source, R.id.xes_target_school_two, "field 'mTvTargetTwo'", TextView.class);
        target.mTvTargetThree = Utils.findRequiredViewAsType(source, R.id.xes_target_school_three, "field 'mTvTargetThree'", TextView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.xes_target_school_submit, "field 'mBtnSubmit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TargetSchoolActivity target = this.target;
        // A second unbind throws, because target is nulled before the fields are cleared, so the
        // check trips on any reuse.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlTargetOne = null;
        target.mRlTargetTwo = null;
        target.mRlTargeThree = null;
        target.mTvTargetOne = null;
        target.mTvTargetTwo = null;
        target.mTvTargetThree = null;
        target.mBtnSubmit = null;
    }
}
