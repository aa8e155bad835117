/*
 * Drives the overlay controls of a video player: play/pause and replay button, seek bar with time
 * labels, a thin bottom progress bar, mute, lock, fullscreen and back buttons, plus a status
 * overlay for errors and mobile-network prompts. The inherited player object pushes state changes
 * into setPlayerState (small or fullscreen) and setPlayState (idle, preparing, playing, paused,
 * buffering, error, completed), and these set which views are visible. show() and hide() swap
 * between the full control bars and a slim always-visible bottom bar, and an inherited fade-out
 * runnable hides them after a delay. The inherited progress runnable calls setProgress repeatedly
 * to sync the seek bar, the labels and an optional jump marker. Setters called before or during
 * playback (auto-jump position, jump marker, back listener, details panel, completion options)
 * change how later state changes are handled.
 */
package com.garrora.xes.app.player.costomize_controller;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garrora.xes.app.player.R;
import com.garrora.xes.app.player.controller.GestureNoFeatureController;
import com.garrora.xes.app.player.listener.SeekBarChangedListener;
import com.garrora.xes.app.player.util.NetworkUtil;
import com.garrora.xes.app.player.util.PlayerConstants;
import com.garrora.xes.app.player.util.WindowUtil;
import com.garrora.xes.app.player.view.XesVideoView;

/**
 * Adds the concrete views, click and seek handling to the inherited gesture controller, whose
 * fields (mediaPlayer, mShowing, isLocked, gestureEnabled, mStatusView, the fade-out and progress
 * runnables) it reads and writes directly.
 */
@NBSInstrumented
public class VideoController extends GestureNoFeatureController implements View.OnClickListener
        , SeekBar.OnSeekBarChangeListener {

    protected LinearLayout bottomContainer;
    protected LinearLayout bottomContainerAlwaysShow;
    protected ImageView fullScreenButton;
    protected SeekBar videoProgress;
    protected TextView currTime;
    protected TextView currTimeAlwaysShow;
    protected TextView totalTime;
    private ProgressBar bottomProgress;
    protected View mAddStatusView;
    protected RelativeLayout topContainer;
    protected ImageView backButton;
    protected TextView tvVideoTitle;
    protected TextView tvDetails;
    protected ImageView ivDetailsIcon;
    protected TextView tvDetailsOnTitle;
    protected TextView tvRetry;
    protected ImageView lock;
    private ImageView soundMute;
    private ImageView soundMuteAlwaysShow;
    private ImageView thumb;
    protected LinearLayout llContainDetails;
    protected LinearLayout llDetails;
    private ImageView startPlayButton;
    private ProgressBar loadingProgress;
    protected ImageView refresh;
    protected View vJumpFlag; //功能点显示缓冲条
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, setProgress leaves the
     * seek bar alone so periodic updates do not snap the thumb back under the finger.
     */
    private boolean isDragging;
    /**
     * Set on STATE_PLAYBACK_COMPLETED and cleared on idle or on replay; while true the start
     * button stays visible as a replay button and show() no longer shows the controls in the small
     * player.
     */
    private boolean isCompleted;
    /**
     * Set only by setLive; live mode has no seek bar, no bottom progress bar and no position
     * updates.
     */
    private boolean isLive;
    //是否点亮点赞、详情
    private boolean setDetilsAndClick = false;
    //播放完成之后是否不退出全屏
    private boolean playCompletedUnchangeStatus = false;
    // 播放完成之后后退按钮是否显示
    private boolean playCompletedShowBack = false;

    private long mAutoJumpPosition; //开始播放时自动跳转到的位置
    private long mSetAutoJumpFlag;//功能点显示缓冲条
    /**
     * Both animations are loaded in field initializers, which run after the superclass constructor
     * has returned, so getContext() already has a value here.
     */
    private Animation showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.xesplayer_anim_alpha_in);
    private Animation hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.xesplayer_anim_alpha_out);
    private View.OnClickListener goBackListener;
    /**
     * Becomes true on the first STATE_PLAYING and is never reset, so taps before playback has ever
     * started do not bring up the control bars.
     */
    private boolean oncePlayed = false;
    /**
     * The mute choice kept across player restarts; STATE_PLAYING applies it to the player again
     * each time playback starts.
     */
    private boolean mMute = false;
    private SeekBarChangedListener seekBarChangedListener;
    private boolean isJumpFlagShow = false; //功能点标记是否已布局
    /**
     * Last value passed to setPlayerState; it is also handed to the status view so that view can
     * lay itself out for small or fullscreen mode.
     */
    private int playerState = XesVideoView.PLAYER_NORMAL;
    /**
     * Tracks playing versus paused so STATE_BUFFERED knows whether to bring back the start button.
     */
    private boolean isPlaying = false;

    public VideoController(@NonNull Context context) {
        this(context, null);
    }

    public VideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout the superclass inflates into controllerView; every findViewById in
        // initView expects the ids defined in that layout.
        return R.layout.xesplayer_layout_controller_video;
    }

    @Override
    protected void initView() {
        // The superclass must inflate controllerView before any lookup below can find a view.
        super.initView();
        fullScreenButton = controllerView.findViewById(R.id.fullscreen);
        fullScreenButton.setOnClickListener(this);
        bottomContainer = controllerView.findViewById(R.id.bottom_container);
        bottomContainerAlwaysShow = controllerView.findViewById(R.id.bottom_container_always_show);
        topContainer = controllerView.findViewById(R.id.top_container);
        videoProgress = controllerView.findViewById(R.id.seekBar);
        videoProgress.setOnSeekBarChangeListener(this);
        vJumpFlag = controllerView.findViewById(R.id.v_jump_flag);
        vJumpFlag.setOnClickListener(this);
        totalTime = controllerView.findViewById(R.id.total_time);
        currTime = controllerView.findViewById(R.id.curr_time);
        currTimeAlwaysShow = controllerView.findViewById(R.id.curr_time_always_show);
        backButton = controllerView.findViewById(R.id.back);
        backButton.setOnClickListener(this);
        lock = controllerView.findViewById(R.id.lock);
        lock.setOnClickListener(this);
        thumb = controllerView.findViewById(R.id.thumb);
        soundMute = controllerView.findViewById(R.id.iv_mute);
        soundMuteAlwaysShow = controllerView.findViewById(R.id.iv_mute_always_show);
        soundMute.setOnClickListener(this);
        soundMuteAlwaysShow.setOnClickListener(this);
        startPlayButton = controllerView.findViewById(R.id.start_play);
        startPlayButton.setOnClickListener(this);
        loadingProgress = controllerView.findViewById(R.id.loading);
        bottomProgress = controllerView.findViewById(R.id.bottom_progress);
        refresh = controllerView.findViewById(R.id.iv_refresh);
        refresh.setOnClickListener(this);
        llContainDetails = controllerView.findViewById(R.id.ll_contain_details);
        llDetails = controllerView.findViewById(R.id.ll_details);
        tvDetails = controllerView.findViewById(R.id.tv_details);
        ivDetailsIcon = controllerView.findViewById(R.id.iv_inner_details);
        tvVideoTitle = controllerView.findViewById(R.id.tv_video_title);
        tvDetailsOnTitle = controllerView.findViewById(R.id.tv_video_details);
        tvRetry = controllerView.findViewById(R.id.tv_replay);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();}

    @Override
    public void onClick(View view) {
        // The click instrumentation hooks wrap the whole dispatch; every branch falls through to
        // the matching exit call at the end.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int i = view.getId();
        if (i == R.id.fullscreen) {
            doStartStopFullScreen();
        } else if (i == R.id.back) {
            setIvBackMethod(view);
        } else if (i == R.id.lock) {
            doLockUnlock();
        } else if (i == R.id.iv_mute || i == R.id.iv_mute_always_show) {
            // Reads the player's own mute state rather than mMute, so the toggle stays correct
            // even if something else muted the player.
            boolean mute = mediaPlayer.isMute();
            mediaPlayer.setMute(!mute);
            mMute = !mute;
            // Both mute icons share one selected state, so the small and the always-visible bar
            // always show the same icon.
            soundMute.setSelected(!mute);
            soundMuteAlwaysShow.setSelected(!mute);

        } else if (i == R.id.iv_refresh) {
            mediaPlayer.refresh();
        } else if (i == R.id.start_play) {
            // After completion the same button acts as replay: it clears the dimmed details panel
            // and retry text, restores the normal play drawable and restarts playback, instead of
            // toggling pause.
            if (isCompleted) {
                isCompleted = false;
                llContainDetails.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                tvRetry.setVisibility(GONE);
                llDetails.setVisibility(GONE);
                startPlayButton.setBackground(getResources().getDrawable(R.drawable.xesplayer_selector_play_button));
                mediaPlayer.retry();
            } else {
                doPauseResume();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 视频锁定
     */
    protected void doLockUnlock() {
        if (isLocked) {
            isLocked = false;
            // mShowing is forced to false before show() so that show(int) runs its visible branch
            // and shows the bars again, even if the flag was left stale while locked.
            mShowing = false;
            gestureEnabled = true;
            show();
            lock.setSelected(false);
            Toast.makeText(getContext(), R.string.xesplayer_unlocked, Toast.LENGTH_SHORT).show();
        } else {
            // hide() runs before isLocked is set, because hide() skips hiding the bars in
            // fullscreen once the player is locked; in the reverse order the controls would stay
            // on screen while locked.
            hide();
            isLocked = true;
            gestureEnabled = false;
            lock.setSelected(true);
            Toast.makeText(getContext(), R.string.xesplayer_locked, Toast.LENGTH_SHORT).show();
        }
        // Tells the player about the new lock state, which decides what later touches and back
        // presses do.
        mediaPlayer.setLock(isLocked);
    }


    @Override
    public void hide() {
        // Does nothing if the controls are already hidden, so repeated fade-out callbacks are
        // harmless.
        if (mShowing) {
            if (mediaPlayer.isFullScreen()) {
                lock.setVisibility(GONE);
                // While locked in fullscreen the bars are left as they are, because doLockUnlock
                // has already hidden them.
                if (!isLocked) {
                    hideAllViews(true);
                }
            } else {
                // In the small player the full bottom bar is swapped for the slim always-visible
                // bar that keeps the current time and mute icon on screen.
                bottomContainer.setVisibility(GONE);
                bottomContainer.startAnimation(hideAnim);
                // A completed video keeps its replay button visible even when the controls are
                // hidden.
                if (!isCompleted) {
                    startPlayButton.setVisibility(GONE);
                }
                if (!mediaPlayer.isFullScreen()) {
                    bottomContainerAlwaysShow.setVisibility(VISIBLE);
                    bottomContainerAlwaysShow.startAnimation(showAnim);
                }
            }
            if (!isLive && !isLocked) {
                bottomProgress.setVisibility(GONE);
                bottomProgress.startAnimation(showAnim);
            }
            mShowing = false;
        }
    }

    /**
     * Hides the top and bottom bars; isShowAnim chooses between fading them out and changing
     * visibility at once.
     */
    protected void hideAllViews(boolean isShowAnim) {
        topContainer.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
        if (!isCompleted) {
            startPlayButton.setVisibility(GONE);
        }
        if (isShowAnim) {
            topContainer.startAnimation(hideAnim);
            bottomContainer.startAnimation(hideAnim);
        }
        // The slim bar is shown only outside fullscreen; in fullscreen everything disappears.
        if (!mediaPlayer.isFullScreen()) {
            bottomContainerAlwaysShow.setVisibility(VISIBLE);
            if (isShowAnim) {
                bottomContainerAlwaysShow.startAnimation(showAnim);
            }

        }
    }

    @Override
    public void show() {
        // After completion the controls can only come back in fullscreen and only when
        // playCompletedShowBack is set, so the back button stays reachable; otherwise they appear
        // only during or after playback, never on a finished video.
        if (playCompletedShowBack && oncePlayed && playerState == XesVideoView.PLAYER_FULL_SCREEN) {
            show(sDefaultTimeout);
        } else if (!isCompleted && oncePlayed) {
            show(sDefaultTimeout);
        }
    }

    /**
     * Shows the controls if hidden, then always restarts the fade-out timer, so every call, e.g.
     * after a seek, gives another full timeout; a timeout of 0 keeps them until hide() is called.
     */
    private void show(int timeout) {
        if (!mShowing) {
            if (mediaPlayer.isFullScreen()) {
                lock.setVisibility(GONE);
                // A locked fullscreen player never shows its bars; the lock is lifted only through
                // doLockUnlock.
                if (!isLocked) {
                    showAllViews();
                }
            } else {
                bottomContainer.setVisibility(VISIBLE);
                bottomContainer.startAnimation(showAnim);
                if (!isCompleted) {
                    startPlayButton.setVisibility(View.VISIBLE);
                    startPlayButton.startAnimation(showAnim);
                }

                // The slim bar is hidden whenever the full bottom bar is shown, so the two are
                // never on screen together.
                bottomContainerAlwaysShow.setVisibility(GONE);
            }
            if (!isLocked && !isLive) {
                bottomProgress.setVisibility(GONE);
                bottomProgress.startAnimation(hideAnim);
            }

            mShowing = true;
        }
        removeCallbacks(mFadeOut);
        if (timeout != 0) {
            postDelayed(mFadeOut, timeout);
        }
        // The jump marker is laid out on demand here, because the seek bar's width is known only
        // once it has been measured and shown.
        if (!isJumpFlagShow) {
            seekBarObserver();
        }

    }

    /**
     * Places the jump marker along the seek bar in proportion to its time. Example: flag 30000 ms,
     * duration 120000 ms, bar 800 px wide and 40 px high gives a left margin of 30000/120000*800 =
     * 200 px and a top margin of 40/2-5 = 15 px. It does nothing until setAutoJumpFlag has set a
     * non-zero time.
     */
    private void seekBarObserver() {
        if (videoProgress != null && mSetAutoJumpFlag != 0) {
            ViewTreeObserver vto = videoProgress.getViewTreeObserver();
            // The listener stays to follow size changes. It sets new params only when the position
            // changes, so it asks for no endless relayouts, and isJumpFlagShow stops show() from
            // registering more listeners.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double progressWidth = videoProgress.getMeasuredWidth();
                    double height = videoProgress.getMeasuredHeight();
                    // 设置jump flag的布局
                    if (mediaPlayer != null) {
                        // If the duration is still 0 when layout runs, the division yields
                        // infinity or NaN and the int cast turns it into an extreme or zero
                        // margin; a later layout pass with a real duration corrects it.
                        double duration = mediaPlayer.getDuration();
                        double viewMarginLeft = (mSetAutoJumpFlag / duration) * progressWidth;
                        if (vJumpFlag != null) {
                            ViewGroup.MarginLayoutParams old = (ViewGroup.MarginLayoutParams) vJumpFlag.getLayoutParams();
                            // Comparing with the current margins first keeps setLayoutParams, and
                            // so another layout pass, from running on every global layout.
                            if (old.leftMargin != (int) viewMarginLeft || old.topMargin != (int) (height / 2 - 5)) {
                                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(vJumpFlag.getLayoutParams());
                                lp.setMargins((int) viewMarginLeft, (int) (height / 2 - 5), 0, 0);
                                vJumpFlag.setLayoutParams(lp);
                            }
                            // Set only after the marker has been placed once, so show() stops
                            // registering new listeners from then on.
                            isJumpFlagShow = true;
                        }
                    }

                }
            });
        }

    }

    /**
     * Fullscreen version of showing the controls: both bars fade in, with the start button unless
     * the video is completed, and the slim bar is hidden.
     */
    private void showAllViews() {
        bottomContainer.setVisibility(VISIBLE);
        bottomContainer.startAnimation(showAnim);
        topContainer.setVisibility(VISIBLE);
        topContainer.startAnimation(showAnim);
        if (!isCompleted) {
            startPlayButton.setVisibility(View.VISIBLE);
            startPlayButton.startAnimation(showAnim);
        }
        bottomContainerAlwaysShow.setVisibility(GONE);
    }

    /**
     * A back listener set by the host takes over the back action completely; without one, back
     * only toggles fullscreen.
     */
    public void setIvBackMethod(View v) {
        if (goBackListener != null) {
            goBackListener.onClick(v);
        } else {
            doStartStopFullScreen();
        }
    }


    @Override
    public void setPlayerState(int playerState) {
        // The state is recorded even while locked, although the view changes below are skipped in
        // that case.
        this.playerState = playerState;
        switch (playerState) {
            case XesVideoView.PLAYER_NORMAL:
                if (!isLocked) {
                    // In the small player gestures are off, the back button and top bar are hidden
                    // and the start button is 46 dp square.
                    setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    gestureEnabled = false;
                    fullScreenButton.setVisibility(VISIBLE);
                    backButton.setVisibility(GONE);
                    lock.setVisibility(GONE);
                    topContainer.setVisibility(GONE);
                    ViewGroup.LayoutParams layoutParams = startPlayButton.getLayoutParams();
                    // WindowUtil.dp2px converts density-independent sizes to pixels, so these
                    // sizes scale with screen density.
                    layoutParams.width = WindowUtil.dp2px(mContext, 46f);
                    layoutParams.height = WindowUtil.dp2px(mContext, 46f);
                    startPlayButton.setLayoutParams(layoutParams);
                    soundMute.setPadding(WindowUtil.dp2px(mContext, 12f),
                            WindowUtil.dp2px(mContext, 12f), WindowUtil.dp2px(mContext, 12f)
                            , WindowUtil.dp2px(mContext, 12f));
                    mStatusView.setIvBackVisibility(false);


                }
                break;
            case XesVideoView.PLAYER_FULL_SCREEN:
                // Fullscreen turns gestures on, swaps the fullscreen button for back, hides the
                // slim bar, enlarges the start button to 56 dp and widens the mute icon's side
                // padding from 12 to 20 dp.
                if (!isLocked) {
                    gestureEnabled = true;
                    fullScreenButton.setVisibility(GONE);
                    backButton.setVisibility(VISIBLE);
                    bottomContainerAlwaysShow.setVisibility(GONE);
                    // The top bar appears only if the controls were already showing; otherwise it
                    // waits for the next show().
                    if (mShowing) {
                        lock.setVisibility(GONE);
                        topContainer.setVisibility(VISIBLE);
                    } else {
                        lock.setVisibility(GONE);
                    }
                    ViewGroup.LayoutParams layoutParamsFullScreen = startPlayButton.getLayoutParams();
                    layoutParamsFullScreen.width = WindowUtil.dp2px(mContext, 56f);
                    layoutParamsFullScreen.height = WindowUtil.dp2px(mContext, 56f);
                    startPlayButton.setLayoutParams(layoutParamsFullScreen);
                    soundMute.setPadding(WindowUtil.dp2px(mContext, 20f),
                            WindowUtil.dp2px(mContext, 12f), WindowUtil.dp2px(mContext, 20f)
                            , WindowUtil.dp2px(mContext, 12f));
                    mStatusView.setIvBackVisibility(true);


                }

                break;
            default:
                break;
        }
    }

    @Override
    public void setPlayState(int playState) {
        // The superclass handles the state first; the switch below only adjusts this controller's
        // views.
        super.setPlayState(playState);
        // Every new state removes the status overlay except the mobile-network state, whose prompt
        // must stay until the user answers it.
        if (playState != XesVideoView.STATE_MOBILE_NETWORK) {
            hideStatusView();
        }
        switch (playState) {
            case XesVideoView.STATE_IDLE:
                hide();
                // Idle resets the lock both here and in the player, zeroes both progress bars and
                // brings back the thumbnail and the normal play button, so a reused controller
                // starts clean.
                isLocked = false;
                isCompleted = false;
                lock.setSelected(false);
                mediaPlayer.setLock(false);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                videoProgress.setProgress(0);
                videoProgress.setSecondaryProgress(0);
                bottomProgress.setVisibility(GONE);
                loadingProgress.setVisibility(GONE);
                startPlayButton.setVisibility(VISIBLE);
                startPlayButton.setBackground(getResources().getDrawable(R.drawable.xesplayer_selector_play_button));
                tvRetry.setVisibility(INVISIBLE);
                thumb.setVisibility(VISIBLE);
                break;
            case XesVideoView.STATE_PLAYING:
                isPlaying = true;
                oncePlayed = true;
                // Posting the progress runnable starts the periodic setProgress updates;
                // STATE_PLAYBACK_COMPLETED removes it again.
                post(mShowProgress);
                startPlayButton.setSelected(true);
                loadingProgress.setVisibility(GONE);
                thumb.setVisibility(GONE);
                startPlayButton.setVisibility(GONE);
                tvRetry.setVisibility(INVISIBLE);
                llDetails.setVisibility(GONE);
                //自动迁移到的位置
                if (mAutoJumpPosition != 0) {
                    mediaPlayer.seekTo(mAutoJumpPosition);
                    mAutoJumpPosition = 0;
                }
                // Reapplies the saved mute choice, because a restarted player would otherwise not
                // carry the earlier toggle.
                mediaPlayer.setMute(mMute);
                break;
            case XesVideoView.STATE_PAUSED:
                isPlaying = false;
                startPlayButton.setSelected(false);
                startPlayButton.setVisibility(VISIBLE);
                break;
            case XesVideoView.STATE_PREPARING:
                startPlayButton.setVisibility(GONE);
                loadingProgress.setVisibility(VISIBLE);
                break;
            case XesVideoView.STATE_PREPARED:
                if (!isLive) {
                    bottomProgress.setVisibility(GONE);
                }
                startPlayButton.setVisibility(GONE);
                break;
            case XesVideoView.STATE_ERROR:
                // With no network a fixed "no internet" overlay is always used; for other errors a
                // host-supplied view from addStatusView takes its place when one was set.
                if (NetworkUtil.getNetworkType(getContext()) == NetworkUtil.NETWORK_NONE) {
                    mStatusView.setStatusMessage(getResources().getString(R.string.xesplayer_internet_null));
                    mStatusView.setBtnButtonTextAndAction(R.mipmap.xesplayer_video_retry, new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            hideStatusView();
                            mediaPlayer.retry();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    mStatusView.setRootViewColor(getResources().getColor(R.color.xesplayer_COLOR_70000000));
                    mStatusView.setIsFullScreen(playerState);
                    mStatusView.setTvStatusDes(getResources().getString(R.string.xesplayer_refresh));
                    mStatusView.setIvBackAction(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            setIvBackMethod(view);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    // Index 0 puts the built-in overlay at the bottom of this view's children,
                    // under the control views, so the back button above it still works.
                    addView(mStatusView, 0);
                } else {
                    if (mAddStatusView == null) {
                        mStatusView.setStatusMessage(getResources().getString(R.string.xesplayer_error_message));
                        mStatusView.setBtnButtonTextAndAction(R.mipmap.xesplayer_video_retry, new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSActionInstrumentation.onClickEventEnter(view, this);
                                hideStatusView();
                                mediaPlayer.retry();
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        mStatusView.setRootViewColor(getResources().getColor(R.color.xesplayer_COLOR_70000000));
                        mStatusView.setIsFullScreen(playerState);
                        mStatusView.setTvStatusDes(getResources().getString(R.string.xesplayer_refresh));
                        mStatusView.setIvBackAction(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSActionInstrumentation.onClickEventEnter(view, this);
                                setIvBackMethod(view);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        addView(mStatusView, 0);
                    } else {
                        // The host's custom error view is added on top of the other children and
                        // stays there until removeStatusView is called, because hideStatusView
                        // removes only mStatusView.
                        addView(mAddStatusView);
                    }
                }
                // Whatever overlay is used, the start button, spinner, thumbnail, bottom progress
                // and top bar are cleared so only the error UI remains.
                startPlayButton.setVisibility(GONE);
                loadingProgress.setVisibility(GONE);
                thumb.setVisibility(GONE);
                bottomProgress.setVisibility(GONE);
                topContainer.setVisibility(GONE);
                break;
            case XesVideoView.STATE_BUFFERING:
                thumb.setVisibility(GONE);
                loadingProgress.setVisibility(VISIBLE);
                startPlayButton.setVisibility(GONE);
                break;
            case XesVideoView.STATE_BUFFERED:
                loadingProgress.setVisibility(GONE);
                // Once buffering ends the start button comes back only if playback was paused,
                // matching the last PLAYING or PAUSED state.
                if (isPlaying) {
                    startPlayButton.setVisibility(GONE);
                } else {
                    startPlayButton.setVisibility(VISIBLE);
                }
                thumb.setVisibility(GONE);
                break;
            case XesVideoView.STATE_MOBILE_NETWORK:
                // The selected state shows the button in its selected look while the
                // mobile-network prompt is shown, even though nothing is playing yet.
                startPlayButton.setSelected(true);
                startPlayButton.setVisibility(VISIBLE);
                break;
            case XesVideoView.STATE_PLAYBACK_COMPLETED:
                hide();
                // Unless told to keep the current mode, completion turns the activity back to
                // portrait and leaves fullscreen before the replay UI is shown.
                if (!playCompletedUnchangeStatus && mediaPlayer.isFullScreen()) {
                    WindowUtil.scanForActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mediaPlayer.stopFullScreen();
                }
                // Stops the periodic progress updates so the seek bar filled to max below is not
                // overwritten.
                removeCallbacks(mShowProgress);
                startPlayButton.setVisibility(VISIBLE);
                startPlayButton.setBackground(getResources().getDrawable(R.mipmap.xesplayer_video_retry));
                thumb.setVisibility(VISIBLE);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                videoProgress.setProgress(videoProgress.getMax());
                videoProgress.setSecondaryProgress(videoProgress.getMax());
                // Completion also releases any lock, so the replay button and back navigation
                // respond again.
                isLocked = false;
                mediaPlayer.setLock(false);
                isCompleted = true;
                tvRetry.setVisibility(VISIBLE);
                // The dimmed details panel appears only if setDetailsAndClick was called earlier.
                if (setDetilsAndClick) {
                    llDetails.setVisibility(VISIBLE);
                    llContainDetails.setBackgroundColor(getResources().getColor(R.color.xesplayer_COLOR_70000000));
                }
                break;

        }
    }

    @Override
    public void hideStatusView() {
        // Clears the mobile-network prompt flag as well, so the superclass knows no prompt is
        // open; the host's custom error view is not touched here.
        wifiOr4gDialogIsShowing = false;
        removeView(mStatusView);
    }

    /**
     * 直播
     */
    public void setLive() {
        // Live mode hides the seek bar, bottom progress and time labels and shows the refresh
        // button instead; setProgress returns 0 from then on.
        isLive = true;
        bottomProgress.setVisibility(GONE);
        videoProgress.setVisibility(INVISIBLE);
        totalTime.setVisibility(INVISIBLE);
        currTime.setVisibility(INVISIBLE);
        refresh.setVisibility(VISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isDragging = true;
        // Stopping the progress and fade-out runnables keeps the thumb from jumping back and the
        // controls from fading while the user drags.
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = mediaPlayer.getDuration();
        // Converts the bar position to a media time. Example: duration 120000 ms, progress 250 of
        // max 1000 gives 120000*250/1000 = 30000 ms. The multiplication is done in long so large
        // durations do not overflow before dividing.
        long newPosition = (duration * seekBar.getProgress()) / videoProgress.getMax();
        mediaPlayer.seekTo((int) newPosition);
        isDragging = false;
        // Restarts the progress runnable that onStartTrackingTouch stopped, and show() restarts
        // the fade-out timer.
        post(mShowProgress);
        show();
        // The listener is told only about seeks made by dragging the bar, not about progress set
        // in code.
        if (seekBarChangedListener != null) {
            seekBarChangedListener.onSeekBarChanged(seekBar);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by setProgress itself is ignored; only user drags get here.
        if (!fromUser) {
            return;
        }
        // Updates only the time labels as a preview while dragging; the actual seek waits for
        // onStopTrackingTouch.
        long duration = mediaPlayer.getDuration();
        long newPosition = (duration * progress) / videoProgress.getMax();
        if (currTime != null)
            currTime.setText(stringForTime((int) newPosition, false));
        if (currTimeAlwaysShow != null) {
            currTimeAlwaysShow.setText(stringForTime((int) newPosition, false));
        }
    }

    /**
     * 设置进度条
     *
     * @return 返回当前视频播放的时间
     */
    @Override
    protected int setProgress() {
        // Returns 0 without touching any view while dragging, while live or before a player is
        // attached.
        if (mediaPlayer == null || isDragging) {
            return 0;
        }
        if (isLive) {
            //直播没有进度可言
            return 0;
        }

        // 已播放的时间
        int position = (int) mediaPlayer.getCurrentPosition();
        // 视频总时长
        int duration = (int) mediaPlayer.getDuration();
        // Logs the position and duration at error level on every progress tick.
        Log.e("position", position + "   duration" + duration);
        if (videoProgress != null) {
            // An unknown or zero duration disables the seek bar so no seek can be computed from
            // it.
            if (duration > 0) {
                videoProgress.setEnabled(true);
                // Maps the playback time onto the bar. Example: position 30000 ms of 120000 ms
                // with max 1000 gives 0.25*1000 = 250, written to both bars.
                int pos = (int) (position * 1.0 / duration * videoProgress.getMax());
                videoProgress.setProgress(pos);
                bottomProgress.setProgress(pos);
            } else {
                videoProgress.setEnabled(false);
            }

            int percent = mediaPlayer.getBufferPercentage();
            if (percent >= 95) { //解决缓冲进度不能100%问题
                videoProgress.setSecondaryProgress(videoProgress.getMax());
                bottomProgress.setSecondaryProgress(bottomProgress.getMax());
            } else {
                // The buffer percentage is multiplied by ten, e.g. 40% becomes 400, for both bars.
                videoProgress.setSecondaryProgress(percent * 10);
                bottomProgress.setSecondaryProgress(percent * 10);
            }
        }

        if (totalTime != null)
            totalTime.setText(stringForTime(duration, false));
        if (currTime != null)
            currTime.setText(stringForTime(position, false));
        if (currTimeAlwaysShow != null) {
            currTimeAlwaysShow.setText(stringForTime(position, false));
        }


        //功能点缓冲条逻辑
        try {
            if (mSetAutoJumpFlag != 0) {
                double progressWidth = videoProgress.getMeasuredWidth();
                double width = WindowUtil.dp2px(mContext, 12);
                // Works out the time span the 12 dp marker covers on the bar. Example: 12 dp as 36
                // px, duration 120000 ms, bar 800 px gives 36*120000/800 = 5400 ms, so a marker at
                // 30000 ms is hidden while playback is between 27300 and 32700 ms.
                double dismissPostion = (duration * width) / progressWidth;
                if (mSetAutoJumpFlag > position - dismissPostion / 2 && mSetAutoJumpFlag < position + dismissPostion / 2) {
                    vJumpFlag.setVisibility(GONE);
                } else {
                    vJumpFlag.setVisibility(VISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The position goes back to the superclass's progress runnable.
        return position;
    }


    /**
     * Lets the host load a cover image into the thumbnail that idle and completion show.
     */
    public ImageView getThumb() {
        return thumb;
    }

    @Override
    public boolean onBackPressed() {
        // While locked, back is consumed: it only tries to show the controls and shows a tip, and
        // never leaves the screen.
        if (isLocked) {
            show();
            Toast.makeText(getContext(), R.string.xesplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        // In fullscreen back leaves fullscreen, through the host's listener if one is set,
        // otherwise by turning to portrait and stopping fullscreen; other cases go to the
        // superclass.
        if (mediaPlayer.isFullScreen()) {
            if (goBackListener != null) {
                goBackListener.onClick(backButton);
            } else {
                WindowUtil.scanForActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mediaPlayer.stopFullScreen();
            }
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void showStatusView() {
        // Removing first keeps repeated calls from adding mStatusView to the parent twice, which
        // would throw.
        wifiOr4gDialogIsShowing = true;
        removeView(mStatusView);

        mStatusView.setStatusMessage(getResources().getString(R.string.xesplayer_wifi_tip));
        mStatusView.setBtnButtonTextAndAction(R.mipmap.xesplayer_video_play_middle, new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                hideStatusView();
                // Sets a process-wide flag, so the prompt's continue button allows mobile-network
                // playback for later videos too, not only this one.
                PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK = true;
                //这里面去初始化并且播放
                if (mediaPlayer.initInnerPlayer()) {
                    mediaPlayer.retry();
                } else {
                    mediaPlayer.start();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mStatusView.setRootViewColor(getResources().getColor(R.color.xesplayer_COLOR_70000000));
        mStatusView.setIsFullScreen(playerState);
        mStatusView.setTvStatusDes(getResources().getString(R.string.xesplayer_continue));
        mStatusView.setIvBackAction(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                setIvBackMethod(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Added without an index, unlike the error overlay, so this prompt sits on top of the
        // controls.
        addView(mStatusView);

    }

    /**
     * Only stores the view; it is shown on the next non-network STATE_ERROR in place of the
     * built-in error overlay.
     */
    public void addStatusView(View view) {
        mAddStatusView = view;
    }

    /**
     * The only place that takes the custom error view off the screen; hideStatusView leaves it in
     * place.
     */
    public void removeStatusView() {
        removeView(mAddStatusView);
    }

    /**
     * 视频标题
     *
     * @param text
     */
    public void setVideoTitleText(String text) {
        // A null title leaves the previous text as it is.
        if (text != null) {
            tvVideoTitle.setText(text);
        }
    }

    /**
     * 视频详情，点赞
     *
     * @param details
     * @param onClickListener
     */
    public void setDetailsAndClick(String details, OnClickListener onClickListener) {
        // The flag is set even if both arguments are null, so completion will still show the
        // details panel.
        setDetilsAndClick = true;
        if (details != null) {
            tvDetails.setText(details);
        }
        if (onClickListener != null) {
            // The same listener serves the icon in the details panel and the text in the title
            // bar, which becomes visible only when a listener is given.
            ivDetailsIcon.setOnClickListener(onClickListener);
            tvDetailsOnTitle.setOnClickListener(onClickListener);
            tvDetailsOnTitle.setVisibility(VISIBLE);
        }

    }

    /**
     * 开始播放时自动跳转到指定位置
     *
     * @param position
     */
    public void autoJumpPosition(long position) {
        // Stored until the next STATE_PLAYING, which seeks to it once and resets it to 0; 0 means
        // no jump.
        mAutoJumpPosition = position;
    }

    /**
     * 点击后退
     *
     * @param goBackListener
     */
    public void setGoBackListener(OnClickListener goBackListener) {
        // Once set, this listener handles the back button, the status-view back actions and back
        // presses in fullscreen, in place of leaving fullscreen directly.
        this.goBackListener = goBackListener;
    }

    /**
     * set the listener ,when the seek bar has changed by touching it not button click
     *
     * @param seekBarChangedListener
     */
    public void setSeekBarChangedListener(SeekBarChangedListener seekBarChangedListener) {
        // Called only at the end of a user drag, after the seek has been sent to the player.
        this.seekBarChangedListener = seekBarChangedListener;
    }

    /* 设置播放完成后是否切换回竖屏
    *
    * @param playCompletedUnchangeStatus  true 不切换
    */
    public void setPlayCompletedUnchangeStatus(Boolean playCompletedUnchangeStatus) {
        // When true, completion leaves fullscreen and orientation as they are.
        this.playCompletedUnchangeStatus = playCompletedUnchangeStatus;
    }

    /**
     * 设置播放完成后是否显示后退按钮
     *
     * @param playCompletedShowBack true 显示
     */
    public void setPlayCompletedShowBack(Boolean playCompletedShowBack) {
        // Lets show() bring the controls back after completion in fullscreen, so the back button
        // can be reached.
        this.playCompletedShowBack = playCompletedShowBack;
    }

    /**
     * 功能点
     */
    public void setAutoJumpFlag(long position) {
        // A non-zero time turns on marker placement in show() and marker hiding in setProgress;
        // the marker becomes visible at once but keeps its old position until the seek bar has
        // been laid out.
        mSetAutoJumpFlag = position;
        vJumpFlag.setVisibility(VISIBLE);
    }
}
