/*
 * Holds a server time, a status, two date values and a list of ReportItem entries, all stored and
 * returned exactly as set. Nothing converts these Strings, so comparing serverTime with the other
 * dates needs parsing by the reader, and unset fields stay null.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import com.elbevio.america.activity.common.http.CommonRequestParam;

import java.util.List;

public class CrossReportEntrance extends CommonRequestParam {

    private String serverTime;

    /**
     * The status is a String, so its states are only whatever values the reader compares it with.
     */
    private String rt_kuabao_status;

    private String rt_app_prepare_date;

    private String rt_app_old_student_date;
    private List<ReportItem> rt_kuabao_term;

    public String getServerTime() {
        return this.serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getRt_kuabao_status() {
        return this.rt_kuabao_status;
    }

    public void setRt_kuabao_status(String rt_kuabao_status) {
        this.rt_kuabao_status = rt_kuabao_status;
    }

    public String getRt_app_prepare_date() {
        return this.rt_app_prepare_date;
    }

    public void setRt_app_prepare_date(String rt_app_prepare_date) {
        this.rt_app_prepare_date = rt_app_prepare_date;
    }

    public String getRt_app_old_student_date() {
        return this.rt_app_old_student_date;
    }

    public void setRt_app_old_student_date(String rt_app_old_student_date) {
        this.rt_app_old_student_date = rt_app_old_student_date;
    }

    /**
     * Returns the stored list reference, or null if it was never set.
     */
    public List<ReportItem> getRt_kuabao_term() {
        return rt_kuabao_term;
    }

    public void setRt_kuabao_term(List<ReportItem> rt_kuabao_term) {
        this.rt_kuabao_term = rt_kuabao_term;
    }
}
