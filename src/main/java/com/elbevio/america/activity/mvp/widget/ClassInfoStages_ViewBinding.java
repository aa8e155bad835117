/*
 * Fills the three annotated view fields of ClassInfoStages by id and clears them again on unbind.
 * The two-argument constructor finds each id in source, casts it, and fails if a view is missing
 * or has the wrong type. The one-argument form uses the target itself as the source. unbind may
 * run only once, because it drops its target reference first.
 */
package com.elbevio.america.activity.mvp.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.widget.PYClassInfoView;

public class ClassInfoStages_ViewBinding implements Unbinder {
    private ClassInfoStages target;

    @UiThread
    public ClassInfoStages_ViewBinding(ClassInfoStages target) {
        this(target, target);
    }

    @UiThread
    public ClassInfoStages_ViewBinding(ClassInfoStages target, View source) {
        this.target = target;

        // The quoted field names appear only in the error raised when a lookup or cast fails.
        target.pyClassInfoView = Utils.findRequiredViewAsType(source, R.id.py_class_info, "field 'pyClassInfoView'", PYClassInfoView.class);
        target.mRvStages = Utils.findRequiredViewAsType(source, R.id.rv_class_stages, "field 'mRvStages'", RecyclerView.class);
        target.mLayoutOmoImage = Utils.findRequiredViewAsType(source, R.id.layout_omo_image, "field 'mLayoutOmoImage'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassInfoStages target = this.target;
        // A second unbind finds target already null and throws here instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pyClassInfoView = null;
        target.mRvStages = null;
        target.mLayoutOmoImage = null;
    }
}
