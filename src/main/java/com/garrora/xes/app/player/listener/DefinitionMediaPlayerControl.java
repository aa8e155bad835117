/*
 * Extends the base player control with a selectable video list, playback speeds, and named
 * definitions that can be switched by title.
 */
package com.garrora.xes.app.player.listener;

import com.garrora.xes.app.player.controller.MediaPlayerControl;
import com.garrora.xes.app.player.model.VideoSelectModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public interface DefinitionMediaPlayerControl extends MediaPlayerControl{

    ArrayList<VideoSelectModel> getSelectionVideoList();

    void setVideoSelection(int video_position);

    ArrayList<Float> getSpeedList();

    LinkedHashMap<String, String> getDefinitionData();

    void switchDefinition(String title);
}
