/*
 * Holds the two String values of one outline row, both null until set. Being Serializable, it can
 * be passed in an Intent extra.
 */
package com.elbevio.america.activity.mvp.courcedetail.model;

import java.io.Serializable;

/**
 * One outline row of an online class: {"classname","time"}.
 */
public class OutlineBean implements Serializable {

    /**
     * The field names match the row's keys, so they must stay unchanged if the row is parsed by
     * field name.
     */
    private String classname;
    private String time;

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
