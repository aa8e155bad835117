/*
 * Media reference whose width and height arrive as strings and are parsed again on every read.
 */
package com.elbevio.america.activity.mvp.courcedetail.model;

import java.io.Serializable;

public class MediaBean implements Serializable {

    public String url;

    public String first_frame;

    private String width;
    private String height;

    /**
     * Returns 0 when width is null or not an integer. For example, "640" gives 640, but "640px"
     * gives 0 after printing the stack trace.
     */
    public int getWidth() {
        int result = 0;
        try{
            result = Integer.parseInt(width);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    public int getHeight() {
        int result = 0;
        try{
            result = Integer.parseInt(height);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Because unparseable sizes become 0, this is false whenever either dimension is missing or
     * malformed.
     */
    public boolean isSizeLegal() {
        return getHeight() != 0 && getWidth() != 0;
    }
}
