/*
 * Groups suitability, goal and instruction text with three media entries, and checks whether the
 * video or the image can be used.
 */
package com.elbevio.america.activity.mvp.courcedetail.model;

import android.text.TextUtils;

import java.io.Serializable;

public class LHBean implements Serializable{

    public String suitable;
    public String goal;
    public String instruction;
    public MediaBean video;
    public MediaBean image;
    public MediaBean cover;

    /**
     * Legal means the media object exists and its url is neither null nor empty. first_frame and
     * the size are not checked.
     */
    public boolean isVideoLegal() {
        return video != null && ! TextUtils.isEmpty(video.url);
    }

    public boolean isImageLegal() {
        return image != null && ! TextUtils.isEmpty(image.url);
    }

}
