package com.elbevio.america.activity.mvp.servicecenter.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * One service center of the list: {"id","name","address","phone","distance" (metres),
 * "teachpoint_list":[{"teachpoint_name","teachpoint_lat","teachpoint_lng"}]}. expanded is the
 * client-side state of its teaching-point list.
 */
public class ServiceCenterBean implements Serializable {
    public String id;
    private String name;
    private String address;
    private String phone;
    private String distance;
    private List<TeachPointBean> teachpoint_list;
    private boolean expanded;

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

    /**
     * The distance for display: "850m" under a kilometre, "1.2km" from there on, "" when the
     * server sent none (no location) or a value that is not a number.
     */
    public String getFormatDistance() {
        if (TextUtils.isEmpty(distance)) {
            return "";
        }
        try {
            double metres = Double.parseDouble(distance);
            if (metres < 1000) {
                return Math.round(metres) + "m";
            }
            return String.format(java.util.Locale.US, "%.1fkm", metres / 1000);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public List<TeachPointBean> getTeachpoint_list() {
        return teachpoint_list;
    }

    public void setTeachpoint_list(List<TeachPointBean> teachpoint_list) {
        this.teachpoint_list = teachpoint_list;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
