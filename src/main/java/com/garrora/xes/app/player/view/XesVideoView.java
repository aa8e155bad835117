/*
 * Wraps one AndroidMediaPlayer in a view. Control methods such as start, pause, retry, release and
 * full screen drive the engine, and the engine's callbacks (onPrepared, onInfo, onCompletion,
 * onError) move mCurrentPlayState. State changes go through setPlayState, which pushes them to the
 * controller, starts or stops the once-a-second percent ticker and tells the listener;
 * setPlayerState does the same for normal and full screen. The picture is a FitTextureView placed
 * at the bottom of playerContainer, and its Surface is handed to the engine whichever of the two
 * appears first. A start position stored in mCurrentPosition is applied in onPrepared.
 */
package com.garrora.xes.app.player.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.garrora.xes.app.player.controller.BaseVideoController;
import com.garrora.xes.app.player.controller.MediaPlayerControl;
import com.garrora.xes.app.player.listener.OnPlayerStateListener;
import com.garrora.xes.app.player.listener.PlayerEventListener;
import com.garrora.xes.app.player.player.AndroidMediaPlayer;
import com.garrora.xes.app.player.player.PlayerConfig;
import com.garrora.xes.app.player.util.NetworkUtil;
import com.garrora.xes.app.player.util.PlayerConstants;
import com.garrora.xes.app.player.util.VideoCacheManager;
import com.garrora.xes.app.player.util.WindowUtil;

/**
 * Plays one url (video or, with PlayerConfig.isAudio, audio only) through the platform
 * MediaPlayer, with a controller laid over the picture. Play states: -1 error, 0 idle,
 * 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, 6 buffering, 7 buffered,
 * 8 waiting for the mobile-network answer, 9 play list finished. Player states: 0 no media yet,
 * 10 normal, 11 full screen.
 *
 * The player container (picture + controller) is made by initView() the first time it is needed,
 * not by the constructor: subclasses build it themselves after super().
 */
public class XesVideoView extends FrameLayout implements MediaPlayerControl, PlayerEventListener {

    private static final String TAG = "XesVideoView";
    /**
     * Codes that arrive in onInfo. 3, 701 and 702 match the platform MediaPlayer info codes, and
     * onPrepared also passes 3 or 10002 itself to announce playing.
     */
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_INFO_AUDIO_RENDERING_START = 10002;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    public static final int STATE_MOBILE_NETWORK = 8;
    public static final int STATE_LIST_COMPLETED = 9;
    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    /**
     * Created by initView through ensureContainer. Each shown path that adds views to it calls
     * ensureContainer first, except stopFullScreen, which only runs after startFullScreen has made
     * it.
     */
    protected FrameLayout playerContainer;
    protected String mCurrentUrl;
    protected String mCurrentTitle;
    /**
     * Where playback starts (ms) once the media is prepared.
     */
    protected long mCurrentPosition;
    protected BaseVideoController mVideoController;
    protected OnPlayerStateListener mPlayerStateListener;
    protected AndroidMediaPlayer mMediaPlayer;
    /**
     * Holds the current play state (-1..9). setPlayState changes it, except in onPrepared, which
     * puts back 4 directly so no play is announced.
     */
    protected int mCurrentPlayState = STATE_IDLE;
    protected int mCurrentPlayerState = 0;
    /**
     * Defaults to no cache and video. It is replaced only by a non-null setPlayerConfig and read
     * on each startPlay and startPrepare, so a change applies from the next prepare.
     */
    protected PlayerConfig mPlayerConfig = new PlayerConfig.Builder().build();

    protected boolean mIsMute;
    protected boolean mIsLocked;
    /**
     * Tells whether playerContainer sits in the activity's content view. startFullScreen and
     * stopFullScreen each return early when it already has the value they would set.
     */
    protected boolean mIsFullScreen;

    private FitTextureView mTextureView;
    /**
     * The Surface over the texture's SurfaceTexture, which exists only while the texture is
     * available. It is given to the engine by the texture listener, by addDisplay and by
     * startPrepare after a reset.
     */
    private Surface mSurface;
    /**
     * The last size from onVideoSizeChanged, kept so that a texture view created after the size
     * arrived still gets it.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * Reports the played share (0..100) to the state listener about once a second while playing.
     */
    private final Runnable mPercentTicker = new Runnable() {
        @Override
        public void run() {
            // The ticker stops itself once playback is not running, and setPlayState posts it
            // again on the next switch to 3. For example, 45000 ms of 180000 reports 25.0.
            if (mMediaPlayer != null && isPlaying()) {
                long duration = getDuration();
                if (duration > 0 && mPlayerStateListener != null) {
                    mPlayerStateListener.onPercentChanged(getCurrentPosition() * 100.0 / duration);
                }
                postDelayed(this, 1000);
            }
        }
    };

    public XesVideoView(@NonNull Context context) {
        this(context, null);
    }

    public XesVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XesVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化播放容器: a black frame filling this view that holds the picture and the controller.
     */
    public void initView() {
        playerContainer = new FrameLayout(getContext());
        playerContainer.setBackgroundColor(Color.BLACK);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each call adds another container, so callers go through ensureContainer, which calls
        // this only while playerContainer is null.
        this.addView(playerContainer, params);
    }

    private void ensureContainer() {
        if (playerContainer == null) {
            initView();
        }
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        if (playerConfig != null) {
            mPlayerConfig = playerConfig;
        }
    }

    public void setUrl(String url) {
        mCurrentUrl = url;
    }

    public void setTitle(String title) {
        mCurrentTitle = title;
    }

    public void setVideoOrAudioController(BaseVideoController videoController) {
        ensureContainer();
        // The previous controller is taken out before the new one goes in, so this method leaves
        // at most one controller in the container; passing null only removes it.
        if (mVideoController != null) {
            playerContainer.removeView(mVideoController);
        }
        mVideoController = videoController;
        if (videoController != null) {
            // The controller gets this view as its MediaPlayerControl, so its actions call start,
            // pause, seekTo and the full screen methods here.
            videoController.setMediaPlayer(this);
            // A View can have only one parent, and addView throws for a child that still has one,
            // so a controller attached elsewhere is detached first.
            ViewGroup parent = (ViewGroup) videoController.getParent();
            if (parent != null) {
                parent.removeView(videoController);
            }
            // The controller is added after any texture view, which addDisplay puts at index 0, so
            // the controller draws above the picture.
            playerContainer.addView(videoController, new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnPlayerStateLinstner(OnPlayerStateListener listener) {
        mPlayerStateListener = listener;
    }

    /**
     * Starts the current url from the idle state: video on a mobile network first asks (state 8)
     * unless the user already agreed or the media is cached.
     */
    protected void startPlay() {
        if (TextUtils.isEmpty(mCurrentUrl)) {
            return;
        }
        ensureContainer();
        // The prompt applies only to video, only until IS_PLAY_ON_MOBILE_NETWORK is set, and not
        // to media with a complete local copy. A later start() in state 8 comes back here and
        // checks again.
        if (!mPlayerConfig.isAudio && !PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK
                && NetworkUtil.isMobile(getContext()) && !isCached()) {
            setPlayState(STATE_MOBILE_NETWORK);
            if (mVideoController != null) {
                mVideoController.showStatusView();
            }
            return;
        }
        // The engine and the surface are set up before prepare, so the data source has an engine
        // to go to.
        initPlayer();
        startPrepare(false);
    }

    private boolean isCached() {
        // Counts only with caching enabled. A url that is still downloading is not yet cached, so
        // it still gets the prompt.
        return mPlayerConfig.enableCache && VideoCacheManager.getProxy(getContext()).isCached(mCurrentUrl);
    }

    protected void initPlayer() {
        // There is one engine per view until release(), and later calls only reattach the display.
        // Volume is applied at once, so a mute set before the first play holds.
        if (mMediaPlayer == null) {
            mMediaPlayer = new AndroidMediaPlayer(getContext());
            mMediaPlayer.setPlayerEventListener(this);
            mMediaPlayer.initPlayer();
            applyVolume();
        }
        // Audio-only media never gets a texture view.
        if (!mPlayerConfig.isAudio) {
            addDisplay();
        }
    }

    /**
     * Hands the current url to the engine and prepares it; needReset first clears what the engine
     * held (another url, an error, a completed play).
     */
    public void startPrepare(boolean needReset) {
        if (TextUtils.isEmpty(mCurrentUrl)) {
            return;
        }
        // The first prepare builds the engine; reset is needed only for an engine that already
        // held media.
        if (mMediaPlayer == null) {
            initPlayer();
        } else if (needReset) {
            // After reset, volume and surface are set again, so mute and the picture carry over to
            // the new media.
            mMediaPlayer.reset();
            applyVolume();
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
        }
        // The ticker stays stopped until the new media reaches playing.
        removeCallbacks(mPercentTicker);
        String source = mCurrentUrl;
        // Plays the complete local copy if there is one, and starts the download unless it is
        // already there or running. The first play of a url therefore streams from the network
        // while the copy is fetched.
        if (mPlayerConfig.enableCache) {
            VideoCacheManager proxy = VideoCacheManager.getProxy(getContext());
            source = proxy.getPlayUrl(mCurrentUrl);
            proxy.cache(mCurrentUrl);
        }
        try {
            mMediaPlayer.setDataSource(source);
            mMediaPlayer.prepareAsync();
            setPlayState(STATE_PREPARING);
            // The player state goes from 0 to 10 or 11 at the first prepare and keeps full screen
            // if it is on.
            setPlayerState(mIsFullScreen ? PLAYER_FULL_SCREEN : PLAYER_NORMAL);
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + mCurrentUrl + ": " + e);
            onError();
        }
    }

    protected boolean isInPlaybackState() {
        // States 2 to 7 and 9 pass. Paused (4) can still mean paused while preparing, so code that
        // touches the engine also checks isPrepared.
        return mMediaPlayer != null
                && mCurrentPlayState != STATE_ERROR
                && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING
                && mCurrentPlayState != STATE_MOBILE_NETWORK;
    }

    @Override
    public void start() {
        // Idle, or waiting for the mobile answer, starts from the beginning; paused resumes; error
        // or completed prepares the same url again; preparing, playing and buffering ignore the
        // call.
        switch (mCurrentPlayState) {
            case STATE_IDLE:
            case STATE_MOBILE_NETWORK:
                startPlay();
                break;
            case STATE_PAUSED:
                resume();
                break;
            case STATE_ERROR:
            case STATE_PLAYBACK_COMPLETED:
            case STATE_LIST_COMPLETED:
                retry();
                break;
            case STATE_PREPARED:
            case STATE_BUFFERED:
                // Only starts an engine that is prepared and not running, so a repeated call does
                // not restart it.
                if (mMediaPlayer != null && mMediaPlayer.isPrepared() && !mMediaPlayer.isPlaying()) {
                    mMediaPlayer.start();
                    setPlayState(STATE_PLAYING);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void pause() {
        if (mMediaPlayer == null) {
            return;
        }
        // Pausing while preparing only records state 4. onPrepared then sees that state and leaves
        // the engine stopped.
        if (mCurrentPlayState == STATE_PREPARING || isPlaying()) {
            // The engine is told to pause only while it is running, so it is never called before
            // prepare completes.
            if (mMediaPlayer.isPrepared() && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
            setPlayState(STATE_PAUSED);
            if (mPlayerStateListener != null) {
                mPlayerStateListener.onPause();
            }
        }
    }

    @Override
    public void resume() {
        // Only state 4 resumes; in any other state the call does nothing and sends no onResume.
        if (mMediaPlayer == null || mCurrentPlayState != STATE_PAUSED) {
            return;
        }
        if (mMediaPlayer.isPrepared()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        } else {
            // Paused while preparing: playing starts as soon as it is prepared.
            setPlayState(STATE_PREPARING);
        }
        if (mPlayerStateListener != null) {
            mPlayerStateListener.onResume();
        }
    }

    @Override
    public void retry() {
        // With no engine (never played, or released) this goes through startPlay, which may show
        // the mobile prompt. Otherwise the engine is reset and prepared again, and playback
        // continues from mCurrentPosition, which onError saved.
        if (mMediaPlayer == null) {
            startPlay();
        } else {
            startPrepare(true);
        }
    }

    @Override
    public void refresh() {
        // Clearing the saved position makes the replay start at 0 instead of where an error
        // stopped it.
        mCurrentPosition = 0;
        retry();
    }

    @Override
    public void release() {
        removeCallbacks(mPercentTicker);
        // Full screen is left first, so playerContainer is back in this view before the display is
        // removed.
        if (mIsFullScreen) {
            stopFullScreen();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Drops the texture view and surface; the next initPlayer builds a new texture.
        removeDisplay();
        mCurrentPosition = 0;
        // Goes through setPlayState so the controller sees idle and the ticker stops. The player
        // state is then set straight to 0 without telling the controller.
        setPlayState(STATE_IDLE);
        mCurrentPlayerState = 0;
        if (mPlayerStateListener != null) {
            mPlayerStateListener.release();
        }
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    @Override
    public long getDuration() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        if (mMediaPlayer == null) {
            return 0;
        }
        // After completion the duration is reported, so a progress bar shows the end.
        if (mCurrentPlayState == STATE_PLAYBACK_COMPLETED) {
            return mMediaPlayer.getDuration();
        }
        return mMediaPlayer.getCurrentPosition();
    }

    @Override
    public void seekTo(long pos) {
        // Before prepare the target is only stored, and onPrepared seeks to it.
        if (mMediaPlayer != null && mMediaPlayer.isPrepared()) {
            mMediaPlayer.seekTo(pos);
        } else {
            mCurrentPosition = pos;
        }
    }

    /**
     * Starts the media at this position (ms): at once when it is already prepared, else when it
     * is.
     */
    public void skipPositionWhenPlay(int position) {
        mCurrentPosition = position;
        // A position of 0 is stored but not sought while prepared, so it does not move a running
        // play back to the start.
        if (mMediaPlayer != null && mMediaPlayer.isPrepared() && position > 0) {
            mMediaPlayer.seekTo(position);
        }
    }

    @Override
    public int getBufferPercentage() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getBufferedPercentage();
    }

    @Override
    public boolean isMute() {
        return mIsMute;
    }

    @Override
    public void setMute(boolean isMute) {
        mIsMute = isMute;
        applyVolume();
    }

    private void applyVolume() {
        if (mMediaPlayer != null) {
            // Mute sets 0 on both channels and unmute sets full volume. The choice is kept in
            // mIsMute, so it survives a new engine or a reset.
            float volume = mIsMute ? 0f : 1f;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void setLock(boolean isLocked) {
        mIsLocked = isLocked;
    }

    @Override
    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    /**
     * Moves the picture and controller into the activity's content view, filling the screen
     * without system bars.
     */
    @Override
    public void startFullScreen() {
        // Needs an Activity behind the context; with an application context nothing happens.
        Activity activity = WindowUtil.scanForActivity(getContext());
        if (activity == null || mIsFullScreen) {
            return;
        }
        ensureContainer();
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }
        // The window flag hides the status bar, and immersive sticky also hides the navigation
        // bar; swiping from an edge shows the bars for a moment.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // playerContainer leaves this view, which stays in the layout empty, and is added last to
        // the content view, so it covers the activity's own layout.
        removeView(playerContainer);
        contentView.addView(playerContainer, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIsFullScreen = true;
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    @Override
    public void stopFullScreen() {
        if (!mIsFullScreen) {
            return;
        }
        // The container's current parent is the content view, and clearing its system UI flags
        // brings the bars back.
        Activity activity = WindowUtil.scanForActivity(getContext());
        ViewGroup parent = (ViewGroup) playerContainer.getParent();
        if (parent != null) {
            parent.removeView(playerContainer);
            parent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Goes back into this view with the same layout params that initView used.
        addView(playerContainer, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIsFullScreen = false;
        setPlayerState(PLAYER_NORMAL);
    }

    @Override
    public String getTitle() {
        return mCurrentTitle;
    }

    @Override
    public boolean initInnerPlayer() {
        // True once an engine exists, that is, between the first play and release.
        return mMediaPlayer != null;
    }

    public String getCurrentUrl() {
        return mCurrentUrl;
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    /**
     * 0 until a media is prepared, then 10 (normal) or 11 (full screen); 0 again after release.
     */
    public int getCurrentPlayerState() {
        return mCurrentPlayerState;
    }

    /**
     * Back leaves full screen first; true when the player used the key.
     */
    public boolean onBackPressed() {
        // The controller may consume the key first; if it does not, full screen is left.
        if (mVideoController != null && mVideoController.onBackPressed()) {
            return true;
        }
        if (mIsFullScreen) {
            Activity activity = WindowUtil.scanForActivity(getContext());
            if (activity != null) {
                // Orientation is forced to portrait on leaving full screen, so an activity turned
                // to landscape for full screen turns back.
                activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            stopFullScreen();
            return true;
        }
        return false;
    }

    /**
     * Records the play state, hands it to the controller and tells the listener that playing
     * began (not on a resume: resume() tells onResume itself).
     */
    protected void setPlayState(int playState) {
        // previous separates a resume (4 → 3) from other moves to 3, and each of those others
        // sends onPlay; for example, 7 → 3 after buffering sends it too.
        int previous = mCurrentPlayState;
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.updatePlayState(playState);
        }
        if (playState == STATE_PLAYING) {
            // Removing before posting keeps a single ticker running even when 3 is set several
            // times.
            removeCallbacks(mPercentTicker);
            post(mPercentTicker);
            if (previous != STATE_PAUSED && mPlayerStateListener != null) {
                mPlayerStateListener.onPlay();
            }
        } else if (playState != STATE_BUFFERING && playState != STATE_BUFFERED) {
            removeCallbacks(mPercentTicker);
        }
    }

    protected void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        if (mVideoController != null) {
            mVideoController.setPlayerState(playerState);
        }
    }

    // ------------------------------------------------------------------ engine events

    @Override
    public void onPrepared() {
        if (mMediaPlayer == null) {
            return;
        }
        // pause() during preparing left state 4, so it must be read before setPlayState(2)
        // overwrites it.
        boolean pausedWhilePreparing = mCurrentPlayState == STATE_PAUSED;
        setPlayState(STATE_PREPARED);
        // The stored position is applied once and then cleared. For example, an error at 62000 ms
        // stores 62000, retry() prepares again and playback continues from there.
        if (mCurrentPosition > 0) {
            mMediaPlayer.seekTo(mCurrentPosition);
            mCurrentPosition = 0;
        }
        if (pausedWhilePreparing) {
            // Set directly rather than through setPlayState, so the listener gets neither onPlay
            // nor onPause; resume() later starts the engine.
            mCurrentPlayState = STATE_PAUSED;
            if (mVideoController != null) {
                mVideoController.updatePlayState(STATE_PAUSED);
            }
            return;
        }
        mMediaPlayer.start();
        // The platform engine reports no rendering start for audio, nor for video before it has
        // a surface: playing is announced here, once.
        onInfo(mPlayerConfig.isAudio ? MEDIA_INFO_AUDIO_RENDERING_START : MEDIA_INFO_VIDEO_RENDERING_START, 0);
    }

    @Override
    public void onInfo(int what, int extra) {
        switch (what) {
            case MEDIA_INFO_VIDEO_RENDERING_START:
            case MEDIA_INFO_AUDIO_RENDERING_START:
                // Only a starting or buffered play becomes 3, so a late rendering event does not
                // change a paused or completed one.
                if (mCurrentPlayState == STATE_PREPARED || mCurrentPlayState == STATE_PREPARING
                        || mCurrentPlayState == STATE_BUFFERED) {
                    setPlayState(STATE_PLAYING);
                }
                break;
            // Any state, paused included, becomes 6 when buffering starts.
            case MEDIA_INFO_BUFFERING_START:
                setPlayState(STATE_BUFFERING);
                break;
            case MEDIA_INFO_BUFFERING_END:
                setPlayState(STATE_BUFFERED);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCompletion() {
        // The start position is cleared so a replay through start() begins at 0.
        mCurrentPosition = 0;
        setPlayState(STATE_PLAYBACK_COMPLETED);
        if (mPlayerStateListener != null) {
            mPlayerStateListener.onComplete();
        }
    }

    @Override
    public void onError() {
        if (mMediaPlayer != null) {
            // Keeps the engine's position at the failure so retry continues from there; a position
            // of 0 leaves an earlier stored value in place.
            long position = mMediaPlayer.getCurrentPosition();
            if (position > 0) {
                mCurrentPosition = position;
            }
        }
        setPlayState(STATE_ERROR);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        // Without a texture (audio, or after release) the size is only stored for the next one.
        if (mTextureView != null) {
            mTextureView.setVideoSize(width, height);
        }
    }

    // ------------------------------------------------------------------ picture

    private void addDisplay() {
        ensureContainer();
        if (mTextureView == null) {
            mTextureView = new FitTextureView(getContext());
            mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                    // The surface may appear after prepare has begun, so the engine gets it as
                    // soon as it exists.
                    mSurface = new Surface(surfaceTexture);
                    if (mMediaPlayer != null) {
                        mMediaPlayer.setSurface(mSurface);
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.setSurface(null);
                    }
                    if (mSurface != null) {
                        mSurface.release();
                        mSurface = null;
                    }
                    // Returning true lets the TextureView release the SurfaceTexture, since the
                    // Surface over it was just released.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
            // A new texture starts with the size already known from onVideoSizeChanged.
            mTextureView.setVideoSize(mVideoWidth, mVideoHeight);
        } else if (mSurface != null && mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
        // Index 0 puts the picture below the controller, and the parent check lets addDisplay run
        // on each initPlayer without adding the view twice.
        if (mTextureView.getParent() == null) {
            playerContainer.addView(mTextureView, 0, new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    private void removeDisplay() {
        if (mTextureView != null && mTextureView.getParent() != null) {
            ((ViewGroup) mTextureView.getParent()).removeView(mTextureView);
        }
        mTextureView = null;
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    /**
     * A TextureView that keeps the video's aspect ratio inside the space it gets.
     */
    private static class FitTextureView extends TextureView {
        private int videoWidth;
        private int videoHeight;

        FitTextureView(Context context) {
            super(context);
        }

        void setVideoSize(int width, int height) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
                // Compares aspect ratios by cross-multiplying in long. For example, a 1920x1080
                // video in a 1080x1920 space gives 1920*1920 > 1080*1080, so height becomes
                // 1080*1080/1920 = 607 and the picture fills the width.
                if ((long) videoWidth * height > (long) width * videoHeight) {
                    height = (int) ((long) width * videoHeight / videoWidth);
                } else {
                    // Otherwise the height fills and the width shrinks; an unknown size (0) keeps
                    // the whole space.
                    width = (int) ((long) height * videoWidth / videoHeight);
                }
            }
            // The result can be smaller than the space, and the Gravity.CENTER layout params from
            // addDisplay center it.
            setMeasuredDimension(width, height);
        }
    }
}
