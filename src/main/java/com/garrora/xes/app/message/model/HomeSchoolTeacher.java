/*
 * Serializable bean holding a counselor's account id, name and avatar, a first-chat text, a list
 * of earlier counselor ids, working start and end times with hint texts, and a filter name. Each
 * field has only a plain getter and setter with no validation, so everything starts null until
 * set.
 */
package com.garrora.xes.app.message.model;

import java.io.Serializable;
import java.util.List;

public class HomeSchoolTeacher implements Serializable {
    /**
     * Field names use snake_case with no mapping annotations. Any name-based JSON binding
     * therefore depends on them exactly, and renaming a field changes its key.
     */
    private String counselor_accid;
    private String counselor_name;
    private String avatar;
    private String first_chat;
    /**
     * The setter stores the caller's list and the getter returns that same list. Edits made
     * through either side change this object's state.
     */
    private List<String> history_counselors;

    /**
     * Start and end times are plain strings. Nothing here parses or compares them, so their format
     * is whatever the source supplies.
     */
    private String work_start_time;
    private String work_end_time;
    /**
     * These three hold text values only. The choice of which one to show, and when, is made
     * outside this class.
     */
    private String worktime_hint;
    private String out_of_worktime;
    private String long_time_no_response;

    private String filter_name;

    public String getFilter_name() {
        return filter_name;
    }

    public void setFilter_name(String filter_name) {
        this.filter_name = filter_name;
    }

    public String getCounselor_accid() {
        return counselor_accid;
    }

    public void setCounselor_accid(String counselor_accid) {
        this.counselor_accid = counselor_accid;
    }

    public String getWork_start_time() {
        return work_start_time;
    }

    public void setWork_start_time(String work_start_time) {
        this.work_start_time = work_start_time;
    }

    public String getWork_end_time() {
        return work_end_time;
    }

    public void setWork_end_time(String work_end_time) {
        this.work_end_time = work_end_time;
    }

    public String getWorktime_hint() {
        return worktime_hint;
    }

    public void setWorktime_hint(String worktime_hint) {
        this.worktime_hint = worktime_hint;
    }

    public String getOut_of_worktime() {
        return out_of_worktime;
    }

    public void setOut_of_worktime(String out_of_worktime) {
        this.out_of_worktime = out_of_worktime;
    }

    public String getLong_time_no_response() {
        return long_time_no_response;
    }

    public void setLong_time_no_response(String long_time_no_response) {
        this.long_time_no_response = long_time_no_response;
    }

    public String getCounselor_name() {
        return counselor_name;
    }

    public void setCounselor_name(String counselor_name) {
        this.counselor_name = counselor_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFirst_chat() {
        return first_chat;
    }

    public void setFirst_chat(String first_chat) {
        this.first_chat = first_chat;
    }

    public List<String> getHistory_counselors() {
        return history_counselors;
    }

    public void setHistory_counselors(List<String> history_counselors) {
        this.history_counselors = history_counselors;
    }
}
