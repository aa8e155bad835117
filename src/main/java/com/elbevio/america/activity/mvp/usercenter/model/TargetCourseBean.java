/*
 * Serializable option whose int id and text are set by the constructor; selected starts false.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

public class TargetCourseBean implements Serializable {
    public int id;
    public boolean selected = false;
    public String text;

    public TargetCourseBean(int id, String text) {
        this.id = id;
        this.text = text;
    }
}
