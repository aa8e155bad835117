/*
 * Binds the view fields of a ChangeServersActivity to widgets looked up by id under a root view,
 * and clears them again in unbind. The constructor fetches each required view and casts it to the
 * declared widget type, so a missing id or wrong widget type fails at bind time instead of at
 * first use. unbind first drops the target reference and then nulls every field, so the activity's
 * widgets can be released after it finishes.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class ChangeServersActivity_ViewBinding implements Unbinder {
    private ChangeServersActivity target;

    @UiThread
    public ChangeServersActivity_ViewBinding(ChangeServersActivity target) {
        // Uses the window's decor view as the search root, so this must run after the activity has
        // set its content view or the lookups will not find the widgets.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeServersActivity_ViewBinding(ChangeServersActivity target, View source) {
        // The target is stored before the lookups because unbind later uses it both as the field
        // owner and as the already-unbound marker.
        this.target = target;

        target.editxt_token_id = Utils.findRequiredViewAsType(source, R.id.editxt_token_id, "field 'editxt_token_id'", EditText.class);
        target.mTvH5Dire = Utils.findRequiredViewAsType(source, R.id.h5_direct, "field 'mTvH5Dire'", TextView.class);
        target.mTvH5Url = Utils.findRequiredViewAsType(source, R.id.h5_address, "field 'mTvH5Url'", EditText.class);
        target.mEnvoirment = Utils.findRequiredViewAsType(source, R.id.envoirment_spinner, "field 'mEnvoirment'", Spinner.class);
        target.mSave = Utils.findRequiredViewAsType(source, R.id.btn_save_enr, "field 'mSave'", Button.class);
        target.payOn = Utils.findRequiredViewAsType(source, R.id.rb_sandbox_on, "field 'payOn'", CheckBox.class);
        target.payOff = Utils.findRequiredViewAsType(source, R.id.rb_sandbox_off, "field 'payOff'", CheckBox.class);
        target.webviewOn = Utils.findRequiredViewAsType(source, R.id.rb_webview_on, "field 'webviewOn'", CheckBox.class);
        target.webviewOff = Utils.findRequiredViewAsType(source, R.id.rb_webview_off, "field 'webviewOff'", CheckBox.class);
        target.mUser = Utils.findRequiredViewAsType(source, R.id.rdp_user, "field 'mUser'", CheckBox.class);
        target.mGuest = Utils.findRequiredViewAsType(source, R.id.rdp_guest, "field 'mGuest'", CheckBox.class);
        target.tokenOn = Utils.findRequiredViewAsType(source, R.id.rb_token_on, "field 'tokenOn'", CheckBox.class);
        target.tokenOff = Utils.findRequiredViewAsType(source, R.id.rb_token_off, "field 'tokenOff'", CheckBox.class);
        target.btnQuitGuest = Utils.findRequiredViewAsType(source, R.id.quit_guest, "field 'btnQuitGuest'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeServersActivity target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call hits the check above.
        this.target = null;

        target.editxt_token_id = null;
        target.mTvH5Dire = null;
        target.mTvH5Url = null;
        target.mEnvoirment = null;
        target.mSave = null;
        target.payOn = null;
        target.payOff = null;
        target.webviewOn = null;
        target.webviewOff = null;
        target.mUser = null;
        target.mGuest = null;
        target.tokenOn = null;
        target.tokenOff = null;
        target.btnQuitGuest = null;
    }
}
