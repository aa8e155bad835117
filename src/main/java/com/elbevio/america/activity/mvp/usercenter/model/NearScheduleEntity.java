package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

/**
 * The nearest day with a class (/v1/schedule/near); time is that day as yyyy-MM-dd.
 */
public class NearScheduleEntity implements Serializable {

    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
