/*
 * Serializable record of one selectable video: title, thumbnail, URL and time text, plus a
 * selected flag.
 */
package com.garrora.xes.app.player.model;

import java.io.Serializable;

public class VideoSelectModel implements Serializable {
    public String videoTitle;
    public String videoThumb;
    public String videoUrl;
    public String videoTime;
    public boolean videoChecked;//选中状态
    /**
     * The constructor leaves videoChecked false, so a new entry starts unselected.
     */
    public VideoSelectModel(String videoTitle, String videoThumb, String videoUrl,String videoTime) {
        this.videoTitle = videoTitle;
        this.videoThumb = videoThumb;
        this.videoUrl = videoUrl;
        this.videoTime = videoTime;
    }
}
