package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

/**
 * A promotion (for example a flash sale) attached to the class of a transfer order.
 */
public class PYShoppingActivityBean implements Serializable {
    public String activityId;
    public String activityType;
    public String activityName;
    public String activityTypeName;
}
