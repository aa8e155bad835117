/*
 * Holds a teaching point's name, latitude and longitude, all stored as strings behind plain
 * getters and setters.
 */
package com.elbevio.america.activity.mvp.servicecenter.model;

import java.io.Serializable;

public class TeachPointBean implements Serializable {
    /**
     * Each field stays null until its setter runs, so callers that read the coordinates must
     * handle null.
     */
    private String teachpoint_name = null;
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
