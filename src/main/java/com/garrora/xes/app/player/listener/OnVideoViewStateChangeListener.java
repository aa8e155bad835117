package com.garrora.xes.app.player.listener;

/**
 * 播放状态以及全屏状态改变监听
 * Listener of the play state and full screen state
 */
public interface OnVideoViewStateChangeListener {
    /**
     * 播放器的播放状态改变监听
     *
     * @param playState 播放状态
     */
    void onPlayStateChanged(int playState);

    /**
     * 播放器的状态发生改变监听
     *
     * @param playerState 播放器的状态
     */
    void onPlayerStateChanged(int playerState);
}
