package com.elbevio.america.activity.mvp.login.model;

import java.io.Serializable;

/**
 * JSON body of the password login: the account name and the RSA-encrypted password.
 */
public class Token implements Serializable {

    private String account;
    private String password;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
