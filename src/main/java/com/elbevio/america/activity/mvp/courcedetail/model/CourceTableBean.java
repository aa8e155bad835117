package com.elbevio.america.activity.mvp.courcedetail.model;

import java.io.Serializable;

/**
 * One lesson cell of a class schedule: date ("MM/dd"), lesson name, start time, the lesson's
 * status as the server gives it (cuc_status; 0 = a normal lesson, any other value a lesson no
 * longer held as planned, shown greyed) and its number within the whole class (displayOrder,
 * set on the client).
 */
public class CourceTableBean implements Serializable {

    private String date;
    private String name;
    private String time;
    private int status;
    private int displayOrder;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    /**
     * True for a lesson held as planned (status 0).
     */
    public boolean isStatusNormal() {
        return status == 0;
    }
}
