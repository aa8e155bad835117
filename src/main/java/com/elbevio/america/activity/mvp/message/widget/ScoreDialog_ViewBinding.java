/*
 * Binds the two TextView fields of ScoreDialog to views found by id, and sets them back to null on
 * unbind.
 */
package com.elbevio.america.activity.mvp.message.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class ScoreDialog_ViewBinding implements Unbinder {
    private ScoreDialog target;

    @UiThread
    public ScoreDialog_ViewBinding(ScoreDialog target) {
        // Without an explicit root, views are searched in the dialog window's decor view, so the
        // dialog's content must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScoreDialog_ViewBinding(ScoreDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not a TextView, and the quoted
        // text names the field in the error message.
        target.close = Utils.findRequiredViewAsType(source, R.id.text_close, "field 'close'", TextView.class);
        target.please = Utils.findRequiredViewAsType(source, R.id.text_please, "field 'please'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScoreDialog target = this.target;
        // A second unbind fails here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.close = null;
        target.please = null;
    }
}
