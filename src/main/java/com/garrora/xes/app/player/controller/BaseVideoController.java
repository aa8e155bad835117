package com.garrora.xes.app.player.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garrora.xes.app.player.R;
import com.garrora.xes.app.player.util.PlayerConstants;
import com.garrora.xes.app.player.util.WindowUtil;
import com.garrora.xes.app.player.view.XesVideoView;
import com.garrora.xes.app.player.widget.StatusView;

import java.util.Locale;

/**
 * Base of the controls laid over a player. The subclass's layout is inflated into the controller
 * itself, so the controller is its own view root (controllerView == this). The player hands every
 * play state (-1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed,
 * 6 buffering, 7 buffered, 8 mobile-network prompt, 9 list finished) and player state (10 normal,
 * 11 full screen) to it.
 */
public abstract class BaseVideoController extends FrameLayout {

    protected View controllerView;
    protected MediaPlayerControl mediaPlayer;
    protected boolean mShowing;
    protected boolean isLocked;
    /**
     * Milliseconds the controls stay up after show().
     */
    protected int sDefaultTimeout = 4000;
    protected int currentPlayState;
    protected Context mContext;
    protected StatusView mStatusView;
    /**
     * True while the mobile-network prompt is shown.
     */
    protected boolean wifiOr4gDialogIsShowing;

    protected Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Refreshes the progress views about once a second while playing.
     */
    protected Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            int pos = setProgress();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                postDelayed(mShowProgress, 1000 - (pos % 1000));
            }
        }
    };

    public BaseVideoController(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    protected abstract int getLayoutId();

    /**
     * Inflates the layout into this controller (so controllerView is this view) and builds the
     * status overlay. Subclasses call it first and then look their views up.
     */
    protected void initView() {
        controllerView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        mStatusView = new StatusView(getContext());
        mStatusView.setRootViewColor(getResources().getColor(R.color.xesplayer_COLOR_70000000));
        setClickable(true);
        setFocusable(true);
    }

    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * Called by the player on every play state change: records it and hands it to setPlayState.
     */
    public void updatePlayState(int playState) {
        currentPlayState = playState;
        setPlayState(playState);
    }

    public void setPlayState(int playState) {
        currentPlayState = playState;
    }

    public void setPlayerState(int playerState) {
    }

    public void show() {
    }

    public void hide() {
    }

    /**
     * Updates the progress views; returns the current position in ms.
     */
    protected int setProgress() {
        return 0;
    }

    protected void doPauseResume() {
        if (mediaPlayer == null || currentPlayState == XesVideoView.STATE_BUFFERING) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else if (currentPlayState == XesVideoView.STATE_PAUSED) {
            mediaPlayer.resume();
        } else {
            mediaPlayer.start();
        }
    }

    protected void doStartStopFullScreen() {
        Activity activity = WindowUtil.scanForActivity(getContext());
        if (mediaPlayer.isFullScreen()) {
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            mediaPlayer.stopFullScreen();
        } else {
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            mediaPlayer.startFullScreen();
        }
    }

    /**
     * "mm:ss", or "h:mm:ss" from one hour on; with alwaysShowHour the hours are always written
     * ("00:03:21"). Negative times count as 0.
     */
    protected String stringForTime(int timeMs, boolean alwaysShowHour) {
        if (timeMs < 0) {
            timeMs = 0;
        }
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (alwaysShowHour) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * True when the controller used the back key (for example to leave full screen).
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Shows the mobile-data prompt; its button lets this and later videos play over mobile data.
     */
    public void showStatusView() {
        wifiOr4gDialogIsShowing = true;
        removeView(mStatusView);
        mStatusView.setStatusMessage(getResources().getString(R.string.xesplayer_wifi_tip));
        mStatusView.setTvStatusDes(getResources().getString(R.string.xesplayer_continue));
        mStatusView.setBtnButtonTextAndAction(R.mipmap.xesplayer_video_play_middle, new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideStatusView();
                PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK = true;
                if (mediaPlayer.initInnerPlayer()) {
                    mediaPlayer.retry();
                } else {
                    mediaPlayer.start();
                }
            }
        });
        mStatusView.setIvBackAction(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doStartStopFullScreen();
            }
        });
        mStatusView.setIsFullScreen(mediaPlayer != null && mediaPlayer.isFullScreen() ? 11 : 10);
        addView(mStatusView);
    }

    public void hideStatusView() {
        wifiOr4gDialogIsShowing = false;
        removeView(mStatusView);
    }

    public boolean isWifiOr4gDialogShowing() {
        return wifiOr4gDialogIsShowing;
    }
}
