/*
 * Read-only holder of a tourist session: its token, tourist id and the chosen city and grade, each
 * as id and name. No code here sets a field, so every getter returns null until the object is
 * filled from outside.
 */
package com.garrora.xes.app.usercenter.model;

import java.io.Serializable;

/**
 * A tourist (guest) session: GET /v1/im/tourist/{id}.
 */
public class GuestUserBean implements Serializable {

    private String token;
    private String tourist_id;
    private String city_code;
    private String city_name;
    private String grade_id;
    private String grade_name;

    public String getToken() {
        return token;
    }

    public String getTourist_id() {
        return tourist_id;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }
}
