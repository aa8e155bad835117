package com.garrora.xes.app.player.controller;

/**
 * What a controller may ask of the player it drives: playback, position, volume, lock and
 * full-screen switching.
 */
public interface MediaPlayerControl {

    void start();

    void pause();

    /**
     * Continues a paused playback.
     */
    void resume();

    /**
     * Prepares the current url again and plays it from the remembered position.
     */
    void retry();

    /**
     * Plays the current url again from its start (live streams have no position).
     */
    void refresh();

    void release();

    boolean isPlaying();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    int getBufferPercentage();

    boolean isMute();

    void setMute(boolean isMute);

    void setLock(boolean isLocked);

    boolean isFullScreen();

    void startFullScreen();

    void stopFullScreen();

    String getTitle();

    /**
     * True when the inner player has already been created for the current url, so a retry is
     * enough to play it; false when start() still has to create it.
     */
    boolean initInnerPlayer();
}
