/*
 * Holds one public AudioModel reference and declares no behavior.
 */
package com.elbevio.america.activity.mvp.navigator.model;

import com.garrora.xes.app.player.model.AudioModel;

public class RefreshParentClass {
    public AudioModel mAudioModel;


}
