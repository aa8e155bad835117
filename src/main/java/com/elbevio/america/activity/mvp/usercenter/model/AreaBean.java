/*
 * Pairs a district's id with its display name; both strings are null until set, and the accessors
 * store and return them unchanged.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

/**
 * A district of the user's city (/v1/area/info).
 */
public class AreaBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
