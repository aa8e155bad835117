/*
 * Turns the library video view into an audio playlist player. It keeps a list of AudioModel items
 * and a current index, and sets the base view's URL, title and position before starting or
 * re-preparing playback. PlayerManager feeds it through setAudio then playCheckOne, while
 * skipToNext, skipToPre and completion move the index and reuse playNext. Each start updates the
 * AudioController's next button for the last item. Pause, resume, audio start and list end build a
 * snapshot with getAudioModel and pass it to notifyNotification, which has no body here.
 */
package com.elbevio.america.activity.mvp.parentclass;

import android.app.NotificationManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.player.costomize_controller.AudioController;
import com.garrora.xes.app.player.listener.ListMediaPlayerControl;
import com.garrora.xes.app.player.model.AudioModel;
import com.garrora.xes.app.player.notification.Constants;
import com.garrora.xes.app.player.view.XesVideoView;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.mvp.navigator.doalog.ControlAudioDialog;
import com.elbevio.america.activity.mvp.navigator.model.RefreshParentClass;

import java.util.List;

public class XesAudioView extends XesVideoView implements ListMediaPlayerControl {


    /**
     * onInfo treats this code as the moment audio output starts and switches the view to playing.
     */
    private static final int MEDIA_INFO_AUDIO_RENDERING_START = 10002;
    //当前播放的位置
    protected int mCurrentVideoPosition = 0;

    protected Context context;

    protected List<AudioModel> mVideoModels;
    protected AudioModel mAudioModel;

    public XesAudioView(@NonNull Context context) {
        this(context, null);
    }

    public XesAudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs inside this constructor before this.context is assigned, so initView must use
     * getContext().
     */
    public XesAudioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        this.context = context;
    }

    /**
     * 初始化播放容器
     */
    @Override
    public void initView() {
        // A transparent container filling the whole view; color 0 has zero alpha.
        playerContainer = new FrameLayout(getContext());
        playerContainer.setBackgroundColor(0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(playerContainer, params);
    }

    /**
     * 切换下一集
     */
    private void playNext() {
        // Plays the item at mCurrentVideoPosition; callers move the index first and keep it in
        // range. A null entry leaves the previous URL and title in place but still becomes
        // mAudioModel and restarts.
        if (mCurrentVideoPosition < mVideoModels.size()) {
            AudioModel videoModel = mVideoModels.get(mCurrentVideoPosition);
            if (videoModel != null) {
                //更换数据源
                mCurrentUrl = videoModel.url;
                mCurrentTitle = videoModel.title;
                mCurrentPosition = mCurrentVideoPosition;
            }
            mAudioModel = videoModel;
            startPlayAudio();
        }
    }

    /**
     * Replaces the list and resets both indices to 0. If a URL is already loaded, it points them
     * at the first item with that URL, so a loaded B in [A, B, C] gives index 1. An empty current
     * URL stops the search at once.
     */
    public void setAudio(List<AudioModel> videoModels) {
        mCurrentVideoPosition = 0;
        mCurrentPosition = 0;
        this.mVideoModels = videoModels;
        for (int i = 0; i < videoModels.size(); i++) {
            if (TextUtils.isEmpty(mCurrentUrl)){
                break;
            }

            if (mCurrentUrl.equals(videoModels.get(i).url)) {
                mCurrentVideoPosition = i;
                mCurrentPosition = i;
                break;
            }
        }
    }


    /**
     * Ignores an out-of-range index or a null item. It then plays the first list item whose URL
     * equals the chosen one, so with duplicate URLs the index lands on the earliest copy. Here
     * mCurrentPosition is reset to 0, while playNext sets it to the index.
     */
    public void playCheckOne(int index) {
        if (index < 0 || index >= mVideoModels.size()) {
            return;
        } else {
            mAudioModel = mVideoModels.get(index);
            if (mAudioModel == null) {
                return;
            }

            if (mVideoController != null) {
                ((AudioController) mVideoController).showController();
            }
            for (int i = 0; i < mVideoModels.size(); i++) {
                AudioModel audioModelBean = mVideoModels.get(i);
                if (audioModelBean.url.equals(mAudioModel.url)) {
                    mCurrentUrl = mAudioModel.url;
                    mCurrentTitle = mAudioModel.title;
                    mCurrentPosition = 0;
                    mCurrentVideoPosition = i;
                    startPlayAudio();
                    break;
                }
            }
        }
    }

    /**
     * Advances only when a next item exists and otherwise restores the index. It calls the state
     * listener's onPlayNext before switching.
     */
    @Override
    public void skipToNext() {
        mCurrentVideoPosition++;
        if (mVideoModels != null && mCurrentVideoPosition < mVideoModels.size()) {
            mPlayerStateListener.onPlayNext();
            playNext();
        } else {
            mCurrentVideoPosition--;
        }
    }

    /**
     * Same stepping as skipToNext, but without the onPlayNext call; used when an item finishes.
     */
    public void autoToNext() {
        mCurrentVideoPosition++;
        if (mVideoModels != null && mCurrentVideoPosition < mVideoModels.size()) {
            playNext();
        } else {
            mCurrentVideoPosition--;
        }
    }

    /**
     * Steps back only when the list has more than one item and the new index is not negative. From
     * index 0 the index becomes -1 and is put back to 0, so nothing plays.
     */
    @Override
    public void skipToPre() {
        mCurrentVideoPosition--;
        if (mVideoModels != null && mVideoModels.size() > 1) {
            if (mCurrentVideoPosition >= 0) {
                playNext();
                // playNext() has already started the item; starting it again prepared it twice.
            } else {
                mCurrentVideoPosition++;
            }
        } else {
            mCurrentVideoPosition++;
        }
    }

    /**
     * 自动播放下集视频
     */
    @Override
    public void onCompletion() {
        super.onCompletion();
        if (mCurrentVideoPosition == (mVideoModels.size() - 1)) {
            //列表中最后一项播放完成
            setPlayState(STATE_LIST_COMPLETED);
            notifyNotification(getAudioModel());
        } else {
            autoToNext();
        }
    }

    /**
     * Returns the list item at the current index, clamped into range, or a new empty AudioModel
     * for a null or empty list. It writes isLastOne, isPlaying and, when a media player exists,
     * duration and currentPosition onto that object. The list element itself is changed, not a
     * copy.
     */
    public AudioModel getAudioModel() {
        AudioModel audioModel;
        if (mVideoModels == null || mVideoModels.isEmpty()) {
            audioModel = new AudioModel();
        } else {
            if (mCurrentVideoPosition >= mVideoModels.size()) {
                audioModel = mVideoModels.get(mVideoModels.size() - 1);
                audioModel.isLastOne = true;
            } else {
                if (mCurrentVideoPosition < 0) {
                    audioModel = mVideoModels.get(0);
                    audioModel.isLastOne = false;
                } else {
                    audioModel = mVideoModels.get(mCurrentVideoPosition);
                    if (mCurrentVideoPosition == (mVideoModels.size() - 1)) {
                        audioModel.isLastOne = true;
                    } else {
                        audioModel.isLastOne = false;
                    }
                }
            }
        }
        audioModel.isPlaying = isPlaying();
        if (mMediaPlayer != null) {
            audioModel.duration = mMediaPlayer.getDuration();
            audioModel.currentPosition = mMediaPlayer.getCurrentPosition();
        }
        return audioModel;
    }

    /**
     * Sets the playing state and refreshes the snapshot before the base class handles the code;
     * other codes go only to the base class.
     */
    @Override
    public void onInfo(int what, int extra) {
        switch (what) {
            case MEDIA_INFO_AUDIO_RENDERING_START:
                setPlayState(STATE_PLAYING);
                notifyNotification(getAudioModel());
                break;
            default: break;
        }
        super.onInfo(what, extra);
    }

    /**
     * True once a media player exists and the state is past idle and preparing.
     */
    protected boolean isInPlaybackStateAudio() {
        return (mMediaPlayer != null
                && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING);
    }

    /**
     * From idle it starts fresh with startPlay; in a later state it re-prepares with a reset to
     * load the new URL; while still preparing, neither runs. The controller must be set and be an
     * AudioController for the casts below. It receives false on the last item and true otherwise.
     */
    private void startPlayAudio() {
        Log.e("play state ", mCurrentPlayState + " ");
        if (mCurrentPlayState == STATE_IDLE) {
            startPlay();
        } else if (isInPlaybackStateAudio()) {
            startPrepare(true);
        }

        if (mCurrentVideoPosition == mVideoModels.size() - 1){
            ((AudioController) mVideoController).setNextImgNotEnabled(false);
        }else {
            ((AudioController) mVideoController).setNextImgNotEnabled(true);

        }
    }

    @Override
    public void startPrepare(boolean needReset) {
        super.startPrepare(needReset);
    }

    /**
     * Has no body in this class; each state change above calls it with a fresh getAudioModel
     * snapshot.
     */
    public void notifyNotification(AudioModel audioModel) {
    }


    private boolean mShowDialog = false;

    public void showAudioDialog(boolean show) {
        mShowDialog = show;
        ControlAudioDialog controlAudioDialog = new ControlAudioDialog();
        controlAudioDialog.showAudioDialog = show;
        OttoManager.getInstance().post(controlAudioDialog);
    }

    /**
     * Cancels the notification with id Constants.NOTIFICATION_CODE, posts the event that hides the
     * audio dialog, and posts a RefreshParentClass with no model.
     */
    public void cancelNotify() {
        NotificationManager notificationManager = (NotificationManager) XesAPP.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(Constants.NOTIFICATION_CODE);
        showAudioDialog(false);
        RefreshParentClass refreshParentClass = new RefreshParentClass();
        refreshParentClass.mAudioModel = null;
        OttoManager.getInstance().post(refreshParentClass);
    }

    /**
     * The snapshot is taken after the base resume, so isPlaying reflects the new state; pause
     * below works the same way.
     */
    @Override
    public void resume() {
        super.resume();
        notifyNotification(getAudioModel());
    }

    @Override
    public void pause() {
        super.pause();
        notifyNotification(getAudioModel());
    }
    public int getCurrentAudioPosition() {
        return mCurrentVideoPosition;
    }
}
