/*
 * Binds the fragment's recycler view field from the inflated layout and clears it again on unbind;
 * the constructor must run before unbind, and unbind works only once per binding.
 */
package com.elbevio.america.activity.mvp.navigator.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;

public class UserCenterFragment_ViewBinding implements Unbinder {
    private UserCenterFragment target;

    @UiThread
    public UserCenterFragment_ViewBinding(UserCenterFragment target, View source) {
        this.target = target;
        target.mRecyleView = Utils.findRequiredViewAsType(source, R.id.user_center_recyle_view,
                "field 'mRecyleView'", XRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UserCenterFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a second unbind call hit the exception above instead of
        // nulling fields twice.
        this.target = null;

        target.mRecyleView = null;
    }
}
