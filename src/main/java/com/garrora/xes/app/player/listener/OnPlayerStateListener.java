/*
 * Callbacks for progress as a percentage, play, pause, resume, next, completion and release.
 */
package com.garrora.xes.app.player.listener;

public interface OnPlayerStateListener {
    void onPercentChanged(double curPercent);

    void onPlay();

    void onPause();

    void onResume();

    void onPlayNext();

    void release();

    void onComplete();
}
