/*
 * Callbacks from a player: completion, preparation, info codes, video size changes and errors.
 */
package com.garrora.xes.app.player.listener;

/**
 * IPlayer listener
 */
public interface PlayerEventListener {

    void onCompletion();

    void onPrepared();

    void onInfo(int what,int extra);

    void onVideoSizeChanged(int width,int height);

    void onError();

}
