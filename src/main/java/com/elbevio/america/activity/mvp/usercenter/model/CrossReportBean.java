/*
 * Carries a serverTime, a registOffset and a list of ClassGroupsBean entries, each stored and
 * returned as given by plain accessors. registOffset is text, so using it as a number means
 * parsing it, and an unset list is null rather than empty.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import com.elbevio.america.activity.common.http.CommonRequestParam;

import java.util.List;

public class CrossReportBean extends CommonRequestParam {

    private String serverTime;

    private String registOffset;

    private List<ClassGroupsBean> classGroups;

    public String getServerTime() {
        return this.serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getRegistOffset() {
        return this.registOffset;
    }

    public void setRegistOffset(String registOffset) {
        this.registOffset = registOffset;
    }

    public List<ClassGroupsBean> getClassGroups() {
        return this.classGroups;
    }

    public void setClassGroups(List<ClassGroupsBean> classGroups) {
        this.classGroups = classGroups;
    }
}
