/*
 * Drives the on-screen controls of an inline video player that can switch between a small embedded
 * layout and a landscape full-screen layout. The player reports its state through setPlayState and
 * its layout mode through setPlayerState, and this class shows or hides the matching overlays in
 * response. Taps are routed through onViewClick into pause/resume, mute, full-screen and replay
 * actions. The inherited progress loop calls setProgress to refresh the seek bars and time labels,
 * while the seek-bar callbacks pause that loop during a drag and seek when the drag ends. A shared
 * ErrorView is added on top for playback errors and for the mobile-network prompt, and a
 * CallBackListener is told about starts, finishes and requests for the detail page.
 */
package com.elbevio.america.activity.mvp.navigator.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrora.xes.app.player.controller.GestureNoFeatureController;
import com.garrora.xes.app.player.util.NetworkUtil;
import com.garrora.xes.app.player.util.PlayerConstants;
import com.garrora.xes.app.player.util.WindowUtil;
import com.garrora.xes.app.player.view.XesVideoView;
import com.elbevio.america.activity.R;

/**
 * Both seek bars use this class as their listener, so every seek callback checks the full-screen
 * flag to decide which bar and labels it updates.
 */
public class HomeVideoController extends GestureNoFeatureController implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.thumb)
    ImageView mThumb;

    @BindView(R.id.fullscreenRl)
    RelativeLayout mFullscreenRl;
    @BindView(R.id.tvVideoTitle)
    TextView mTvVideoTitle;
    @BindView(R.id.fullscreenTitleRl)
    LinearLayout mFullscreenTitleRl;
    @BindView(R.id.ivFullVideoPlay)
    ImageView mIvFullVideoPlay;
    @BindView(R.id.fullscreenBottomll)
    LinearLayout mFullscreenBottomll;
    @BindView(R.id.tvTotalTime)
    TextView mTvTotalTime;
    @BindView(R.id.tvGoTime)
    TextView mTvGoTime;
    @BindView(R.id.ivVoice)
    ImageView mIvVoice;
    @BindView(R.id.ivVideoFull)
    ImageView mIvVideoFull;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.smallScreenRl)
    RelativeLayout mSmallScreenRl;
    @BindView(R.id.smallScreenBottomll)
    LinearLayout mSmallScreenBottomll;
    @BindView(R.id.ivSmallVideoPlay)
    ImageView mIvSmallVideoPlay;
    @BindView(R.id.ivSmallVoice)
    ImageView mIvSmallVoice;
    @BindView(R.id.smallSeekBar)
    SeekBar mSmallSeekBar;
    @BindView(R.id.tvSmallTime)
    TextView mTvSmallTime;
    @BindView(R.id.ivVideoBack)
    ImageView mIvVideoBack;
    @BindView(R.id.ivOutVoice)
    ImageView ivOutVoice;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.playFinishCl)
    ConstraintLayout mPlayFinishCl;
    @BindView(R.id.ivSmallVideoRePlay)
    ImageView mIvSmallVideoRePlay;
    @BindView(R.id.tvCheckDetails)
    TextView mTvCheckDetails;
    @BindView(R.id.tvSmallGoTime)
    TextView mTvSmallGoTime;
    @BindView(R.id.tvSmallTotalTime)
    TextView mTvSmallTotalTime;
    @BindView(R.id.ivSmallVideoDetail)
    ImageView mIvSmallVideoDetail;

    /**
     * A single instance, created in initView, is reused for both the playback-error message and
     * the mobile-network confirmation, with its text and click handlers reset each time it is
     * shown.
     */
    private ErrorView errorView;
    /**
     * The strings below are read once in initView, so the prompts can be rebuilt without further
     * resource lookups.
     */
    private String internetNotWork;
    private String errorPlayk;
    private String refresh;
    private String goToPlay;
    private String stillBroad;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while it is set, setProgress
     * returns early so the periodic refresh does not overwrite the thumb the user is dragging.
     */
    private boolean isDragging;
    private boolean isPlaying = false;//是否播放中（非暂停）
    /**
     * Set when playback completes and cleared on replay, so that a later switch back to normal
     * mode shows the finish panel again.
     */
    private boolean isCompleted;
    /**
     * May be null; every call site checks for null before invoking it.
     */
    private CallBackListener callBackListener;


    public HomeVideoController(@NonNull Context context) {
        this(context, null);
    }

    public HomeVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeVideoController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_video_layout_controller;
    }

    /**
     * These field initializers run after the superclass constructor returns, so getContext() is
     * already available; each controller loads its own fade-in and fade-out animations.
     */
    private Animation showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.xesplayer_anim_alpha_in);
    private Animation hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.xesplayer_anim_alpha_out);

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(controllerView);
        // Creating the view here does not attach it; showError and showStatusView add it as a
        // child only when it is needed.
        errorView = new ErrorView(getContext());
        mSmallSeekBar.setOnSeekBarChangeListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
        internetNotWork = getContext().getString(R.string.xesplayer_internet_not_work);
        errorPlayk = getContext().getString(R.string.xesplayer_error_play);
        refresh = getContext().getString(R.string.refresh);
        goToPlay = getContext().getString(R.string.video_go_to_play);
        stillBroad = getContext().getString(R.string.still_broad);
    }


    /**
     * Handles every clickable control by switching on the id of the clicked view, so a new control
     * needs both an entry in the annotation and a case below.
     */
    @OnClick({2131821414, 2131821416, 2131821417, 2131821419, 2131821424, 2131821429, 2131821433, 2131821435,
            2131821436, 2131821427, 2131821434})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivVideoBack:
                doStartStopFullScreen();
                break;
            case R.id.ivFullVideoPlay:
            // After toggling, show(200) reschedules mFadeOut 200 ms ahead; show does nothing
            // unless isPlaying is true at that moment.
            case R.id.ivSmallVideoPlay: // 播放/暂停
                doPauseResume();
                show(200);
                break;
            case R.id.ivSmallVideoDetail:
            // Leaves full screen and restores portrait before notifying the listener, so the
            // detail screen always opens from the portrait layout.
            case R.id.tvCheckDetails:
                if (mediaPlayer.isFullScreen()) {
                    WindowUtil.scanForActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mediaPlayer.stopFullScreen();
                }
                if (callBackListener != null) {
                    callBackListener.goToVideoDetail();
                }
                break;
            case R.id.ivOutVoice:
            case R.id.ivVoice:
            // The icons are chosen from the mute state before it is toggled, so they show the new
            // state: if the player is muted now, each icon becomes video_btn_voice, matching the
            // unmuted result; video_btn_erasure always means muted, as in configMuteUi.
            case R.id.ivSmallVoice: // 静音
                mIvSmallVoice.setImageResource(mediaPlayer.isMute() ? R.mipmap.video_btn_voice : R.mipmap.video_btn_erasure);
                mIvVoice.setImageResource(mediaPlayer.isMute() ? R.mipmap.video_btn_voice : R.mipmap.video_btn_erasure);
                ivOutVoice.setImageResource(!mediaPlayer.isMute() ? R.mipmap.video_btn_erasure : R.mipmap.video_btn_voice);
                mediaPlayer.setMute(!mediaPlayer.isMute());
                break;
            case R.id.ivVideoFull: // 全屏
                doStartStopFullScreen();
                break;
            // Clearing isCompleted first stops setPlayerState from bringing the finish panel back,
            // and re-applying the current mute flag after retry keeps the previous mute setting.
            case R.id.ivSmallVideoRePlay:// 重播
                isCompleted = false;
                mPlayFinishCl.setVisibility(GONE);
                mediaPlayer.retry();
                mediaPlayer.setMute(mediaPlayer.isMute());
                break;
        }
    }

    /**
     * Sets all three voice icons from the current mute state without changing it, using the same
     * mapping as the click handler: muted maps to erasure and unmuted maps to voice.
     */
    protected void configMuteUi() {
        mIvSmallVoice.setImageResource(mediaPlayer.isMute() ? R.mipmap.video_btn_erasure : R.mipmap.video_btn_voice);
        mIvVoice.setImageResource(mediaPlayer.isMute() ? R.mipmap.video_btn_erasure : R.mipmap.video_btn_voice);
        ivOutVoice.setImageResource(!mediaPlayer.isMute() ? R.mipmap.video_btn_voice : R.mipmap.video_btn_erasure);
    }

    @Override
    protected void doPauseResume() {
        // Taps during buffering are ignored. Otherwise a playing video is paused, a paused one
        // resumes, and any other state starts playback.
        if (currentPlayState != XesVideoView.STATE_BUFFERING) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.setMute(mediaPlayer.isMute());
            } else if (currentPlayState == XesVideoView.STATE_PAUSED) {
                mediaPlayer.resume();
            } else {
                // When initInnerPlayer returns false, playback starts muted; when it returns true,
                // the existing mute flag is kept.
                if (mediaPlayer.initInnerPlayer()) {
                    mediaPlayer.setMute(mediaPlayer.isMute());
                    mediaPlayer.start();
                } else {
                    mediaPlayer.start();
                    mediaPlayer.setMute(true);
                }
            }
        }
    }


    @Override
    protected void doStartStopFullScreen() {
        if (mediaPlayer.isFullScreen()) {
            WindowUtil.scanForActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mediaPlayer.stopFullScreen();
        } else {
            WindowUtil.scanForActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mediaPlayer.startFullScreen();
        }
    }

    /**
     * Reveals the control bar for whichever layout is active. A timeout of 0 leaves it up with no
     * fade scheduled, while any other value reposts mFadeOut after that many milliseconds,
     * cancelling an earlier pending one.
     */
    private void show(int timeout) {
        //不处于播放状态不显示
        if (!isPlaying) {
            return;
        }
        if (!mShowing) {
            if (mediaPlayer.isFullScreen()) {
                mFullscreenBottomll.setVisibility(VISIBLE);
                mFullscreenTitleRl.setVisibility(VISIBLE);
                mFullscreenBottomll.startAnimation(showAnim);
                mIvFullVideoPlay.setVisibility(VISIBLE);

            } else {
                // In the small layout the remaining-time label and the outer mute button are
                // swapped out for the bottom bar; hide swaps them back.
                mTvSmallTime.setVisibility(GONE);
                ivOutVoice.setVisibility(GONE);
                mSmallScreenBottomll.setVisibility(VISIBLE);
                mIvSmallVideoPlay.setVisibility(VISIBLE);
                mSmallScreenBottomll.startAnimation(showAnim);
            }
            mShowing = true;
        }
        removeCallbacks(mFadeOut);
        if (timeout != 0) {
            postDelayed(mFadeOut, timeout);
        }
    }

    @Override
    public void setPlayerState(int playerState) {
        switch (playerState) {
            case XesVideoView.PLAYER_NORMAL://普通模式
                if (!isLocked) {
                    setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                    gestureEnabled = false;
                    mFullscreenRl.setVisibility(GONE);
                    mSmallScreenRl.setVisibility(VISIBLE);
                    mSmallScreenBottomll.setVisibility(GONE);
                    mIvSmallVideoPlay.setVisibility(GONE);
                    mTvSmallTime.setVisibility(VISIBLE);
                    ivOutVoice.setVisibility(GONE);
                    if (isCompleted) {
                        mPlayFinishCl.setVisibility(VISIBLE);
                    }
                    // The error overlay offers a back action only in full screen, so the option is
                    // hidden when the player returns to the small layout.
                    errorView.setGoBackVisible(false);
                }
                break;
            case XesVideoView.PLAYER_FULL_SCREEN://全屏模式
                if (!isLocked) {
                    gestureEnabled = true;
                    mFullscreenRl.setVisibility(VISIBLE);
                    mSmallScreenRl.setVisibility(GONE);
                    if (mShowing) {
                        mFullscreenBottomll.setVisibility(VISIBLE);
                        mFullscreenTitleRl.setVisibility(VISIBLE);
                    } else {
                        mFullscreenBottomll.setVisibility(GONE);
                        mFullscreenTitleRl.setVisibility(GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void setPlayState(int playState) {
        switch (playState) {
            case XesVideoView.STATE_PREPARING://正在准备
                loading.setVisibility(VISIBLE);
                ivOutVoice.setVisibility(GONE);
                mIvSmallVideoPlay.setVisibility(GONE);
                break;
            case XesVideoView.STATE_PREPARED://准备完成
                mIvSmallVideoPlay.setVisibility(GONE);
                break;
            case XesVideoView.STATE_PLAYING://正在播放
                // Entering STATE_PLAYING sets isPlaying, which show and hide both require, and
                // posts mShowProgress to start the periodic setProgress updates; the listener's
                // starVideo runs on every entry, including a resume.
                isPlaying = true;
                post(mShowProgress);
                mIvSmallVideoPlay.setImageResource(R.mipmap.video_btn_stop);
                mIvFullVideoPlay.setImageResource(R.mipmap.video_btn_stop);


                mThumb.setVisibility(View.GONE);
                mIvSmallVideoPlay.setVisibility(GONE);
                mIvFullVideoPlay.setVisibility(GONE);
                mPlayFinishCl.setVisibility(GONE);
                loading.setVisibility(GONE);
                if (callBackListener != null) {
                    callBackListener.starVideo();
                }
                // The outer mute button shows only in the small layout; full screen has its own
                // voice icon in the bottom bar.
                if (!mediaPlayer.isFullScreen()) {
                    ivOutVoice.setVisibility(VISIBLE);
                } else {
                    ivOutVoice.setVisibility(GONE);
                }
                break;
            case XesVideoView.STATE_PAUSED://暂停播放
                // Clearing isPlaying here makes later show and hide calls no-ops until playback
                // resumes.
                isPlaying = false;
                if (mediaPlayer.isFullScreen()) {
                    mIvFullVideoPlay.setVisibility(VISIBLE);
                    mIvFullVideoPlay.setImageResource(R.mipmap.video_btn_play);
                } else {
                    mIvSmallVideoPlay.setVisibility(VISIBLE);
                    mIvSmallVideoPlay.setImageResource(R.mipmap.feed_video_play);
                }
                break;
            case XesVideoView.STATE_BUFFERING://正在缓冲
                loading.setVisibility(VISIBLE);
                mPlayFinishCl.setVisibility(GONE);
                ivOutVoice.setVisibility(GONE);
                mIvSmallVideoPlay.setVisibility(GONE);
                mThumb.setVisibility(View.GONE);
                break;
            case XesVideoView.STATE_BUFFERED://缓冲结束
                loading.setVisibility(GONE);
                if (isPlaying) {
                    mIvSmallVideoPlay.setVisibility(GONE);
                } else {
                    mIvSmallVideoPlay.setVisibility(VISIBLE);
                }
                mThumb.setVisibility(View.GONE);
                break;
            case XesVideoView.STATE_PLAYBACK_COMPLETED://播放完成
                // hide runs first, while the player may still report full screen, so it clears the
                // bars of the layout that was visible. The player then returns to portrait before
                // the finish panel appears, and mShowProgress is removed so the progress loop
                // stops.
                hide();
                if (mediaPlayer.isFullScreen()) {
                    WindowUtil.scanForActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mediaPlayer.stopFullScreen();
                }
                if (callBackListener != null) {
                    callBackListener.onFinish();
                }
                mIvSmallVideoPlay.setVisibility(GONE);
                mPlayFinishCl.setVisibility(VISIBLE);
                removeCallbacks(mShowProgress);
                isCompleted = true;
                break;
            case XesVideoView.STATE_ERROR://播放错误
                loading.setVisibility(GONE);
                mSmallScreenBottomll.setVisibility(GONE);
                mIvSmallVideoPlay.setVisibility(GONE);
                mTvSmallTime.setVisibility(GONE);
                ivOutVoice.setVisibility(GONE);
                mFullscreenBottomll.setVisibility(GONE);
                mFullscreenTitleRl.setVisibility(GONE);
                // All control bars are hidden before showError places the error overlay on top.
                showError();
                break;
            case XesVideoView.STATE_IDLE://重置为初始状态
                // Resets the controller for a fresh video: zero progress, the play icon in both
                // layouts, and no loading, finish or thumbnail views; isLocked is also cleared, so
                // setPlayerState responds again.
                hide();
                isLocked = false;
                mSmallSeekBar.setProgress(0);
                mSmallSeekBar.setSecondaryProgress(0);
                mIvSmallVideoPlay.setVisibility(VISIBLE);
                mTvSmallTime.setVisibility(VISIBLE);
                mSmallScreenRl.setVisibility(VISIBLE);
                mThumb.setVisibility(View.GONE);
                mIvFullVideoPlay.setImageResource(R.mipmap.video_btn_play);
                mIvSmallVideoPlay.setImageResource(R.mipmap.feed_video_play);
                mPlayFinishCl.setVisibility(GONE);
                loading.setVisibility(GONE);
                break;
            case XesVideoView.STATE_MOBILE_NETWORK:
                mIvSmallVideoPlay.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Picks the top message from the current network type: no network shows internetNotWork, and
     * any other type shows the generic play error. Tapping the center image removes the overlay
     * and retries with the current mute flag.
     */
    private void showError() {
        if (NetworkUtil.getNetworkType(getContext()) == NetworkUtil.NETWORK_NONE) {
            errorView.setTopMessage(internetNotWork);
        } else {
            errorView.setTopMessage(errorPlayk);
        }
        errorView.setBottomMessage(refresh);
        if (mediaPlayer.isFullScreen()) {
            errorView.setGoBackVisible(true);
            errorView.setGoBackClick(view -> {
                WindowUtil.scanForActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mediaPlayer.stopFullScreen();
            });
        } else {
            errorView.setGoBackVisible(false);
        }
        errorView.setCenterImage(R.mipmap.video_btn_replay);
        errorView.setCenterClick(view -> {
            hideErrorView();
            mediaPlayer.retry();
            mediaPlayer.setMute(mediaPlayer.isMute());
        });
        // Adding a view that already has a parent throws on Android, so the overlay is added only
        // when it is not already a child.
        if (indexOfChild(errorView) == -1) {
            addView(errorView);
        }
    }

    /**
     * Shared by the error and mobile-network overlays, so closing either one also clears
     * wifiOr4gDialogIsShowing.
     */
    private void hideErrorView() {
        wifiOr4gDialogIsShowing = false;
        removeView(errorView);
    }

    @Override
    public void hide() {
        if (!isPlaying) {
            return;
        }
        if (mShowing) {
            if (mediaPlayer.isFullScreen()) {
                mFullscreenBottomll.setVisibility(GONE);
                mFullscreenTitleRl.setVisibility(GONE);
                mFullscreenBottomll.startAnimation(hideAnim);
                mIvFullVideoPlay.setVisibility(GONE);
            } else {
                mTvSmallTime.setVisibility(VISIBLE);
                ivOutVoice.setVisibility(VISIBLE);
                mSmallScreenBottomll.setVisibility(GONE);
                mSmallScreenBottomll.startAnimation(hideAnim);
                mIvSmallVideoPlay.setVisibility(GONE);
            }
            mShowing = false;
        }
    }

    @Override
    public void showStatusView() {
        wifiOr4gDialogIsShowing = true;
        removeView(errorView);
        errorView.setTopMessage(goToPlay);
        errorView.setBottomMessage(stillBroad);
        errorView.setCenterImage(R.mipmap.video_btn_play_con);
        errorView.setGoBackVisible(false);
        errorView.setCenterClick(view -> {
            hideErrorView();
            // Confirming sets the static PlayerConstants flag, which is shared by every class that
            // reads it and is not limited to this controller.
            PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK = true;
            if (mediaPlayer.initInnerPlayer()) {
                mediaPlayer.retry();
                mediaPlayer.setMute(mediaPlayer.isMute());
            } else {
                mediaPlayer.start();
                mediaPlayer.setMute(true);
            }
        });
        if (mediaPlayer.isFullScreen()) {
            errorView.setGoBackVisible(true);
            errorView.setGoBackClick(view -> {
                WindowUtil.scanForActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mediaPlayer.stopFullScreen();
            });
        }
        if (indexOfChild(errorView) == -1) {
            addView(errorView);
        }
    }

    @Override
    protected int setProgress() {
        int position = 0;
        if (mediaPlayer == null || isDragging) {
            return position;
        }

        position = (int) mediaPlayer.getCurrentPosition();
        int duration = (int) mediaPlayer.getDuration();

        if (mediaPlayer.isFullScreen()) {
            if (mSeekBar != null) {
                if (duration > 0) {
                    mSeekBar.setEnabled(true);
                    // The position is scaled to the bar's range: position 30000, duration 120000
                    // and max 1000 give 0.25 × 1000 = 250. A duration of 0 or less disables the
                    // bar rather than dividing by it.
                    int pos = (int) (position * 1.0 / duration * mSeekBar.getMax());
                    mSeekBar.setProgress(pos);
                } else {
                    mSeekBar.setEnabled(false);
                }
                int percent = mediaPlayer.getBufferPercentage();
                // Buffering at 95% or more fills the secondary bar. Below that, percent × 10 is
                // used, so 40 becomes 400, which matches 40% of the bar only when its max is 1000.
                if (percent >= 95) { //缓冲接近完成时直接显示满格
                    mSeekBar.setSecondaryProgress(mSeekBar.getMax());
                } else {
                    mSeekBar.setSecondaryProgress(percent * 10);
                }
            }
            if (mTvTotalTime != null) {
                mTvTotalTime.setText(stringForTime(duration, false));
            }
            if (mTvGoTime != null) {
                mTvGoTime.setText(stringForTime(position, false));
            }
        } else {
            if (mSmallSeekBar != null) {
                if (duration > 0) {
                    mSmallSeekBar.setEnabled(true);
                    int pos = (int) (position * 1.0 / duration * mSmallSeekBar.getMax());
                    mSmallSeekBar.setProgress(pos);
                } else {
                    mSmallSeekBar.setEnabled(false);
                }
                int percent = mediaPlayer.getBufferPercentage();
                if (percent >= 95) { //缓冲接近完成时直接显示满格
                    mSmallSeekBar.setSecondaryProgress(mSmallSeekBar.getMax());
                } else {
                    mSmallSeekBar.setSecondaryProgress(percent * 10);
                }
            }
            // The small label counts down: duration 120000 and position 30000 show the text for
            // 90000. It is skipped while the duration is still unknown.
            if (mTvSmallTime != null && duration > 0) {
                mTvSmallTime.setText(stringForTime(duration - position, false));
            }

            if (mTvSmallTotalTime != null) {
                mTvSmallTotalTime.setText(stringForTime(duration, false));
            }
            if (mTvSmallGoTime != null) {
                mTvSmallGoTime.setText(stringForTime(position, false));
            }
        }
        return position;
    }

    /**
     * Exposes the thumbnail view so a caller can set the preview image; it is hidden once playback
     * starts, buffers or resets.
     */
    public ImageView getThumb() {
        return mThumb;
    }

    public TextView getSmallTime() {
        return mTvSmallTime;
    }

    public void setVideoTitle(String videoTitle) {
        if (mTvVideoTitle != null) {
            mTvVideoTitle.setText(videoTitle);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }

        final long duration = mediaPlayer.getDuration();
        long newPosition;
        if (mediaPlayer.isFullScreen()) {
            newPosition = (duration * progress) / mSeekBar.getMax();
            if (mTvGoTime != null) {
                mTvGoTime.setText(stringForTime((int) newPosition, false));
            }
        } else {
            newPosition = (duration * progress) / mSmallSeekBar.getMax();
            // The small layout also previews the remaining time, duration minus the previewed
            // position.
            long smallTime = (duration - newPosition);
            if (mTvSmallTime != null) {
                mTvSmallTime.setText(stringForTime((int) smallTime, false));
            }
            if (mTvSmallGoTime != null) {
                mTvSmallGoTime.setText(stringForTime((int) newPosition, false));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops both the progress refresh and the auto-hide so the controls stay put and the thumb
        // is not moved while the user drags.
        isDragging = true;
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isDragging = false;
        long duration = mediaPlayer.getDuration();
        long newPosition;
        if (mediaPlayer.isFullScreen()) {
            // Uses the same duration × progress ÷ max mapping as onProgressChanged, so the seek
            // target equals the last previewed time.
            newPosition = (duration * seekBar.getProgress()) / mSeekBar.getMax();
            mediaPlayer.seekTo((int) newPosition);
        } else {
            newPosition = (duration * seekBar.getProgress()) / mSmallSeekBar.getMax();
            mediaPlayer.seekTo((int) newPosition);
        }
        // Clearing isDragging above lets the reposted mShowProgress resume updates, and show()
        // restarts the auto-hide with sDefaultTimeout.
        post(mShowProgress);
        show();
    }


    @Override
    public void show() {
        show(sDefaultTimeout);
    }


    @Override
    public boolean onBackPressed() {
        if (mediaPlayer.isFullScreen()) {
            WindowUtil.scanForActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mediaPlayer.stopFullScreen();
            return true;
        }
        return super.onBackPressed();
    }


    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * The detail request arrives after full screen has been left, starVideo fires on every switch
     * to playing, and onFinish fires once each time playback completes.
     */
    public interface CallBackListener {
        void goToVideoDetail();

        void starVideo();

        void onFinish();
    }
}
