/*
 * ButterKnife binder that fills the six view fields of AudioDialogController from a source view
 * and nulls them on unbind; the controller's ButterKnife.bind call with its inflated root reaches
 * the two-argument constructor.
 */
package com.elbevio.america.activity.mvp.navigator.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class AudioDialogController_ViewBinding implements Unbinder {
    private AudioDialogController target;

    @UiThread
    public AudioDialogController_ViewBinding(AudioDialogController target) {
        // Uses the controller itself as the lookup root, for when its layout is already attached
        // to it.
        this(target, target);
    }

    @UiThread
    public AudioDialogController_ViewBinding(AudioDialogController target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type, naming the quoted
        // field in the message.
        target.ivPlayerClose = Utils.findRequiredViewAsType(source, R.id.iv_player_close,
                "field 'ivPlayerClose'", ImageView.class);
        target.tvAudioName = Utils.findRequiredViewAsType(source, R.id.tv_audio_name,
                "field 'tvAudioName'", TextView.class);
        target.tvAudioTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_time,
                "field 'tvAudioTime'", TextView.class);
        target.ivPlayerPlayAndPluse = Utils.findRequiredViewAsType(source, R.id.iv_player_play_and_pluse,
                "field 'ivPlayerPlayAndPluse'", ImageView.class);
        target.ivPlayerNext = Utils.findRequiredViewAsType(source, R.id.iv_player_next,
                "field 'ivPlayerNext'", ImageView.class);
        target.audioDialog = Utils.findRequiredViewAsType(source, R.id.rl_audio_dialog,
                "field 'audioDialog'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AudioDialogController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields makes any repeat unbind fail at the check above.
        this.target = null;

        target.ivPlayerClose = null;
        target.tvAudioName = null;
        target.tvAudioTime = null;
        target.ivPlayerPlayAndPluse = null;
        target.ivPlayerNext = null;
        target.audioDialog = null;
    }
}
