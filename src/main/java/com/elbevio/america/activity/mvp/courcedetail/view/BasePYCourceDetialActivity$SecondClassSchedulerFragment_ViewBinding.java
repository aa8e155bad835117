/*
 * Connects the six view fields of SecondClassSchedulerFragment to its inflated layout and clears
 * them again. The constructor looks up each view by id and casts it to the field's type. unbind
 * may be called only once, and after it the fragment's view fields are null.
 */
package com.elbevio.america.activity.mvp.courcedetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class BasePYCourceDetialActivity$SecondClassSchedulerFragment_ViewBinding implements Unbinder {
    /**
     * Kept only so that unbind knows which fragment to clear. It is set to null on unbind, which
     * marks the binding as used up.
     */
    private BasePYCourceDetialActivity.SecondClassSchedulerFragment target;

    @UiThread
    public BasePYCourceDetialActivity$SecondClassSchedulerFragment_ViewBinding(BasePYCourceDetialActivity.SecondClassSchedulerFragment object, View view) {
        this.target = object;
        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, so a layout without any of these six views cannot be bound.
        object.mDescBuyAndZeng = Utils.findRequiredViewAsType(view, R.id.descBuyAndZeng, "field 'mDescBuyAndZeng'", TextView.class);
        object.mRecylerViewBuyAndZeng = Utils.findRequiredViewAsType(view, R.id.recylerViewBuyAndZeng, "field 'mRecylerViewBuyAndZeng'", RecyclerView.class);
        object.mLayoutBuyAndZeng = Utils.findRequiredViewAsType(view, R.id.layoutBuyAndZeng, "field 'mLayoutBuyAndZeng'", LinearLayout.class);
        object.mBtnSeeMoreOutline = Utils.findRequiredViewAsType(view, R.id.btn_see_more_outline, "field 'mBtnSeeMoreOutline'", TextView.class);
        object.mTvtitle = Utils.findRequiredViewAsType(view, R.id.tvtitle, "field 'mTvtitle'", TextView.class);
        object.mNestedScrollView = Utils.findRequiredViewAsType(view, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BasePYCourceDetialActivity.SecondClassSchedulerFragment target = this.target;
        // A second unbind throws instead of silently clearing nothing, so a double unbind shows up
        // at once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mDescBuyAndZeng = null;
        target.mRecylerViewBuyAndZeng = null;
        target.mLayoutBuyAndZeng = null;
        target.mBtnSeeMoreOutline = null;
        target.mTvtitle = null;
        target.mNestedScrollView = null;
    }
}
