/*
 * Adds a timeType string that starts at "0" to the base second-filter request; the constructors
 * only forward to SecondFilterReqBean.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

/**
 * 在线
 */
public class SecondFilterOnlineReqBean extends SecondFilterReqBean
{
    private String timeType = "0";

    public SecondFilterOnlineReqBean(PYSecondFilterRequestParam requestParam) {
        super(requestParam);
    }

    public SecondFilterOnlineReqBean() {
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }
}
