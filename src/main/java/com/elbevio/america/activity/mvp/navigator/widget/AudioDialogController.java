/*
 * A compact audio player bar that inflates its own layout, shows the current track's title and
 * elapsed time, and forwards play, pause, next and close taps to the PlayerManager singleton.
 * Callers push state in through notifyNotification, which stores the AudioModel, swaps icons and
 * listeners, and starts or stops the secondTime runnable. That runnable advances the model's
 * position by one second per tick on this view's message queue, so the shown time is counted here
 * rather than read back from the player. Closing releases the audio and posts events through
 * OttoManager.
 */
package com.elbevio.america.activity.mvp.navigator.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.garrora.xes.app.common.utils.NetworkUtil;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.player.model.AudioModel;
import com.garrora.xes.app.resource.dialog.CommonDialog;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.navigator.doalog.ControlAudioDialog;
import com.elbevio.america.activity.mvp.navigator.model.RefreshParentClass;
import com.elbevio.america.activity.mvp.parentclass.PlayerManager;
import com.elbevio.america.activity.mvp.parentclass.XesAudioView;

import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AudioDialogController extends LinearLayout {
    @BindView(R.id.iv_player_close)
    ImageView ivPlayerClose;
    @BindView(R.id.tv_audio_name)
    TextView tvAudioName;
    @BindView(R.id.tv_audio_time)
    TextView tvAudioTime;
    @BindView(R.id.iv_player_play_and_pluse)
    ImageView ivPlayerPlayAndPluse;
    @BindView(R.id.iv_player_next)
    ImageView ivPlayerNext;
    @BindView(R.id.rl_audio_dialog)
    RelativeLayout audioDialog;

    private AudioModel audioModel;
    private Context context;
    private boolean isContinue4G = false;//4G弹框,每次可以播放只问一次

    protected StringBuilder mFormatBuilder;
    protected Formatter mFormatter;

    public AudioDialogController(Context context) {
        super(context);
        init(context);
    }

    public AudioDialogController(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AudioDialogController(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        mFormatBuilder = new StringBuilder();
        // The formatter writes into mFormatBuilder, so stringForTime must clear that builder
        // before each use.
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        this.context = context;
        View rootview = LayoutInflater.from(getContext()).inflate(R.layout.xesapp_layout_aduio_dialog, this);
        ButterKnife.bind(this, rootview);

        ivPlayerNext.setOnClickListener(v -> {
            // Taps do nothing while PlayerManager holds no player view.
            if (PlayerManager.getInstance().getIjkVideoView() != null) {
                boolean netAvailable = NetworkUtil.isNetAvailable(context);
                if (!netAvailable) {
                    ToastUtil.show(context, context.getResources().getString(R.string.network_unuseless));
                }
                // Skips directly when the user already confirmed in this view or one of the
                // network checks passes; otherwise a dialog is shown first, and only its positive
                // button skips and sets the flag so later taps no longer ask.
                if (isContinue4G || NetworkUtil.isWifi(context) || NetworkUtil.is3G(context)) {
                    PlayerManager.getInstance().getIjkVideoView().skipToNext();
                } else {
                    CommonDialog commonDialog = new CommonDialog(context);
                    commonDialog.setPositiveButton(context.getString(R.string.continue_play), v1 -> {
                        // Looked up again when the button is pressed, so the skip goes to whatever
                        // player exists at that moment, if any.
                        XesAudioView ijkVideoView = PlayerManager.getInstance().getIjkVideoView();
                        if (ijkVideoView != null) {
                            ijkVideoView.skipToNext();
                        }
                        commonDialog.dismiss();
                        isContinue4G = true;
                    });
                    commonDialog.setNegativeButton(context.getString(R.string.hk_i_know), v12 -> commonDialog.dismiss());
                    commonDialog.setContent(context.getString(R.string.network_status_tips));
                    commonDialog.setMessageTextSize(17);
                    commonDialog.show();
                }
            }
        });

        // throttleFirst passes the first tap and drops further taps for one second, so a double
        // tap cannot post the events twice.
        RxView.clicks(ivPlayerClose).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(view -> {
            OttoManager.getInstance().post(new ControlAudioDialog());
            PlayerManager.getInstance().releaseAudio();
            if (secondTime != null) {
                removeCallbacks(secondTime);
            }
            RefreshParentClass refreshParentClass = new RefreshParentClass();
            // The refresh event carries a null model once the player has been released.
            refreshParentClass.mAudioModel = null;
            OttoManager.getInstance().post(refreshParentClass);
        });
        // A View given any click listener, even null, becomes clickable, so taps on the bar are
        // consumed here instead of reaching views underneath.
        audioDialog.setOnClickListener(null);//屏蔽掉点击事件
    }

    /**
     * 当切换音频时,更新UI层
     */
    public void notifyNotification(AudioModel audioModel) {
        // A null model is ignored, leaving the previous state and the stored model unchanged.
        if (audioModel != null) {
            this.audioModel = audioModel;
            if (audioModel.isLastOne) {
                ivPlayerNext.setBackground(context.getResources().getDrawable(R.mipmap.xes_audio_next_none));
            } else {
                ivPlayerNext.setBackground(context.getResources().getDrawable(R.mipmap.xes_audio_next));
            }
            tvAudioName.setText(audioModel.title);
            if (audioModel.isPlaying) {
                ivPlayerPlayAndPluse.setBackground(context.getResources().getDrawable(R.mipmap.xes_audio_pluse));
                // Listeners are replaced on each call, so the button's action matches the last
                // state pushed in.
                ivPlayerPlayAndPluse.setOnClickListener(v -> {
                    PlayerManager.getInstance().pauseAudio();
                    removeCallbacks(secondTime);
                });
                // Removing before posting keeps only one tick chain alive; two chains would
                // advance the clock two seconds per second.
                removeCallbacks(secondTime);
                post(secondTime);
            } else {
                ivPlayerPlayAndPluse.setBackground(context.getResources().getDrawable(R.mipmap.xes_audio_play));
                ivPlayerPlayAndPluse.setOnClickListener(v -> {
                    boolean netAvailable = NetworkUtil.isNetAvailable(context);
                    if (!netAvailable) {
                        ToastUtil.show(context, context.getResources().getString(R.string.network_unuseless));
                    }
                    PlayerManager.getInstance().resumeAudio();
                    removeCallbacks(secondTime);
                    post(secondTime);
                });
                // When paused the ticks stop, so the shown time freezes at the last counted
                // position.
                removeCallbacks(secondTime);
                if (audioModel.isLastOne) {
                    // Near the end of the last track the time resets to zero: duration 180000 and
                    // position 178500 leave 1500 ms, under 3000, so the text reads "00:00 |
                    // 03:00".
                    if ((audioModel.duration - audioModel.currentPosition) < 3 * 1000) {
                        tvAudioTime.setText(String.format("%s | %s", stringForTime(0), stringForTime(audioModel.duration)));
                    }
                }
            }
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds and drops the hour field when it is
     * zero: 3725000 gives 3725 s, hours 1, minutes 2, seconds 5, so "1:02:05", while 65000 gives
     * "01:05". Leftover milliseconds are truncated.
     */
    protected String stringForTime(long timeMs) {
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60 % 60;
        long hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        return hours > 0 ?
                mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() :
                mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Runs on this view's handler once per second while playing; each run adds 1000 ms to the
     * model's position before displaying it.
     */
    protected Runnable secondTime = new Runnable() {
        @Override
        public void run() {
            audioModel.currentPosition += 1 * 1000;
            tvAudioTime.setText(String.format("%s | %s", stringForTime(audioModel.currentPosition), stringForTime(audioModel.duration)));
            // Reposts while the position is at most the duration, so with duration 5000 a tick
            // reaching 5000 schedules one more, which reaches 6000 and stops.
            if (audioModel.currentPosition <= audioModel.duration) {
                postDelayed(secondTime, 1000);
            } else {
                // For the last track the display then resets to zero, matching the paused-case
                // reset in notifyNotification.
                if (audioModel.isLastOne) {
                    tvAudioTime.setText(String.format("%s | %s", stringForTime(0), stringForTime(audioModel.duration)));
                }
                removeCallbacks(secondTime);
            }
        }
    };
}
