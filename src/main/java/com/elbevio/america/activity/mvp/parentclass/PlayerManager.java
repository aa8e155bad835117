/*
 * Keeps one process-wide audio player: an XesAudioView and its AudioController, both built lazily
 * on the application context so playback is not tied to any activity. playAudio is the entry
 * point. It asks for login when needed, restores a saved position from preferences, hands the list
 * to the view, requests audio focus and posts an Otto event that shows the audio control dialog.
 * The view's state callbacks return through the listener set in prepare. That listener relays them
 * by numeric code to listeners held by weak references and refreshes the navigator's notification.
 * When the network check is armed on a 2G or 3G connection with uncached audio, it also pauses and
 * warns. releaseAudio drops the view, so the next playAudio builds a fresh view and controller.
 */
package com.elbevio.america.activity.mvp.parentclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import com.garrora.xes.app.common.utils.ActivityManager;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.NetworkUtil;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.player.costomize_controller.AudioController;
import com.garrora.xes.app.player.listener.OnPlayerStateListener;
import com.garrora.xes.app.player.model.AudioModel;
import com.garrora.xes.app.player.player.PlayerConfig;
import com.garrora.xes.app.player.util.VideoCacheManager;
import com.garrora.xes.app.player.view.XesVideoView;
import com.garrora.xes.app.resource.dialog.CommonDialog;
import com.garrora.xes.app.usercenter.UserInfo;
import com.garrora.xes.app.usercenter.UserInfoHelper;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.common.GuestBean;
import com.elbevio.america.activity.mvp.login.view.LoginActivity;
import com.elbevio.america.activity.mvp.navigator.doalog.ControlAudioDialog;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;
import com.elbevio.america.activity.mvp.parentclass.model.ParentAudioEntity;
import com.elbevio.america.activity.mvp.parentclass.model.ParentAudioModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 播放器相关
 */

public class PlayerManager  {

    /**
     * Created eagerly when the class loads. With the private constructor, getInstance always
     * returns this one object, so every screen shares one player, one focus listener and one
     * listener list.
     */
    private static PlayerManager instance = new PlayerManager();

    private PlayerManager(){

    }

    public static PlayerManager getInstance() {
        return instance;
    }

    /**
     * Null until the first prepare and again after releaseAudio, so callers of getIjkVideoView
     * must handle null.
     */
    private XesAudioView ijkVideoView;
    private AudioController controller;

    /**
     * Builds the view only when none exists; otherwise it reuses the existing one. The state
     * listener is registered once, at build time, and maps each callback to a dispatchEvent code:
     * 1 play, 2 pause, 3 resume, 4 complete, 5 release, 6 percent, 7 next.
     */
    private XesAudioView prepare(Context context) {
        if (ijkVideoView == null) {
            ijkVideoView = new XesAudioView(context.getApplicationContext());
            ijkVideoView.setPlayerConfig(new PlayerConfig.Builder()
                    .enableCache()
                    .isAudio()
                    .build());
            // Like the view, the controller is built once with the application context, so it
            // holds no activity.
            controller = new AudioController(context.getApplicationContext());
            ijkVideoView.setVideoOrAudioController(controller);
            ijkVideoView.setOnPlayerStateLinstner(new OnPlayerStateListener() {
                @Override
                public void onPlay() {
                    dispatchEvent(1, null);
                    // showTips may pause playback at once, so the dialog event and notification
                    // below are still sent for a play that is immediately paused.
                    showTips();

                    // An Otto event with showAudioDialog true lets subscribers show the floating
                    // audio control; release posts the same event with false.
                    ControlAudioDialog controlAudioDialog = new ControlAudioDialog();
                    controlAudioDialog.showAudioDialog = true;
                    OttoManager.getInstance().post(controlAudioDialog);
                    NavigatorActivity.getAudioDialog().notifyNotification(ijkVideoView.getAudioModel());
                    playStartTime = System.currentTimeMillis();
                }

                @Override
                public void onPause() {
                    dispatchEvent(2, null);

                    NavigatorActivity.getAudioDialog().notifyNotification(ijkVideoView.getAudioModel());
                }

                @Override
                public void onResume() {
                    dispatchEvent(3, null);

                    NavigatorActivity.getAudioDialog().notifyNotification(ijkVideoView.getAudioModel());
                }

                @Override
                public void onComplete() {
                    dispatchEvent(4, null);
                    NavigatorActivity.getAudioDialog().notifyNotification(ijkVideoView.getAudioModel());
                }

                @Override
                public void release() {
                    // Hides the control dialog and detaches the view but keeps the field set,
                    // unlike releaseAudio, which also nulls it.
                    dispatchEvent(5, null);
                    ControlAudioDialog controlAudioDialog = new ControlAudioDialog();
                    controlAudioDialog.showAudioDialog = false;
                    OttoManager.getInstance().post(controlAudioDialog);
                    removeIjkView();
                }

                @Override
                public void onPercentChanged(double percent) {
                    // The percent is boxed as a Double here and unboxed by the type 6 branch of
                    // dispatchEvent.
                    dispatchEvent(6, percent);
                }

                @Override
                public void onPlayNext() {
                    dispatchEvent(7, null);
                }


            });
        } else {
            // When the view is reused, it is detached from its old parent so a caller can add it
            // to another container; Android refuses to add a view that still has a parent.
            ViewParent parent = ijkVideoView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(ijkVideoView);
            }
        }
        return ijkVideoView;
    }

    /**
     * Fetched when the singleton is built, so XesAPP.getInstance() must already return the
     * application the first time PlayerManager is touched.
     */
    private AudioManager audioManager = (AudioManager) XesAPP.getInstance().getSystemService(Context.AUDIO_SERVICE);
    /**
     * Set only when a focus loss pauses active playback, so a later focus gain resumes only what
     * the system paused, not what the user paused.
     */
    private boolean autoResume = false;
    /**
     * Weak references let listeners, such as activities, be collected without explicit removal;
     * cleared entries are pruned the next time dispatchEvent runs.
     */
    private ArrayList<WeakReference<OnPlayerStateListener>> onPlayerStateListeners = new ArrayList<>();

    public void playAudio(List<AudioModel> audioModelList, int index) {
        // Defaults: no forced resume of already loaded audio, and login is required.
        playAudio(audioModelList, index, false, true);
    }

    /**
     * index must be valid for audioList, because audioList.get(index) runs before any bounds
     * check. prepare runs first, so the view exists even when the login prompt is shown instead of
     * playing.
     */
    public void playAudio(List<AudioModel> audioList, int index, boolean playwhenpause, boolean isNeedLogin) {
        prepare(XesAPP.getInstance());

        String stuId = null;
        UserInfo userInfo = UserInfoHelper.getUserInfo();
        if (userInfo != null) {
            stuId = userInfo.getStudentId();
        }
        // A missing user or an empty student id with isNeedLogin shows the login dialog and plays
        // nothing; showAudioDialog is skipped too.
        if (isNeedLogin && TextUtils.isEmpty(stuId)) {
            toLogin();
        } else {
            AudioModel audioModel = audioList.get(index);
            // Matching is by URL only. The same URL inside a different list keeps the old list and
            // index, because setAudio is not called on this branch.
            if (!TextUtils.isEmpty(ijkVideoView.getCurrentUrl()) && ijkVideoView.getCurrentUrl().equals(audioModel.url)) {
                // same audio already loaded: only resume if requested
                if (playwhenpause && !ijkVideoView.isPlaying()) {
                    resumeAudio();
                }
            } else {
                // A missing network only shows a toast; loading still proceeds below.
                if (!NetworkUtil.isNetAvailable(XesAPP.getInstance())) {
                    ToastUtil.show(XesAPP.getInstance(), XesAPP.getInstance().getString(R.string.no_net));
                }
                // Arms the mobile-network warning that showTips checks on the next onPlay, unless
                // the user already chose to keep playing (-1).
                if (toCheckNet == 0) {
                    toCheckNet = 1;
                }
                String position = "";
                if (UserInfoHelper.getUserInfo() != null) {
                    // The key is studentId#url and the stored value splits into two fields on '#'.
                    // For example, "45%#120000" starts playback at 120000, while "100%#300000"
                    // starts at 0. A value without exactly one '#' also starts at 0.
                    position = PreferenceUtil.getStr(UserInfoHelper.getUserInfo().getStudentId() + "#" + audioModel.url);
                }
                int audioPosition = 0;
                if (!TextUtils.isEmpty(position)) {
                    String[] strings = position.split("#");
                    if (strings != null && strings.length == 2 && !strings[0].equals("100%")) {
                        audioPosition = Integer.parseInt(strings[1]);
                    }
                }
                // The list must be set before playCheckOne, which indexes into it and silently
                // ignores an out-of-range index; the skip position is handed to the view right
                // after the start call.
                ijkVideoView.setAudio(audioList);
                ijkVideoView.playCheckOne(index);
                ijkVideoView.skipPositionWhenPlay(audioPosition);
                ijkVideoView.setVisibility(View.VISIBLE);
                // Android reports later focus changes to audioListener; releaseAudio gives the
                // focus back.
                audioManager.requestAudioFocus(audioListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                // After 300 ms, if playwhenpause is set and the view is still not playing, a pause
                // followed by resume nudges it into playback; any exception is printed and
                // swallowed. new Handler() binds to the calling thread's Looper, so playAudio must
                // run on a thread that has one, such as the main thread.
                new Handler().postDelayed(() -> {
                    if (playwhenpause) {
                        if (ijkVideoView != null && !ijkVideoView.isPlaying()) {
                            try {
                                ijkVideoView.pause();
                                ijkVideoView.resume();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 300);
            }
            // Runs on both branches, so the control dialog appears even when the same audio was
            // already loaded.
            showAudioDialog();
        }


    }


    /**
     * Transient and permanent loss are handled alike: active playback pauses and autoResume
     * records it. On gain, only a paused player with autoResume set is resumed. Other codes, such
     * as AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, match no case and change nothing.
     */
    private AudioManager.OnAudioFocusChangeListener audioListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (ijkVideoView != null && ijkVideoView.isPlaying()) {
                        autoResume = true;
                        ijkVideoView.pause();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (ijkVideoView != null) {
                        if (ijkVideoView.getCurrentPlayState() == XesVideoView.STATE_PAUSED && autoResume) {
                            autoResume = false;
                            ijkVideoView.resume();
                        }
                    }
                    break;
            }
        }
    };



    public void pauseAudio() {
        if (ijkVideoView != null) {
            ijkVideoView.pause();
        }
    }

    public void resumeAudio() {
        if (ijkVideoView != null) {
            ijkVideoView.resume();
        }

    }

    /**
     * Releases the player, returns audio focus, detaches the view and nulls the field; the next
     * playAudio then builds a new view and controller through prepare.
     */
    public void releaseAudio() {
        if (ijkVideoView != null) {
            ijkVideoView.release();
            audioManager.abandonAudioFocus(audioListener);
            ViewParent parent = ijkVideoView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(ijkVideoView);
            }
            ijkVideoView = null;
        }
    }




    /**
     * Builds a login prompt on whichever activity ActivityManager reports as last, sized to 80% of
     * the screen width (864 px on a 1080 px wide screen). Confirming opens LoginActivity with the
     * parent_class source and the guest user type.
     */
    private void toLogin() {
        CommonDialog commonDialog = new CommonDialog(ActivityManager.getInstance().getLastActivity());
        commonDialog.setContent(ActivityManager.getInstance().getLastActivity().getString(R.string.to_login_tips));
        commonDialog.setNegativeButton(ActivityManager.getInstance().getLastActivity().getString(R.string.hk_cancel), null);
        commonDialog.setPositiveButton(ActivityManager.getInstance().getLastActivity().getString(R.string.to_login_audio), view -> {
            Intent intent = new Intent(ActivityManager.getInstance().getLastActivity(), LoginActivity.class);
            intent.putExtra("from", ActivityManager.getInstance().getLastActivity().getString(R.string.parent_class));
            intent.putExtra("login_user_type", GuestBean.TPYE_YOUKE);
            ActivityManager.getInstance().getLastActivity().startActivity(intent);
        });
        WindowManager.LayoutParams lp = commonDialog.getWindow().getAttributes();
        lp.width = (int) (ScreenUtil.getScreenWidth(ActivityManager.getInstance().getLastActivity()) * 0.8);
        commonDialog.getWindow().setAttributes(lp);
        commonDialog.show();
    }

    /**
     * Posts the same Otto event that onPlay posts, for callers that need the control shown without
     * a state change.
     */
    public void showAudioDialog() {
        ControlAudioDialog controlAudioDialog = new ControlAudioDialog();
        controlAudioDialog.showAudioDialog = true;
        OttoManager.getInstance().post(controlAudioDialog);
    }

    /**
     * Network warning state: 0 waits for the next new audio to arm it, 1 lets showTips check on
     * play, and -1 means the user chose to keep playing, so no further warnings.
     */
    private int toCheckNet;


    public XesAudioView getIjkVideoView() {
        return ijkVideoView;
    }

    /**
     * Only a weak reference is stored, so the caller must hold the listener strongly or it is
     * silently dropped once collected. Adding the same listener twice makes it fire twice.
     */
    public void addOnPlayerStateListener(OnPlayerStateListener onPlayerStateListener) {
        onPlayerStateListeners.add(new WeakReference<>(onPlayerStateListener));
    }

    /**
     * Walks the list backwards, so removing a cleared entry at i does not shift the entries still
     * to be visited. Only type 6 reads data, and it must then be a Double. An unknown type calls
     * nothing but still prunes cleared entries.
     */
    private void dispatchEvent(int type, Object data) {
        for (int i = onPlayerStateListeners.size() - 1; i >= 0; i--) {
            WeakReference<OnPlayerStateListener > weak = onPlayerStateListeners.get(i);
            if (weak != null) {
                OnPlayerStateListener onPlayerStateListener = weak.get();
                if (onPlayerStateListener != null) {
                    switch (type) {
                        case 1:
                            onPlayerStateListener.onPlay();
                            break;
                        case 2:
                            onPlayerStateListener.onPause();
                            break;
                        case 3:
                            onPlayerStateListener.onResume();
                            break;
                        case 4:
                            onPlayerStateListener.onComplete();
                            break;
                        case 5:
                            onPlayerStateListener.release();
                            break;
                        case 6:
                            double per = (Double) data;
                            onPlayerStateListener.onPercentChanged(per);
                            break;
                        case 7:
                            onPlayerStateListener.onPlayNext();
                            break;
                    }
                } else {
                    onPlayerStateListeners.remove(i);
                }
            } else {
                onPlayerStateListeners.remove(i);
            }
        }
    }

    private long playStartTime;


    private void showTips() {
        try {
            Log.d("IJK", "onPlay");
            Activity activity = ActivityManager.getInstance().getLastActivity();
            if (toCheckNet == 1 && NetworkUtil.isNetAvailable(activity) && !NetworkUtil.isWifi(activity) && (NetworkUtil.is2G(activity) || NetworkUtil.is3G(activity))) {
                boolean isCache = VideoCacheManager.getProxy(activity).isCached(ijkVideoView.getCurrentUrl());
                if (!isCache) {
                    CommonDialog commonDialog = new CommonDialog(activity);
                    commonDialog.setPositiveButton(activity.getString(R.string.still_broad), view -> {
                        resumeAudio();
                        commonDialog.dismiss();
                        toCheckNet = -1;
                    });
                    commonDialog.setNegativeButton(activity.getString(R.string.i_known), v -> {
                        toCheckNet = 0;
                    });
                    commonDialog.setContent(activity.getString(R.string.net_tips));
                    commonDialog.setMessageTextSize(17);
                    WindowManager.LayoutParams lp = commonDialog.getWindow().getAttributes();
                    lp.width = (int) (ScreenUtil.getScreenWidth(activity) * 0.8);
                    commonDialog.getWindow().setAttributes(lp);
                    pauseAudio();
                    commonDialog.show();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (controller.getmPauseButton() != null){
                                controller.getmPauseButton().setImageResource(R.mipmap.xesplayer_audio_play);
                            }
                        }
                    }, 300);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches the view from its parent only; the player keeps its state and the field stays set.
     */
    public void removeIjkView() {
        if (ijkVideoView != null) {
            ViewParent parent = ijkVideoView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(ijkVideoView);
            }
        }
    }

    /**
     * Removes each live entry that refers to this exact listener object. Cleared entries are left
     * for dispatchEvent to prune.
     */
    public void removeListener(OnPlayerStateListener listener) {
        if (!ListUtils.isEmpty(onPlayerStateListeners)) {
            for (int i = onPlayerStateListeners.size() - 1; i >= 0; i--) {
                WeakReference<OnPlayerStateListener> weakReference = onPlayerStateListeners.get(i);
                if (weakReference != null && weakReference.get() != null && weakReference.get() == listener) {
                    onPlayerStateListeners.remove(weakReference);
                }
            }
        }
    }

    /**
     * Records the page that started playback together with its data. Page 2 replaces the hot audio
     * list with obj, and page 3 replaces the parent audio list with obj; both need obj to be a
     * non-null List. Page 1 stores obj as a string (42 becomes "42"). Any other page only sets
     * startPage.
     */
    public void setStartPate(int page, Object obj) {
        startPage = page;

        switch (page) {
            case 2:
                hotAudios.clear();
                List<ParentAudioEntity.Audio> audios = (List<ParentAudioEntity.Audio>) obj;
                hotAudios.addAll(audios);
                break;
            case 3:
                parentAudios.clear();
                List<ParentAudioModel> list = (List<ParentAudioModel>) obj;
                parentAudios.addAll(list);
                break;
            case 1:
                audioId = obj + "";
                break;
        }
    }

    /**
     * Set only by setStartPate, like the three fields below.
     */
    private int startPage;

    private String audioId;

    private ArrayList<ParentAudioModel> parentAudios = new ArrayList<>();

    private List<ParentAudioEntity.Audio> hotAudios = new ArrayList<>();
}
