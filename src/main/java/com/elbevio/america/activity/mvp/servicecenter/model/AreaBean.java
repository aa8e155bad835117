/*
 * Holds one area's id and display name, both strings; it is Serializable so it can be stored
 * inside a FilterResult that is serialized.
 */
package com.elbevio.america.activity.mvp.servicecenter.model;

import java.io.Serializable;

/**
 * One area of the service-center filter: {"area_id","name"}.
 */
public class AreaBean implements Serializable {
    private String area_id;
    private String name;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
