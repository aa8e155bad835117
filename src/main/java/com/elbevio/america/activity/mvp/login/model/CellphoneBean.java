package com.elbevio.america.activity.mvp.login.model;

import java.io.Serializable;

/**
 * JSON body of the phone endpoints (SMS code, code check, activation login, bind, change and
 * reset password). Only the fields a caller sets are sent; Gson leaves out the null ones.
 * mode names the purpose of an SMS code, e.g. "activateCode", "resetPwd", "unbindCode".
 */
public class CellphoneBean implements Serializable {

    private String phone;
    private String mode;
    private String nationalCode;
    private String code;
    private String pwd;
    public String password;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
