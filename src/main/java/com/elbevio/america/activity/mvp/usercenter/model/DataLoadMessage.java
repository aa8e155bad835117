/*
 * Carries a classType and a data flag that starts true unless it is set to false.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

public class DataLoadMessage {
    public boolean isHaveData = true;
    public String classType;
}
