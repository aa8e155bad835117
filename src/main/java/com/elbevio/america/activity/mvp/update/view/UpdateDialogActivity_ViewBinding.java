/*
 * ButterKnife view binding for UpdateDialogActivity. The constructor looks up each of the eight
 * ids in the given view and assigns the result to the matching field, throwing if a view is
 * missing or of the wrong type. unbind nulls those fields once.
 */
package com.elbevio.america.activity.mvp.update.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class UpdateDialogActivity_ViewBinding implements Unbinder {
    private UpdateDialogActivity target;

    @UiThread
    public UpdateDialogActivity_ViewBinding(UpdateDialogActivity target) {
        // Searching from the decor view finds any id in the content view, so binding must follow
        // setContentView, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateDialogActivity_ViewBinding(UpdateDialogActivity target, View source) {
        this.target = target;

        // The quoted field descriptions appear only in the error raised when a lookup fails.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTvTitle'", TextView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_dialog_info, "field 'mTvInfo'", EditText.class);
        target.mLlTwo = Utils.findRequiredViewAsType(source, R.id.layout_dialog_two, "field 'mLlTwo'", LinearLayout.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_cancel, "field 'mBtnCancel'", Button.class);
        target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btn_dialog_ok, "field 'mBtnSure'", Button.class);
        target.mBtnOnly = Utils.findRequiredViewAsType(source, R.id.btn_dialog_only, "field 'mBtnOnly'", Button.class);
        target.mLlOne = Utils.findRequiredViewAsType(source, R.id.layout_dialog_one, "field 'mLlOne'", LinearLayout.class);
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.update_root_layout, "field 'mRlRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateDialogActivity target = this.target;
        // A second unbind is rejected, so it must run exactly once, as onDestroy does.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released after the activity is destroyed.
        target.mTvTitle = null;
        target.mTvInfo = null;
        target.mLlTwo = null;
        target.mBtnCancel = null;
        target.mBtnSure = null;
        target.mBtnOnly = null;
        target.mLlOne = null;
        target.mRlRoot = null;
    }
}
