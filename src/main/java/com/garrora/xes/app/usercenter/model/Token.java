package com.garrora.xes.app.usercenter.model;

import java.io.Serializable;

/**
 * Login body: the account and the RSA-encrypted password.
 */
public class Token implements Serializable {
    public String account;
    public String password;
}
