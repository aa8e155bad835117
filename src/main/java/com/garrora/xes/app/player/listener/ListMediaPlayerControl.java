/*
 * Player control that moves to the previous or next item.
 */
package com.garrora.xes.app.player.listener;

public interface ListMediaPlayerControl {
    void skipToPre();

    void skipToNext();
}
