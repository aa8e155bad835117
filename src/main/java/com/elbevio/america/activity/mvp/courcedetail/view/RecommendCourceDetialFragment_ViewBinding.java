/*
 * Binds rvRecommend of the recommend fragment by id from the given view, which must hold an
 * XRecyclerView with that id, and clears the field in unbind.
 */
package com.elbevio.america.activity.mvp.courcedetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;

public class RecommendCourceDetialFragment_ViewBinding implements Unbinder {
    private RecommendCourceDetialFragment target;

    @UiThread
    public RecommendCourceDetialFragment_ViewBinding(RecommendCourceDetialFragment target, View source) {
        this.target = target;

        target.rvRecommend = Utils.findRequiredViewAsType(source,
                R.id.rv_recommend_fragment, "field 'rvRecommend'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendCourceDetialFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRecommend = null;
    }
}
