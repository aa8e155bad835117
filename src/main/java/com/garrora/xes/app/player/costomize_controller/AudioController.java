/*
 * Controller for audio playback: a bar with play/pause, next, close, a seek bar, current and total
 * time and a title, all driven through the base class's mediaPlayer. setProgress runs while
 * mShowProgress is posted, which happens when playback starts and after a drag ends. Unless a drag
 * is under way, it copies the title, position, duration and buffer level into the views.
 * setPlayState stores the state, swaps the play/pause icon and resets the bar where needed.
 * showController and dismissController animate the bar in and out and keep mShowing in step.
 */
package com.garrora.xes.app.player.costomize_controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.garrora.xes.app.player.R;
import com.garrora.xes.app.player.controller.BaseVideoController;
import com.garrora.xes.app.player.listener.ListMediaPlayerControl;
import com.garrora.xes.app.player.view.XesVideoView;

public class AudioController extends BaseVideoController {
    private RelativeLayout audio_controller;
    private SeekBar mProgress;
    private TextView mEndTime, mCurrentTime, audioTitle, mTimeFuhao;
    private ImageView mPauseButton, mCloseButton, mPlayNext;
    private boolean isDragging;
    /**
     * These initializers run after the superclass constructor returns, so getContext() already has
     * the view's context here.
     */
    private Animation hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.xesplayer_anim_alpha_and_trans_out);
    private Animation showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.xesplayer_anim_alpha_and_trans_in);


    public AudioController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AudioController(@NonNull Context context) {
        this(context, null);
    }

    public AudioController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xesplayer_layout_controller_audio;
    }

    @Override
    protected void initView() {
        super.initView();
        audio_controller = findViewById(R.id.audio_controller);
        mPauseButton = findViewById(R.id.xes_play_pause);
        mCurrentTime = findViewById(R.id.xes_time_current);
        mEndTime = findViewById(R.id.xes_time_total);
        mTimeFuhao = findViewById(R.id.xes_time_fuhao);
        mProgress = findViewById(R.id.xes_seekbar);
        mPlayNext = findViewById(R.id.xes_play_next);
        audioTitle = findViewById(R.id.xes_audio_title);
        mCloseButton = findViewById(R.id.xes_close);
        initListener();
        // The bar starts out visible, so showController does nothing until dismissController has
        // run once.
        mShowing = true;
    }

    private void initListener() {
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the time text; the progress set by setProgress() is
                // ignored here. Example: duration 200000, progress 500 of max 1000 gives 100000.
                // duration is a long, so the product does not overflow int.
                if (fromUser) {
                    long duration = mediaPlayer.getDuration();
                    long newPosition = (duration * progress) / mProgress.getMax();
                    if (mCurrentTime != null) {
                        mCurrentTime.setText(stringForTime((int) newPosition, true));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //进度条准备拖动
                isDragging = true;

                // Stops the periodic updates during the drag so they cannot move the thumb, and
                // isDragging makes setProgress return early.
                removeCallbacks(mShowProgress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //进度条停止拖动
                long duration = mediaPlayer.getDuration();
                // The seek is sent once, on release, rather than on every change; updates then
                // restart by posting mShowProgress.
                long newPosition = (duration * seekBar.getProgress()) / mProgress.getMax();
                mediaPlayer.seekTo((int) newPosition);
                isDragging = false;
                post(mShowProgress);
            }
        });
        mPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                doPauseResume();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mPlayNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ((ListMediaPlayerControl) mediaPlayer).skipToNext();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Releases the player first, then hides the bar whether or not it is showing.
                mediaPlayer.release();
                dismissController();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected int setProgress() {
        int position = 0;
        // While dragging it returns 0 without touching the views, so the user's thumb position
        // stays put.
        if (mediaPlayer == null || isDragging) {
            return position;
        }
        audioTitle.setText(mediaPlayer.getTitle());
        position = (int) mediaPlayer.getCurrentPosition();
        int duration = (int) mediaPlayer.getDuration();
        if (mProgress != null) {
            if (duration > 0) {
                mProgress.setEnabled(true);
                // Scales the position to the seek bar range in floating point: position 30000 of
                // duration 120000 with max 1000 gives 250. A duration of 0 or less disables the
                // bar instead.
                int pos = (int) (position * 1.0 / duration * mProgress.getMax());
                mProgress.setProgress(pos);
            } else {
                mProgress.setEnabled(false);
            }
            int percent = mediaPlayer.getBufferPercentage();
            // percent * 10 maps 0 to 100 onto a 0 to 1000 scale, so 42 becomes 420; at 95 or more
            // the secondary bar is filled to its max.
            if (percent >= 95) { // 95%及以上视为缓冲完成
                mProgress.setSecondaryProgress(mProgress.getMax());
            } else {
                mProgress.setSecondaryProgress(percent * 10);
            }
        }

        // After the whole list completes, the bar and the current time read zero, and the total
        // time keeps its last value.
        if (currentPlayState == XesVideoView.STATE_LIST_COMPLETED) {
            if (mProgress != null) {
                mProgress.setProgress(0);
            }
            if (mCurrentTime != null) {
                mCurrentTime.setText(stringForTime(0, true));
            }
            if (mTimeFuhao != null) {
                mTimeFuhao.setVisibility(VISIBLE);
            }
        } else {
            if (mEndTime != null) {
                mEndTime.setText(stringForTime(duration, true));
            }
            if (mCurrentTime != null) {
                mCurrentTime.setText(stringForTime(position, true));
            }
            if (mTimeFuhao != null) {
                mTimeFuhao.setVisibility(VISIBLE);
            }
        }

        return position;
    }

    @Override
    public void setPlayState(int playState) {
        // Stored first because setProgress reads currentPlayState.
        currentPlayState = playState;
        switch (playState) {
            case XesVideoView.STATE_IDLE:
                // Idle unlocks the player and resets the bar.
                mediaPlayer.setLock(false);
                mProgress.setProgress(0);
                if (mPauseButton != null) {
                    mPauseButton.setImageResource(R.mipmap.xesplayer_audio_play);
                }
                break;
            case XesVideoView.STATE_PLAYING:
                // Starting playback starts the periodic progress updates.
                post(mShowProgress);
                if (mPauseButton != null) {
                    mPauseButton.setImageResource(R.mipmap.xesplayer_audio_pause);
                }
                break;
            case XesVideoView.STATE_PAUSED:
                if (mPauseButton != null) {
                    mPauseButton.setImageResource(R.mipmap.xesplayer_audio_play);
                }
                break;
            case XesVideoView.STATE_LIST_COMPLETED:
                mProgress.setProgress(0);
                if (mPauseButton != null) {
                    mPauseButton.setImageResource(R.mipmap.xesplayer_audio_play);
                }
                break;
        }
    }

    public ImageView getmPauseButton() {
        return mPauseButton;
    }

    /**
     * Acts only when hidden, so repeated calls do not restart the show animation.
     */
    public void showController() {
        if (!mShowing) {
            audio_controller.setVisibility(VISIBLE);
            audio_controller.startAnimation(showAnim);
            mShowing = true;
        }
    }

    public void dismissController() {
        // Runs whatever the current state, replaying the hide animation even when the bar is
        // already hidden.
        audio_controller.setVisibility(INVISIBLE);
        audio_controller.startAnimation(hideAnim);
        mShowing = false;
    }


    /**
     * true sets the normal next icon and false the not-enabled one; only the background image
     * changes, and the click listener stays active.
     */
    public void setNextImgNotEnabled(boolean enabled) {
        if (mPlayNext != null) {
            if (enabled) {
                mPlayNext.setBackgroundResource(R.mipmap.xesplayer_audio_playnext);
            } else {
                mPlayNext.setBackgroundResource(R.mipmap.xesplayer_audio_next_not_enable);
            }
        }
    }
}
