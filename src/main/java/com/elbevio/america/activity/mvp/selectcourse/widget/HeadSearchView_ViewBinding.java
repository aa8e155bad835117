/*
 * ButterKnife Unbinder that fills the five view fields of HeadSearchView by id and sets them back
 * to null on unbind.
 */
package com.elbevio.america.activity.mvp.selectcourse.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class HeadSearchView_ViewBinding implements Unbinder {
    private HeadSearchView target;

    /**
     * The one-argument form uses the target itself as the hierarchy to search.
     */
    @UiThread
    public HeadSearchView_ViewBinding(HeadSearchView target) {
        this(target, target);
    }

    @UiThread
    public HeadSearchView_ViewBinding(HeadSearchView target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is absent or the view is not of the
        // given class, so a layout mismatch shows up at bind time.
        target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", ImageView.class);
        target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        target.btnClearHotwords = Utils.findRequiredViewAsType(source, R.id.btn_clear_hotwords, "field 'btnClearHotwords'", ImageView.class);
        target.btnToCancel = Utils.findRequiredViewAsType(source, R.id.btn_to_cancel, "field 'btnToCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeadSearchView target = this.target;
        // A second unbind throws because target was already set to null by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the target's references to its child views.
        target.btnFinish = null;
        target.tvSearchTitle = null;
        target.edtSearch = null;
        target.btnClearHotwords = null;
        target.btnToCancel = null;
    }
}
