/*
 * Adds nine string fields to TransferClassRequestBean and inherits courseStatus and isTarget,
 * which stays false unless a caller sets it.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

public class TransferTargetClassRequestBean extends TransferClassRequestBean {
    public String serviceCenterId;
    public String classLevelId;
    public String classId;
    public String teacherId;
    public String bizType;
    public String tutorId;
    public String classType;
    public String timeTypeId;
    public String venueId;

}
