package com.garrora.xes.app.player.model;

/**
 * One entry of an audio play list, and the snapshot of its playback that the list player hands
 * out (playing, duration, position, whether it is the last entry).
 */
public class AudioModel {
    public String url;
    public String title;
    public String icon;
    /**
     * The url may be played from, and kept in, the local media cache.
     */
    public boolean isCache;
    public boolean isPlaying;
    public boolean isLastOne;
    /**
     * Milliseconds.
     */
    public long duration;
    public long currentPosition;

    public AudioModel() {
    }
}
