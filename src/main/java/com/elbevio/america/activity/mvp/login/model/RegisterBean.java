package com.elbevio.america.activity.mvp.login.model;

import java.io.Serializable;

/**
 * JSON body of the profile completion (/v1/user/perfect): city area code, the user's token, the
 * names, sex ("1" male, "0" female), grade id and e-mail.
 */
public class RegisterBean implements Serializable {

    private String areaCode;
    private String token;
    private String sex;
    private String grid;
    private String realname;
    public String givenName;
    public String familyName;
    public String email;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getGrid() {
        return grid;
    }

    public void setGrid(String grid) {
        this.grid = grid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
