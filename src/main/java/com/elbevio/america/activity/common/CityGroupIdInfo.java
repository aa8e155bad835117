/*
 * Serializable holder for the per-city customer-service data that ImConfig.getGroupId stores, with
 * hkShowCs kept under its own preference key and the strings under the user's city code.
 */
package com.elbevio.america.activity.common;

import java.io.Serializable;

public class CityGroupIdInfo implements Serializable {
    public boolean hkShowCs;
    public String peiyouCsIdMappingSelectCourse;
    public String peiyouCsIdMappingAdjustCourse;
    public String peiyouCsIdMappingChangeClass;
    public String peiyouCsIdMappingKuabao;
    public String peiyouCsIdMappingApplyRefundableFee;
    public String peiyouCsIdMappingRefundableFeeDetail;
    public String peiyouCsIdMappingChangePhoneNum;
    public String peiyouCsIdMappingBindPhoneNum;
    public String groupId;
    public String groupName;
}
