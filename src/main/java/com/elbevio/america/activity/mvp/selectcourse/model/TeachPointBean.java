/*
 * Holds one named point with latitude and longitude as text behind plain getters and setters, and
 * is Serializable for Java object serialization.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;

public class TeachPointBean implements Serializable {

    private String teachpoint_name = null;
    /**
     * Coordinates are never parsed or range-checked; all three fields start null, so callers must
     * handle null and parse the text themselves.
     */
    private String teachpoint_lat = null;
    private String teachpoint_lng = null;

    public String getTeachpoint_name() {
        return teachpoint_name;
    }

    public void setTeachpoint_name(String teachpoint_name) {
        this.teachpoint_name = teachpoint_name;
    }

    public String getTeachpoint_lat() {
        return teachpoint_lat;
    }

    public void setTeachpoint_lat(String teachpoint_lat) {
        this.teachpoint_lat = teachpoint_lat;
    }

    public String getTeachpoint_lng() {
        return teachpoint_lng;
    }

    public void setTeachpoint_lng(String teachpoint_lng) {
        this.teachpoint_lng = teachpoint_lng;
    }
}
