/*
 * Holds one service center's contact details and its teaching points as sent. id is a public field
 * with no accessor and is read directly, while the other fields go through getters.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;
import java.util.List;

/**
 * One service center's detail (GET /v1/teachpoint/detail): {"id","name","address","phone",
 * "distance","teachpoint_list":[{"teachpoint_name","teachpoint_lat","teachpoint_lng"}]}.
 */
public class ServiceCenterBean implements Serializable {
    public String id;
    private String name;
    private String address;
    private String phone;
    /**
     * The distance is a string as sent, so sorting by it needs parsing first.
     */
    private String distance;
    /**
     * The teaching points with their coordinates; null until set.
     */
    private List<TeachPointBean> teachpoint_list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public List<TeachPointBean> getTeachpoint_list() {
        return teachpoint_list;
    }

    public void setTeachpoint_list(List<TeachPointBean> teachpoint_list) {
        this.teachpoint_list = teachpoint_list;
    }
}
