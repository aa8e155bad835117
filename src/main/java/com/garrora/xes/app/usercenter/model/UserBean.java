package com.garrora.xes.app.usercenter.model;

import java.io.Serializable;

/**
 * The logged-in student: POST /v1/user/loginInfo.
 */
public class UserBean implements Serializable {

    public String token;
    public String stu_id;
    public String username;
    public String gradeID;
    public String grd_name;
    public String card;
    public String city;
    public String city_id;
    public String phone;
    public String uid;
    public String sex;
    /** Present at login: the token pair; its access_token replaces token. */
    public Refresh refresh;

    public static class Refresh implements Serializable {
        public String access_token;
        public String refresh_token;
    }
}
