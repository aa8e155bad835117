/*
 * Single callback that receives the SeekBar whose position changed.
 */
package com.garrora.xes.app.player.listener;

import android.widget.SeekBar;

public interface SeekBarChangedListener {
    /**
     * 拖动后放手时
     * @param seekBar
     */
    void onSeekBarChanged(SeekBar seekBar);
}
